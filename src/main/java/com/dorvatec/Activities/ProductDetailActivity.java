/*
 * Shows one product's details. It reads the saved token, country, language and compare list from
 * default shared preferences, requests the product by code, and fills the carousel, ratings,
 * variants, specifications, description, price chart and store list from the response. When the
 * response asks for a live update, the current store prices are fetched through a second Retrofit
 * client, reordered and shown, and the shown items are then reported back through the main client.
 * A ticker request runs alongside and feeds a horizontal list that a main-thread handler scrolls
 * every two seconds until onDestroy. Adding to compare saves the product as a string map in a JSON
 * list under PRODUCTLIST, with duplicates removed by product code.
 */
package com.dorvatec.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.dorvatec.Adapters.AdapterLiveUpdates;
import com.dorvatec.Adapters.AdapterOtherStores;
import com.dorvatec.Adapters.AdapterRelatedProductByProductName;
import com.dorvatec.Adapters.AdapterSpecifications;
import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.Adapters.AdapterVariants;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProductDetails;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProductLiveUpdates;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProductLiveUpdatesInDB;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProductLiveUpdatesItem;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProductLiveUpdationInDBItem;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductDetails;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdates;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesInDB;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesItem;
import com.dorvatec.DataModels.Version3.ProductModel.Store;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.appcenter.analytics.Analytics;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;
import com.taufiqrahman.reviewratings.RatingReviews;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is also the click listener for related products and for other-store rows. Both
 * callbacks are empty, so store rows wired to onOtherStoresClick do nothing when tapped.
 */
