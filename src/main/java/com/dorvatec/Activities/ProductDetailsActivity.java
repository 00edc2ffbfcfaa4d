/*
 * Displays one product fetched by its code: an image carousel, name, price, description, shop
 * image, a list of related offers sorted by regular price, and rating bars, split across three
 * tabs. onCreate binds views and click handlers first and then enqueues a single details request.
 * Its callback fills productDetails and the colors and raters arrays, which the shop, compare and
 * reviews handlers and the carousel listener read later, so those handlers return early or skip
 * work while productDetails is still null. The compare button merges the product into a list
 * stored as JSON under the PRODUCTLIST shared preference, deduplicated by product code and sorted
 * by catalogue code.
 */
package com.dorvatec.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Adapters.AdapterRelatedProductByProductName;
import com.dorvatec.DataModels.GetRelatedProductByProductName;
import com.dorvatec.DataModels.Product;
import com.dorvatec.DataModels.ProductDetails;
import com.dorvatec.DataModels.User;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;
import com.taufiqrahman.reviewratings.BarLabels;
import com.taufiqrahman.reviewratings.RatingReviews;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsActivity extends AppCompatActivity implements AdapterRelatedProductByProductName.ItemClickListener {

    CarouselView carouselVProductDetails;
    LinearLayout llProduct, llSpecifications, llReviews;
    TextView tvProduct, tvProductName, tvProductPrice, tvSpecifications, tvReviews, tvAddToCompare, tvGoToShop, tvRatingValue, tvPostAReview;
    ExpandableTextView etvDescription;
    RecyclerView rvRelatedStores;
    ProgressDialog progressDialog;
    APIInterface apiInterface;
    ProductDetails productDetails;
    AdapterRelatedProductByProductName adapterRelatedProductByProductName;
    ImageView ivProductShop, ivBack;

    /**
     * Both start empty and are replaced in the response callback with five entries each, ordered
     * from 5 stars down to 1 and matched by index, so raters[0], the 5-star count, is drawn with
     * colors[0].
     */
    int[] colors = {};
    int[] raters = {};

    /**
     * Filled from the launching intent's PRODUCT_CODE extra, which is null if the caller did not
     * put one.
     */
    String PRODUCT_CODE = "";

    RatingReviews ratingReviewsProduct;

    /**
     * This list is handed to the adapter at construction; loaded data reaches the adapter later
     * through notify with the response's own list.
     */
    List<GetRelatedProductByProductName> getRelatedProductByProductNames = new ArrayList<>();
    /**
     * Used only when no compare list is stored in preferences yet.
     */
    List<Product> arrayListProduct = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        // The dialog cannot be cancelled by the user and stays up until onResponse or onFailure
        // dismisses it.
        progressDialog = ProgressDialog.show(ProductDetailsActivity.this, "", "Loading...", true);
        progressDialog.setCancelable(false);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ProductDetailsActivity.this);
        SharedPreferences.Editor spEdit = sp.edit();
        Gson gson = new Gson();
        //For getting values:
        User user = gson.fromJson(sp.getString("userDetails", ""), User.class);

        PRODUCT_CODE = getIntent().getStringExtra("PRODUCT_CODE");
        apiInterface = APIClient.getClient().create(APIInterface.class);
        carouselVProductDetails = findViewById(R.id.carouselV_product_details);

        llProduct = findViewById(R.id.ll_product);
        llSpecifications = findViewById(R.id.ll_specifications);
        llReviews = findViewById(R.id.ll_reviews);
        ivProductShop = findViewById(R.id.iv_product_shop);
        ivBack = findViewById(R.id.iv_back);
        etvDescription = findViewById(R.id.etv_description);
        tvProduct = findViewById(R.id.tv_product);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductPrice = findViewById(R.id.tv_product_price);
        tvGoToShop = findViewById(R.id.tv_go_to_shop);
        tvSpecifications = findViewById(R.id.tv_specifications);
        tvReviews = findViewById(R.id.tv_reviews);
        tvAddToCompare = findViewById(R.id.tv_add_to_compare);
        tvRatingValue = findViewById(R.id.tv_rating_value);
        rvRelatedStores = findViewById(R.id.rv_related_stores);
        ratingReviewsProduct = findViewById(R.id.rating_reviews_product);

        // Related offers are shown in a vertical list with this activity as the item click
        // listener, whose onItemClick body is empty.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRelatedStores.setLayoutManager(linearLayoutManager);
        adapterRelatedProductByProductName = new AdapterRelatedProductByProductName(this, getRelatedProductByProductNames);
        adapterRelatedProductByProductName.setClickListener(this);
        rvRelatedStores.setAdapter(adapterRelatedProductByProductName);
        // When nothing is stored, the "" default makes Gson return null, which is why this list is
        // null-checked here and the compare handler falls back to arrayListProduct.
        List<Product> arrayListProductSP = gson.fromJson(sp.getString("PRODUCTLIST", ""), new TypeToken<List<Product>>() {}.getType());

        if (arrayListProductSP != null) {
            Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvGoToShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productDetails == null) return;
                Intent intent = new Intent(ProductDetailsActivity.this, WebViewActivity.class);
                // The product's URL is passed to WebViewActivity under the URL extra.
                intent.putExtra("URL", productDetails.getProduct().getURL());
                startActivity(intent);
            }
        });

        tvAddToCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productDetails == null) return;
                // After the first tap the button stops taking clicks and turns grey, so this
                // screen adds its product once; a later visit can add the same product again,
                // which the deduplication below absorbs.
                tvAddToCompare.setClickable(false);
                tvAddToCompare.setBackground(getResources().getDrawable(R.drawable.round_border_button_gray));
                if (arrayListProductSP != null) {
                    arrayListProductSP.add(productDetails.getProduct());
                    Log.d("PRODUCTLISTSP", arrayListProductSP.toString());
                    Log.d("PRODUCTLISTSPSIZE", String.valueOf(arrayListProductSP.size()));
                    Toast.makeText(ProductDetailsActivity.this, "Product added to compare list.", Toast.LENGTH_SHORT).show();
                    // HashSet.add returns false for a code it has already seen, so the first
                    // occurrence in iteration order is kept. Because the new product was appended
                    // last, a stored entry with the same code wins: stored [A code 1, B code 2]
                    // plus new A' code 1 gives [A, B].
                    List<Product> listWithoutDuplicates = new ArrayList<>();
                    Set<String> set = new HashSet<>();
                    for (Product item : arrayListProductSP) {
                        if (set.add(item.getProductCode())) {
                            listWithoutDuplicates.add(item);
                        }
                    }
                    arrayListProductSP.clear();
                    arrayListProductSP.addAll(listWithoutDuplicates);
                    // Comparator.comparing does not accept null keys, so every stored product
                    // needs a non-null catalogue code for this sort.
                    Collections.sort(arrayListProductSP, Comparator.comparing(Product::getCatalogueCode));
                    Log.d("PRODUCTLISTSORT", arrayListProductSP.toString());
                    String productListJSON = gson.toJson(arrayListProductSP);
                    // The JSON replaces the whole stored list, and apply writes it in the
                    // background.
                    spEdit.putString("PRODUCTLIST", productListJSON);
                    spEdit.apply();

                } else {
                    // This fallback list starts empty and, unlike the branch above, is not
                    // deduplicated before it is sorted and saved.
                    arrayListProduct.add(productDetails.getProduct());
                    Log.d("PRODUCTLIST", arrayListProduct.toString());
                    Log.d("PRODUCTLISTSIZE", String.valueOf(arrayListProduct.size()));
                    Toast.makeText(ProductDetailsActivity.this, "Product added to compare list.", Toast.LENGTH_SHORT).show();
                    Collections.sort(arrayListProduct, Comparator.comparing(Product::getCatalogueCode));
                    Log.d("PRODUCTLISTSORT", arrayListProduct.toString());
                    String productListJSON = gson.toJson(arrayListProduct);
                    spEdit.putString("PRODUCTLIST", productListJSON);
                    spEdit.apply();

                }
            }
        });

        // Each of the three tab handlers follows the same pattern: it gives its own label the
        // green background with white text, resets the other two labels to no background with grey
        // text, and leaves its own section as the visible one.
        tvProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvProduct.setBackground(getResources().getDrawable(R.drawable.rounded_border_button_green));
                tvProduct.setTextColor(getResources().getColor(R.color.white));

                tvSpecifications.setBackgroundResource(0);
                tvSpecifications.setTextColor(getResources().getColor(R.color.app_grey));
                tvReviews.setBackgroundResource(0);
                tvReviews.setTextColor(getResources().getColor(R.color.app_grey));

                llProduct.setVisibility(View.VISIBLE);
                llSpecifications.setVisibility(View.GONE);
                llReviews.setVisibility(View.GONE);
            }
        });

        tvSpecifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSpecifications.setBackground(getResources().getDrawable(R.drawable.rounded_border_button_green));
                tvSpecifications.setTextColor(getResources().getColor(R.color.white));

                tvProduct.setBackgroundResource(0);
                tvProduct.setTextColor(getResources().getColor(R.color.app_grey));
                tvReviews.setBackgroundResource(0);
                tvReviews.setTextColor(getResources().getColor(R.color.app_grey));

                llProduct.setVisibility(View.VISIBLE);
                llProduct.setVisibility(View.GONE);
                llSpecifications.setVisibility(View.VISIBLE);
                llReviews.setVisibility(View.GONE);

            }
        });

        tvReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvReviews.setBackground(getResources().getDrawable(R.drawable.rounded_border_button_green));
                tvReviews.setTextColor(getResources().getColor(R.color.white));

                tvSpecifications.setBackgroundResource(0);
                tvSpecifications.setTextColor(getResources().getColor(R.color.app_grey));
                tvProduct.setBackgroundResource(0);
                tvProduct.setTextColor(getResources().getColor(R.color.app_grey));

                llProduct.setVisibility(View.VISIBLE);
                llProduct.setVisibility(View.GONE);
                llSpecifications.setVisibility(View.GONE);
                llReviews.setVisibility(View.VISIBLE);
                // Rating bars are built only when this tab is opened after details have loaded,
                // using the total rating truncated to int together with the colors and raters
                // filled by the response.
                if (productDetails != null) {
                    ratingReviewsProduct.createRatingBars(productDetails.getProductRatings().getTotalRating().intValue(), BarLabels.STYPE1, colors, raters);
                }
            }
        });

        // The request is sent with the fixed first argument "11927" and the product code; Retrofit
        // runs it in the background and delivers the callbacks on the main thread on Android.
        apiInterface.getProductDetailsByProductID("11927", PRODUCT_CODE).enqueue(new Callback<ProductDetails>() {
            @Override
            public void onResponse(Call<ProductDetails> call, Response<ProductDetails> response) {
                progressDialog.dismiss();
                Log.d("PRODUCTDETAILSCODE", "" + response.code());
                // Retrofit returns a null body for a non-2xx status as well as for an empty one,
                // so both cases show the toast and close the screen.
                productDetails = response.body();
                if (productDetails != null) {
                    // The related list is sorted in place by regular price, lowest first, before
                    // the adapter receives it.
                    Collections.sort(productDetails.getGetRelatedProductByProductName(),
                            Comparator.comparing(GetRelatedProductByProductName::getRegularPrice));
                    adapterRelatedProductByProductName.notify(productDetails.getGetRelatedProductByProductName());
                    Log.d("PRODUCTDETAILSBODY", productDetails.toString());

                    carouselVProductDetails.setImageListener(imageListener);
                    // The carousel gets one page per product image, and imageListener loads the
                    // image for each page.
                    carouselVProductDetails.setPageCount(productDetails.getProductImages().size());
                    tvProductName.setText(productDetails.getProduct().getProductName());
                    // intValue drops the fraction, so a price of 1299.99 is shown as "1299 AED".
                    Integer regularPrice = productDetails.getProduct().getRegularPrice().intValue();
                    tvProductPrice.setText(regularPrice + " AED");
                    Picasso.get().load(productDetails.getProduct().getImagePath()).into(ivProductShop);
                    etvDescription.setText(productDetails.getProduct().getProductDesc());

                    colors = new int[]{
                            Color.parseColor("#0e9d58"),
                            Color.parseColor("#bfd047"),
                            Color.parseColor("#ffc105"),
                            Color.parseColor("#ef7e14"),
                            Color.parseColor("#d36259")
                    };
                    raters = new int[]{
                            productDetails.getProductRatings().getRating5().intValue(),
                            productDetails.getProductRatings().getRating4().intValue(),
                            productDetails.getProductRatings().getRating3().intValue(),
                            productDetails.getProductRatings().getRating2().intValue(),
                            productDetails.getProductRatings().getRating1().intValue()
                    };
                    // The rating value is shown through its toString form.
                    tvRatingValue.setText(productDetails.getProduct().getRatingValue().toString());

                } else {
                    Toast.makeText(ProductDetailsActivity.this, "No Details", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ProductDetails> call, Throwable t) {
                // On failure the dialog closes with no message, and the screen stays open with its
                // views unfilled.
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

    /**
     * Loads the image URL at the carousel position through Picasso. Tapping an image opens
     * ImageFullViewActivity with the whole image list under imagesArrayList, and the cast requires
     * that list to be an ArrayList of Parcelable items.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            Picasso.get().load(productDetails.getProductImages().get(position).getMoreURLs()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ProductDetailsActivity.this, ImageFullViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("imagesArrayList", (ArrayList<? extends Parcelable>) productDetails.getProductImages());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    };
}
