/*
 * Builds a categories screen with four parts: a vertical list of top-level categories, a
 * three-column grid of the chosen category's subcategories, a search bar, and a horizontally
 * auto-scrolling ticker of products. onCreateView reads country, language and a saved access token
 * from default shared preferences, then enqueues two Retrofit calls whose callbacks fill the
 * category list and grid, and the ticker. A category tap rebuilds the grid from the stored
 * category response, so it relies on that response having arrived first. The ticker moves by a
 * runnable that re-posts itself on a main-thread handler, and onDestroyView clears that handler.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Activities.SearchActivity;
import com.dorvatec.Adapters.AdapterAllCategories;
import com.dorvatec.Adapters.AdapterCategories;
import com.dorvatec.Adapters.AdapterExpandableLVCategories;
import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.Adapters.AdapterTopCategories;
import com.dorvatec.Adapters.AdapterTopProducts;
import com.dorvatec.DataModels.StockListModel;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.CategoryModel.Category;
import com.dorvatec.DataModels.Version3.CategoryModel.Product;
import com.dorvatec.DataModels.Version3.CategoryModel.ResponseCategory;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.dorvatec.Utils.Constants;
import com.google.gson.Gson;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesFragment extends Fragment implements AdapterAllCategories.AllCategoriesClickListener, AdapterTopCategories.ItemClickListener,AdapterTopProducts.ItemClickListener, AdapterCategories.ItemClickListener {

    RecyclerView rvAllCategories,rvTopProducts;
    APIInterface apiInterface;
    /**
     * Starts empty and is handed to the category adapter at creation; the response list reaches
     * the adapter later through notifyCategory.
     */
    List<Category> allCatalogs = new ArrayList<>();
    List<StockListModel> stockListModels = new ArrayList<>();
    StockListModel model = new StockListModel();
    private AdapterAllCategories adapterAllCategories;
    private AdapterTopProducts adapterTopProducts;
    private AdapterTicker adapterTicker;
    private RecyclerView rvMarqueeTicker;
    private ImageView ivDorvaTec;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    Token tokenDetails;
    /**
     * Kept after the category call so onAllCategoriesItemClick can look up a tapped category by
     * its list position.
     */
    ResponseCategory responseCategory;
    /**
     * Kept so the auto-scroll loop can append the same tickers again each time the marquee nears
     * its end.
     */
    ResponseTicker responseTicker;
    String COUNTRY,LANGUAGE;

    List<String> expandableListTitle;
    HashMap<String, List<Product>> expandableListDetail;
    AdapterExpandableLVCategories adapterExpandableLVCategories;
    ExpandableListView expandableListViewCategories;
    ProgressDialog progressDialog;
    LinearLayout llSearch;
    TextView tvSearch;
/**
 * Next adapter position the ticker scrolls to; autoScrollAnother resets it to 0 and each tick
 * increments it.
 */
