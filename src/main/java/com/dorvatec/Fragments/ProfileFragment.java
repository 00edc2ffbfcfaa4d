/*
 * Shows the signed-in user's first name, read back from the JSON that sign-in stores in the
 * default shared preferences, and routes to the wishlist, edit profile and reset password screens.
 * Those screens replace this one in the main frame and are pushed on the back stack. Logout
 * instead wipes the preferences and swaps in the sign-in screen without a back-stack entry.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvatec.DataModels.User;
import com.dorvatec.R;
import com.google.gson.Gson;

public class ProfileFragment extends Fragment {
    TextView tvUsername, tvLogout, tvEditProfile, tvResetPassword, tvWishlist;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, null);

        // The editor is taken once here and reused by the logout handler.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();

        Gson gson = new Gson();
        String json = mPrefs.getString("userDetails", "");
        // Expects the User that sign-in saved under userDetails, with its password field already
        // stripped before saving.
        User userDetails = gson.fromJson(json, User.class);

        tvUsername = view.findViewById(R.id.tv_user_name);
        tvLogout = view.findViewById(R.id.tv_logout);
        tvEditProfile = view.findViewById(R.id.tv_edit_profile);
        tvResetPassword = view.findViewById(R.id.tv_reset_password);
        tvWishlist = view.findViewById(R.id.tv_wishlist);
        tvUsername.setText(userDetails.getFirstName());

        tvWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WishlistFragment wishlistFragment = new WishlistFragment();
                openFragment(wishlistFragment);
            }
        });

        tvEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditProfileFragment editProfileFragment = new EditProfileFragment();
                openFragment(editProfileFragment);
            }
        });

        tvResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPasswordFragment resetPasswordFragment = new ResetPasswordFragment();
                openFragment(resetPasswordFragment);
            }
        });

        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() drops every key in the default preferences, both the user and the token
                // entries, and apply() writes them asynchronously.
                prefsEditor.clear();
                prefsEditor.apply();
                SignInFragment signInFragment = new SignInFragment();
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                // This transaction adds no back-stack entry, so Back does not undo the swap to the
                // sign-in screen.
                fragmentTransaction.replace(R.id.fl_main, signInFragment);
                fragmentTransaction.commit();
            }
        });

        return view;
    }

    /**
     * Adds the transaction to the back stack so that Back returns to the profile.
     */
    private void openFragment(android.app.Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main, fragment).addToBackStack(null);
        fragmentTransaction.commit();
    }
}
