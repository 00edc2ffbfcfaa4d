/*
 * Shows the products of one category and store, fetched page by page from the product API into a
 * two-column grid or a single-column list, with a horizontally auto-scrolling ticker strip above
 * them. onCreate reads the saved token, country, language and compare list from default shared
 * preferences, wires the search entries, and picks the layout from the static
 * Constants.VIEW_LIST_GRID flag. It then sends the first product request and the ticker request.
 * Scroll listeners and their callbacks share page, isLoading and resultsList, so each near-bottom
 * scroll asks for the next page and appends it to resultsList. The list/grid button swaps the
 * layout manager, adapter and scroll listener but keeps the loaded results, and product taps add
 * to a compare list stored as JSON under "PRODUCTLIST".
 */
package com.dorvatec.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvatec.Adapters.AdapterMoreProducts;
import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.DataModels.HomeTopDeals;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.DataModels.Version3.ProductModel.RequestProduct;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProduct;
import com.dorvatec.DataModels.Version3.ProductModel.Result;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.dorvatec.Utils.Constants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.appcenter.analytics.Analytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's click callback, so the adapters built here pass onItemClick and each
 * product tap ends up adding to the compare list.
 */
@SuppressWarnings({"Convert2Lambda", "unused"})
public class MoreProductsActivity extends AppCompatActivity implements AdapterMoreProducts.ItemClickListener{

    RecyclerView rvMoreProducts;
    RecyclerView rvMarqueeTicker;
    List<HomeTopDeals> moreTopDeals = new ArrayList<>();

    // Shown at the start of onCreate and dismissed only by the first product request's callbacks;
    // later page loads run without it.
    ProgressDialog progressDialog;
    APIInterface apiInterface;

    LinearLayout llTick;
    LinearLayout llDorvaTecChoice;
    LinearLayout llFilter;
    LinearLayout llSort;
    LinearLayout llListGrid;
    TextView tvListGrid;
    ImageView ivListGrid;
    View noProducts;
    TextView tvSearchNow;
    LinearLayout llSearch;

    // Both ids come from intent extras, default to 0, and go unchanged into every RequestProduct,
    // including pages requested after a list/grid switch.
    int storeID = 0;
    int categoryID = 0;
    // Index of the next ticker position to scroll to; reset to 0 by autoScrollAnother and advanced
    // by one on every 2-second tick.
    int scrollCount = 0;

    // Starts with one copy of the ticker response and grows by another full copy each time the
    // marquee nears its end, so it keeps repeating.
    List<Ticker> listTickers = new ArrayList<>();

    // Holds the body of the most recent product response; each page overwrites it.
    ResponseProduct responseProduct;
    // Kept after the ticker call so autoScrollAnother can append the same tickers again.
    ResponseTicker responseTicker;

    // Decoded from the "tokenDetails" preference; its access token is sent as a Bearer header on
    // every request in this class.
    Token tokenDetails;

    // page starts at 1 for the first request and is raised by one before each scroll-triggered
    // request; each page asks for limit (20) products.
    int page = 1;
    int limit = 20;

    // All products loaded so far across pages; every adapter built here is given this list, so
    // switching layout does not refetch.
    List<Result> resultsList = new ArrayList<>();

    private AdapterMoreProducts adapterMoreProducts;
    private AdapterTicker adapterTicker;
    // Bound to the main looper so the ticker runnable runs on the UI thread; onDestroy clears it.
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Set just before a page request and cleared in both its callbacks, so at most one
    // scroll-triggered page request is in flight.
    boolean isLoading = false;

    // Sent with every request; onCreate falls back to "ae" and "en" when the preference is empty.
    String COUNTRY;
    String LANGUAGE;

    //SP
    SharedPreferences mPrefs;
    // One editor is kept and reused for every compare-list write in onItemClick.
    SharedPreferences.Editor prefsEditor;

    Gson gson = new Gson();

