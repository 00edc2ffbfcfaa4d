/*
 * Lets a signed-in user change the password. The stored user and token JSON are read from the
 * default shared preferences when the view is created. A click sends the email, old password, new
 * password and user id, with the token as a Bearer header. A 200 answer opens a new profile
 * screen; other answers, missing stored data or empty fields end in a toast.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvatec.DataModels.RequestResetPassword;
import com.dorvatec.DataModels.ResponseResetPassword;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.User;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordFragment extends Fragment {
    Button btnResetPassword;
    EditText etNewPassword, etOldPassword;
    APIInterface apiInterface;

    /**
     * These are snapshots taken at view creation, so a token saved later is not seen until the
     * view is rebuilt.
     */
    User userDetails;
    Token tokenDetails;

    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_password, null);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();

        Gson gson = new Gson();
        String userDetailsJson = mPrefs.getString("userDetails", "");
        // May be null, which the click handler checks before building the request.
        userDetails = gson.fromJson(userDetailsJson, User.class);

        String tokenDetailsJson = mPrefs.getString("tokenDetails", "");
        tokenDetails = gson.fromJson(tokenDetailsJson, Token.class);

        btnResetPassword = view.findViewById(R.id.btn_reset_password);
        etOldPassword = view.findViewById(R.id.et_old_password);
        etNewPassword = view.findViewById(R.id.et_new_password);

        btnResetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both fields must be non-empty. Spaces alone pass, and the old and new values are
                // not compared with each other.
                if (etNewPassword.getText() != null && etOldPassword.getText() != null && (!etNewPassword.getText().toString().equalsIgnoreCase("")) && (!etOldPassword.getText().toString().equalsIgnoreCase(""))) {
                    // The stored user holds no password: the server checks the old one.
                    if (userDetails != null && tokenDetails != null) {


                        // The user id is sent as text, produced by calling toString() on the
                        // stored id.
                        RequestResetPassword requestResetPassword = new RequestResetPassword(userDetails.getEmail(), etOldPassword.getText().toString(), etNewPassword.getText().toString(), userDetails.getUserId().toString());
                        // The access token saved at sign-in authorizes the call in the form
                        // "Bearer <token>".
                        apiInterface.requestResetPassword("Bearer " + tokenDetails.getAccessToken(), requestResetPassword).enqueue(new Callback<ResponseResetPassword>() {
                            @Override
                            public void onResponse(Call<ResponseResetPassword> call, Response<ResponseResetPassword> response) {
                                // The answer can arrive after the user has left this screen;
                                // without this check, getActivity() would be null for the toast
                                // and there would be no fragment manager for the transaction.
                                if (!isAdded()) return;
                                if (response.code() == 200) {
                                    Log.d("RESETPASSWORDCODE", response.code() + "");

                                    ResponseResetPassword resetPassword = response.body();

                                    if (resetPassword != null) {
                                        Log.d("RESETPASSWORDBODY", resetPassword.toString());
                                    }

                                    Toast.makeText(getActivity(), "Password reset successfully.", Toast.LENGTH_SHORT).show();
                                    // A fresh profile is pushed on the back stack, so Back returns
                                    // to this form.
                                    ProfileFragment profileFragment = new ProfileFragment();
                                    openFragment(profileFragment);
                                } else {
                                    Toast.makeText(getActivity(), "Unsuccessful reset.", Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFailure(Call<ResponseResetPassword> call, Throwable t) {
                                // Network failures end silently, with no toast, unlike a non-200
                                // answer.
                                call.cancel();
                            }
                        });
                    } else {
                        // Reached when sign-in left no user or no token in the preferences.
                        Toast.makeText(getActivity(), "Unsuccessful reset.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please fill the details", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return view;
    }

    private void openFragment(android.app.Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main, fragment).addToBackStack(null);
        fragmentTransaction.commit();
    }
}
