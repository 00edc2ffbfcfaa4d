/*
 * Shows the products returned by an Algolia search, filtered either by a store name or by a
 * subcategory filter string passed in the intent, above a horizontally scrolling ticker and beside
 * a compare list. onCreate reads intent extras and shared preferences, wires the views, starts up
 * to two async searches that fill searchAlgoliaProducts and facetValues, and starts a Retrofit
 * ticker request whose callback begins autoScrollAnother. The main-thread handler is shared by
 * autoScrollAnother, which reposts itself every two seconds, and onDestroy, which clears it.
 * Compare taps arrive in onItemClick(int, HashMap), which saves the list as JSON under
 * PRODUCTLIST.
 */
package com.dorvatec.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Client;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvatec.Adapters.AdapterAlgoliaSearch;
import com.dorvatec.Adapters.AdapterSearchedProducts;
import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.DataModels.Algolia.FacetHit;
import com.dorvatec.DataModels.Filter;
import com.dorvatec.DataModels.Product;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.dorvatec.Utils.Constants;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.chip.Chip;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.appcenter.analytics.Analytics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the click listener for both adapter interfaces; only the (int, HashMap) callback
 * does any work.
 */
public class MoreProductsAlgoliaActivity  extends AppCompatActivity implements AdapterSearchedProducts.ItemClickListener, AdapterAlgoliaSearch.ItemClickListener {

