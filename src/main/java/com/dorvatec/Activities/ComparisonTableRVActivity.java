/*
 * Shows a product comparison in a horizontal RecyclerView. onCreate blocks the screen with a
 * progress dialog and attaches an adapter that has no data yet. It then requests comparison data
 * for the IDs passed in the intent extra productIDs. The response callback dismisses the dialog
 * and passes the result to the adapter's notify method. On failure the dialog is dismissed and
 * nothing is shown.
 */
package com.dorvatec.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterTableLayout;
import com.dorvatec.DataModels.CompareProduct;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComparisonTableRVActivity extends AppCompatActivity implements AdapterTableLayout.ItemClickListener {

    String productIDs = "";
    RecyclerView rvTableLayout;
    AdapterTableLayout adapterTableLayout;
    APIInterface apiInterface;
    CompareProduct compareProduct;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparison_table_r_v);


        progressDialog = ProgressDialog.show(this, "", "Loading...", true);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The compare screen sends the comma-joined product codes here, for example "A1,B2,".
        productIDs = getIntent().getStringExtra("productIDs");

        rvTableLayout = findViewById(R.id.rv_table_layout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvTableLayout.setLayoutManager(linearLayoutManager);

        // compareProduct is still null here, so the adapter starts with no comparison data until
        // the callback supplies it.
        adapterTableLayout = new AdapterTableLayout(this, compareProduct);
        adapterTableLayout.setClickListener(this);
        rvTableLayout.setAdapter(adapterTableLayout);


        apiInterface.getCompareProducts(productIDs).enqueue(new Callback<CompareProduct>() {
            @Override
            public void onResponse(Call<CompareProduct> call, Response<CompareProduct> response) {

                // Dismissed before anything else, so the dialog closes whatever the response
                // holds.
                progressDialog.dismiss();

                Log.d("COMPAREPRODUCTSCODE", response.code() + "");

                compareProduct = response.body();
                // Called even when the body is null, so the adapter's notify receives null for an
                // error status.
                adapterTableLayout.notify(compareProduct);


                if (compareProduct != null) {
                    Log.d("COMPAREPRODUCTSBODY", compareProduct.toString());
                }
            }

            @Override
            public void onFailure(Call<CompareProduct> call, Throwable t) {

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
