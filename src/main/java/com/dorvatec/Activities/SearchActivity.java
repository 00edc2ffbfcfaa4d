/*
 * Runs an as-you-type product search against an Algolia index chosen by the stored country, shows
 * the hits in a RecyclerView as a two-column grid or a list, and keeps a compare list in
 * SharedPreferences. onCreate reads country, language and the saved PRODUCTLIST JSON, wires the
 * views and registers a query listener. Each keystroke builds a new Query, and its
 * CompletionHandler stores facets in facetValues, shows the hit count in tvTotalProducts and
 * appends each hit as a string map to searchAlgoliaProducts before refreshing the adapter. The
 * filter button hands facetValues and the last text to FilterAttributeActivity, and a start with a
 * FILTER_STRING extra repeats that text as a filtered search. Tapping a row adds its map to the
 * compare list, drops repeats by ProductCode and saves the list back as JSON.
 */
package com.dorvatec.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Client;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.dorvatec.Adapters.AdapterAlgoliaSearch;
import com.dorvatec.Adapters.AdapterSearchedProducts;
import com.dorvatec.Analytics.AnalyticsApplication;
import com.dorvatec.DataModels.Algolia.FacetHit;
import com.dorvatec.DataModels.Filter;
import com.dorvatec.DataModels.Product;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.dorvatec.Utils.Constants;
import com.google.android.gms.analytics.HitBuilders;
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

/**
 * Acts as the click listener for both adapter types; only the (position, map) callback does any
 * work.
 */
public class SearchActivity extends AppCompatActivity implements AdapterSearchedProducts.ItemClickListener, AdapterAlgoliaSearch.ItemClickListener {

    APIInterface apiInterface;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    ImageView ivListGrid, ivDorvaTec;
    TextView tvListGrid, tvFilter, tvTotalProducts;
    RecyclerView rvSearchedProducts;
    LinearLayout llListGrid, llSortFilter, llFilter, llSort;
    Chip chipLowToHigh, chipHighToLow;
    int filterNameCounter;
    /**
     * Codes read from preferences in onCreate, falling back to "ae" and "en" when nothing is
     * stored; COUNTRY decides which index each search uses.
     */
    String COUNTRY, LANGUAGE;

    SearchView svProducts;
    List<Product> searchedProducts = new ArrayList<>();
    /**
     * Rows of the current keystroke's search, one map of string fields per hit. onQueryTextChange
     * replaces this list instead of clearing it, so the list's identity tells each callback
     * whether its request is still the current one.
     */
    ArrayList<HashMap<String,String>> searchAlgoliaProducts = new ArrayList<>();
    GridLayoutManager glmSearch;
    private AdapterAlgoliaSearch adapterAlgoliaSearch;
    ProgressDialog progressDialog;
    String search = "";
    Double maxRegularPrice = 0.0;
    Filter filterProducts;
    FacetHit facetHit;
    Gson gson = new Gson();
    /**
     * Last non-empty text typed into the search view; the filter button copies it into
     * Constants.SEARCH_STRING.
     */
    String newString = "";
    /**
     * Page number sent with every query; nothing in this class changes it, so each search asks for
     * page 0.
     */
    int counter = 0;
    String FILTER_STRING;
    String[] filtersName = new String[]{"BrandName", "Colors", "Store", "Version", "SalesPrice", "Ratings","Memory", "Occasion", "Department"};
    HashMap<String, List<FacetHit>> filters = new HashMap<>();
    Tracker mTracker;
    Index index;
    Client  client;
    ArrayList<String> facetNames=new ArrayList<>();
    /**
     * Facet name mapped to the JSON text of that facet's value counts, filled from each response
     * and passed whole to the filter screen; entries are overwritten by facet name.
     */
    HashMap<String,String> facetValues=new HashMap<>();
    /**
     * Compare list used only when no list was stored; onItemClick saves it under PRODUCTLIST.
     */
    ArrayList<HashMap<String, String>> arrayListProduct = new ArrayList<>();
    /**
     * Compare list read from PRODUCTLIST in onCreate; it is null when nothing was stored, because
     * Gson returns null for empty input, and onItemClick branches on that.
     */
    ArrayList<HashMap<String, String>> arrayListProductSP = new ArrayList<>();
    /**
     * Total hit count of the latest accepted response, kept as the text the response gave.
     */
    String nbHits = "";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        Analytics.trackEvent("Search Screen");

        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        Log.i("TAG", "Screen name: " + SearchActivity.this.getClass().getSimpleName());
        mTracker.setScreenName("Search");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        apiInterface = APIClient.getClient().create(APIInterface.class);


