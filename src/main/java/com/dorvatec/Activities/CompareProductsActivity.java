/*
 * Lists the products saved for comparison and launches the comparison table. The displayed list
 * comes from the PRODUCTLIST preference, which Gson parses into maps of string fields. The Compare
 * button works on a separate Product list passed in the intent as productArrayList. With at least
 * two intent products, the button joins their product codes and opens ComparisonTableRVActivity;
 * otherwise it shows a toast. Back always returns to MainActivity and closes this screen.
 */
package com.dorvatec.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterProductsCompare;
import com.dorvatec.DataModels.Product;
import com.dorvatec.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class CompareProductsActivity extends AppCompatActivity implements AdapterProductsCompare.ItemClickListener {

    Button btnCompare;
    RecyclerView rvProductList;
    AdapterProductsCompare adapterProductsCompare;
    ArrayList<HashMap<String, String>> arrayListProductSP = new ArrayList<>();
    SharedPreferences sharedPrefs;
    SharedPreferences.Editor editor;
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_products);
        // Read from the intent extras; the button handler below captures this list, so the count
        // check and the codes come from here, not from the preference list.
        ArrayList<Product> productArrayList = getIntent().getExtras().getParcelableArrayList("productArrayList");

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = sharedPrefs.edit();

        rvProductList = findViewById(R.id.rv_products_list);
        btnCompare = findViewById(R.id.btn_compare);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvProductList.setLayoutManager(linearLayoutManager);

        // Read the saved product list from preferences

        String json = sharedPrefs.getString("PRODUCTLIST", "");

        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        arrayListProductSP = gson.fromJson(json, type);

        if (arrayListProductSP != null) {
            Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
        }

        // ontItemRemoveClick is passed as the remove callback and is also the interface override
        // further down.
        adapterProductsCompare = new AdapterProductsCompare(this, arrayListProductSP, this::ontItemRemoveClick);
        adapterProductsCompare.setClickListener(this);
        rvProductList.setAdapter(adapterProductsCompare);


        btnCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One product is not enough to compare, so the toast branch runs for sizes 0 and
                // 1.
                if (productArrayList.size() > 1) {

                    StringBuilder stringBuilder = new StringBuilder();

                    for (int i = 0; i < productArrayList.size(); i++) {

                        stringBuilder.append(productArrayList.get(i).getProductCode());

                        // A separator follows every code, including the last: codes A1 and B2 give
                        // "A1,B2,".
                        stringBuilder.append(",");

                    }

                    Intent intent = new Intent(CompareProductsActivity.this, ComparisonTableRVActivity.class);
                    intent.putExtra("productIDs", stringBuilder.toString());
                    startActivity(intent);

                } else {
                    Toast.makeText(CompareProductsActivity.this, "Add more products to compare.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void ontItemRemoveClick(int position, String id) {

    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
