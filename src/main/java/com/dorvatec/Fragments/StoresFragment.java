/*
 * Loads the store list from the API and shows it in a three-column grid. onCreateView reads the
 * token, language and country from default shared preferences and wires an adapter that starts
 * without data. It then enqueues the stores request, and the response body is pushed into the
 * adapter through its notify method. Store taps arrive through onItemClick, which the adapter
 * calls via setClickListener.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterStoresList;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.StoreModel.ResponseStore;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoresFragment extends Fragment implements AdapterStoresList.ItemClickListener {

    APIInterface apiInterface;
    RecyclerView rvStoresList;
    private AdapterStoresList adapterStoresList;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    ResponseStore responseStore;
    Token tokenDetails;
    /**
     * Sent with the stores request. The defaults ae and en apply when the stored value is missing
     * or empty.
     */
    String LANGUAGE, COUNTRY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stores, null);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        tokenDetails = gson.fromJson(mPrefs.getString("tokenDetails", ""), Token.class);

        rvStoresList = view.findViewById(R.id.rv_stores);

        if (!mPrefs.getString("COUNTRY", "").equalsIgnoreCase(""))
            COUNTRY = mPrefs.getString("COUNTRY", "");
        else
            COUNTRY = "ae";

        if (!mPrefs.getString("LANGUAGE", "").equalsIgnoreCase(""))
            LANGUAGE = mPrefs.getString("LANGUAGE", "");
        else
            LANGUAGE = "en";

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvStoresList.setLayoutManager(gridLayoutManager);
        // responseStore is still null on first creation, so the grid starts empty until the reply
        // arrives.
        adapterStoresList = new AdapterStoresList(getActivity(), responseStore);
        adapterStoresList.setClickListener(this);
        rvStoresList.setAdapter(adapterStoresList);

        // The Bearer token, language and country go with the request. The reply replaces whatever
        // the adapter holds.
        Call<ResponseStore> storeCall = apiInterface.getStores("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY);
        storeCall.enqueue(new Callback<ResponseStore>() {
            @Override
            public void onResponse(Call<ResponseStore> call, Response<ResponseStore> response) {
                Log.d("STORESLISTCODE", "" + response.code());
                // The status code is not checked here. For a non-2xx reply Retrofit leaves the
                // body null, and that null is handed to the adapter as is.
                responseStore = response.body();
                adapterStoresList.notify(responseStore);
                if (responseStore != null)
                    Log.d("STORESLISTBODY", responseStore.toString());
            }

            @Override
            public void onFailure(Call<ResponseStore> call, Throwable t) {
                // A failure only cancels the call. The grid keeps its current contents, which are
                // empty on first load.
                call.cancel();
            }
        });
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {

    }
}