    Client client;
    Index index;
    String COUNTRY, LANGUAGE, FILTER_STRING, FILTER_STRING_SUBCATEGORIES, STORE_STRING;
    LinearLayout llSearch, llFilter, llSort, llListGrid;
    TextView   tvSearch, tvTotalProducts, tvFilter, tvListGrid;
    ImageView ivDorvaTec, ivListGrid;
    RecyclerView rvMoreProductsAlgolia, rvMarqueeTicker;
    APIInterface apiInterface;
    Token tokenDetails;
    SharedPreferences mPrefs;
    ProgressDialog progressDialog;
    Gson gson = new Gson();
    Tracker mTracker;
    Chip chipLowToHigh, chipHighToLow;
    /**
     * Page number passed to setPage in both searches; nothing shown changes it, so page 0 is
     * always requested.
     */
    int counter = 0;
    /**
     * Position the ticker scrolls to next; autoScrollAnother resets it to 0 and advances it on
     * each tick.
     */
    int scrollCount = 0;
    String filtersName[] = { "BrandName", "Colors", "Store", "Version", "SalesPrice", "Ratings" ,   "Memory",  "Occasion",  "Department" };
    GridLayoutManager glmSearch;
    String SEARCH_STRING = "";
    String nbHits = "";
    ResponseTicker responseTicker;
    private AdapterTicker adapterTicker;
    /**
     * Bound to the main looper so the posted ticker runnable can touch views, and shared with
     * onDestroy, which removes everything posted on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdapterAlgoliaSearch adapterAlgoliaSearch;
    /**
     * Maps each facet name to the JSON text of its value counts; this map is what the filter
     * button hands to FilterAttributeActivity.
     */
    HashMap<String, String> facetValues = new HashMap<>();
    HashMap<String, List<FacetHit>> filters = new HashMap<>();
    FacetHit facetHit;
    List<Product> searchedProducts = new ArrayList<>();
    List<Ticker> listTickers = new ArrayList<>();
    ArrayList<String> facetNames = new ArrayList<>();
    /**
     * One flat string map per search hit, keyed ProductCode, ProductName, URL, ImageURL,
     * BrandName, OldPrice, RegularPrice, objectID, StoreID, CurrencyCode and StoreImageURL.
     */
    ArrayList<HashMap<String, String>> searchAlgoliaProducts = new ArrayList<>();
    ArrayList<HashMap<String, String>> arrayListProduct = new ArrayList<>();
    /**
     * Compare list restored from preferences; it stays null when nothing was saved, and
     * onItemClick then uses arrayListProduct.
     */
    ArrayList<HashMap<String, String>> arrayListProductSP = new ArrayList<>();
    SharedPreferences.Editor prefsEditor;
    Filter filterProducts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_products_algolia);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Indeterminate dialog that stays up until a search callback dismisses it; if neither
        // search extra is present, nothing in the shown code dismisses it.
        progressDialog = ProgressDialog.show(this, "", "Loading...", true);

         SEARCH_STRING = getIntent().getStringExtra("SEARCH_STRING");
        FILTER_STRING_SUBCATEGORIES = getIntent().getStringExtra("FILTER_STRING_SUBCATEGORIES");

         mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = mPrefs.edit();
        String json = mPrefs.getString("PRODUCTLIST", "");
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType();
        // Gson returns null for the empty default string, so on a first run arrayListProductSP is
        // null rather than an empty list.
        arrayListProductSP = gson.fromJson(json, type);

        if (arrayListProductSP != null) {
            Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
        }

        String json_t = mPrefs.getString("tokenDetails", "");
        // The access token from this object becomes the Bearer header of the ticker request below.
        tokenDetails = gson.fromJson(json_t, Token.class );

        // An empty or missing preference falls back to "ae"; LANGUAGE falls back to "en" the same
        // way.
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

        String jsonUser = mPrefs.getString("userDetails", "");

        llSearch = findViewById(R.id.ll_search);
        llFilter = findViewById(R.id.ll_filter);
        llSort = findViewById(R.id.ll_sort);
        llListGrid = findViewById(R.id.ll_list_grid);

        tvListGrid = findViewById(R.id.tv_list_grid);
        tvFilter = findViewById(R.id.tv_filter);
        tvSearch = findViewById(R.id.tv_search);
        tvTotalProducts = findViewById(R.id.tv_total_products);

        ivListGrid = findViewById(R.id.iv_list_grid);

        rvMoreProductsAlgolia = findViewById(R.id.rv_more_products_algolia);
        rvMarqueeTicker = findViewById(R.id.rv_marquee_ticker);

        ivDorvaTec = findViewById(R.id.iv_dorvatec);

        // Reads the raw preference, not the LANGUAGE field, so with no stored language neither
        // branch runs and the default typefaces remain even though LANGUAGE is "en".
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface typefaceLatoRegular = ResourcesCompat.getFont(this,R.font.lato_regular);
            Typeface typefaceLatoBold = ResourcesCompat.getFont(this, R.font.lato_bold);

            tvListGrid.setTypeface(typefaceLatoRegular);
            tvFilter.setTypeface(typefaceLatoRegular);
            tvSearch.setTypeface(typefaceLatoRegular);
            tvTotalProducts.setTypeface(typefaceLatoBold);


        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {

            Typeface typefaceCairoRegular = ResourcesCompat.getFont(this,R.font.cairo_regular);
            Typeface typefaceCairoBold = ResourcesCompat.getFont(this, R.font.cairo_bold);

            tvListGrid.setTypeface(typefaceCairoRegular);
            tvFilter.setTypeface(typefaceCairoRegular);
            tvSearch.setTypeface(typefaceCairoRegular);
            tvTotalProducts.setTypeface(typefaceCairoBold);

        }

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreProductsAlgoliaActivity.this, SearchActivity.class);
                intent.putExtra("Search", "Search");
                startActivity(intent);
            }
        });
        ivDorvaTec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreProductsAlgoliaActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MoreProductsAlgoliaActivity.this, FilterAttributeActivity.class);
                // Sends facetValues as it is at tap time; before a search callback has run the map
                // is still empty.
                intent.putExtra("hashMap",  facetValues);
                startActivity(intent);
            }
        });

        //set up recycler view
        if (Constants.VIEW_LIST_GRID == 1) {
            GridLayoutManager gManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            rvMoreProductsAlgolia.setLayoutManager(gManager);
            adapterAlgoliaSearch = new AdapterAlgoliaSearch(this, searchAlgoliaProducts, this::onItemClick);
            adapterAlgoliaSearch.setClickListener(this);
            rvMoreProductsAlgolia.setAdapter(adapterAlgoliaSearch);
        } else if (Constants.VIEW_LIST_GRID == 2) {
            LinearLayoutManager lManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvMoreProductsAlgolia.setLayoutManager(lManager);
            adapterAlgoliaSearch = new AdapterAlgoliaSearch(this, searchAlgoliaProducts, this::onItemClick);
            adapterAlgoliaSearch.setClickListener(this);
            rvMoreProductsAlgolia.setAdapter(adapterAlgoliaSearch);
        }

        // Flips the static mode and rebuilds both layout manager and adapter; the label and icon
        // then show the mode a further tap would switch to.
        llListGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Constants.VIEW_LIST_GRID == 1) {
                    Constants.VIEW_LIST_GRID = 2;
                    tvListGrid.setText(getString(R.string.grid));

                    ivListGrid.setImageResource(R.drawable.ic_grid);
                    LinearLayoutManager lManager = new LinearLayoutManager(MoreProductsAlgoliaActivity.this, LinearLayoutManager.VERTICAL, false);
                    rvMoreProductsAlgolia.setLayoutManager(lManager);
                    adapterAlgoliaSearch = new AdapterAlgoliaSearch(MoreProductsAlgoliaActivity.this, searchAlgoliaProducts, MoreProductsAlgoliaActivity.this::onItemClick);
                    adapterAlgoliaSearch.setClickListener(MoreProductsAlgoliaActivity.this);
                    rvMoreProductsAlgolia.setAdapter(adapterAlgoliaSearch);

                } else if (Constants.VIEW_LIST_GRID == 2) {
                    Constants.VIEW_LIST_GRID = 1;
                    tvListGrid.setText(getString(R.string.list));

                    ivListGrid.setImageResource(R.drawable.ic_list);
                    GridLayoutManager gManager = new GridLayoutManager(MoreProductsAlgoliaActivity.this, 2, GridLayoutManager.VERTICAL, false);
                    rvMoreProductsAlgolia.setLayoutManager(gManager);
                    adapterAlgoliaSearch = new AdapterAlgoliaSearch(MoreProductsAlgoliaActivity.this, searchAlgoliaProducts, MoreProductsAlgoliaActivity.this::onItemClick);
                    adapterAlgoliaSearch.setClickListener(MoreProductsAlgoliaActivity.this);
                    rvMoreProductsAlgolia.setAdapter(adapterAlgoliaSearch);
                }

            }
        });

        // A fresh list replaces the one given to the adapter above; the search callbacks fill this
        // new list and pass it to the adapter through notify.
        searchAlgoliaProducts = new ArrayList<>();

        // Store branch: the extra becomes an Algolia filter "Store:<name>", quoted when it
        // contains a space, so "Best Shop" gives Store:'Best Shop' and "Alpha" gives Store:Alpha.
        if (getIntent().getStringExtra("STORE_STRING") != null) {

            STORE_STRING = getIntent().getStringExtra("STORE_STRING");

            if (STORE_STRING.contains(" ")) {
                String filterStoreName = quote(STORE_STRING);
                STORE_STRING = "Store:" + filterStoreName;

            } else {
                STORE_STRING = "Store:" + STORE_STRING;
            }

            client = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY");
            // A dorvatec.algolia.host system property, when set, replaces the hosts the client
            // contacts.
            if (System.getProperty("dorvatec.algolia.host") != null) client.setHosts(System.getProperty("dorvatec.algolia.host"));

            // The index is chosen by country code; only "ae" and "sa" select one.
            if (COUNTRY.equalsIgnoreCase("ae")) {
                index = client.getIndex("sample_sync_New");
            } else if (COUNTRY.equalsIgnoreCase("sa")) {
                index = client.getIndex("Prod_KSA");
            }

            // Empty query text with only the store filter applied, up to 500 hits on the current
            // page; setFacets("*") asks for counts on every faceted attribute.
            Query q = new Query("").setPage(counter).setHitsPerPage(500).setFilters(STORE_STRING);

            index.searchAsync(q.setFacets("*"), new CompletionHandler() {
                @Override
                public void requestCompleted(JSONObject jsonObject, AlgoliaException e) {

                    // Dismissed first so the dialog closes whether the search succeeded or failed.
                    progressDialog.dismiss();

                    if (jsonObject != null) {
                        try {
                            JSONObject jsonFacets = jsonObject.getJSONObject("facets");

                            // Each facet name is appended to facetNames, and its value-count
                            // object is stored as JSON text in facetValues under the same name.
                            for (int i = 0; i < jsonFacets.length(); ++i) {

                                facetNames.add(jsonFacets.names().get(i).toString());
                                facetValues.put(jsonFacets.names().get(i).toString(), jsonFacets.getJSONObject(facetNames.get(i)).toString());

                            }

                            // nbHits is the total match count reported by the search, not the
                            // number of hits in this page, so it can exceed 500.
                            nbHits = jsonObject.getString("nbHits");
                            tvTotalProducts.setText(nbHits + " " + getString(R.string.products));

                            JSONArray jsonHits = jsonObject.getJSONArray("hits");

                            // getString throws JSONException when a field is missing; the catch
                            // then skips the rest of the hits, while those already added stay in
                            // the list.
                            for (int i = 0; i < jsonHits.length(); ++i) {
                                JSONObject jo = jsonHits.getJSONObject(i);

                                String ProductCode = jo.getString("objectID");
                                String ProductName = jo.getString("Name");
                                String URL = jo.getString("URL");
                                String ImageURL = jo.getString("MainImage");
                                String BrandName = jo.getString("BrandName");

                                // The ternary yields a Double or null, so String.valueOf produces
                                // "null" text when OldSalesPrice is null and, for example, "129.0"
                                // when it is 129.
                                String OldPrice = String.valueOf(jo.isNull("OldSalesPrice") ? null : Double.valueOf(jo.getDouble("OldSalesPrice")));
                                // Concatenating a double always adds a decimal part, so a
                                // SalesPrice of 99 is stored as "99.0".
                                String RegularPrice = jo.getDouble("SalesPrice") + "";

                                String objectID = jo.getString("objectID");
                                String StoreID = jo.getString("StoreID");
                                String CurrencyCode = jo.getString("CurrencyCode");

                                HashMap<String, String> algolia = new HashMap<>();
                                algolia.put("ProductCode", ProductCode);
                                algolia.put("ProductName", ProductName);
                                algolia.put("URL", URL);
                                algolia.put("ImageURL", ImageURL);
                                algolia.put("BrandName", BrandName);
                                algolia.put("OldPrice", OldPrice);
                                algolia.put("RegularPrice", RegularPrice);
                                algolia.put("objectID", objectID);
                                algolia.put("StoreID", StoreID);
                                algolia.put("CurrencyCode", CurrencyCode);
                                // Always empty for these hits; the key is present only so every
                                // map has the same shape.
                                algolia.put("StoreImageURL", "");

                                searchAlgoliaProducts.add(algolia);
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    // Runs after errors too, so the adapter receives whatever hits were collected,
                    // possibly none.
                    adapterAlgoliaSearch.notify(searchAlgoliaProducts);

                }
            });

        }

        // Subcategory branch; it is independent of the store branch, so when both extras are
        // present both searches run and append to the same list and facet map.
        if (getIntent().getStringExtra("FILTER_STRING_SUBCATEGORIES") != null) {

            client = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY");
            if (System.getProperty("dorvatec.algolia.host") != null) client.setHosts(System.getProperty("dorvatec.algolia.host"));

            if (COUNTRY.equalsIgnoreCase("ae")) {
                index = client.getIndex("sample_sync_New");
            } else if (COUNTRY.equalsIgnoreCase("sa")) {
                index = client.getIndex("Prod_KSA");
            }

            // Uses SEARCH_STRING as the query text and the subcategory extra as the filter, with a
            // fixed set of facets instead of all of them.
            Query q = new Query(SEARCH_STRING).setPage(counter).setHitsPerPage(500).setFilters(FILTER_STRING_SUBCATEGORIES);

            index.searchAsync(q.setFacets("BrandName", "Colors", "Memory", "Popularity", "PriceRange", "Store", "Version"), new CompletionHandler() {
                @Override
                public void requestCompleted(JSONObject jsonObject, AlgoliaException e) {

                    progressDialog.dismiss();

                    if (jsonObject != null) {
                        try {
                            JSONObject jsonFacets = jsonObject.getJSONObject("facets");

                            for (int i = 0; i < jsonFacets.length(); ++i) {

                                facetNames.add(jsonFacets.names().get(i).toString());

                                // Facets whose value is null are skipped, so facetValues can hold
                                // fewer names than facetNames.
                                if (jsonFacets.has(facetNames.get(i))
                                        && !jsonFacets.isNull(facetNames.get(i))
                                ) {
                                    facetValues.put(jsonFacets.names().get(i).toString(), jsonFacets.getJSONObject(facetNames.get(i)).toString());
                                }

                            }

                            nbHits = jsonObject.getString("nbHits");
                            tvTotalProducts.setText(nbHits + " " + getString(R.string.products));

                            JSONArray jsonHits = jsonObject.getJSONArray("hits");

                            for (int i = 0; i < jsonHits.length(); ++i) {
                                JSONObject jo = jsonHits.getJSONObject(i);

                                String ProductCode = jo.getString("objectID");
                                String ProductName = jo.getString("Name");
                                String URL = jo.getString("URL");
                                String ImageURL = jo.getString("MainImage");
                                String BrandName = jo.getString("BrandName");

                                String OldPrice = String.valueOf(jo.isNull("OldSalesPrice") ? null : Double.valueOf(jo.getDouble("OldSalesPrice")));
                                String RegularPrice = jo.getDouble("SalesPrice") + "";

                                String objectID = jo.getString("objectID");
                                String StoreID = jo.getString("StoreID");
                                String CurrencyCode = jo.getString("CurrencyCode");

                                HashMap<String, String> algolia = new HashMap<>();
                                algolia.put("ProductCode", ProductCode);
                                algolia.put("ProductName", ProductName);
                                algolia.put("URL", URL);
                                algolia.put("ImageURL", ImageURL);
                                algolia.put("BrandName", BrandName);
                                algolia.put("OldPrice", OldPrice);
                                algolia.put("RegularPrice", RegularPrice);
                                algolia.put("objectID", objectID);
                                algolia.put("StoreID", StoreID);
                                algolia.put("CurrencyCode", CurrencyCode);
                                algolia.put("StoreImageURL", "");

                                searchAlgoliaProducts.add(algolia);
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }

                    adapterAlgoliaSearch.notify(searchAlgoliaProducts);

                }
            });
        }



        // Ticker request carrying the stored token as a Bearer header plus the resolved language
        // and country.
        apiInterface.getTicker("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY).enqueue(new Callback<ResponseTicker>() {
            @Override
            public void onResponse(Call<ResponseTicker> call, Response<ResponseTicker> response) {

                Log.d("TICKERCODE", response.code() + "");

                responseTicker = response.body();

                // error responses carry no body
                if (responseTicker == null) {
                    return;
                }

                // responseTicker is kept in a field because autoScrollAnother appends its tickers
                // again to keep the marquee going.
                listTickers.addAll(responseTicker.getTickers());

                adapterTicker = new AdapterTicker(listTickers, COUNTRY);

                rvMarqueeTicker.setAdapter(adapterTicker);

                // Custom manager whose smooth scroll spends 1500/densityDpi ms per pixel; at 480
                // dpi that is 3.125 ms, so a 320 px ticker item takes about one second to pass.
                LinearLayoutManager manager = new LinearLayoutManager(MoreProductsAlgoliaActivity.this) {

                    @Override
                    public void smoothScrollToPosition(final RecyclerView recyclerView,
                                                       final RecyclerView.State state,
                                                       final int position) {

                        try {
                            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(MoreProductsAlgoliaActivity.this) {
                                private static final float SPEED = 1500f;

                                @Override
                                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                    return SPEED / displayMetrics.densityDpi;
                                }
                            };
                            smoothScroller.setTargetPosition(position);
                            startSmoothScroll(smoothScroller);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                };

                // Started before the layout manager is attached; the first tick is posted 2000 ms
                // later, by which time the lines below have run.
                MoreProductsAlgoliaActivity.this.autoScrollAnother();
                manager.setOrientation(RecyclerView.HORIZONTAL);
                rvMarqueeTicker.setLayoutManager(manager);
                rvMarqueeTicker.setHasFixedSize(true);
                // A large view cache keeps already-bound ticker items, which matters because the
                // list keeps growing as tickers are appended.
                rvMarqueeTicker.setItemViewCacheSize(1000);
                rvMarqueeTicker.setDrawingCacheEnabled(true);
                rvMarqueeTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                rvMarqueeTicker.setAdapter(adapterTicker);

                adapterTicker.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Logs the ticker's product id, then opens its detail screen with "n/a"
                        // for the SKU and variance extras because a ticker carries only an id.
                        Analytics.trackEvent("Product ID : " + listTickers.get(position).getId().toString());

                        Intent intent = new Intent(MoreProductsAlgoliaActivity.this, ProductDetailActivity.class);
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
                // On failure the ticker stays empty and autoScrollAnother is never started.
                call.cancel();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Each tick, every 2000 ms, smooth-scrolls to scrollCount and advances it. With 10 tickers,
     * the tick that scrolls to 5 leaves scrollCount at 6, which equals 10 - 4, so a second copy is
     * appended (20 items, next append at 16). The runnable reposts itself until onDestroy clears
     * the handler, and calling this again adds a second loop sharing scrollCount.
     */
    public void autoScrollAnother() {

        scrollCount = 0;
        final Runnable Update = new Runnable() {
            public void run() {

                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);

                // append the tickers again shortly before the end so the marquee keeps running
                if (scrollCount == adapterTicker.getData().size() - 4) {
                    listTickers.addAll(responseTicker.getTickers());
                    adapterTicker.notifyDataSetChanged();
                }

                handler.postDelayed(this, 2000);
            }
        };

        handler.postDelayed(Update, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message on this handler, which ends the
        // ticker loop so it no longer scrolls the destroyed activity's views.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Required by AdapterSearchedProducts.ItemClickListener; taps on this path do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Adds a product to the compare list. With a restored list, it appends, removes duplicates by
     * ProductCode and saves. Otherwise it appends to an in-memory list with no removal of
     * duplicates and saves that. arrayListProductSP is not reloaded after saving, so later taps in
     * this activity keep using the second path. The toast is shown even when the product was
     * already present.
     */
    @Override
    public void onItemClick(int position, HashMap<String, String> hashMap) {

        if (arrayListProductSP != null) {
            arrayListProductSP.add(hashMap);
            Log.d("PRODUCTLISTSP", arrayListProductSP.toString());
            Log.d("PRODUCTLISTSPSIZE", String.valueOf(arrayListProductSP.size()));
            Toast.makeText(this,  "Product added to compare list.", Toast.LENGTH_SHORT).show();

            List<HashMap<String, String>> newData = new ArrayList<>();
            // HashSet.add returns false for a ProductCode already seen, so the first entry for
            // each code is kept and later repeats, including the one just added, are dropped; maps
            // without a ProductCode all share the single null key.
            Set<String> titles = new HashSet<>();
            for (HashMap<String, String> data: arrayListProductSP) {
                if (titles.add(data.get("ProductCode"))) {
                    newData.add(data);
                }
            }

            // Cleared and refilled in place so the field keeps the same list object, now in
            // first-seen order without duplicates.
            arrayListProductSP.clear();
            arrayListProductSP.addAll(newData);
            Log.d("PRODUCTLISTSORT", arrayListProductSP.toString());

            // apply saves the preference in the background; the overwritten PRODUCTLIST is what
            // the next onCreate restores.
            String json = gson.toJson(arrayListProductSP);
            prefsEditor.putString("PRODUCTLIST", json);
            prefsEditor.apply();


        } else {
            arrayListProduct.add(hashMap);
            Log.d("PRODUCTLIST", arrayListProduct.toString());
            Log.d("PRODUCTLISTSIZE", String.valueOf(arrayListProduct.size()));
            Toast.makeText(this,  "Product added to compare list.", Toast.LENGTH_SHORT).show();

            Log.d("PRODUCTLISTSORT", arrayListProduct.toString());
            String json = gson.toJson(arrayListProduct);
            prefsEditor.putString("PRODUCTLIST", json);
            prefsEditor.apply();
        }

    }

    /**
     * This wraps the value in single quotes for the filter string, escaping an apostrophe.
     * quote("A B") returns 'A B' and quote("A's B") 'A\'s B'.
     */
    public static String quote( String s )
    {
        return "'" + s.replace("'", "\\'") + "'" ;
    }

    /**
     * Empty override of the window pointer-capture callback.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