        mPrefs = PreferenceManager.getDefaultSharedPreferences(SearchActivity.this);
        prefsEditor=mPrefs.edit();

        // An empty stored value counts as unset, so a fresh install searches with COUNTRY "ae".
        if (!mPrefs.getString("COUNTRY","").equalsIgnoreCase(""))
        {
            COUNTRY= mPrefs.getString("COUNTRY","");
        }
        else {
            COUNTRY= "ae";
        }

        if (!mPrefs.getString("LANGUAGE","").equalsIgnoreCase(""))
        {
            LANGUAGE= mPrefs.getString("LANGUAGE","");
        }
        else {
            LANGUAGE= "en";
        }

        //getting JSON array of products from preferences(mPrefs)
        String json = mPrefs.getString("PRODUCTLIST", "");
        // The TypeToken carries the full generic type so Gson builds HashMap<String, String> rows
        // instead of its own generic map type.
        Type type = new TypeToken<ArrayList<HashMap<String, String>>>() {}.getType();
        arrayListProductSP = gson.fromJson(json, type);

        //checking if a JSON array of products was found in preferences(mPrefs)
        if (arrayListProductSP != null) {
            Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
        }



        svProducts = findViewById(R.id.sv_products);
        chipLowToHigh = findViewById(R.id.chip_low);
        chipHighToLow = findViewById(R.id.chip_high);
        llSortFilter=findViewById(R.id.ll_sort_filter);
        llFilter=findViewById(R.id.ll_filter);
        llSort=findViewById(R.id.ll_sort);
        llListGrid=findViewById(R.id.ll_list_grid);
        tvListGrid=findViewById(R.id.tv_list_grid);
        tvFilter=findViewById(R.id.tv_filter);
        tvTotalProducts=findViewById(R.id.tv_total_products);
        ivListGrid =findViewById(R.id.iv_list_grid);
        rvSearchedProducts =findViewById(R.id.rv_searched_products);
        ivDorvaTec =findViewById(R.id.iv_dorvatec);

        // Reads the stored preference, not the LANGUAGE default, so with nothing stored neither
        // branch runs and the layout's own fonts stay in place.
        if (mPrefs.getString("LANGUAGE","").equalsIgnoreCase("en"))
        {
            Typeface tf = ResourcesCompat.getFont(SearchActivity.this,R.font.lato_regular);
            Typeface tfBold = ResourcesCompat.getFont(SearchActivity.this,R.font.lato_bold);
            tvListGrid.setTypeface(tf);
            tvFilter.setTypeface(tf);
            tvTotalProducts.setTypeface(tfBold);
        }
        else if (mPrefs.getString("LANGUAGE","").equalsIgnoreCase("ar"))
        {
            Typeface tfArabic = ResourcesCompat.getFont(SearchActivity.this,R.font.cairo_regular);
            Typeface tfArabicBold = ResourcesCompat.getFont(SearchActivity.this,R.font.cairo_bold);
            tvListGrid.setTypeface(tfArabic);
            tvFilter.setTypeface(tfArabic);
            tvTotalProducts.setTypeface(tfArabicBold);
        }

