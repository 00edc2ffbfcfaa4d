/*
 * Shows the saved comparison products grouped by catalogue. onCreateView reads the JSON list
 * stored under the PRODUCTLIST preference key and turns it into Product objects with Gson. It then
 * builds one JSONObject per distinct catalogue code, in the order each code first appears. Those
 * objects, not the products themselves, go to AdapterComparisonProductList, and this fragment
 * registers itself as the adapter's click listener.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterComparisonProductList;
import com.dorvatec.DataModels.Product;
import com.dorvatec.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CompareProductCategoryListFragment extends Fragment implements AdapterComparisonProductList.ItemClickListener {

    RecyclerView rvComparisonProductList;
    AdapterComparisonProductList adapterComparisonProductList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_compare_product_category_list, null);

        rvComparisonProductList = (RecyclerView) view.findViewById(R.id.rv_comparison_product_list);

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        String json = sharedPrefs.getString("PRODUCTLIST","");
        Gson gson = new Gson();
        Type type = new TypeToken<List<Product>>(){}.getType();
        // Gson returns null for an empty string, and empty is the default when nothing was ever
        // saved, so productList stays null until a list has been stored.
        List<Product> productList = gson.fromJson(json, type);

        // With no stored list the RecyclerView gets no layout manager or adapter, so the returned
        // view shows nothing.
        if (productList!=null) {
            Log.d("SPPRODUCTLIST", productList.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(productList.size()));

            Set<String> catalogueSet = new HashSet<>();
            List<List<Product>> listProducts = new ArrayList<List<Product>>();
            ArrayList<Object> personalArray = new ArrayList<Object>();

            // One entry per distinct catalogue code, holding all products of that catalogue
            for (int i=0; i<productList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                // HashSet.add returns false for a code already seen, so only the first product of
                // each catalogue starts a group. Later products of that catalogue are collected by
                // the inner loop instead. Example: codes C1, C2, C1 give two entries, C1 then C2.
                if (catalogueSet.add(productList.get(i).getCatalogueCode())) {

                    try {
                        jsonObject.put("CatalogueName", productList.get(i).getCatalogueName());
                        jsonObject.put("CatalogueCode", productList.get(i).getCatalogueCode());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String capturedCatalogue = productList.get(i).getCatalogueCode();
                    List<Product> mListProduct = new ArrayList<Product>();
                    // Scans the whole list again, earlier items included, so the group holds every
                    // product with this code in list order. The C1 group above gets both of its
                    // products. The work grows with the square of the list size.
                    for (int k = 0; k < productList.size(); k++) {
                        if (capturedCatalogue.equals(productList.get(k).getCatalogueCode())) {
                            mListProduct.add(productList.get(k));
                        }
                    }

                    try {
                        // Size is stored as a string, for example "2" for the C1 group. Products
                        // holds the Java List itself.
                        jsonObject.put("Size", String.valueOf(mListProduct.size()));
                        jsonObject.put("Products", mListProduct);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    personalArray.add(jsonObject);

                    listProducts.add(mListProduct);
                }
            }

            Log.d("PERSONALARRAY",personalArray.toString());


            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                    getActivity(), LinearLayoutManager.VERTICAL, false);
            rvComparisonProductList.setLayoutManager(linearLayoutManager);
            // The adapter receives personalArray, so each row stands for one catalogue entry
            // rather than one product.
            adapterComparisonProductList = new AdapterComparisonProductList(getActivity(), personalArray);
            adapterComparisonProductList.setClickListener(this);
            rvComparisonProductList.setAdapter(adapterComparisonProductList);

        }
        return view;

    }

    @Override
    public void onWishlistItemClick(int position, String strItemCode) {

    }
}