int scrollCount = 0;
    /** Runs the ticker's auto-scroll ticks; onDestroyView removes them. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Backing list shared with AdapterTicker and grown by the scroll loop; the click handler
     * indexes it by adapter position.
     */
    List<Ticker> listTickers = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_categories, null);
        Analytics.trackEvent("Categories Screen");

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        // A missing or empty COUNTRY preference falls back to "ae", and LANGUAGE falls back to
        // "en"; both values are sent with each request.
        if(!mPrefs.getString("COUNTRY","").equalsIgnoreCase("")){
            COUNTRY = mPrefs.getString("COUNTRY","");
        }else {
            COUNTRY = "ae";

        }
        if(!mPrefs.getString("LANGUAGE","").equalsIgnoreCase("")){
            LANGUAGE = mPrefs.getString("LANGUAGE","");
        }else {
            LANGUAGE = "en";

        }
        expandableListTitle = new ArrayList<>();
        expandableListDetail = new HashMap<>();
        // The token is stored as Gson JSON under "tokenDetails", and its access token goes out as
        // a Bearer header on both requests.
        String json = mPrefs.getString("tokenDetails", "");

        tokenDetails = gson.fromJson(json, Token.class);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        rvAllCategories = (RecyclerView)view.findViewById(R.id.rv_all_categories);
        rvTopProducts = (RecyclerView)view.findViewById(R.id.rv_top_products);
        ivDorvaTec = (ImageView)view.findViewById(R.id.iv_dorvatec);
        rvMarqueeTicker = (RecyclerView)view.findViewById(R.id.rv_marquee_ticker);
        expandableListViewCategories = (ExpandableListView)view.findViewById(R.id.expandablelv_categories);
        llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        tvSearch = (TextView)view.findViewById(R.id.tv_search);


        // Reads the raw preference rather than the defaulted LANGUAGE, so when the preference is
        // empty neither branch runs and tvSearch keeps its layout typeface.
        if(mPrefs.getString("LANGUAGE","").equalsIgnoreCase("en")){
            Typeface lato = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
            Typeface latobold = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);
            tvSearch.setTypeface(lato);
        }else if (mPrefs.getString("LANGUAGE","").equalsIgnoreCase("ar")){
            Typeface cairo, cairobold;
            cairo = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
            cairobold = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);
            tvSearch.setTypeface(cairo);
        }
        ivDorvaTec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // SearchActivity receives the extra "Search" with the value "Search".
                intent.putExtra("Search","Search");
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        rvAllCategories.setLayoutManager(linearLayoutManager);
        // The adapter is created over the still-empty list so the view is ready before the
        // asynchronous category response fills it.
        adapterAllCategories = new AdapterAllCategories(getActivity(), allCatalogs);
        adapterAllCategories.setClickListener(this);
        rvAllCategories.setAdapter(adapterAllCategories);


        Call<ResponseCategory> categoryCall = apiInterface.getCategories("Bearer " + tokenDetails.getAccessToken(),LANGUAGE, COUNTRY);

        categoryCall.enqueue(new Callback<ResponseCategory>() {
            @Override
            public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response) {
                // The response can arrive after the fragment is detached, and getActivity would
                // then be null for the grid below.
                if (!isAdded()) return;
                Log.d("HOMECODE", "" + response.code());
                // The lines below need a body with at least one category, because category 0
                // fills the right-hand grid by default; an error or an empty list shows nothing.
                responseCategory = response.body();
                if (responseCategory == null || responseCategory.getResults().getCategories().isEmpty()) return;

                // Sets the shared static Constants.VIEW_TYPE to 2, which stays set after this
                // screen.
                Constants.VIEW_TYPE = 2;

                adapterAllCategories.notifyCategory(responseCategory.getResults().getCategories());

               responseCategory.getResults().getCategories().get(0).getName().replace("&","and");
                // Before any tap, the grid shows category 0's subcategories in three columns, with
                // that category's name passed to the adapter.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                rvTopProducts.setLayoutManager(gridLayoutManager);
                adapterTopProducts = new AdapterTopProducts(getActivity(), responseCategory.getResults().getCategories().get(0).getSubCategories(),responseCategory.getResults().getCategories().get(0).getName());
                rvTopProducts.setAdapter(adapterTopProducts);



                if (responseCategory != null) {
                    Log.d("HOMEBODY", responseCategory.toString());
                }


            }

            @Override
            public void onFailure(Call<ResponseCategory> call, Throwable t) {

                // On failure the lists stay as they were, so the screen shows no categories.
                call.cancel();
            }
        });

        Call<ResponseTicker> tickerCall = apiInterface.getTicker("Bearer " + tokenDetails.getAccessToken(),LANGUAGE, COUNTRY);
        tickerCall.enqueue(new Callback<ResponseTicker>() {
            @Override
            public void onResponse(Call<ResponseTicker> call, Response<ResponseTicker> response) {
                if (!isAdded()) return;
                Log.d("TICKERCODE", "" + response.code());
                responseTicker = response.body();
                // An error status gives a null body, which leaves the ticker empty and never
                // starts the auto-scroll.
                if (responseTicker == null) return;
                listTickers.addAll(responseTicker.getTickers());

                // The adapter is built over the shared listTickers, so items appended later by the
                // scroll loop show after notifyDataSetChanged.
                adapterTicker = new AdapterTicker(listTickers,COUNTRY);
                rvMarqueeTicker.setAdapter(adapterTicker);


                // Overrides smoothScrollToPosition so every scroll the ticker requests uses the
                // slow scroller below instead of the default speed.
                final LinearLayoutManager linearLayoutManagerNews = new LinearLayoutManager(getActivity()) {


                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        try {

                            // requireNonNull throws once the fragment is detached; the catch
                            // prints the trace and skips that scroll.
                            LinearSmoothScroller linearSmoothScroller =
                                    new LinearSmoothScroller(Objects.requireNonNull(getActivity())) {
                                        // Slow scroll speed for the marquee ticker
                                        private static final float SPEED = 1500f;

                                        @Override
                                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                            // Returns milliseconds per pixel: at 480 dpi this
                                            // gives 1500 / 480 = 3.125 ms, so 1000 px takes about
                                            // 3.1 s, while the library default of 25 gives about
                                            // 0.05 ms.
                                            return SPEED / displayMetrics.densityDpi;
                                        }
                                    };
                            linearSmoothScroller.setTargetPosition(position);
                            startSmoothScroll(linearSmoothScroller);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                    // Runs before the layout manager is attached at the lines below, but the first
                    // tick is posted 2 s ahead on the main thread, so the manager is in place when
                    // it fires.
                    autoScrollAnother();


                linearLayoutManagerNews.setOrientation(RecyclerView.HORIZONTAL);
                rvMarqueeTicker.setLayoutManager(linearLayoutManagerNews);
                rvMarqueeTicker.setHasFixedSize(true);
                // Keeps up to 1000 off-screen item views cached, so the looping marquee rebinds
                // less while it scrolls.
                rvMarqueeTicker.setItemViewCacheSize(1000);
                rvMarqueeTicker.setDrawingCacheEnabled(true);
                rvMarqueeTicker.setDrawingCacheQuality(RecyclerView.DRAWING_CACHE_QUALITY_HIGH);
                rvMarqueeTicker.setAdapter(adapterTicker);
                adapterTicker.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Records the product id, then opens ProductDetailActivity with that id as
                        // PRODUCT_CODE and "n/a" for the three variance-related extras.
                        Analytics.trackEvent("Product ID : "+listTickers.get(position).getId().toString());
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);

                        intent.putExtra("PRODUCT_CODE", listTickers.get(position).getId().toString());
                        intent.putExtra("BASE_SKU","n/a");
                        intent.putExtra("SELECTED_VARIANCES","n/a");
                        intent.putExtra("LAST_SELECTED_VARIANCE","n/a");
                        // Inside the anonymous listener, the qualifier makes the fragment start
                        // the activity.
                        CategoriesFragment.this.startActivity(intent);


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


        return view;

    }

    /**
     * Serves the onItemClick callback of the item-listener interfaces this class implements; the
     * body is empty, so those clicks have no effect here.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * position indexes responseCategory's category list and depth is not read; the list only has
     * rows after the category response, so responseCategory is set by the time a row is tapped.
     */
    @Override
    public void onAllCategoriesItemClick(View view, int position, Integer depth) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rvTopProducts.setLayoutManager(gridLayoutManager);
        adapterTopProducts = new AdapterTopProducts(getActivity(), responseCategory.getResults().getCategories().get(position).getSubCategories(),responseCategory.getResults().getCategories().get(position).getName());
        // Registers this fragment as the grid's click listener, so taps on grid items come back to
        // onItemClick.
        adapterTopProducts.setClickListener(this);
        rvTopProducts.setAdapter(adapterTopProducts);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Advances the ticker every 2 seconds and appends the tickers again near the end to keep it looping
    public void autoScrollAnother(){
        // Each call restarts the ticker from position 0 and posts a new runnable.
        scrollCount = 0;
        final Runnable Update = new Runnable() {
            public void run() {

                // Scrolls to the current value and then increments it, so the first tick targets
                // position 0.
                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);
                // Example with 10 tickers: the tick that scrolls to position 5 leaves scrollCount
                // at 6, which equals 10 - 4, so another 10 are appended before the end. With four
                // or fewer tickers the target is 0 or negative, which scrollCount (at least 1
                // here) never equals, so nothing is appended.
                if(scrollCount == adapterTicker.getData().size() - 4){
                    listTickers.addAll(responseTicker.getTickers());
                    adapterTicker.notifyDataSetChanged();

                }
                // Re-posts itself every 2000 ms, so the loop runs until onDestroyView clears the
                // handler.
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(Update, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, which stops the scroll loop
        // before it can touch the destroyed view.
        handler.removeCallbacksAndMessages(null);
    }

}
