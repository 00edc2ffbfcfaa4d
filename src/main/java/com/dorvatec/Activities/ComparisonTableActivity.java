/*
 * Builds a product comparison grid in code inside a TableLayout. onCreate reads the saved product
 * list from the PRODUCTLIST preference and groups it by catalogue code, using the groups only for
 * logging. It then requests comparison data for the ID string from the intent. The response
 * callback adds one header row with an image, name and price cell per product. It follows this
 * with one row per additional specification, holding a label and value cell per product. Each cell
 * is a vertical LinearLayout with the rounded_border_search background, with fonts and colours
 * loaded from resources for each cell.
 */
package com.dorvatec.Activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComparisonTableActivity extends AppCompatActivity {

    String productIDs = "";
    TableLayout tableLayout;
    private int dimensionInPixel = 200;
    APIInterface apiInterface;
    /**
     * Set only by the response callback; it stays null until the request answers.
     */
    CompareProduct compareProduct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comparison);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        productIDs = getIntent().getStringExtra("productIDs");

        tableLayout = findViewById(R.id.tableLayout);
        // Clears any rows declared in the layout so only the generated rows appear.
        tableLayout.removeAllViews();

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String json = sharedPrefs.getString("PRODUCTLIST", "[]");

        Gson gson = new Gson();

        // The TypeToken keeps the generic element type, so Gson builds Product objects instead of
        // untyped maps.
        Type type = new TypeToken<List<Product>>() {
        }.getType();
        // Empty when nothing is stored under PRODUCTLIST.
        List<Product> arrayList = gson.fromJson(json, type);

        if (arrayList != null) {
            Log.d("SPPRODUCTLIST", arrayList.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayList.size()));
        }

        // Holds catalogue codes already grouped; add returns false for a repeat, which skips it.
        Set<String> productCategoriesName = new HashSet<>();

        List<List<Product>> catalogArrayList = new ArrayList<>();

        // Group the saved products by each newly seen catalogue code
        for (int i = 0; i < arrayList.size(); i++) {

            // Only the first product with a given code starts a group, and the inner scan collects
            // every product with that code, so groups appear in first-seen order. For saved codes
            // A, B, A this yields [[p0, p2], [p1]].
            if (productCategoriesName.add(arrayList.get(i).getCatalogueCode())) {

                String catalogueCode = arrayList.get(i).getCatalogueCode();

                List<Product> productArrayList = new ArrayList<>();

                for (int j = 0; j < arrayList.size(); j++) {

                    // Scanning from 0 rather than i cannot pick up extra products, because an
                    // earlier product with this code would already have opened the group.
                    if (catalogueCode.equals(arrayList.get(j).getCatalogueCode())) {

                        productArrayList.add(arrayList.get(j));

                    }
                }

                catalogArrayList.add(productArrayList);
            }
        }

        // Logs the first product of the first group, when a product is saved.
        if (!catalogArrayList.isEmpty()) {
            Log.d("DISTINCTCATALOGUEARRAY", catalogArrayList.get(0).get(0).getCatalogueName().toString());
        }
        Log.d("DISTINCTCATALOGUESIZE", String.valueOf(catalogArrayList.size()));

        // The callback runs later on the main thread, where Retrofit delivers callbacks on
        // Android, so it can add views directly.
        apiInterface.getCompareProducts(productIDs).enqueue(new Callback<CompareProduct>() {
            @Override
            public void onResponse(Call<CompareProduct> call, Response<CompareProduct> response) {

                Log.d("COMPAREPRODUCTSCODE", response.code() + "");

                compareProduct = response.body();
                // An error status leaves the body null, and the table stays empty.
                if (compareProduct == null) return;

                // The loop runs exactly once and produces the single header row.
                for (int i = 0; i < 1; i++) {

                    TableRow tableRow = new TableRow(getApplicationContext());

                    // One column per product in the response; later rows use the same count, so
                    // columns line up.
                    for (int j = 0; j < compareProduct.getProducts().size(); j++) {

                        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                        linearLayout.setBackground(getResources().getDrawable(R.drawable.rounded_border_search));
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setGravity(Gravity.CENTER);
                        // Fixed 300-pixel width with wrap-content height; the same params object
                        // is given to the image and both text views of this cell.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 15, 10, 15);

                        Typeface typefaceLatoRegular = ResourcesCompat.getFont(getApplicationContext(), R.font.lato_regular);
                        Typeface typefaceLatoBlack = ResourcesCompat.getFont(getApplicationContext(), R.font.lato_black);

                        CircleImageView circleImageView = new CircleImageView(getApplicationContext());
                        circleImageView.setLayoutParams(layoutParams);
                        // Picasso loads the image asynchronously, scaled to fit inside a 180 by
                        // 180 pixel box.
                        Picasso.get().load(compareProduct.getProducts().get(j).getMainImage())
                                .centerInside().resize(180, 180).into(circleImageView);


                        TextView tvProductName = new TextView(getApplicationContext());
                        // Two fixed lines with an end ellipsis keep header cells the same height
                        // whatever the name length.
                        tvProductName.setLines(2);
                        tvProductName.setTextSize(12);
                        tvProductName.setEllipsize(TextUtils.TruncateAt.END);
                        tvProductName.setTextColor(getResources().getColor(R.color.app_darkgrey));
                        tvProductName.setTypeface(typefaceLatoRegular);
                        tvProductName.setText(compareProduct.getProducts().get(j).getProductName());
                        tvProductName.setLayoutParams(layoutParams);

                        TextView tvProductPrice = new TextView(getApplicationContext());
                        tvProductPrice.setTextColor(getResources().getColor(R.color.app_orange));
                        tvProductPrice.setTextSize(14);
                        tvProductPrice.setGravity(Gravity.CENTER);
                        tvProductPrice.setTypeface(typefaceLatoBlack, Typeface.BOLD);
                        // intValue drops any fractional part before the currency suffix is
                        // appended, so a price of 1299.99 shows as 1299 AED.
                        tvProductPrice.setText(compareProduct.getProducts().get(j).getRegularPrice().intValue() + " AED");
                        tvProductPrice.setLayoutParams(layoutParams);

                        linearLayout.addView(circleImageView);
                        linearLayout.addView(tvProductName);
                        linearLayout.addView(tvProductPrice);

                        tableRow.addView(linearLayout);
                    }

                    tableLayout.addView(tableRow);
                }

                // Each specification entry is a list whose element 0 is the label and whose
                // element j + 1 is the value for product j.
                for (int i = 0; i < compareProduct.getAdditionalSpecifications().size(); i++) {

                    TableRow tableRow = new TableRow(getApplicationContext());

                    for (int j = 0; j < compareProduct.getProducts().size(); j++) {


                        LinearLayout linearLayout = new LinearLayout(getApplicationContext());
                        linearLayout.setBackground(getResources().getDrawable(R.drawable.rounded_border_search));
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(10, 15, 10, 15);

                        Typeface typefaceLatoRegular = ResourcesCompat.getFont(getApplicationContext(), R.font.lato_regular);
                        Typeface typefaceLatoBlack = ResourcesCompat.getFont(getApplicationContext(), R.font.lato_black);

                        TextView tvAddSpecKey = new TextView(getApplicationContext());
                        tvAddSpecKey.setTextColor(getResources().getColor(R.color.app_darkgrey));
                        tvAddSpecKey.setTextSize(12);
                        tvAddSpecKey.setTypeface(typefaceLatoRegular);
                        // The label is repeated in every cell of the row, so each product's cell
                        // shows label and value together. For entry [RAM, 8, 16] with two products
                        // the cells read RAM/8 and RAM/16.
                        tvAddSpecKey.setText(compareProduct.getAdditionalSpecifications().get(i).get(0).toString());
                        tvAddSpecKey.setLayoutParams(layoutParams);

                        TextView tvAddSpecValue = new TextView(getApplicationContext());
                        tvAddSpecValue.setTextColor(getResources().getColor(R.color.app_green));
                        tvAddSpecValue.setTextSize(10);
                        tvAddSpecValue.setTypeface(typefaceLatoBlack, Typeface.BOLD);
                        // The entry must hold the label plus at least one value per product; a
                        // shorter entry throws IndexOutOfBoundsException here.
                        tvAddSpecValue.setText(compareProduct.getAdditionalSpecifications().get(i).get(j + 1).toString());
                        tvAddSpecValue.setLayoutParams(layoutParams);

                        linearLayout.addView(tvAddSpecKey);
                        linearLayout.addView(tvAddSpecValue);

                        tableRow.addView(linearLayout);

                    }

                    tableLayout.addView(tableRow);
                }

                // Repeats the label-to-value pairing for logging only; k starts at 1 to skip the
                // label, and each one-entry map is logged and discarded.
                for (int TABLE_ROW = 0; TABLE_ROW < compareProduct.getAdditionalSpecifications().size(); TABLE_ROW++) {

                    for (int k = 1; k < compareProduct.getProducts().size() + 1; k++) {

                        Map<String, String> map = new HashMap<>();

                        map.put(compareProduct.getAdditionalSpecifications().get(TABLE_ROW).get(0).toString(), compareProduct.getAdditionalSpecifications().get(TABLE_ROW).get(k).toString());

                        Log.d("HASHMAP", map.toString());

                    }

                }

                if (compareProduct != null) {
                    Log.d("COMPAREPRODUCTSBODY", compareProduct.toString());
                }
            }

            @Override
            public void onFailure(Call<CompareProduct> call, Throwable t) {

                // On failure nothing is added, so the table stays empty.
                call.cancel();

            }
        });
    }
}
