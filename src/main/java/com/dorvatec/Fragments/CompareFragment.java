/*
 * Builds a product comparison table at runtime. onCreateView reads a Gson-serialised product list
 * saved under "PRODUCTLIST", groups it by catalogue code, and only logs the result. It then
 * enqueues a compare request for a fixed comma-separated list of three ids; the callback adds a
 * header row of product cards and one row per additional specification to table_layout. A build
 * button separately appends a user-sized grid of labelled cells to the same table, and createTable
 * builds a different labelled grid from row and column counts.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.dorvatec.DataModels.CompareProduct;
import com.dorvatec.DataModels.Product;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompareFragment extends Fragment{

    private int dimensionInPixel = 200;
    Context context;
    TableLayout table_layout;
    EditText rowno_et, colno_et;
    Button build_btn;
    APIInterface apiInterface;
    CompareProduct compareProduct;
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        View view= inflater.inflate(R.layout.fragment_compare, null);
        // Every view created at runtime uses this context, and it needs a non-null container,
        // because a fragment with no container view would throw here.
        context = container.getContext();
        apiInterface = APIClient.getClient().create(APIInterface.class);

        /*
        Here `rowno_et` is the EditText target to get the user input of no. of rows
        `colno_et` is the EditText target to get the user input of no. of columns
        `build_btn` is the button to start building the table
         */
        rowno_et = (EditText)view.findViewById(R.id.rowno_id);
        colno_et = (EditText)view.findViewById(R.id.colno_id);
        build_btn = (Button) view.findViewById(R.id.build_btn_id);
        table_layout = (TableLayout) view.findViewById(R.id.tableLayout);
        // Empties the table first, so the only rows are those the callback and the button add.
        table_layout.removeAllViews();


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());


        Gson gson = new Gson();
        String json = prefs.getString("PRODUCTLIST", "");
        // TypeToken keeps the generic List<Product> type for Gson; a missing key yields "", which
        // Gson turns into null, hence the null checks.
        List<Product> products = gson.fromJson(json, new TypeToken<List<Product>>() {}.getType());
        if(products != null){
            Log.d("SPPRODUCTLIST",products.toString());
            Log.d("SPPRODUCTLISTSIZE",String.valueOf(products.size()));




        }


        // add returns false for a code already seen, so each catalogue code starts exactly one
        // group.
        Set<String> idSet = new HashSet<>();

        List<List<Product>> distinctProducts = new ArrayList<>();


        // Group the saved products by distinct catalogue code
        for (int i = 0; products != null && i < products.size(); i++) {
            // Example: codes A, B, A give the groups [first A, second A] and [B]; groups follow
            // the order of first appearance and items keep their original order.
            if(idSet.add(products.get(i).getCatalogueCode()))
            {
                String uniqueCatalog = products.get(i).getCatalogueCode();

                List<Product> distinct = new ArrayList<>();

                for(int j = 0; j<products.size();j++) {
                    if(uniqueCatalog.equals(products.get(j).getCatalogueCode()))
                    {
                        distinct.add(products.get(j));
                    }
                }
                distinctProducts.add(distinct);
            }

        }



        // With nothing saved the group list is empty, and get(0) would throw.
        if (!distinctProducts.isEmpty()) {
            Log.d("DISTINCTCATALOGUEARRAY",distinctProducts.get(0).get(0).getCatalogueName().toString());
        }
        Log.d("DISTINCTCATALOGUESIZE",String.valueOf(distinctProducts.size()));


        // The three product ids travel as one comma-separated argument.
        Call<CompareProduct> compareProductCall = apiInterface.getCompareProducts("000a14835d7e4ab4bfadd69f4583dc09,dbeb5214b2874f34b8204953cb491ac0,ebcdb2089dcc46118d61eff06be00d6a");
        compareProductCall.enqueue(new Callback<CompareProduct>() {
            @Override
            public void onResponse(Call<CompareProduct> call, Response<CompareProduct> response) {
                Log.d("COMPAREPRODUCTSCODE", "" + response.code());
                compareProduct = response.body();
                // A detached fragment has no resources for the views below, and an error status
                // leaves the body null; either case adds no rows.
                if (!isAdded() || compareProduct == null) return;

                // Header row: image, name and price of each product
                for (int i = 0; i < 1; i++) {
                    TableRow row = new TableRow(context);
                    for (int j = 0; j < compareProduct.getProducts().size(); j++) {

                        LinearLayout ll = new LinearLayout(context);
                        ll.setBackground(getResources().getDrawable(R.drawable.rounded_border_search));
                        ll.setOrientation(LinearLayout.VERTICAL);
                        ll.setGravity(Gravity.CENTER);
                        // One params object, 300 px wide with 10 px side and 15 px vertical
                        // margins, is shared by the image, title and price of a card.
                        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llParam.setMargins(10,15,10,15);

                        Typeface lato = ResourcesCompat.getFont(context, R.font.lato_regular);
                        Typeface latobold = ResourcesCompat.getFont(context, R.font.lato_black);

                        CircleImageView ivImage = new CircleImageView(context);

                        ivImage.setLayoutParams(llParam);
                        // Picasso loads asynchronously, so the image appears after the row is
                        // already in the table, resized to 180x180 and centred inside.
                        Picasso.get().load(compareProduct.getProducts().get(j).getMainImage()).centerInside().resize(180,180).into(ivImage);

                        TextView tvProductTitle = new TextView(context);
                        // Fixing the title to two lines with an end ellipsis keeps the cards in
                        // the header row the same height.
                        tvProductTitle.setLines(2);
                        tvProductTitle.setEllipsize(TextUtils.TruncateAt.END);
                        tvProductTitle.setTextColor(getResources().getColor(R.color.app_darkgrey));
                        tvProductTitle.setTypeface(lato);
                        tvProductTitle.setText(compareProduct.getProducts().get(j).getProductName());
                        tvProductTitle.setLayoutParams(llParam);

                        TextView tvProductPrice = new TextView(context);
                        tvProductPrice.setTextColor(getResources().getColor(R.color.app_green));

                        tvProductTitle.setTextSize(12);
                        tvProductPrice.setTextSize(10);
                        tvProductPrice.setTypeface(latobold, Typeface.BOLD);
                        tvProductPrice.setText(compareProduct.getProducts().get(j).getRegularPrice().toString());
                        tvProductPrice.setLayoutParams(llParam);


                        ll.addView(ivImage);
                        ll.addView(tvProductTitle);
                        ll.addView(tvProductPrice);
                        row.addView(ll);
                    }
                    table_layout.addView(row);
                }


                    // One row per specification: its name and each product's value
                    for (int i = 0; i < compareProduct.getAdditionalSpecifications().size(); i++) {
                    TableRow row = new TableRow(context);
                        for (int j = 0; j < compareProduct.getProducts().size(); j++) {

                        LinearLayout ll = new LinearLayout(context);
                        ll.setBackground(getResources().getDrawable(R.drawable.rounded_border_search));
                        ll.setOrientation(LinearLayout.VERTICAL);
                        ll.setGravity(Gravity.CENTER);


                        // Spec cells wrap their content instead of using the fixed 300 px width of
                        // the header cards.
                        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        llParam.setMargins(10,15,10,15);

                        Typeface lato = ResourcesCompat.getFont(context, R.font.lato_regular);
                        Typeface latobold = ResourcesCompat.getFont(context, R.font.lato_black);


                        TextView tvReviewText = new TextView(context);
                        tvReviewText.setTextColor(getResources().getColor(R.color.app_darkgrey));
                        tvReviewText.setTextSize(12);
                        tvReviewText.setTypeface(lato);
                        tvReviewText.setText(compareProduct.getAdditionalSpecifications().get(i).get(0).toString());
                        tvReviewText.setLayoutParams(llParam);



                        TextView tvReviewValue = new TextView(context);
                        tvReviewValue.setTextColor(getResources().getColor(R.color.app_green));
                        tvReviewValue.setTextSize(10);
                        tvReviewValue.setTypeface(latobold, Typeface.BOLD);
                        tvReviewValue.setText(compareProduct.getAdditionalSpecifications().get(i).get(j+1).toString());
                        tvReviewValue.setLayoutParams(llParam);


                        ll.addView(tvReviewText);
                        ll.addView(tvReviewValue);




                        row.addView(ll);
                    }
                    table_layout.addView(row);
                    }





                // Pairs each spec name with each product's value in a one-entry map and logs it; j
                // starts at 1 to skip the name at element 0.
                for (int i = 0; i < compareProduct.getAdditionalSpecifications().size(); i++) {

                    for (int j = 1; j < compareProduct.getProducts().size()+1; j++) {

                        HashMap<String, String> addSpData = new HashMap<String, String>();

                        addSpData.put(compareProduct.getAdditionalSpecifications().get(i).get(0).toString(),compareProduct.getAdditionalSpecifications().get(i).get(j).toString());

                        Log.d("HASHMAP", addSpData.toString());


                    }



                }



                if (compareProduct != null) {
                    Log.d("COMPAREPRODUCTSBODY", compareProduct.toString());
                }


            }

            @Override
            public void onFailure(Call<CompareProduct> call, Throwable t) {

                // On failure the table stays empty until the button adds a grid.
                call.cancel();
            }
        });


        build_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rowinput = rowno_et.getText().toString();
                String colinput = colno_et.getText().toString();

                // Only whole numbers that fit an int are built; anything else gets the message.
                if(rowinput.matches("\\d{1,9}") && colinput.matches("\\d{1,9}")) {
                    int rowno = Integer.parseInt(rowinput);
                    int colno = Integer.parseInt(colinput);

                    // Code to display the table
                    for (int i = 1; i <= rowno; i++) {
                        TableRow row = new TableRow(context);
                        if(i%2 == 0)
                            row.setBackgroundColor(Color.MAGENTA);
                        else
                            row.setBackgroundColor(Color.GRAY);

                        for (int j = 1; j <= colno; j++) {
                            TextView tv = new TextView(context);
                            tv.setTextColor(Color.GREEN);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
                            tv.setTypeface(Typeface.SERIF, Typeface.BOLD);
                            tv.setGravity(Gravity.LEFT);
                            // Each cell label joins the row and column numbers, so row 2, column 3
                            // reads "C23 ".
                            tv.setText("C" + i + "" + j + " ");
                            row.addView(tv);
                        }
                        // Rows are appended after anything already in the table, including the
                        // comparison rows, and each press adds another full grid.
                        table_layout.addView(row);
                    }
                }
                else
                    Toast.makeText(context, "Please Enter the row and col Numbers", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }
    /**
     * Adds rowCount rows of colCount cells labelled "R r, C c" with 1-based indices; zero or
     * negative counts add nothing.
     */
    private void createTable(int rowCount, int colCount) {

        for (int rowIndex = 1; rowIndex <= rowCount; rowIndex++) {
            TableRow row = new TableRow(context);
            row.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            for (int colIndex = 1; colIndex <= colCount; colIndex++) {
                TextView textView = new TextView(context);

                TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT);


                textView.setLayoutParams(tableLayoutParams);
                // Each cell gets the rounded-border background and 5 px padding on every side.
                textView.setBackgroundResource(R.drawable.rounded_border_button);
                textView.setPadding(5, 5, 5, 5);
                textView.setText("R " + rowIndex + ", C" + colIndex);
                row.addView(textView);
            }

            TableLayout.LayoutParams tableLayoutParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);

            // Each row is added with wrap-content params, so the table is sized to its cells.
            table_layout.addView(row, tableLayoutParams);
        }
    }

}
