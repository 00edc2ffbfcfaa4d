/*
 * Lists the products saved for comparison and lets the user remove them or open a comparison page.
 * onCreateView logs an analytics event and picks bold fonts from the LANGUAGE preference. It then
 * loads the PRODUCTLIST preference as a list of string maps into arrayListProductSP, which the
 * adapter, the remove callback and the compare button all use. Removing an item edits that list in
 * place, writes it back under PRODUCTLIST and refreshes the adapter. The compare button joins the
 * ProductCode values into a query string and opens WebViewActivity with the result as its URL
 * extra.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.WebViewActivity;
import com.dorvatec.Adapters.AdapterProductsCompare;
import com.dorvatec.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.appcenter.analytics.Analytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class CompareProductListFragment extends Fragment implements AdapterProductsCompare.ItemClickListener {

    RecyclerView rvProductList;
    AdapterProductsCompare adapterProductsCompare;
    ArrayList<HashMap<String, String>> arrayListProductSP = new ArrayList<>();
    TextView tvCompareHeading;
    Button btnCompare;
    /**
     * Set in onCreateView and reused by ontItemRemoveClick to save the shortened list, so removals
     * depend on onCreateView having run first.
     */
    SharedPreferences sharedPrefs;
    SharedPreferences.Editor editor;
    Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_compare_product_list, null);
        Analytics.trackEvent("Compare Screen");

        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = sharedPrefs.edit();

        rvProductList = (RecyclerView) view.findViewById(R.id.rv_products_list);
        btnCompare = (Button) view.findViewById(R.id.btn_compare);
        tvCompareHeading = (TextView) view.findViewById(R.id.tv_compare_heading);

        // Only "en" and "ar", in any letter case, change fonts. Any other value, including the
        // empty default, keeps the layout's own fonts.
        if (sharedPrefs.getString("LANGUAGE","").equalsIgnoreCase("en")) {
            Typeface typefaceBold = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);
            Typeface typefaceRegular = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);

            tvCompareHeading.setTypeface(typefaceBold);
            btnCompare.setTypeface(typefaceBold);
        }
        else if (sharedPrefs.getString("LANGUAGE","").equalsIgnoreCase("ar")) {
            Typeface typefaceBold = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);
            Typeface typefaceRegular = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);

            tvCompareHeading.setTypeface(typefaceBold);
            btnCompare.setTypeface(typefaceBold);
        }


        String json = sharedPrefs.getString("PRODUCTLIST","");
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>(){}.getType();
        // Null when nothing has been stored, since Gson yields null for an empty string. The
        // adapter is then given null, and the compare button's null check covers that case.
        arrayListProductSP = gson.fromJson(json,type);

        if (arrayListProductSP!=null) {
            Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        rvProductList.setLayoutManager(linearLayoutManager);
        // The method reference sends the adapter's remove events to ontItemRemoveClick.
        adapterProductsCompare = new AdapterProductsCompare(getContext(), arrayListProductSP, this::ontItemRemoveClick);
        rvProductList.setAdapter(adapterProductsCompare);

        btnCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (arrayListProductSP!=null && arrayListProductSP.size()!=0) {
                    // A single product gets the same toast as an empty list, because a comparison
                    // needs at least two products.
                    if (arrayListProductSP.size()>1) {

                        StringBuilder productCodeBuilder = new StringBuilder();

                        // Each code is followed by "&id=", so codes A and B produce "A&id=B&id=",
                        // appended after the base "?id=".
                        for (int i=0; i<arrayListProductSP.size(); i++ ) {
                            productCodeBuilder.append(arrayListProductSP.get(i).get("ProductCode"));
                            productCodeBuilder.append("&id=");
                        }

                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("URL","https://uat.marketplace.example/en/compare/?id=" + productCodeBuilder.toString());
                        startActivity(intent);
                    }
                    else {
                        Toast.makeText(getContext(), getResources().getString(R.string.add_products_to_compare), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Toast.makeText(getContext(), getResources().getString(R.string.add_products_to_compare), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    @Override
    public void ontItemRemoveClick(int position, String strItemCode) {

        // remove(i--) steps the index back so that the element sliding into slot i is checked as
        // well. Every entry with a matching code is removed, not just the first, and position is
        // not used.
        for (int i=0; i<arrayListProductSP.size(); i++) {
            if (arrayListProductSP.get(i).get("ProductCode").equals(strItemCode)) {
                arrayListProductSP.remove(i--);
                if (arrayListProductSP!=null) {
                    Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
                    Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
                }
                // The list is saved after each removal, so the PRODUCTLIST preference matches the
                // in-memory list that this screen and the category fragment read on later visits.
                String json = gson.toJson(arrayListProductSP);
                editor.putString("PRODUCTLIST",json);
                editor.apply();
            }
        }

        // Runs once after the loop, even when nothing matched.
        adapterProductsCompare.notifyDataSetChanged();

    }
}