public class ProductDetailActivity extends AppCompatActivity implements AdapterRelatedProductByProductName.ItemClickListener, AdapterOtherStores.ItemClickListener {
    CarouselView carouselVProductDetails;
    LinearLayout llDescription, llSpecifications, llRatingsReviews, llRating, llSearch, llAddToCompare;
    TextView tvSearch, tvBrandName, tvProductName, tvProductRating, tvProductTotalRating, tvStorePrice, tvStoreName,
            tvShopNow, tvStoreDescription, tvPriceHeading, tvOtherStoresHeading, tvProduct, tvProductPrice, tvGoToShop, tvSpecifications,
            tvReviews, tvAddToCompare, tvRatingValue, tvSpecificationsHeading, tvDescriptionHeading, tvPriceHistory,
            tvDescription, tvVariant1, tvVariant2, tvRatingsReviewsHeading;
    /**
     * onCreate overwrites these defaults with intent extras. getStringExtra returns null for a
     * missing extra, so the "n/a" values last only until then. COUNTRY falls back to "ae" and
     * LANGUAGE to "en" when the preference is empty. COUNTRY_LIVE_UPDATES is set only on the
     * live-update path, and timeAgo only when the other path parses the price-change time.
     */
    String PRODUCT_CODE = "", BASE_SKU = "n/a", SELECTED_VARIANCES = "n/a", LAST_SELECTED_VARIANCE = "n/a", COUNTRY, LANGUAGE, COUNTRY_LIVE_UPDATES, timeAgo = "";
    ImageView ivProductShop, ivBack, ivStoreImage, ivAddToCompare;
    /**
     * Set once the detail call returns 200. imageListener and the click handlers created in that
     * callback read it later.
     */
    ResponseProductDetails responseProductDetails;
    RequestProductDetails requestProductDetails;
    RecyclerView rvRelatedStores, rvOtherStores, rvMarqueeTicker, rvSpecifications, rvVariant1, rvVariant2;
    ExpandableTextView etvDescription;
    APIInterface apiInterface, apiLiveUpdatesInterface;
    SharedPreferences mPrefs;
    Token tokenDetails;
    AdapterSpecifications adapterSpecifications;
    AdapterVariants adapterVariants;
    LineChart lineChartPrice;
    RatingReviews ratingReviewsProduct;
    ProgressDialog progressDialog;
    View vSpecifications, vDescription, vRatingsReviews;
    ResponseTicker responseTicker;
    /**
     * Grows over time: the auto-scroll loop appends another copy of the ticker response whenever
     * the scroll nears the end.
     */
    List<Ticker> listTickers = new ArrayList<Ticker>();
    private AdapterTicker adapterTicker;
    /**
     * Bound to the main looper, so the ticker runnable touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Next adapter position the ticker scrolls to. autoScrollAnother resets it to 0, and each tick
     * increments it.
     */
    int scrollCount = 0;
    float[] graph = new float[]{1f, 2f, 3f, 5f, 9f, 12f};
    /**
     * Holds the price-history values in response order. setData plots index i against
     * prices.get(i), and the min and max for the chart come from here.
     */
    ArrayList<Double> prices = new ArrayList<>();
    AdapterLiveUpdates adapterLiveUpdates;
    AdapterOtherStores adapterOtherStores;
    SharedPreferences.Editor prefsEditor;
    Gson gson = new Gson();
    /**
     * arrayListProduct is used only when no compare list was stored. arrayListProductSP holds the
     * list decoded from PRODUCTLIST, or null when that preference is empty.
     */
    ArrayList<HashMap<String, String>> arrayListProduct = new ArrayList<>();
    ArrayList<HashMap<String, String>> arrayListProductSP = new ArrayList<>();
    /**
     * Parses the price-change time after a literal Z is appended. The Z is quoted in the pattern,
     * so the zone comes from setTimeZone and not from the text. As a static field, this one
     * instance is shared by every instance of the activity.
     */
    public static final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details_new);
        Analytics.trackEvent("Product Details Screen");

        // Stays up until the detail call answers or fails, since both of its callbacks dismiss it.
        // The ticker call never touches it.
        progressDialog = new ProgressDialog(ProductDetailActivity.this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage("Loading the Product ...");
        progressDialog.show();

        // prefsEditor comes from the same preferences and is reused for every compare save below.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = mPrefs.edit();
        String json = mPrefs.getString("PRODUCTLIST", "");
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        // Gson returns null for an empty string. With nothing saved, arrayListProductSP is null
        // and the add-to-compare handler takes its else branch; a saved list comes back as a list
        // of string maps.
        arrayListProductSP = gson.fromJson(json, type);

        if (arrayListProductSP != null) {
            Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
        }

        String jsonToken = mPrefs.getString("tokenDetails", "");
        // A token must have been saved before this screen opens. Its access token goes out as a
        // Bearer header on the detail, ticker and database calls.
        tokenDetails = gson.fromJson(jsonToken, Token.class);

        if (!mPrefs.getString("COUNTRY", "").equalsIgnoreCase("")) {
            COUNTRY = mPrefs.getString("COUNTRY", "");
        } else {
            COUNTRY = "ae";
        }
        if (!mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("")) {
            LANGUAGE = mPrefs.getString("LANGUAGE", "");
        } else {
            LANGUAGE = "en";
        }

        // Every extra is read as a String. PRODUCT_CODE must hold a decimal integer because
        // Integer.parseInt reads it below.
        PRODUCT_CODE = getIntent().getStringExtra("PRODUCT_CODE");
        BASE_SKU = getIntent().getStringExtra("BASE_SKU");
        SELECTED_VARIANCES = getIntent().getStringExtra("SELECTED_VARIANCES");
        LAST_SELECTED_VARIANCE = getIntent().getStringExtra("LAST_SELECTED_VARIANCE");


        // Two Retrofit services are created. apiInterface handles the detail, ticker and database
        // calls, and apiLiveUpdatesInterface handles the live price lookup on a separate client.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiLiveUpdatesInterface = APIClient.getLiveUpdatesClient().create(APIInterface.class);

        // Every view is looked up once here. The network callbacks below reach them only through
        // these fields.
        carouselVProductDetails = findViewById(R.id.carouselV_product_details);
        tvSearch = findViewById(R.id.tv_search);
        tvBrandName = findViewById(R.id.tv_brand_name);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductRating = findViewById(R.id.tv_item_rating);
        tvProductTotalRating = findViewById(R.id.tv_item_total_ratings);
        tvStorePrice = findViewById(R.id.tv_store_price);
        tvStoreName = findViewById(R.id.tv_store_name);
        tvShopNow = findViewById(R.id.tv_shop_now);
        tvStoreDescription = findViewById(R.id.tv_store_description);
        tvPriceHeading = findViewById(R.id.tv_price_heading);
        tvOtherStoresHeading = findViewById(R.id.tv_other_stores_heading);
        tvProduct = findViewById(R.id.tv_product);
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductPrice = findViewById(R.id.tv_product_price);
        tvGoToShop = findViewById(R.id.tv_go_to_shop);
        tvSpecifications = findViewById(R.id.tv_specifications);
        tvReviews = findViewById(R.id.tv_reviews);
        tvAddToCompare = findViewById(R.id.tv_add_to_compare);
        tvRatingValue = findViewById(R.id.tv_rating_value);
        tvSpecificationsHeading = findViewById(R.id.tv_specifications_heading);
        tvDescriptionHeading = findViewById(R.id.tv_description_heading);
        tvDescription = findViewById(R.id.tv_description);
        tvRatingsReviewsHeading = findViewById(R.id.tv_ratings_reviews_heading);
        tvVariant1 = findViewById(R.id.tv_variant1);
        tvVariant2 = findViewById(R.id.tv_variant2);
        tvPriceHistory = findViewById(R.id.tv_price_history);
        llSpecifications = findViewById(R.id.ll_specifications);
        llDescription = findViewById(R.id.ll_description);
        llRatingsReviews = findViewById(R.id.ll_ratings_reviews);
        llRating = findViewById(R.id.ll_rating);
        llSearch = findViewById(R.id.ll_search);
        llAddToCompare = findViewById(R.id.ll_add_to_compare);
        ivProductShop = findViewById(R.id.iv_product_shop);
        ivBack = findViewById(R.id.iv_back);
        ivStoreImage = findViewById(R.id.iv_store_image);
        ivAddToCompare = findViewById(R.id.iv_add_to_compare);
        etvDescription = findViewById(R.id.etv_description);
        ratingReviewsProduct = findViewById(R.id.rating_reviews_product);
        rvRelatedStores = findViewById(R.id.rv_related_stores);
        rvOtherStores = findViewById(R.id.rv_other_stores);
        rvMarqueeTicker = findViewById(R.id.rv_marquee_ticker);
        rvSpecifications = findViewById(R.id.rv_specifications);
        rvVariant1 = findViewById(R.id.rv_variant1);
        rvVariant2 = findViewById(R.id.rv_variant2);
        vSpecifications = findViewById(R.id.v_divider_specification);
        vDescription = findViewById(R.id.v_divider_description);
        vRatingsReviews = findViewById(R.id.v_divider_ratings_reviews);
        lineChartPrice = findViewById(R.id.line_chart_price);
        // The price chart is display-only, with touch and pinch zoom switched off.
        lineChartPrice.setTouchEnabled(false);
        lineChartPrice.setPinchZoom(false);
        rvSpecifications.setNestedScrollingEnabled(false);
        rvOtherStores.setNestedScrollingEnabled(false);

        // This reads the raw preference rather than LANGUAGE. When nothing is stored, neither
        // branch runs and the layout's own fonts stay, even though LANGUAGE has defaulted to "en".
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface typefaceLatoRegular = ResourcesCompat.getFont(ProductDetailActivity.this, R.font.lato_regular);
            Typeface typefaceLatoBold = ResourcesCompat.getFont(ProductDetailActivity.this, R.font.lato_bold);
            tvAddToCompare.setTypeface(typefaceLatoBold);
            tvPriceHistory.setTypeface(typefaceLatoBold);
            tvSpecificationsHeading.setTypeface(typefaceLatoBold);
            tvDescriptionHeading.setTypeface(typefaceLatoBold);
            tvSearch.setTypeface(typefaceLatoRegular);
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface typefaceCairoRegular = ResourcesCompat.getFont(ProductDetailActivity.this, R.font.cairo_regular);
            Typeface typefaceCairoBold = ResourcesCompat.getFont(ProductDetailActivity.this, R.font.cairo_bold);
            tvAddToCompare.setTypeface(typefaceCairoBold);
            tvPriceHistory.setTypeface(typefaceCairoBold);
            tvSpecificationsHeading.setTypeface(typefaceCairoBold);
            tvDescriptionHeading.setTypeface(typefaceCairoBold);
            tvSearch.setTypeface(typefaceCairoRegular);
        }

        // The three headings act as tabs. Each click colours its own heading orange and the other
        // two gray, shows its divider and section, and hides the other two. Every handler sets all
        // three headings, so a new tab has to be added to each handler.
        tvSpecificationsHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSpecificationsHeading.setTextColor(getResources().getColor(R.color.app_orange));
                tvDescriptionHeading.setTextColor(getResources().getColor(R.color.app_text_gray));
                tvRatingsReviewsHeading.setTextColor(getResources().getColor(R.color.app_text_gray));
                vSpecifications.setVisibility(View.VISIBLE);
                vDescription.setVisibility(View.GONE);
                vRatingsReviews.setVisibility(View.GONE);
                llSpecifications.setVisibility(View.VISIBLE);
                llDescription.setVisibility(View.GONE);
                llRatingsReviews.setVisibility(View.GONE);
            }
        });
        tvDescriptionHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSpecificationsHeading.setTextColor(getResources().getColor(R.color.app_text_gray));
                tvDescriptionHeading.setTextColor(getResources().getColor(R.color.app_orange));
                tvRatingsReviewsHeading.setTextColor(getResources().getColor(R.color.app_text_gray));
                vSpecifications.setVisibility(View.GONE);
                vDescription.setVisibility(View.VISIBLE);
                vRatingsReviews.setVisibility(View.GONE);
                llSpecifications.setVisibility(View.GONE);
                llDescription.setVisibility(View.VISIBLE);
                llRatingsReviews.setVisibility(View.GONE);
            }
        });
        tvRatingsReviewsHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSpecificationsHeading.setTextColor(getResources().getColor(R.color.app_text_gray));
                tvDescriptionHeading.setTextColor(getResources().getColor(R.color.app_text_gray));
                tvRatingsReviewsHeading.setTextColor(getResources().getColor(R.color.app_orange));
                vSpecifications.setVisibility(View.GONE);
                vDescription.setVisibility(View.GONE);
                vRatingsReviews.setVisibility(View.VISIBLE);
                llSpecifications.setVisibility(View.GONE);
                llDescription.setVisibility(View.GONE);
                llRatingsReviews.setVisibility(View.VISIBLE);
            }
        });

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens search as a new screen on top of this one; this activity keeps running
                // underneath.
                Intent i = new Intent(ProductDetailActivity.this, SearchActivity.class);
                i.putExtra("Search", "Search");
                startActivity(i);
            }
        });

        // Without a product code the request object stays null and is still sent, because the call
        // below is made either way. A non-numeric code makes parseInt throw NumberFormatException.
        if (PRODUCT_CODE != null) {
            requestProductDetails = new RequestProductDetails(Integer.parseInt(PRODUCT_CODE), BASE_SKU, SELECTED_VARIANCES, LAST_SELECTED_VARIANCE);
        }
        // The call runs asynchronously. Every product view is filled in onResponse, which Retrofit
        // on Android calls on the main thread.
        Call<ResponseProductDetails> call = apiInterface.getProductDetailsByID("Bearer " + tokenDetails.getAccessToken(), requestProductDetails, LANGUAGE, COUNTRY);
        call.enqueue(new Callback<ResponseProductDetails>() {
            @Override
            public void onResponse(Call<ResponseProductDetails> call, Response<ResponseProductDetails> response) {
                // The dialog is dismissed before the status check, so it closes for any HTTP
                // answer, including the path that finishes the screen.
                progressDialog.dismiss();
                Log.d("PRODUCTDETAILCODE", "" + response.code());
                int statusCode = response.code();
                // Only 200 counts as success. Any other code, other 2xx codes included, finishes
                // the activity and shows a "No Product Found" toast.
                if (statusCode == 200) {
                    responseProductDetails = response.body();

                    // creating productList of Compare

                    HashMap<String, String> product = new HashMap<>();
                    // The product is saved in the string-keyed shape the compare list uses. Its id
                    // appears twice, as ProductCode (the key used to drop duplicates) and as
                    // objectID, and ImageURL is left out when there are no images.
                    product.put("ProductCode", responseProductDetails.getResults().getId().toString());
                    product.put("ProductName", responseProductDetails.getResults().getTitle());
                    product.put("URL", responseProductDetails.getResults().getProductUrlV2());
                    if (responseProductDetails.getResults().getImgUrls() != null) {
                        if (!responseProductDetails.getResults().getImgUrls().isEmpty()) {
                            product.put("ImageURL", responseProductDetails.getResults().getImgUrls().get(0).toString());
                        }
                    }
                    product.put("BrandName", responseProductDetails.getResults().getBrand());
                    // getListPrice, getPrice, getId and getStoreId are turned into text with
                    // toString, so each must be non-null in the response.
                    product.put("OldPrice", responseProductDetails.getResults().getListPrice().toString());
                    product.put("RegularPrice", responseProductDetails.getResults().getPrice().toString());
                    product.put("objectID", responseProductDetails.getResults().getId().toString());
                    product.put("StoreID", responseProductDetails.getResults().getStoreId().toString());
                    product.put("CurrencyCode", "");
                    product.put("StoreImageURL", responseProductDetails.getResults().getStoreImgUrl());

                    Log.d("PRODUCTDETAILBODY", responseProductDetails.toString());
                    // The listener is attached first, and the page count is set only when at least
                    // one image URL exists. That way the carousel asks imageListener only for
                    // positions inside getImgUrls.
                    carouselVProductDetails.setImageListener(imageListener);
                    if (responseProductDetails.getResults().getImgUrls() != null) {
                        if (!responseProductDetails.getResults().getImgUrls().isEmpty()) {
                            carouselVProductDetails.setPageCount(responseProductDetails.getResults().getImgUrls().size());
                        }
                    }
                    tvBrandName.setText(responseProductDetails.getResults().getBrand());
                    tvProductName.setText(responseProductDetails.getResults().getTitle());
                    tvProductRating.setText(responseProductDetails.getResults().getRating().toString());
                    // intValue truncates, so any rating below 1, such as 0.7, hides the whole
                    // rating block.
                    if (responseProductDetails.getResults().getRating().intValue() == 0) {
                        llRating.setVisibility(View.GONE);
                    } else {
                        tvProductRating.setText(responseProductDetails.getResults().getRating().toString());
                    }
                    // A count of 0 hides the count text. A count of 12 shows as "12 Rating(s)".
                    if (responseProductDetails.getResults().getRatingCount().intValue() == 0) {
                        tvProductTotalRating.setVisibility(View.GONE);
                    } else {
                        tvProductTotalRating.setText(responseProductDetails.getResults().getRatingCount().toString() + " Rating(s)");
                    }

                    // The store card shows the price with the R.string.aed prefix followed by the
                    // price's toString value.
                    tvStorePrice.setText(getString(R.string.aed) + " " +responseProductDetails.getResults().getPrice().toString());
                    tvStoreName.setText(responseProductDetails.getResults().getStore());
                    tvStoreDescription.setText(responseProductDetails.getResults().getDescription());
                    tvPriceHeading.setText(getString(R.string.price_for) + " " + responseProductDetails.getResults().getTitle());

                    // getStoreImgUrl must be non-null. An empty URL skips Picasso and leaves the
                    // image view as laid out.
                    if (!responseProductDetails.getResults().getStoreImgUrl().isEmpty()) {
                        Picasso.get().load(responseProductDetails.getResults().getStoreImgUrl()).into(ivStoreImage);
                    }

                    // Opens the product URL through a chooser, so the user picks which installed
                    // app handles the link.
                    tvShopNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent karDealsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(responseProductDetails.getResults().getProductUrlV2()));
                            startActivity(Intent.createChooser(karDealsIntent, "Choose "));
                        }
                    });
                    // The handler closes over this response's product map. Each tap marks the
                    // button as added, appends the map to the compare list and writes the whole
                    // list back to PRODUCTLIST.
                    llAddToCompare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tvAddToCompare.setText(getString(R.string.added_to_compare));
                            tvAddToCompare.setTextColor(ContextCompat.getColor(ProductDetailActivity.this, R.color.app_orange));
                            ivAddToCompare.setImageDrawable(ContextCompat.getDrawable(ProductDetailActivity.this, R.drawable.ic_check_orange_circle));
                            if (arrayListProductSP != null) {
                                arrayListProductSP.add(product);
                                Log.d("PRODUCTLISTSP", arrayListProductSP.toString());
                                Log.d("PRODUCTLISTSPSIZE", String.valueOf(arrayListProductSP.size()));
                                Toast.makeText(ProductDetailActivity.this, "Product added to compare list.", Toast.LENGTH_SHORT).show();
                                // unique list code
                                List<HashMap<String, String>> uniqueProducts = new ArrayList<>();
                                // Set.add returns false for a code already seen, so only the first
                                // map for each ProductCode is kept, in list order. For codes [5,
                                // 7, 5] the result is the first 5 and the 7, so a repeated tap
                                // leaves the stored list as it was.
                                Set<String> codes = new HashSet<>();

                                for (HashMap<String, String> item : arrayListProductSP) {
                                    if (codes.add(item.get("ProductCode"))) {
                                        uniqueProducts.add(item);
                                    }
                                }
                                // Clearing and refilling keeps the same list object, which later
                                // taps go on appending to.
                                arrayListProductSP.clear();
                                arrayListProductSP.addAll(uniqueProducts);

                                Log.d("PRODUCTLISTSORT", arrayListProductSP.toString());
                                String json = gson.toJson(arrayListProductSP);
                                prefsEditor.putString("PRODUCTLIST", json);
                                // apply writes the preference in the background. The in-memory
                                // list is already up to date for the next tap.
                                prefsEditor.apply();
                            } else {
                                // On the first tap with nothing stored, the product becomes the
                                // only entry, so there is nothing to deduplicate yet.
                                arrayListProduct.add(product);
                                Log.d("PRODUCTLIST", arrayListProduct.toString());
                                Log.d("PRODUCTLISTSIZE", String.valueOf(arrayListProduct.size()));
                                Toast.makeText(ProductDetailActivity.this, "Product added to compare list.", Toast.LENGTH_SHORT).show();
                                Log.d("PRODUCTLISTSORT", arrayListProduct.toString());
                                String json = gson.toJson(arrayListProduct);
                                prefsEditor.putString("PRODUCTLIST", json);
                                prefsEditor.apply();
                                // Later taps take the branch above, which drops duplicates.
                                arrayListProductSP = arrayListProduct;
                            }
                        }
                    });

                    // getStores must be non-null here. An empty list hides the heading, although
                    // the list below still shows the product's own store.
                    if (responseProductDetails.getResults().getStores().isEmpty()) {
                        tvOtherStoresHeading.setVisibility(View.GONE);
                    }

                    // CHANGING UI BASED ON VARIANCES RESPONSE
                    if (responseProductDetails.getResults().getVariances() != null) {
                        // Row labels come from getVariances and selected values from
                        // getProductVariances. Both rows are built only when more than one
                        // selected value exists, which assumes getVariances holds at least two
                        // entries.
                        if (!responseProductDetails.getResults().getVariances().isEmpty()) {
                            if (responseProductDetails.getResults().getVariances().size() != 0) {

                                // The first label is shown whenever variances exist, even if
                                // getProductVariances is empty and no row is built.
                                tvVariant1.setVisibility(View.VISIBLE);
                                tvVariant1.setText(responseProductDetails.getResults().getVariances().get(0).getKeyname());
                                // FOR VARIANT 1
                                if (responseProductDetails.getResults().getProductVariances().size() > 1) {
                                    LinearLayoutManager layoutManagerVariant1 = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    rvVariant1.setLayoutManager(layoutManagerVariant1);
                                    // Row 1 gets the first selected value, the base SKU and the
                                    // second selected value. Row 2 below gets the same arguments
                                    // with the two values swapped.
                                    adapterVariants = new AdapterVariants(ProductDetailActivity.this, responseProductDetails.getResults().getVariances(),
                                            "variant1", responseProductDetails.getResults().getProductVariances().get(0).getKeyvalue(),
                                            responseProductDetails.getResults().getBaseSku(),
                                            responseProductDetails.getResults().getProductVariances().get(1).getKeyvalue());
                                    rvVariant1.setAdapter(adapterVariants);

                                    // FOR VARIANT 2
                                    tvVariant2.setVisibility(View.VISIBLE);
                                    tvVariant2.setText(responseProductDetails.getResults().getVariances().get(1).getKeyname());

                                    LinearLayoutManager layoutManagerVariant2 = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    rvVariant2.setLayoutManager(layoutManagerVariant2);
                                    adapterVariants = new AdapterVariants(ProductDetailActivity.this, responseProductDetails.getResults().getVariances(),
                                            "variant2", responseProductDetails.getResults().getProductVariances().get(1).getKeyvalue(),
                                            responseProductDetails.getResults().getBaseSku(),
                                            responseProductDetails.getResults().getProductVariances().get(0).getKeyvalue());
                                    rvVariant2.setAdapter(adapterVariants);

                                } else if (responseProductDetails.getResults().getProductVariances().size() == 1) {
                                    // With a single selected value, only row 1 is built, with an
                                    // empty string as its last value. Row 2 and its label stay as
                                    // laid out.
                                    LinearLayoutManager layoutManagerVariant1 = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                    rvVariant1.setLayoutManager(layoutManagerVariant1);
                                    adapterVariants = new AdapterVariants(ProductDetailActivity.this, responseProductDetails.getResults().getVariances(),
                                            "variant1", responseProductDetails.getResults().getProductVariances().get(0).getKeyvalue(),
                                            responseProductDetails.getResults().getBaseSku(),
                                            "");
                                    rvVariant1.setAdapter(adapterVariants);
                                }
                            }
                        }
                    }
                    // The specification list is built whatever the variance outcome was.
                    LinearLayoutManager layoutManagerSpecifications = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                    rvSpecifications.setLayoutManager(layoutManagerSpecifications);
                    adapterSpecifications = new AdapterSpecifications(ProductDetailActivity.this, responseProductDetails.getResults().getSpecificaiton());
                    rvSpecifications.setAdapter(adapterSpecifications);

                    // The description appears both in the store card above and in the description
                    // tab.
                    tvDescription.setText(responseProductDetails.getResults().getDescription());

                    if (responseProductDetails.getResults().getPriceHistory() != null) {
                        if (!responseProductDetails.getResults().getPriceHistory().isEmpty()) {
                            // prices is only appended to here, so a single detail response fills
                            // it with this product's history.
                            for (int i = 0; i < responseProductDetails.getResults().getPriceHistory().size(); i++) {
                                prices.add(responseProductDetails.getResults().getPriceHistory().get(i).getPrice());
                            }
                            // Collections.min and max need a non-empty list, which the isEmpty
                            // check guarantees. The chart top is the highest price plus 1000:
                            // prices 1200.0 and 950.5 give max 1200 and a top of 2200.
                            float min = Collections.min(prices).floatValue();
                            float max = Collections.max(prices).floatValue();
                            renderData(min, max + 1000);
                        }
                    }

                    // getLiveUpdateRequired is compared with == true, so true takes the live path.
                    // False takes the else branch, which shows the stored prices with a relative
                    // time.
                    if (responseProductDetails.getResults().getLiveUpdateRequired() == true) {

                        // The product's own store is modelled as a Store and put first, ahead of
                        // the response's other stores. The else branch builds the same object.
                        Store localStore = new Store(
                                false, true, 0, responseProductDetails.getResults().getId(),
                                responseProductDetails.getResults().getStoreImgUrl(), responseProductDetails.getResults().getStore(),
                                responseProductDetails.getResults().getPrice(), responseProductDetails.getResults().getListPrice(),
                                null, responseProductDetails.getResults().getProductUrl(), "",
                                responseProductDetails.getResults().getRating(), responseProductDetails.getResults().getRatingCount(),
                                null, responseProductDetails.getResults().getPriceChanged(), responseProductDetails.getResults().getLiveUpdateRequired(),
                                responseProductDetails.getResults().getBaseSku(), responseProductDetails.getResults().getProductStatus(),
                                responseProductDetails.getResults().getProductUrlV2());

                        List<Store> list = new ArrayList<>();

                        list.add(localStore);
                        // addAll needs getStores to be non-null, the same as the heading check
                        // above.
                        list.addAll(responseProductDetails.getResults().getStores());
                        LinearLayoutManager layoutManagerOtherStores = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                        rvOtherStores.setLayoutManager(layoutManagerOtherStores);
                        // This list shows the stored prices at once, and AdapterLiveUpdates
                        // replaces it if the live call returns 200. On this path timeAgo is still
                        // the field's empty initial value, and the last argument is true.
                        adapterOtherStores = new AdapterOtherStores(ProductDetailActivity.this, list, responseProductDetails.getResults().getTitle(), timeAgo, true);
                        adapterOtherStores.setClickListener(ProductDetailActivity.this::onOtherStoresClick);
                        rvOtherStores.setAdapter(adapterOtherStores);

                        // post data on live updates route
                        RequestProductLiveUpdatesItem localItem = new RequestProductLiveUpdatesItem(
                                responseProductDetails.getResults().getId(),
                                true,
                                responseProductDetails.getResults().getPrice(),
                                responseProductDetails.getResults().getListPrice(),
                                responseProductDetails.getResults().getStore(),
                                responseProductDetails.getResults().getProductUrlV2(),
                                responseProductDetails.getResults().getStoreImgUrl(),
                                responseProductDetails.getResults().getStoreId(),
                                responseProductDetails.getResults().getStoreId(),
                                responseProductDetails.getResults().getPriceChanged());

                        // other store
                        ArrayList<RequestProductLiveUpdatesItem> itemList = new ArrayList<>();
                        // The product's own store goes first in the request, followed by one item
                        // for each other store, each built from that store's id, prices, name, URL
                        // and image.
                        itemList.add(localItem);
                        if (responseProductDetails.getResults().getStores() != null) {
                            if (!responseProductDetails.getResults().getStores().isEmpty()) {
                                for (int j = 0; j < responseProductDetails.getResults().getStores().size(); j++) {
                                    RequestProductLiveUpdatesItem requestProductLiveUpdatesItem = new RequestProductLiveUpdatesItem(
                                            responseProductDetails.getResults().getStores().get(j).getProductId(),
                                            true,
                                            responseProductDetails.getResults().getStores().get(j).getPrice(),
                                            responseProductDetails.getResults().getStores().get(j).getListPrice(),
                                            responseProductDetails.getResults().getStores().get(j).getName(),
                                            responseProductDetails.getResults().getStores().get(j).getProductUrlV2(),
                                            responseProductDetails.getResults().getStores().get(j).getImgUrl(),
                                            responseProductDetails.getResults().getStores().get(j).getId(),
                                            responseProductDetails.getResults().getStores().get(j).getId(),
                                            responseProductDetails.getResults().getStores().get(j).getPriceChanged()
                                    );
                                    itemList.add(requestProductLiveUpdatesItem);
                                }
                            }
                        }


                        // Maps the app country to the live service's code. "ae" in any case
                        // becomes "UAE", and every other country, "sa" for example, becomes "KSA".
                        if (COUNTRY.equalsIgnoreCase("AE")) {
                            COUNTRY_LIVE_UPDATES = "UAE";
                        } else {
                            COUNTRY_LIVE_UPDATES = "KSA";
                        }

                        RequestProductLiveUpdates requestProductLiveUpdates = new RequestProductLiveUpdates(
                                COUNTRY_LIVE_UPDATES,
                                itemList
                        );

                        // Unlike the other calls, this one sends a fixed Basic authorization value
                        // instead of the stored bearer token.
                        Call<ResponseProductLiveUpdates> callLiveUpdates = apiLiveUpdatesInterface.getProductLiveUpdates("Basic LIVE_UPDATES_AUTH_PLACEHOLDER ", LANGUAGE, COUNTRY, requestProductLiveUpdates);
                        callLiveUpdates.enqueue(new Callback<ResponseProductLiveUpdates>() {
                            @Override
                            public void onResponse(Call<ResponseProductLiveUpdates> call, Response<ResponseProductLiveUpdates> response) {
                                Log.d("PRODUCTLIVEUPDATECODE", "" + response.code());

                                // A non-200 answer leaves the stored-price list on screen
                                // unchanged.
                                if (response.code() == 200) {
                                    List<ResponseProductLiveUpdatesItem> listMatch = new ArrayList<>();
                                    List<ResponseProductLiveUpdatesItem> listNotMatch = new ArrayList<>();
                                    // Items whose id equals the product id stay on top in response
                                    // order, and the rest are sorted by sales price, lowest first.
                                    // For product 42 with items (7, 300), (42, 350) and (9, 250),
                                    // the order becomes 42, 9, 7.
                                    if (response.body().getItems() != null) {
                                        for (int k = 0; k < response.body().getItems().size(); k++) {
                                            if (response.body().getItems().get(k).getId().equals(responseProductDetails.getResults().getId())) {
                                                listMatch.add(response.body().getItems().get(k));
                                            } else {
                                                listNotMatch.add(response.body().getItems().get(k));
                                            }
                                        }
                                    }
                                    List<ResponseProductLiveUpdatesItem> listAll = new ArrayList<>();
                                    listAll.addAll(listMatch);
                                    Collections.sort(listNotMatch, new Comparator<ResponseProductLiveUpdatesItem>() {
                                        @Override
                                        public int compare(ResponseProductLiveUpdatesItem t1, ResponseProductLiveUpdatesItem t2) {
                                            // compareTo is called on t1's sales price, so every
                                            // non-matching item must carry one.
                                            return t1.getSalesPrice().compareTo(t2.getSalesPrice());
                                        }
                                    });
                                    listAll.addAll(listNotMatch);

                                    LinearLayoutManager layoutManagerOtherStores = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                                    rvOtherStores.setLayoutManager(layoutManagerOtherStores);
                                    // Swaps the adapter on the same RecyclerView, replacing the
                                    // stored-price rows with the live ones.
                                    adapterLiveUpdates = new AdapterLiveUpdates(ProductDetailActivity.this, listAll, responseProductDetails.getResults().getTitle());
                                    adapterLiveUpdates.setClickListener(ProductDetailActivity.this::onOtherStoresClick);
                                    rvOtherStores.setAdapter(adapterLiveUpdates);

                                    ArrayList<RequestProductLiveUpdationInDBItem> dbItemLists = new ArrayList<>();
                                    for (int k = 0; k < listAll.size(); k++) {
                                        // Each shown item is reported in display order, with its
                                        // own id and validation string and the product's
                                        // priceChanged value.
                                        dbItemLists.add(new RequestProductLiveUpdationInDBItem(listAll.get(k).getId(), responseProductDetails.getResults().getPriceChanged(), listAll.get(k).getValidationStr()));
                                    }
                                    RequestProductLiveUpdatesInDB requestProductLiveUpdatesInDB = new RequestProductLiveUpdatesInDB(dbItemLists);

                                    // This goes through the main client with the bearer token. Its
                                    // result is only logged, and nothing on screen depends on it.
                                    Call<ResponseProductLiveUpdatesInDB> callDB = apiInterface.setProductLiveUpdatesInDB(
                                            "application/json", "Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY, requestProductLiveUpdatesInDB);
                                    callDB.enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                                        @Override
                                        public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                                            Log.d("PRODUCTUPDATEINDBCODE", "" + response.code());
                                            Log.d("PRODUCTUPDATEINDBMSG", "" + response.message().toString());
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                                            call.cancel();
                                        }
                                    });

                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseProductLiveUpdates> call, Throwable t) {
                                // A failed lookup only cancels the call, and the stored-price list
                                // stays.
                                call.cancel();
                            }
                        });

                    } else {
                        // priceChanged is expected as a date and time with milliseconds and no
                        // zone, which matches inputFormat once the Z is appended. Any other text
                        // throws ParseException, which is printed, and timeAgo stays empty.
                        String priceChangedDate = responseProductDetails.getResults().getPriceChanged() + "Z";
                        // GMT is needed because the quoted Z in the pattern carries no zone; with
                        // it, the parsed instant is read as UTC.
                        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        try {
                            Date mDate = inputFormat.parse(priceChangedDate);
                            long timeInMillis = mDate.getTime();
                            // Produces relative text measured against now at minute resolution,
                            // such as "5 minutes ago". This local variable shadows the field,
                            // hence the qualified assignment below.
                            CharSequence timeAgo = DateUtils.getRelativeTimeSpanString(
                                    timeInMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);

                            Log.d("TIMEAGO", ProductDetailActivity.this.timeAgo.toString());
                            ProductDetailActivity.this.timeAgo = timeAgo.toString();


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        Store localStore = new Store(
                                false, true, 0, responseProductDetails.getResults().getId(),
                                responseProductDetails.getResults().getStoreImgUrl(), responseProductDetails.getResults().getStore(),
                                responseProductDetails.getResults().getPrice(), responseProductDetails.getResults().getListPrice(),
                                null, responseProductDetails.getResults().getProductUrl(), "",
                                responseProductDetails.getResults().getRating(), responseProductDetails.getResults().getRatingCount(),
                                null, responseProductDetails.getResults().getPriceChanged(), responseProductDetails.getResults().getLiveUpdateRequired(),
                                responseProductDetails.getResults().getBaseSku(), responseProductDetails.getResults().getProductStatus(),
                                responseProductDetails.getResults().getProductUrlV2());
                        List<Store> list = new ArrayList<>();
                        list.add(localStore);
                        list.addAll(responseProductDetails.getResults().getStores());


                        LinearLayoutManager layoutManagerOtherStores = new LinearLayoutManager(ProductDetailActivity.this, LinearLayoutManager.VERTICAL, false);
                        rvOtherStores.setLayoutManager(layoutManagerOtherStores);
                        // Here the last argument is false, where the live path passes true, and
                        // the rows get the relative time just computed.
                        adapterOtherStores = new AdapterOtherStores(ProductDetailActivity.this, list, responseProductDetails.getResults().getTitle()
                                , timeAgo, false);
                        adapterOtherStores.setClickListener(ProductDetailActivity.this::onOtherStoresClick);
                        rvOtherStores.setAdapter(adapterOtherStores);

                    }


                } else {
                    finish();
                    Toast.makeText(ProductDetailActivity.this, "No Product Found", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<ResponseProductDetails> call, Throwable t) {
                // A network failure leaves the screen open with unfilled views once the dialog is
                // gone.
                call.cancel();
                progressDialog.dismiss();
            }
        });


        // This call is independent of the detail call. Neither reads the other's results, so they
        // may finish in either order.
        Call<ResponseTicker> callTicker = apiInterface.getTicker("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY);
        callTicker.enqueue(new Callback<ResponseTicker>() {
            @Override
            public void onResponse(Call<ResponseTicker> call, Response<ResponseTicker> response) {
                Log.d("TICKERCODE", "" + response.code());
                // response.body() can be null when the call does not succeed, which is why the
                // null check follows.
                responseTicker = response.body();
                // An error status (an expired token, say) has no body: the ticker stays empty.
                if (responseTicker == null) return;
                // The tickers are copied into listTickers, which the adapter displays and the
                // scroll loop extends.
                listTickers.addAll(responseTicker.getTickers());
                adapterTicker = new AdapterTicker(listTickers, COUNTRY);
                rvMarqueeTicker.setAdapter(adapterTicker);

                // A horizontal layout manager whose smooth scrolls use a slower scroller, so each
                // two-second tick glides to the next ticker item. Any exception while starting the
                // scroll is printed and that tick is skipped.
                LinearLayoutManager layoutManager = new LinearLayoutManager(ProductDetailActivity.this) {

                    // slower smooth scroll for the ticker
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        try {

                            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(ProductDetailActivity.this) {

                                private static final float SPEED = 1500f;

                                @Override
                                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                    // Returns milliseconds per pixel, so a larger SPEED means a
                                    // slower scroll. At densityDpi 480 this is 1500 / 480 = 3.125
                                    // ms, so a 300-pixel item takes about 940 ms.
                                    return SPEED / displayMetrics.densityDpi;
                                }

                            };
                            smoothScroller.setTargetPosition(position);
                            startSmoothScroll(smoothScroller);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                };

                // The loop's first tick is two seconds away, by which time the layout manager
                // below is attached. Starting the loop before these lines therefore does not
                // affect the first scroll.
                autoScrollAnother();
                // Horizontal orientation lays the tickers side by side in a single moving row.
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvMarqueeTicker.setLayoutManager(layoutManager);
                rvMarqueeTicker.setHasFixedSize(true);

                // Keeps up to 1000 off-screen item views, so items scrolled away are not bound
                // again while the list grows.
                rvMarqueeTicker.setItemViewCacheSize(1000);
                rvMarqueeTicker.setDrawingCacheEnabled(true);
                rvMarqueeTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // Attached again now that the horizontal layout manager is in place.
                rvMarqueeTicker.setAdapter(adapterTicker);
                adapterTicker.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes listTickers, which holds repeated copies of the
                        // response, so the same product can be opened from many positions.
                        Analytics.trackEvent("Product ID : "+listTickers.get(position).getId().toString());
                        // Opens another instance of this screen for the ticker's product, with
                        // "n/a" for the SKU and variance extras, matching this class's field
                        // defaults.
                        Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                        intent.putExtra("PRODUCT_CODE", listTickers.get(position).getId().toString());
                        intent.putExtra("BASE_SKU", "n/a");
                        intent.putExtra("SELECTED_VARIANCES", "n/a");
                        intent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                        startActivity(intent);
                    }
                });

                if (responseTicker != null) {
                    Log.d("TICKERBODY", responseTicker.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseTicker> call, Throwable t) {
                call.cancel();
            }
        });


    }

    /**
     * The carousel calls this for each page. It loads the URL at that position with Picasso, and a
     * tap on any page opens the full URL list in ImageFullViewActivity. It reads
     * responseProductDetails, which is set before the page count that triggers these calls.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            // Lets the image view resize its bounds to keep the loaded image's aspect ratio.
            imageView.setAdjustViewBounds(true);
            Picasso.get().load(responseProductDetails.getResults().getImgUrls().get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ProductDetailActivity.this, ImageFullViewActivity.class);
                    // The cast needs the URL list object to be Serializable so it can travel in
                    // the intent.
                    intent.putExtra("imagesArrayList", (Serializable) responseProductDetails.getResults().getImgUrls());
                    startActivity(intent);
                }
            });

        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Required by the related-products listener interface; taps do nothing here.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
    @Override
    public void onBackPressed() {
        // Back starts MainActivity without calling super, so pressing back does not finish this
        // screen.
        startActivity(new Intent(ProductDetailActivity.this, MainActivity.class));
    }

    @Override
    public void onOtherStoresClick(int position, String tittle) {

    }

    /**
     * Starts the ticker loop. Every 2000 ms it smooth-scrolls to scrollCount and then increments
     * it. When the count reaches four less than the adapter's data size, another copy of the
     * ticker response is appended and the adapter is notified: with 10 items, the refill happens
     * when scrollCount becomes 6.
     */
    public void autoScrollAnother() {
        scrollCount = 0;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);
                if (scrollCount == adapterTicker.getData().size() - 4) {
                    listTickers.addAll(responseTicker.getTickers());
                    adapterTicker.notifyDataSetChanged();
                }
                // The runnable re-posts itself, so the loop keeps running until onDestroy removes
                // it.
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null matches every token, so all pending runnables and messages on this handler
        // are dropped at once.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Configures the axes, then loads the data. The x axis runs from 0 to 10, one unit per history
     * index. The left axis runs from 0 to finalMax, for example 0 to 2200 for a top price of 1200.
     * The right axis is hidden and all grid lines are off.
     */
    public void renderData(float finalMin, float finalMax) {
        LimitLine limitLine = new LimitLine(10f, "Index 10");
        limitLine.setLineWidth(4f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine.setTextSize(10f);
        XAxis xAxis = lineChartPrice.getXAxis();
        xAxis.enableGridDashedLine(10f, 10, 0f);
        xAxis.setAxisMaximum(10f);
        xAxis.setAxisMinimum(0f);
        xAxis.setDrawLimitLinesBehindData(true);

        YAxis leftAxis = lineChartPrice.getAxisLeft();
        // Clears any limit lines already on the left axis before the chart is redrawn.
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaximum(finalMax);
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(false);
        lineChartPrice.getXAxis().setDrawGridLines(false);
        lineChartPrice.getAxisLeft().setDrawGridLines(false);
        lineChartPrice.getAxisRight().setDrawGridLines(false);
        YAxis rightAxis = lineChartPrice.getAxisRight();
        rightAxis.setEnabled(false);

        // setData follows the axis settings, and invalidate then redraws the chart with both.
        setData();
        lineChartPrice.invalidate();

    }

    /**
     * Turns prices into chart entries, with the index as x and the price cast to int as y, so
     * 1500.75 becomes 1500. If the chart already has a dataset, its values are replaced; otherwise
     * a dashed dark-gray dataset is built and set.
     */
    private void setData() {
        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < prices.size(); i++) {
            values.add(new Entry(i, (int) ((double) prices.get(i))));
        }

        LineDataSet set1;
        // On the first render the chart has no data, so the else branch runs. The first branch
        // handles later calls on the same chart.
        if (lineChartPrice.getData() != null && lineChartPrice.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) lineChartPrice.getData().getDataSetByIndex(0);
            set1.setValues(values);
            // Both notifications are needed: the data recomputes its ranges, and the chart
            // recomputes its layout from them.
            lineChartPrice.getData().notifyDataChanged();
            lineChartPrice.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "Price");
            set1.setDrawIcons(false);
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.DKGRAY);
            set1.setCircleColor(Color.DKGRAY);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
            set1.setFormSize(15.f);
            // The fill colour is set only below API 18; newer devices keep the dataset's default
            // fill.
            if (Utils.getSDKInt() < 18) {
                set1.setFillColor(Color.DKGRAY);
            }
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets
            // create a data object with the data sets
            LineData data = new LineData(dataSets);
            // set data
            lineChartPrice.setData(data);
        }
    }
}
