/*
 * Shows the product browsing screen. On creation it wires a horizontal list of top catalogs and a
 * vertical list of categories to their adapters, shows a blocking loading dialog and requests the
 * top catalogs from the API. Each answer is handed to its adapter through the adapter's notify
 * method, replacing the list field the adapter was built with. A click reported by the
 * all-categories adapter starts a second request, which loads the categories of that catalog into
 * the vertical list.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Adapters.AdapterAllCategories;
import com.dorvatec.Adapters.AdapterCategories;
import com.dorvatec.Adapters.AdapterTopCategories;
import com.dorvatec.Adapters.AdapterTopProducts;
import com.dorvatec.DataModels.AllCatalogs;
import com.dorvatec.DataModels.HomeTopCatalogs;
import com.dorvatec.DataModels.Product;
import com.dorvatec.DataModels.ProductCategory;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsFragment extends Fragment implements AdapterAllCategories.AllCategoriesClickListener, AdapterTopCategories.ItemClickListener, AdapterTopProducts.ItemClickListener, AdapterCategories.ItemClickListener {
    RecyclerView rvTopCategories, rvCategories, rvAllCategories, rvTopProducts;
    APIInterface apiInterface;
    ProgressDialog progressDialog;

    /**
     * These lists start empty so the adapters can be built before any response arrives; the
     * callbacks later swap these references for the response lists, which may be null.
     */
    List<HomeTopCatalogs> homeTopCatalogs = new ArrayList<>();
    List<AllCatalogs> allCatalogs = new ArrayList<>();
    List<Product> products = new ArrayList<>();
    List<ProductCategory> productCategories = new ArrayList<>();
    private AdapterTopCategories adapterTopCategories;
    private AdapterAllCategories adapterAllCategories;
    private AdapterTopProducts adapterTopProducts;
    private AdapterCategories adapterCategories;


    ImageView ivDorvaTec;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, null);

        // The dialog is indeterminate and shown before the request; only the top-catalog callback
        // dismisses it, on success or failure, so the category request never shows it.
        progressDialog = ProgressDialog.show(getActivity(), "","Loading...", true);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        rvTopCategories = view.findViewById(R.id.rv_top_categories);
        rvAllCategories = view.findViewById(R.id.rv_all_categories);
        rvTopProducts = view.findViewById(R.id.rv_top_products);
        rvCategories = view.findViewById(R.id.rv_categories);

        ivDorvaTec = view.findViewById(R.id.iv_dorvatec);

        // Starts MainActivity with a plain intent that carries no extras.
        ivDorvaTec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });

        // Top catalogs scroll sideways, and the category list uses its own vertical manager,
        // because a layout manager can be attached to only one RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvTopCategories.setLayoutManager(linearLayoutManager);
        adapterTopCategories = new AdapterTopCategories(getActivity(), homeTopCatalogs);
        adapterTopCategories.setClickListener(this);
        rvTopCategories.setAdapter(adapterTopCategories);

        LinearLayoutManager productLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCategories.setLayoutManager(productLayoutManager);
        adapterCategories = new AdapterCategories(getActivity(), productCategories);
        adapterCategories.setClickListener(this);
        rvCategories.setAdapter(adapterCategories);


        // The call runs asynchronously, and Retrofit delivers the callback on the main thread, so
        // the adapter can be updated directly.
        apiInterface.getHomeTopCatalogs().enqueue(new Callback<List<HomeTopCatalogs>>() {
            @Override
            public void onResponse(Call<List<HomeTopCatalogs>> call, Response<List<HomeTopCatalogs>> response) {
                progressDialog.dismiss();
                Log.d("PRODUCTSTOPCATALOGSCODE", response.code() + "");

                // body() is null for a non-2xx answer such as a 500, so null reaches the adapter
                // and only the body log is skipped.
                homeTopCatalogs = response.body();
                adapterTopCategories.notify(homeTopCatalogs);
                if (homeTopCatalogs != null) {
                    Log.d("PRODUCTSTOPCATALOGSBODY", homeTopCatalogs.toString());
                }

            }

            @Override
            public void onFailure(Call<List<HomeTopCatalogs>> call, Throwable t) {
                progressDialog.dismiss();
                // Cancels the already failed call; nothing is retried and no message is shown, so
                // the lists stay as they were.
                call.cancel();
            }
        });

        return view;
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onAllCategoriesItemClick(View view, int position, Integer cidAll) {
        String catID = String.valueOf(cidAll);
        apiCallTopProductsAndSubCategories(catID);
    }

    /**
     * Fetches the categories of one catalog and replaces the vertical list. Unlike the top-catalog
     * request it touches no progress dialog, and each click issues a new request, so when two
     * clicks overlap, whichever answer arrives last is shown.
     */
    public void apiCallTopProductsAndSubCategories(String catID) {
        apiInterface.getCategoriesByCatalogID(catID).enqueue(new Callback<List<ProductCategory>>() {
            @Override
            public void onResponse(Call<List<ProductCategory>> call, Response<List<ProductCategory>> response) {
                Log.d("CATEGORIESBYCATIDCODE", response.code() + "");

                // The same null rule as for the top catalogs applies: a failed status passes null
                // to the adapter.
                productCategories = response.body();
                adapterCategories.notify(productCategories);

                if (productCategories != null) {
                    Log.d("CATEGORIESBYCATIDBODY", productCategories.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ProductCategory>> call, Throwable t) {
                call.cancel();
            }
        });
    }
}