        // Starts MainActivity on top of this screen without finishing this one.
        ivDorvaTec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);
            }
        });



       llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCreate reads Constants.SEARCH_STRING when this screen is started again with a
                // FILTER_STRING extra, so the last typed text is stored before leaving.
                Constants.SEARCH_STRING = newString;
                Intent intent;
                intent = new Intent(getApplicationContext(),FilterAttributeActivity.class);
                // facetValues is a HashMap and therefore Serializable, which lets it travel as an
                // extra.
                intent.putExtra("hashMap", facetValues);
                startActivity(intent);
            }
        });


        // Constants.VIEW_LIST_GRID is static, so the mode chosen by the toggle below carries over
        // to the next time this screen opens: 1 gives a two-column grid, 2 a single-column list.
        if (Constants.VIEW_LIST_GRID == 1)
        {
            GridLayoutManager manager = new GridLayoutManager(SearchActivity.this, 2,GridLayoutManager.VERTICAL,false);
            rvSearchedProducts.setLayoutManager(manager);
            adapterAlgoliaSearch = new AdapterAlgoliaSearch(SearchActivity.this, searchAlgoliaProducts, this::onItemClick);
            adapterAlgoliaSearch.setClickListener(SearchActivity.this);
            rvSearchedProducts.setAdapter(adapterAlgoliaSearch);
        }

        else if (Constants.VIEW_LIST_GRID == 2)
        {
            LinearLayoutManager manager = new LinearLayoutManager(SearchActivity.this,GridLayoutManager.VERTICAL,false);
            rvSearchedProducts.setLayoutManager(manager);
            adapterAlgoliaSearch = new AdapterAlgoliaSearch(SearchActivity.this, searchAlgoliaProducts, this::onItemClick);
            adapterAlgoliaSearch.setClickListener(SearchActivity.this);
            rvSearchedProducts.setAdapter(adapterAlgoliaSearch);
        }

        // Opens the search view expanded and focused so typing can start at once.
        svProducts.setIconifiedByDefault(true);
        svProducts.setFocusable(true);
        svProducts.setIconified(false);
        svProducts.requestFocusFromTouch();



        // Flips Constants.VIEW_LIST_GRID between 1 and 2 and rebuilds the layout manager and
        // adapter over the same searchAlgoliaProducts list, so the shown rows survive the switch.
        // Switching to the list sets the grid label and icon resources, and the reverse sets the
        // list ones.
        llListGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constants.VIEW_LIST_GRID == 1) {
                    Constants.VIEW_LIST_GRID = 2;
                    tvListGrid.setText(getString(R.string.grid));
                    ivListGrid.setImageResource(R.drawable.ic_grid);

                    LinearLayoutManager manager1 = new LinearLayoutManager(SearchActivity.this, GridLayoutManager.VERTICAL, false);
                    rvSearchedProducts.setLayoutManager(manager1);
                    adapterAlgoliaSearch = new AdapterAlgoliaSearch(SearchActivity.this, searchAlgoliaProducts, SearchActivity.this::onItemClick);
                    adapterAlgoliaSearch.setClickListener(SearchActivity.this);
                    rvSearchedProducts.setAdapter(adapterAlgoliaSearch);
                } else if (Constants.VIEW_LIST_GRID == 2) {
                    Constants.VIEW_LIST_GRID = 1;
                    tvListGrid.setText(getString(R.string.list));
                    ivListGrid.setImageResource(R.drawable.ic_list);

                    GridLayoutManager manager1 = new GridLayoutManager(SearchActivity.this, 2, GridLayoutManager.VERTICAL, false);
                    rvSearchedProducts.setLayoutManager(manager1);
                    adapterAlgoliaSearch = new AdapterAlgoliaSearch(SearchActivity.this, searchAlgoliaProducts, SearchActivity.this::onItemClick);
                    adapterAlgoliaSearch.setClickListener(SearchActivity.this);
                    rvSearchedProducts.setAdapter(adapterAlgoliaSearch);
                }
            }
        });




        // A FILTER_STRING extra marks a return from the filter screen; the stored text is searched
        // again with that filter applied.
        if (getIntent().getStringExtra("FILTER_STRING") != null)
        {
            FILTER_STRING = getIntent().getStringExtra("FILTER_STRING");
            // The query listener is registered only further down, so setting the text here starts
            // no keystroke search of its own and this filtered request is the only one sent.
            svProducts.setQuery(Constants.SEARCH_STRING, true);
            client = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY");
            // When the dorvatec.algolia.host system property is set, the client sends its requests
            // to that host.
            if (System.getProperty("dorvatec.algolia.host") != null) client.setHosts(System.getProperty("dorvatec.algolia.host"));
            // Only "ae" and "sa" pick an index; for any other code index keeps whatever value it
            // already had.
            if (COUNTRY.equalsIgnoreCase("ae")) {
                index = client.getIndex("sample_sync_New");
            } else if (COUNTRY.equalsIgnoreCase("sa")) {
                index = client.getIndex("Prod_KSA");
            }
            // Up to 500 hits of one page, restricted by the filter expression, with value counts
            // asked for the seven listed facets.
            Query query = new Query(Constants.SEARCH_STRING).setPage(counter).setHitsPerPage(500).setFilters(FILTER_STRING);
            query.setFacets("BrandName", "Colors", "Memory", "Popularity", "PriceRange", "Store", "Version");
            // A keystroke before the answer replaces the list, and this answer is then dropped.
            final ArrayList<HashMap<String, String>> filterProducts = searchAlgoliaProducts;
            index.searchAsync(query, new CompletionHandler() {


                @Override
                public void requestCompleted(JSONObject content, AlgoliaException error) {
                    if (filterProducts != searchAlgoliaProducts) return;
                    if (content != null) {
                        JSONObject jsonObject;

                        try {
                            jsonObject = content.getJSONObject("facets");
                            // Each facet name from the response is recorded, and its value-count
                            // object is stored as JSON text under that name.
                            for (int i = 0; i < jsonObject.length(); i++) {
                                facetNames.add(jsonObject.names().get(i).toString());
                                facetValues.put(jsonObject.names().get(i).toString(),jsonObject.getJSONObject(jsonObject.names().get(i).toString()).toString());
                            }

                            // The count is set before the hits are read, so it shows even if
                            // parsing a hit fails below.
                            nbHits = content.getString("nbHits");
                            tvTotalProducts.setText(nbHits + " " + getString(R.string.products));

                            JSONArray jsonArray = content.getJSONArray("hits");

                            // A hit lacking any field read with getString or getDouble throws
                            // JSONException, which ends the loop; rows added before it stay in the
                            // list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objProducts = jsonArray.getJSONObject(i);
                                String productCode = objProducts.getString("objectID");
                                String name = objProducts.getString("Name");
                                String productUrl = objProducts.getString("URL");
                                String imageUrl = objProducts.getString("MainImage");
                                String brandName = objProducts.getString("BrandName");
                                // The ternary yields a Double, so a JSON null gives the text
                                // "null" and a price of 199 gives "199.0".
                                String oldSalesPrice = String.valueOf(objProducts.isNull("OldSalesPrice") ? null : objProducts.getDouble("OldSalesPrice"));
                                String salesPrice = String.valueOf(objProducts.getDouble("SalesPrice"));
                                String objectID = objProducts.getString("objectID");
                                String storeID = objProducts.getString("StoreID");
                                String currencyCode = objProducts.getString("CurrencyCode");

                                HashMap<String, String> hashMap = new HashMap<>();
                                hashMap.put("ProductCode", productCode);
                                hashMap.put("ProductName", name);
                                hashMap.put("URL", productUrl);
                                hashMap.put("ImageURL", imageUrl);
                                hashMap.put("BrandName", brandName);
                                hashMap.put("OldPrice", oldSalesPrice);
                                hashMap.put("RegularPrice", salesPrice);
                                hashMap.put("objectID", objectID);
                                hashMap.put("StoreID", storeID);
                                hashMap.put("CurrencyCode", currencyCode);
                                searchAlgoliaProducts.add(hashMap);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // Runs even when content is null, so on an error the adapter is refreshed with
                    // whatever the list holds.
                    adapterAlgoliaSearch.notify(searchAlgoliaProducts);


                }
            });

        }

        svProducts.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                Log.e("onQueryTextChange", "called");
                // Each keystroke gets a fresh list, so rows from the previous text are not carried
                // over. The callback keeps the list of its own keystroke and drops its response
                // once a later keystroke has replaced that list.
                searchAlgoliaProducts = new ArrayList<>();
                final ArrayList<HashMap<String, String>> keystrokeProducts = searchAlgoliaProducts;
                // Empty text sends no request; the fresh empty list is shown, and pending
                // callbacks drop their answers because their list is no longer current.
                if (!newText.equalsIgnoreCase("")) {

                    newString = newText;
                    // A new client and index are built on every keystroke, using the same country
                    // choice as the filtered path.
                    client = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY");
                    if (System.getProperty("dorvatec.algolia.host") != null) client.setHosts(System.getProperty("dorvatec.algolia.host"));
                    if (COUNTRY.equalsIgnoreCase("ae")) {
                        index = client.getIndex("sample_sync_New");
                    } else if (COUNTRY.equalsIgnoreCase("sa")) {
                        index = client.getIndex("Prod_KSA");
                    }
                    // Unlike the filtered path, no filter expression is set, so typing always
                    // searches the whole index.
                    Query query = new Query(newString).setPage(counter).setHitsPerPage(500);

                    query.setFacets("BrandName", "Colors", "Memory", "Popularity", "PriceRange", "Store", "Version");

                    index.searchAsync(query, new CompletionHandler() {


                        @Override
                        public void requestCompleted(JSONObject content, AlgoliaException error) {
                            if (keystrokeProducts != searchAlgoliaProducts) return;
                            if (content != null) {
                                JSONObject jsonObject;

                                try {
                                    jsonObject = content.getJSONObject("facets");
                                    for (int i = 0; i < jsonObject.length(); i++) {
                                        facetNames.add(jsonObject.names().get(i).toString());
                                        // Facets whose value is JSON null are skipped, because
                                        // getJSONObject would throw a JSONException and end the
                                        // parse of the whole response, hits included.
                                        if (jsonObject.has(jsonObject.names().get(i).toString()) && !jsonObject.isNull(jsonObject.names().get(i).toString())) {
                                            facetValues.put(jsonObject.names().get(i).toString(), jsonObject.getJSONObject(jsonObject.names().get(i).toString()).toString());
                                        }
                                    }

                                    // Every accepted response overwrites the count, so it always
                                    // belongs to the latest keystroke that returned.
                                    nbHits = content.getString("nbHits");
                                    tvTotalProducts.setText(nbHits + " " + getString(R.string.products));

                                    JSONArray jsonArray = content.getJSONArray("hits");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objProducts = jsonArray.getJSONObject(i);
                                        String productCode = objProducts.getString("objectID");
                                        String name = objProducts.getString("Name");
                                        String productUrl = objProducts.getString("URL");
                                        String imageUrl = objProducts.getString("MainImage");
                                        String brandName = objProducts.getString("BrandName");
                                        String oldSalesPrice = String.valueOf(objProducts.isNull("OldSalesPrice") ? null : objProducts.getDouble("OldSalesPrice"));
                                        String salesPrice = String.valueOf(objProducts.getDouble("SalesPrice"));
                                        String objectID = objProducts.getString("objectID");
                                        String storeID = objProducts.getString("StoreID");
                                        String currencyCode = objProducts.getString("CurrencyCode");

                                        HashMap<String, String> hashMap = new HashMap<>();
                                        hashMap.put("ProductCode", productCode);
                                        hashMap.put("ProductName", name);
                                        hashMap.put("URL", productUrl);
                                        hashMap.put("ImageURL", imageUrl);
                                        hashMap.put("BrandName", brandName);
                                        hashMap.put("OldPrice", oldSalesPrice);
                                        hashMap.put("RegularPrice", salesPrice);
                                        hashMap.put("objectID", objectID);
                                        hashMap.put("StoreID", storeID);
                                        hashMap.put("CurrencyCode", currencyCode);
                                        searchAlgoliaProducts.add(hashMap);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached after an error as well, when it passes this keystroke's
                            // list, which may still be empty.
                            adapterAlgoliaSearch.notify(searchAlgoliaProducts);


                        }
                    });
                }
                else
                {
                    //if search string is empty we are clearing all the products from adapter
                    searchAlgoliaProducts.clear();
                    // The list was just replaced, so clearing it only makes sure the adapter
                    // receives an empty list.
                    adapterAlgoliaSearch.notify(searchAlgoliaProducts);
                }
                return false;
            }
        });

    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus goes back to the search view each time the screen returns to the foreground, for
        // example after the filter screen.
        svProducts.setFocusable(true);
        svProducts.requestFocus();
    }

    @Override
    public void onItemClick(int position, HashMap<String, String> mapProduct) {
        // A non-null list means a compare list was loaded from preferences in onCreate; that list
        // is extended, deduplicated and saved back.
        if (arrayListProductSP != null) {
            //adding product to list of products [i.e. arrayListProductSP] in SharedPreferences (mPrefs)
            arrayListProductSP.add(mapProduct);
            Log.d("PRODUCTLISTSP", arrayListProductSP.toString());
            Log.d("PRODUCTLISTSPSIZE", String.valueOf(arrayListProductSP.size()));

            // The toast appears before deduplication, so it shows even when the tapped product was
            // already in the list.
            Toast.makeText(SearchActivity.this, "Product added to compare list.", Toast.LENGTH_SHORT).show();

            //removing duplicate product from compare list
            List<HashMap<String, String>> uniqueProducts = new ArrayList<HashMap<String, String>>();
            Set<String> setProducts = new HashSet<String>();

            for (HashMap<String, String> product : arrayListProductSP)
            {
                // HashSet.add returns false for a code already seen, so only the first map per
                // ProductCode is kept: codes A, B, A become A, B in their original order. Maps
                // without a ProductCode share the null key, so only the first of them survives.
                if (setProducts.add(product.get("ProductCode")))
                {

                    uniqueProducts.add(product);

                }

            }

            // Refilling the same list object keeps arrayListProductSP pointing at the deduplicated
            // list for later taps.
            arrayListProductSP.clear();
            arrayListProductSP.addAll(uniqueProducts);
            Log.d("PRODUCTLISTSORT", arrayListProductSP.toString());

            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            String json = gson.toJson(arrayListProductSP);
            prefsEditor.putString("PRODUCTLIST", json);
            prefsEditor.apply();

        } else {
            //no saved compare list, so the product is kept in arrayListProduct
            arrayListProduct.add(mapProduct);
            Log.d("PRODUCTLIST", arrayListProduct.toString());
            Log.d("PRODUCTLISTSIZE", String.valueOf(arrayListProduct.size()));

            Toast.makeText(SearchActivity.this, "Product added to compare list.", Toast.LENGTH_SHORT).show();
            Log.d("PRODUCTLISTSORT", arrayListProduct.toString());

            // This branch does not deduplicate, so tapping one product twice stores it twice.
            // arrayListProductSP stays null, so every later tap on this screen also ends up here.
            String json = gson.toJson(arrayListProduct);
            prefsEditor.putString("PRODUCTLIST", json);
            prefsEditor.apply();
        }

    }

    /**
     * Empty; row taps are handled by the (position, map) overload above.
     */
    @Override
    public void onItemClick(View view, int position) {

    }
}