    // Compare list used only when no saved list was decoded in onCreate; it starts empty each time
    // the activity is created.
    ArrayList<HashMap<String, String>> arrayListProduct = new ArrayList<>();
    // Saved compare list decoded from preferences; Gson yields null when the key is absent, which
    // sends every tap in onItemClick to the other branch.
    ArrayList<HashMap<String, String>> arrayListProductSP = new ArrayList<>();


    // Order matters here: preferences and the token are read before any request is built, views
    // are bound before listeners and adapters use them, and the two network calls come last, so
    // every callback finds its fields set.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_products);

        // Shown before any request so the screen is blocked until the first page's response or
        // failure dismisses it.
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        //SP Initialization
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = mPrefs.edit();

        //Get saved compare list
        String json1 = mPrefs.getString("PRODUCTLIST", "");
        // An anonymous TypeToken subclass keeps the generic list-of-maps type at runtime, which a
        // plain class literal would lose for Gson.
        Type type1 = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        // With the default "" Gson returns null rather than an empty list, which is the null case
        // checked below and in onItemClick.
        arrayListProductSP = gson.fromJson(json1, type1);

        if (arrayListProductSP != null) {
            Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
        }


        final String json = mPrefs.getString("tokenDetails", "");
        // Read here because every request below puts its access token into the Authorization
        // value.
        tokenDetails = gson.fromJson(json, Token.class);

        Intent intent = getIntent();
        // Missing extras give 0 for both ids, and 0 is then sent to the API as is.
        categoryID = intent.getIntExtra("CATALOG_ID", 0);
        storeID = intent.getIntExtra("STORE_ID", 0);
        // Retrofit builds the APIInterface implementation from the shared client; all product and
        // ticker calls go through it.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        rvMoreProducts = findViewById(R.id.rv_more_products);
        rvMarqueeTicker = findViewById(R.id.rv_marquee_ticker);
        llTick = findViewById(R.id.ll_tick);
        llDorvaTecChoice = findViewById(R.id.ll_dorvatec_choice);
        llFilter = findViewById(R.id.ll_filter);
        llSort = findViewById(R.id.ll_sort);
        llListGrid = findViewById(R.id.ll_list_grid);
        tvListGrid = findViewById(R.id.tv_list_grid);
        ivListGrid = findViewById(R.id.iv_list_grid);
        noProducts = findViewById(R.id.l_no_products);
        // The search button belongs to the empty-state layout, so it is looked up inside
        // noProducts rather than the whole activity view.
        tvSearchNow = noProducts.findViewById(R.id.tv_search_now);
        llSearch = findViewById(R.id.ll_search);

        //GET COUNTRY AND LANGUAGE FROM SP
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

