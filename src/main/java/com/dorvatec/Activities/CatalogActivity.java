/*
 * Shows the product categories of one catalogue, whose ID arrives in the launching intent under
 * CATALOG_ID. onCreate first puts up a blocking progress dialog. It then wires an empty category
 * list into a vertical RecyclerView and asks the API for that catalogue's categories. The
 * asynchronous callback dismisses the dialog and hands the returned list to the adapter. Taps on
 * category items arrive at onItemClick.
 */
package com.dorvatec.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterCategories;
import com.dorvatec.Adapters.AdapterTopProducts;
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

public class CatalogActivity extends AppCompatActivity implements AdapterTopProducts.ItemClickListener, AdapterCategories.ItemClickListener {

    List<Product> products = new ArrayList<>();
    List<ProductCategory> productCategories = new ArrayList<>();
    RecyclerView rvTopProducts, rvCategories;
    APIInterface apiInterface;
    ProgressDialog progressDialog;
    private AdapterTopProducts adapterTopProducts;
    private AdapterCategories adapterCategories;
    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent; that value
     * is passed straight to the API call.
     */
    String CATALOG_ID = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);

        // Shown before any request starts and dismissed in both callback branches, so the screen
        // stays blocked until the request finishes or fails.
        progressDialog = ProgressDialog.show(this, "", "Loading...", true);
        CATALOG_ID = getIntent().getStringExtra("CATALOG_ID");

        apiInterface = APIClient.getClient().create(APIInterface.class);

        rvTopProducts = findViewById(R.id.rv_top_products);
        rvCategories = findViewById(R.id.rv_categories);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCategories.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty list; the callback later supplies the fetched list
        // through the adapter's notify method rather than filling this one.
        adapterCategories = new AdapterCategories(this, productCategories);
        adapterCategories.setClickListener(this);
        rvCategories.setAdapter(adapterCategories);

        //Category By ID

        apiInterface.getCategoriesByCatalogID(CATALOG_ID).enqueue(new Callback<List<ProductCategory>>() {
            @Override
            public void onResponse(Call<List<ProductCategory>> call, Response<List<ProductCategory>> response) {

                progressDialog.dismiss();

                Log.d("CATEGORIESBYCATIDCODE", response.code() + "");

                // response.body() is null for an error status, so the adapter can receive null
                // here.
                productCategories = response.body();
                adapterCategories.notify(productCategories);

                if (productCategories != null) {
                    Log.d("CATEGORIESBYCATIDBODY", products.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ProductCategory>> call, Throwable t) {

                progressDialog.dismiss();


                call.cancel();

            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
