/*
 * Shows a two-column grid of coupons loaded from the server for the saved country and language,
 * with a horizontally auto-scrolling ticker of products above it. onCreateView reads the token and
 * locale from default shared preferences, wires the views, then enqueues two Retrofit calls. The
 * coupons response fills listCoupons, narrows it by the category and store selections held in
 * Constants, and collects the distinct store and category names that the filter button hands to
 * FilterCouponsFragment. The ticker response builds the marquee adapter and starts
 * autoScrollAnother, whose handler runnable advances one position every two seconds. Typing in the
 * search box re-filters listCoupons by store name.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Adapters.AdapterCoupons;
import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.HomeModel.Coupon;
import com.dorvatec.DataModels.Version3.CouponsModel.ResponseCoupons;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.dorvatec.Utils.Constants;
import com.google.gson.Gson;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment acts as its coupon adapter's click listener, but onCouponClick has an empty body,
 * so coupon taps do nothing here.
 */
public class CouponsFragment extends Fragment implements AdapterCoupons.ItemClickListener {

    private AdapterTicker adapterTicker;
    private AdapterCoupons adapterCoupons;
    /**
     * Grows while the ticker runs, because autoScrollAnother appends the response's tickers again
     * near the end.
     */
    List<Ticker> listTickers = new ArrayList<>();
    /**
     * Reassigned to a new filtered list in the coupons callback, so the search watcher filters
     * whichever list the field holds when the user types.
     */
    List<Coupon> listCoupons = new ArrayList<>();
    List<Coupon> filteredCouponsList = new ArrayList<>();
    Token tokenDetails;
    String COUNTRY, LANGUAGE;
    SharedPreferences mPrefs;
    /**
     * Next position the ticker scrolls to; autoScrollAnother resets it to 0.
     */
    int scrollCount = 0;
    /** Runs the ticker's auto-scroll ticks; onDestroyView removes them. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    SharedPreferences.Editor prefsEditor;
    APIInterface apiInterface;

    ResponseCoupons responseCoupons;
    ResponseTicker responseTicker;

    RecyclerView rvCouponsList, rvMarqueeTicker;
    LinearLayout llSearch, llFilter, llSort, llListGrid;
    TextView tvSearch, tvFilter, tvListGrid, tvTotalCoupons;
    EditText etSearchCoupons;

    /**
     * Distinct names taken from the loaded coupons and passed to the filter screen; both stay
     * empty until the coupons response arrives.
     */
    ArrayList<String> categoriesArrayList = new ArrayList<>();
    ArrayList<String> storesArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupons, null);
        Analytics.trackEvent("Coupons Screen");

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        // The token is stored as Gson JSON, and its access token is sent as a Bearer header on
        // both calls below.
        String json = mPrefs.getString("tokenDetails", "");
        tokenDetails = gson.fromJson(json, Token.class);

        // A missing or empty preference falls back to "ae" and "en"; these values go to both API
        // calls and to AdapterTicker.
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

        apiInterface = APIClient.getClient().create(APIInterface.class);

        rvCouponsList = (RecyclerView) view.findViewById(R.id.rv_coupons_list);
        rvMarqueeTicker = (RecyclerView) view.findViewById(R.id.rv_marquee_ticker);
        llSearch = (LinearLayout) view.findViewById(R.id.ll_search);
        llFilter = (LinearLayout) view.findViewById(R.id.ll_filter);
        etSearchCoupons = (EditText) view.findViewById(R.id.et_search_coupons);
        tvFilter = (TextView) view.findViewById(R.id.tv_filter);
        tvTotalCoupons = (TextView) view.findViewById(R.id.tv_total_coupons);

        // Fonts are picked from the raw LANGUAGE preference rather than the defaulted field, so
        // with nothing stored neither branch runs and the layout's own fonts stay.
        if (mPrefs.getString("LANGUAGE","").equalsIgnoreCase("en")) {
            Typeface face = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
            Typeface boldFont = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);
            etSearchCoupons.setTypeface(face);
            tvFilter.setTypeface(face);
            tvTotalCoupons.setTypeface(boldFont);

        } else if (mPrefs.getString("LANGUAGE","").equalsIgnoreCase("ar")) {
            Typeface face = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
            Typeface boldFont = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);
            etSearchCoupons.setTypeface(face);
            tvFilter.setTypeface(face);
            tvTotalCoupons.setTypeface(boldFont);

        }

        listCoupons.clear();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvCouponsList.setLayoutManager(gridLayoutManager);
        // The adapter starts on an empty list and is refreshed through notify once data arrives.
        adapterCoupons = new AdapterCoupons(getActivity(), getActivity(), listCoupons, Constants.COUPON_ID);
        adapterCoupons.setClickListener(this);
        rvCouponsList.setAdapter(adapterCoupons);

        // Hands over the store and category lists collected from the last coupons response, then
        // replaces this screen with the filter screen.
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putSerializable("STORES_ARRAYLIST", storesArrayList);
                b.putSerializable("CATEGORIES_ARRAYLIST", categoriesArrayList);
                FilterCouponsFragment fragment = new FilterCouponsFragment();
                fragment.setArguments(b);
                openFragment(fragment);
            }
        });

        etSearchCoupons.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence typedString, int i, int i1, int i2) {
                // Show only coupons whose store name contains the typed text
                filteredCouponsList = listCoupons.stream()
                        .filter(element -> element.getStoreName().contains(typedString))
                        .collect(Collectors.toList());
                // Filtering starts from listCoupons, so search works inside any store or category
                // filter already applied. The match is a case-sensitive substring test, and an
                // empty box matches every coupon because contains of an empty string is true.
                adapterCoupons.notify(filteredCouponsList);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        Call<ResponseCoupons> callCoupons = apiInterface.getCoupons("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY);
        callCoupons.enqueue(new Callback<ResponseCoupons>() {
            @Override
            public void onResponse(Call<ResponseCoupons> call, Response<ResponseCoupons> response) {
                // The response can arrive after the fragment is detached, and getString would then
                // throw, so the callback stops early.
                if (!isAdded()) return;
                Log.d("COUPONSLISTCODE", response.code() + "");
                responseCoupons = response.body();
                // With no body, as on an error status, the grid stays empty.
                if (responseCoupons == null) return;
                listCoupons.addAll(responseCoupons.getCoupons());
                // The count is first set for the unfiltered list and then rewritten after each
                // filter step.
                tvTotalCoupons.setText(listCoupons.size() + " " + getString(R.string.coupons));

                if (Constants.FILTER_CATEGORIES != null && !Constants.FILTER_CATEGORIES.isEmpty()) {
                    // Categories are applied one after another, so a coupon must carry every
                    // selected category. With X and Y selected, a coupon tagged only X is dropped.
                    for(int i=0; i<Constants.FILTER_CATEGORIES.size(); i++) {
                        String category = Constants.FILTER_CATEGORIES.get(i);
                        listCoupons = listCoupons.stream()
                                .filter(element -> element.getCategories().contains(category))
                                .collect(Collectors.toList());
                        tvTotalCoupons.setText(listCoupons.size() + " " + getString(R.string.coupons));
                    }
                }
                if (Constants.FILTER_STORES != null && !Constants.FILTER_STORES.isEmpty()) {
                    // A coupon has one store, so it is kept when its store name contains any
                    // selected store: with stores A and B selected, the coupons of A and of B
                    // show. Matching is a case-sensitive substring test, not equality.
                    listCoupons = listCoupons.stream()
                            .filter(element -> Constants.FILTER_STORES.stream().anyMatch(store -> element.getStoreName().contains(store)))
                            .collect(Collectors.toList());
                    tvTotalCoupons.setText(listCoupons.size() + " " + getString(R.string.coupons));
                }
                adapterCoupons.notify(listCoupons);
                // The selections are cleared after use, so a later load of this screen starts
                // unfiltered unless the lists are filled again.
                Constants.FILTER_CATEGORIES.clear();
                Constants.FILTER_STORES.clear();

                if (responseCoupons != null) {
                    Log.d("COUPONSLISTBODY", responseCoupons.toString());
                }
                // Choices offered to the filter screen come from the filtered list, not the full
                // response, so after a store filter only the matching stores are offered.
                for (int i=0; i<listCoupons.size(); i++) {
                    storesArrayList.add(listCoupons.get(i).getStoreName());
                    for (int j=0; j<listCoupons.get(i).getCategories().size(); j++) {
                        categoriesArrayList.add(listCoupons.get(i).getCategories().get(j));
                    }
                }
                // A store that appears on several coupons is listed once, in first-seen order;
                // categories are treated the same way below.
                storesArrayList = (ArrayList<String>) storesArrayList.stream().distinct().collect(Collectors.toList());
                Log.d("COUPONSTORESLIST", storesArrayList.toString());
                categoriesArrayList = (ArrayList<String>) categoriesArrayList.stream().distinct().collect(Collectors.toList());
                Log.d("COUPONCATGRYLIST", categoriesArrayList.toString());
            }

            @Override
            public void onFailure(Call<ResponseCoupons> call, Throwable t) {
                call.cancel();
            }
        });

        Call<ResponseTicker> call = apiInterface.getTicker("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY);
        call.enqueue(new Callback<ResponseTicker>() {
            @Override
            public void onResponse(Call<ResponseTicker> call, Response<ResponseTicker> response) {
                if (!isAdded()) return;
                Log.d("TICKERCODE", response.code()+"");
                responseTicker = response.body();
                if (responseTicker == null) return;
                listTickers.addAll(responseTicker.getTickers());
                // listTickers is shared with the adapter, so autoScrollAnother's appends lengthen
                // the marquee in place.
                adapterTicker = new AdapterTicker(listTickers, COUNTRY);
                rvMarqueeTicker.setAdapter(adapterTicker);
                LinearLayoutManager layoutManager
                        = new LinearLayoutManager(getActivity()) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                                       int position) {
                        try {
                            // requireNonNull throws if the fragment has been detached, and the
                            // catch below turns that into a skipped scroll rather than a crash.
                            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(Objects.requireNonNull(getActivity())) {
                                private static final float SPEED = 1500f;
                                @Override
                                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                    // Returns milliseconds per pixel: at 480 dpi that is 1500 /
                                    // 480 = 3.125 ms, so a 100-pixel move takes about 312 ms.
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
                // Runs before the layout manager is set, but the first tick is posted 2000 ms
                // ahead on this same thread, so the manager is in place by then.
                autoScrollAnother();
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvMarqueeTicker.setLayoutManager(layoutManager);
                rvMarqueeTicker.setHasFixedSize(true);
                rvMarqueeTicker.setItemViewCacheSize(1000);
                rvMarqueeTicker.setDrawingCacheEnabled(true);
                rvMarqueeTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // The adapter is set again here, now that the horizontal layout manager is
                // attached.
                rvMarqueeTicker.setAdapter(adapterTicker);
                adapterTicker.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        // position indexes listTickers, so positions in the appended rounds map
                        // back to the same products as the first round.
                        Analytics.trackEvent("Product ID : "+listTickers.get(position).getId().toString());
                        Intent i = new Intent(getActivity(), ProductDetailActivity.class);
                        i.putExtra("PRODUCT_CODE", listTickers.get(position).getId().toString());
                        i.putExtra("BASE_SKU", "n/a");
                        i.putExtra("SELECTED_VARIANCES", "n/a");
                        i.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                        startActivity(i);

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

    @Override
    public void onCouponClick(int pos, String viewId) {

    }

    /**
     * Each tick scrolls to scrollCount and then increments it. The equality test fires once per
     * list length: with 10 tickers, after scrolling to position 5 scrollCount is 6 = 10 − 4, so
     * the tickers are appended. With four or fewer tickers the test never holds, because
     * scrollCount is at least 1 when checked.
     */
    public void autoScrollAnother() {
        scrollCount = 0;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);
                // Append the tickers again near the end so the marquee keeps scrolling
                if (scrollCount ==  adapterTicker.getData().size() - 4) {
                    // Uses responseTicker, which is set before this runnable is first posted.
                    listTickers.addAll(responseTicker.getTickers());
                    adapterTicker.notifyDataSetChanged();
                }
                // The runnable reposts itself, so the ticker moves one position every 2000 ms
                // until onDestroyView removes it.
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending tick after the view is torn down, so no later tick scrolls the
        // destroyed RecyclerView.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Replaces whatever fl_main holds and adds the change to the back stack. Pressing Back
     * recreates this fragment's view, so onCreateView runs again, fetching anew and applying
     * whatever filter lists are then set in Constants.
     */
    private void openFragment(final Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
         ft.replace(R.id.fl_main, fragment).addToBackStack(null);
        ft.commit();
    }
}