        // Both search entries open SearchActivity with the same "Search" extra, one from the
        // toolbar and one from the empty state.
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreProductsActivity.this, SearchActivity.class);
                intent.putExtra("Search", "Search");
                startActivity(intent);
            }
        });

        tvSearchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreProductsActivity.this, SearchActivity.class);
                intent.putExtra("Search", "Search");
                startActivity(intent);
            }
        });

        // VIEW_LIST_GRID is a static flag, so the layout chosen here follows the last toggle made
        // in any instance: 1 builds a two-column grid, 2 a single-column list.
        if (Constants.VIEW_LIST_GRID == 1) {
            final GridLayoutManager glmMoreProducts = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            rvMoreProducts.setLayoutManager(glmMoreProducts);
            adapterMoreProducts = new AdapterMoreProducts(MoreProductsActivity.this, resultsList,this::onItemClick);
            rvMoreProducts.setAdapter(adapterMoreProducts);

            // The listener captures this specific grid manager, so its item count and visible
            // positions stay correct only while this manager is attached.
            rvMoreProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // With 20 items loaded (positions 0 to 19), the next page is requested once
                    // position 18 is fully on screen, because 20 <= 18 + 2.
                    int lastVisiblePosition = glmMoreProducts.findLastCompletelyVisibleItemPosition();

                    // isLoading is tested first so scroll events that arrive while a page is
                    // loading do not send duplicate requests.
                    if (!isLoading && glmMoreProducts.getItemCount() <= (lastVisiblePosition + 2)) {
                        isLoading = true;

                        // page is raised before the request is built, so the request carries the
                        // new page number; with page 1 loaded, the first trigger asks for page 2.
                        page = page + 1;

                        RequestProduct requestProduct = new RequestProduct(categoryID, storeID, page, limit);

                        apiInterface.getProductsByID("Bearer " + tokenDetails.getAccessToken(), requestProduct, LANGUAGE, COUNTRY).enqueue(new Callback<ResponseProduct>() {
                            @Override
                            public void onResponse(Call<ResponseProduct> call, Response<ResponseProduct> response) {
                                // The flag is cleared before the body is checked, so an error
                                // response still lets a later scroll try again.
                                isLoading = false;
                                Log.d("PRODUCTSCODE", "" + response.code());

                                responseProduct = response.body();

                                // Retrofit gives a null body for non-2xx responses, so such pages
                                // add nothing to the list.
                                if (responseProduct != null) {
                                    // New results are appended after the existing ones and the
                                    // adapter is then handed the whole list through its notify
                                    // method.
                                    resultsList.addAll(responseProduct.getResults());
                                    adapterMoreProducts.notify(resultsList);
                                    Log.d("PRODUCTSCODE", responseProduct.toString());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseProduct> call, Throwable t) {
                                // Clearing the flag on failure lets the next scroll near the
                                // bottom trigger another request.
                                isLoading = false;
                                call.cancel();
                            }
                        });
                    }
                }
            });
        } else if (Constants.VIEW_LIST_GRID == 2) {
            // The list branch repeats the grid logic with a single-column manager; only the
            // captured layout manager differs.
            final LinearLayoutManager llmMoreProducts = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvMoreProducts.setLayoutManager(llmMoreProducts);
            adapterMoreProducts = new AdapterMoreProducts(MoreProductsActivity.this, resultsList, this::onItemClick);
            rvMoreProducts.setAdapter(adapterMoreProducts);

            rvMoreProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // With 40 items loaded, the request fires once position 38 is fully visible,
                    // because 40 <= 38 + 2.
                    int lastVisiblePosition = llmMoreProducts.findLastCompletelyVisibleItemPosition();

                    if (!isLoading && llmMoreProducts.getItemCount() <= (lastVisiblePosition + 2)) {
                        isLoading = true;

                        page = page + 1;

                        RequestProduct requestProduct = new RequestProduct(categoryID, storeID, page, limit);

                        apiInterface.getProductsByID("Bearer " + tokenDetails.getAccessToken(), requestProduct, LANGUAGE, COUNTRY).enqueue(new Callback<ResponseProduct>() {
                            @Override
                            public void onResponse(Call<ResponseProduct> call, Response<ResponseProduct> response) {
                                isLoading = false;
                                Log.d("PRODUCTSCODE", "" + response.code());

                                responseProduct = response.body();

                                if (responseProduct != null) {
                                    resultsList.addAll(responseProduct.getResults());
                                    adapterMoreProducts.notify(resultsList);
                                    Log.d("PRODUCTSCODE", responseProduct.toString());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseProduct> call, Throwable t) {
                                isLoading = false;
                                call.cancel();
                            }
                        });
                    }
                }
            });
        }

        // Each tap switches to the other mode and rebuilds the manager, adapter and scroll
        // listener around the same resultsList, so loaded products and the current page number
        // carry over.
        llListGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constants.VIEW_LIST_GRID == 1) {
                    // Writing the static flag also makes later instances of this activity open in
                    // the new mode.
                    Constants.VIEW_LIST_GRID = 2;
                    // The label and icon name the mode the next tap switches to, so "Grid" is
                    // shown while the list is displayed.
                    tvListGrid.setText("Grid");
                    ivListGrid.setImageResource(R.drawable.ic_grid);
                    final LinearLayoutManager llmMoreProducts = new LinearLayoutManager(MoreProductsActivity.this, LinearLayoutManager.VERTICAL, false);
                    rvMoreProducts.setLayoutManager(llmMoreProducts);
                    // A new adapter is created for the new layout but given the same resultsList,
                    // so already loaded products appear without a request.
                    adapterMoreProducts = new AdapterMoreProducts(MoreProductsActivity.this, resultsList, MoreProductsActivity.this::onItemClick);
                    rvMoreProducts.setAdapter(adapterMoreProducts);

                    // The listener on the replaced layout manager would see no items and load a
                    // page on every scroll, so only the new one is kept.
                    rvMoreProducts.clearOnScrollListeners();
                    rvMoreProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            int lastVisiblePosition = llmMoreProducts.findLastCompletelyVisibleItemPosition();

                            if (!isLoading && llmMoreProducts.getItemCount() <= (lastVisiblePosition + 2)) {
                                isLoading = true;

                                page = page + 1;

                                RequestProduct requestProduct = new RequestProduct(categoryID, storeID, page, limit);

                                apiInterface.getProductsByID("Bearer " + tokenDetails.getAccessToken(), requestProduct, LANGUAGE, COUNTRY).enqueue(new Callback<ResponseProduct>() {
                                    @Override
                                    public void onResponse(Call<ResponseProduct> call, Response<ResponseProduct> response) {
                                        isLoading = false;
                                        Log.d("PRODUCTSCODE", "" + response.code());

                                        responseProduct = response.body();

                                        if (responseProduct != null) {
                                            resultsList.addAll(responseProduct.getResults());
                                            adapterMoreProducts.notify(resultsList);
                                            Log.d("PRODUCTSCODE", responseProduct.toString());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseProduct> call, Throwable t) {
                                        isLoading = false;
                                        call.cancel();
                                    }
                                });
                            }
                        }
                    });
                } else if (Constants.VIEW_LIST_GRID == 2) {
                    Constants.VIEW_LIST_GRID = 1;
                    tvListGrid.setText("List");
                    ivListGrid.setImageResource(R.drawable.ic_list);
                    final GridLayoutManager glmMoreProducts = new GridLayoutManager(MoreProductsActivity.this, 2, GridLayoutManager.VERTICAL, false);
                    rvMoreProducts.setLayoutManager(glmMoreProducts);
                    adapterMoreProducts = new AdapterMoreProducts(MoreProductsActivity.this, resultsList, MoreProductsActivity.this::onItemClick);
                    rvMoreProducts.setAdapter(adapterMoreProducts);

                    // As in the list branch, the old listener bound to the detached list manager
                    // is dropped before the grid one is added.
                    rvMoreProducts.clearOnScrollListeners();
                    rvMoreProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            int lastVisiblePosition = glmMoreProducts.findLastCompletelyVisibleItemPosition();

                            if (!isLoading && glmMoreProducts.getItemCount() <= (lastVisiblePosition + 2)) {
                                isLoading = true;

                                page = page + 1;

                                RequestProduct requestProduct = new RequestProduct(categoryID, storeID, page, limit);

                                apiInterface.getProductsByID("Bearer " + tokenDetails.getAccessToken(), requestProduct, LANGUAGE, COUNTRY).enqueue(new Callback<ResponseProduct>() {
                                    @Override
                                    public void onResponse(Call<ResponseProduct> call, Response<ResponseProduct> response) {
                                        isLoading = false;
                                        Log.d("PRODUCTSCODE", "" + response.code());

                                        responseProduct = response.body();

                                        if (responseProduct != null) {
                                            resultsList.addAll(responseProduct.getResults());
                                            adapterMoreProducts.notify(resultsList);
                                            Log.d("PRODUCTSCODE", responseProduct.toString());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResponseProduct> call, Throwable t) {
                                        isLoading = false;
                                        call.cancel();
                                    }
                                });
                            }
                        }
                    });
                }
            }
        });

        // The first request uses page 1; scroll-triggered requests continue from page 2.
        RequestProduct requestProduct = new RequestProduct(categoryID, storeID, page, limit);

        apiInterface.getProductsByID("Bearer " + tokenDetails.getAccessToken(), requestProduct, LANGUAGE, COUNTRY).enqueue(new Callback<ResponseProduct>() {
            @Override
            public void onResponse(Call<ResponseProduct> call, Response<ResponseProduct> response) {
                // Dismissed before the status check so the dialog closes on both success and error
                // responses.
                progressDialog.dismiss();

                // Only a 200 with at least one result fills the list; for example, a category with
                // zero products hides the list and shows the empty-state view with its search
                // button.
                if (response.code() == 200 && !response.body().getResults().isEmpty()) {
                    Log.d("PRODUCTSCODE", "" + response.code());

                    responseProduct = response.body();
                    resultsList.addAll(responseProduct.getResults());
                    adapterMoreProducts.notify(resultsList);


                    if (responseProduct != null) {
                        Log.d("PRODUCTSCODE", responseProduct.toString());
                    }
                } else {
                    // The list is hidden rather than emptied, so the empty-state layout takes its
                    // place on screen.
                    rvMoreProducts.setVisibility(View.GONE);
                    noProducts.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ResponseProduct> call, Throwable t) {
                // On a network failure the dialog closes, the list stays empty and the empty-state
                // view is not shown.
                call.cancel();

                progressDialog.dismiss();
            }
        });

        // Sent right after the product request without waiting for it, so the two callbacks may
        // arrive in either order.
        apiInterface.getTicker("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY).enqueue(new Callback<ResponseTicker>() {
            @Override
            public void onResponse(Call<ResponseTicker> call, Response<ResponseTicker> response) {
                Log.d("TICKERCODE", "" + response.code());

                responseTicker = response.body();
                // Without a body nothing is built, and the auto-scroll never starts because
                // autoScrollAnother is reached only further down.
                if (responseTicker == null) {
                    return;
                }
                listTickers.addAll(responseTicker.getTickers());
                adapterTicker = new AdapterTicker(listTickers, COUNTRY);

                rvMarqueeTicker.setAdapter(adapterTicker);

                // The subclass replaces smoothScrollToPosition so the ticker uses a custom slow
                // scroller; exceptions while starting the scroll are printed and the tick is
                // skipped.
                final LinearLayoutManager layoutManager = new LinearLayoutManager(MoreProductsActivity.this) {

                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        try {
                            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(MoreProductsActivity.this) {
                                // calculateSpeedPerPixel returns milliseconds per pixel, so at
                                // densityDpi 480 this gives 1500 / 480 = 3.125 ms, and a 300-pixel
                                // move takes about 0.94 s.
                                private static final float SPEED = 1500f;
                                @Override
                                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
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
                // Started before the layout manager is attached, but the first tick is posted 2
                // seconds later, by which time the manager below is in place.
                autoScrollAnother();
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvMarqueeTicker.setLayoutManager(layoutManager);

                // Fixed size, a large view cache and a high-quality drawing cache keep the
                // endlessly growing ticker from rebinding views as it scrolls.
                rvMarqueeTicker.setHasFixedSize(true);
                rvMarqueeTicker.setItemViewCacheSize(1000);
                rvMarqueeTicker.setDrawingCacheEnabled(true);
                rvMarqueeTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                rvMarqueeTicker.setAdapter(adapterTicker);

                // Tapping a ticker opens ProductDetailActivity for that ticker's id, with "n/a"
                // for the base SKU and both variance extras; the id is also sent as an analytics
                // event.
                adapterTicker.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes listTickers directly, which holds the repeated copies,
                        // so taps on any round of the marquee resolve to a valid ticker.
                        Analytics.trackEvent("Product ID : " + listTickers.get(position).getId().toString());

                        Intent iProductDetail = new Intent(MoreProductsActivity.this, ProductDetailActivity.class);
                        iProductDetail.putExtra("PRODUCT_CODE", listTickers.get(position).getId().toString());
                        iProductDetail.putExtra("BASE_SKU", "n/a");
                        iProductDetail.putExtra("SELECTED_VARIANCES", "n/a");
                        iProductDetail.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                        startActivity(iProductDetail);
                    }
                });

                if (responseTicker != null) {
                    Log.d("TICKERBODY", responseTicker.toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseTicker> call, Throwable t) {
                // A failed ticker call only cancels the call; the strip stays empty and no
                // auto-scroll is scheduled.
                call.cancel();
            }
        });
    }

    // Schedules a self-repeating runnable that every 2 seconds smooth-scrolls the ticker one
    // position further. When scrollCount reaches the adapter's item count minus 4, the full ticker
    // response is appended and the adapter refreshed. For example, with 10 items the scroll to
    // position 5 leaves scrollCount at 6, which equals 10 - 4, so the data grows to 20 and the
    // next append happens at 16. With four or fewer items the test never matches, because
    // scrollCount is already 1 after the first tick.
    public void autoScrollAnother() {
        scrollCount = 0;
        final Runnable runnable = new Runnable() {
            public void run() {
                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);
                // Append the tickers again near the end so the marquee keeps running
                if (scrollCount == adapterTicker.getData().size() - 4) {
                    listTickers.addAll(responseTicker.getTickers());
                    adapterTicker.notifyDataSetChanged();
                }
                // The runnable reposts itself, so the marquee runs until onDestroy removes all
                // pending callbacks.
                handler.postDelayed(this, 2000);
            }
        };
        // The first tick is delayed 2 seconds rather than run at once, giving the caller time to
        // attach the layout manager.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message on this handler, so the ticker
        // stops touching views once the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    // Adds the tapped product's map to the compare list and writes the list back to "PRODUCTLIST"
    // as JSON, showing a toast either way. When a saved list was loaded in onCreate, the new entry
    // is appended and the list is deduplicated before saving. Otherwise the session list is
    // appended to and saved as is, replacing what the key held.
    @Override
    public void onItemClick(int position, HashMap<String, String> data) {
        if (arrayListProductSP != null) {
            // The entry is added before deduplication, which keeps the first map for each product
            // code; tapping A again with [A, B] saved gives [A, B, A], reduced back to [A, B].
            arrayListProductSP.add(data);
            Log.d("PRODUCTLISTSP", arrayListProductSP.toString());
            Log.d("PRODUCTLISTSPSIZE", String.valueOf(arrayListProductSP.size()));
            Toast.makeText(this, "Product added to compare list.", Toast.LENGTH_SHORT).show();

            //REMOVING DUPLICATES
            List<HashMap<String, String>> listTwo = new ArrayList<>();
            // HashSet accepts a single null, so among maps with no "ProductCode" key only the
            // first is kept.
            Set<String> s = new HashSet<>();
            for (HashMap<String, String> m : arrayListProductSP) {
                if (s.add(m.get("ProductCode"))) {
                    listTwo.add(m);
                }
            }
            // The list is refilled in place so arrayListProductSP keeps pointing to the same
            // object for later taps.
            arrayListProductSP.clear();
            arrayListProductSP.addAll(listTwo);
            Log.d("PRODUCTLISTSORT", arrayListProductSP.toString());
            String jsonTwo = gson.toJson(arrayListProductSP);
            prefsEditor.putString("PRODUCTLIST", jsonTwo);
            // apply writes the preference asynchronously, so the call returns without waiting for
            // the disk write.
            prefsEditor.apply();
        } else {
            // arrayListProductSP is assigned only in onCreate, so once it is null every tap for
            // the rest of this activity takes this branch, with no deduplication.
            arrayListProduct.add(data);
            Log.d("PRODUCTLIST", arrayListProduct.toString());
            Log.d("PRODUCTLISTSIZE", String.valueOf(arrayListProduct.size()));
            Toast.makeText(this, "Product added to compare list.", Toast.LENGTH_SHORT).show();
            Log.d("PRODUCTLISTSORT", arrayListProduct.toString());
            String json = gson.toJson(arrayListProduct);
            prefsEditor.putString("PRODUCTLIST", json);
            prefsEditor.apply();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
