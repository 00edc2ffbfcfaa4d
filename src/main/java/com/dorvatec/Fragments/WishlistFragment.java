/*
 * Shows the signed-in user's wishlist and sends add-or-remove requests for single products.
 * onCreateView parses the stored user and token JSON from default shared preferences and attaches
 * an adapter over an initially empty list. It then enqueues the wishlist fetch for the user's id,
 * and the reply replaces the list in the adapter. Item clicks from the adapter reach
 * onWishlistItemClick, which reuses the same token and user id.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterWishlist;
import com.dorvatec.DataModels.ResponseResetPassword;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.User;
import com.dorvatec.DataModels.Wishlist;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistFragment extends Fragment implements AdapterWishlist.ItemClickListener {

    APIInterface apiInterface;
    RecyclerView rvWishlist;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    private AdapterWishlist adapterWishlist;
    User userDetails;
    Token tokenDetails;
    /**
     * Starts empty so the adapter has a list before the fetch returns. The fetch callback then
     * replaces this reference with the response body.
     */
    List<Wishlist> wishlists = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishlist, null);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        rvWishlist = view.findViewById(R.id.rv_wishlist);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();

        Gson gson = new Gson();
        // The user and the token are stored as JSON strings under their own keys and parsed once
        // here. Both are reused later by the click handler.
        userDetails = gson.fromJson(mPrefs.getString("userDetails", ""), User.class);
        tokenDetails = gson.fromJson(mPrefs.getString("tokenDetails", ""), Token.class);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvWishlist.setLayoutManager(linearLayoutManager);
        adapterWishlist = new AdapterWishlist(getActivity(), wishlists);
        adapterWishlist.setClickListener(this);
        rvWishlist.setAdapter(adapterWishlist);

        // The user id is passed in its toString form, together with the Bearer token.
        Call<List<Wishlist>> wishlistCall = apiInterface.getUserWishlist("Bearer " + tokenDetails.getAccessToken(), userDetails.getUserId().toString());
        wishlistCall.enqueue(new Callback<List<Wishlist>>() {
            @Override
            public void onResponse(Call<List<Wishlist>> call, Response<List<Wishlist>> response) {
                Log.d("GETWISHLISTCODE", "" + response.code());
                // Replaces the list reference instead of filling the existing list. For a non-2xx
                // reply the body is null, and that null goes to the adapter.
                wishlists = response.body();
                adapterWishlist.notify(wishlists);
                if (wishlists != null)
                    Log.d("GETWISHLISTBODY", wishlists.toString());
            }

            @Override
            public void onFailure(Call<List<Wishlist>> call, Throwable t) {
                call.cancel();
            }
        });
        return view;
    }

    private void openFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fl_main, fragment).addToBackStack(null);
        ft.commit();
    }

    /**
     * Sends the product id with the user id to addOrRemoveWishlist. The reply is parsed as
     * ResponseResetPassword and only its message is logged, so the list on screen is neither
     * refetched nor changed here.
     */
    @Override
    public void onWishlistItemClick(int position, String productId) {
        Call<ResponseResetPassword> addRemoveWishlist = apiInterface.addOrRemoveWishlist("Bearer " + tokenDetails.getAccessToken(), userDetails.getUserId().toString(), productId);
        addRemoveWishlist.enqueue(new Callback<ResponseResetPassword>() {
            @Override
            public void onResponse(Call<ResponseResetPassword> call, Response<ResponseResetPassword> response) {
                Log.d("ADDREMOVEWISHLISTCODE", "" + response.code());
                ResponseResetPassword responseResetPassword = response.body();
                if (responseResetPassword != null)
                    Log.d("ADDREMOVEWISHLISTBODY", responseResetPassword.getMessage());
            }

            @Override
            public void onFailure(Call<ResponseResetPassword> call, Throwable t) {
                // A failure only cancels the call, and nothing is shown to the user.
                call.cancel();
            }
        });
    }
}
