/*
 * Shows the app's explore and settings menu, with a horizontal ticker strip that scrolls by
 * itself. onCreateView reads the stored token, profile, country and language from default shared
 * preferences, sets fonts and labels, and wires each menu row either to a fragment swap in the
 * host's fl_main container, a bottom-navigation tab, a dialog, an activity, or one of three host
 * callbacks. It then requests ticker items; the response fills the strip and starts
 * autoScrollAnother, which moves it one item every two seconds and re-appends the same items to
 * keep it going. onAttach requires the host to implement all three listener interfaces, and
 * onDestroyView stops the scroll ticks.
 */
package com.dorvatec.Fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Activities.SearchActivity;
import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.DataModels.Version3.UserModel.Results;
import com.dorvatec.Dialogs.SetAlertDialog;
import com.dorvatec.Dialogs.VerifyDialog;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.microsoft.appcenter.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be attached to a context that implements the three listener interfaces declared at the end
 * of the class, and hosted by an activity that has fl_main and bnv_main views.
 */
public class ExploreFragment extends Fragment {

    //Views
    RelativeLayout rlProfile, rlFeed, rlCountry, rlLanguage, rlPreferences, rlCategoryBrand, rlStores, rlCouponsOffers, rlSell, rlTnC, rlShare, rlRate;
    TextView tvCountryValue, tvLanguageValue, tvPersonalise, tvExplore, tvSettings, tvMore, tvMyProfile, tvCategoryBrand, tvOurStores, tvCouponsOffers, tvCountry, tvLanguage, tvShare, tvRate, tvSearch;
    LinearLayout llSearch;
    private AdapterTicker adapterTicker;
    RecyclerView rvMarqueeTicker;
    ResponseTicker responseTicker;
    /**
     * Next adapter position the auto-scroll moves to; reset to 0 each time autoScrollAnother
     * starts.
     */
    int scrollCount = 0;
    /** Runs the ticker's auto-scroll ticks; onDestroyView removes them. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Backing list for the ticker adapter; grows each time the fetched tickers are appended again
     * for the endless scroll.
     */
    List<Ticker> listTickers = new ArrayList<>();

    //Variables
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Country and language codes sent with the ticker request and given to the ticker adapter;
     * they fall back to "ae" and "en" when nothing is stored.
     */
    String COUNTRY, LANGUAGE;
    /**
     * Parsed from the "tokenDetails" preference; its access token is the Bearer value for the
     * ticker request.
     */
    Token tokenDetails;
    /**
     * Parsed from the "userProfileDetails" preference; a non-null value sends the profile row to
     * the profile screen instead of login.
     */
    Results userProfileResults;


    //API
    APIInterface apiInterface;

    //Fragment Listeners
    OnFragmentRateUsInteractionListener mRateUsListener;
    /**
     * Set in onAttach from the host context, so they are non-null once the fragment is attached.
     */
    OnFragmentCountryInteractionListener mCountryListener;
    OnFragmentLanguageInteractionListener mLanguageListener;

    public ExploreFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_explore, null);

        Analytics.trackEvent("Explore Screen");

        apiInterface = APIClient.getClient().create(APIInterface.class);

        //Initializing SharedPref
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();

        //Initializing Gsons
        Gson gson = new Gson();
        // Both values are JSON strings saved elsewhere in the app; a missing key reads as an empty
        // string before parsing.
        tokenDetails = gson.fromJson(mPrefs.getString("tokenDetails", ""), Token.class);
        userProfileResults = gson.fromJson(mPrefs.getString("userProfileDetails", ""), Results.class);


        //Initialize Code Values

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

        //Find Views
        rvMarqueeTicker = view.findViewById(R.id.rv_marquee_ticker);
        rlProfile = view.findViewById(R.id.rl_profile);
        rlFeed = view.findViewById(R.id.rl_feed);
        rlCountry = view.findViewById(R.id.rl_country);
        rlLanguage = view.findViewById(R.id.rl_language);
        rlPreferences = view.findViewById(R.id.rl_preferences);
        rlCategoryBrand = view.findViewById(R.id.rl_category_brand);
        rlStores = view.findViewById(R.id.rl_our_stores);
        rlCouponsOffers = view.findViewById(R.id.rl_coupons_offers);
        rlSell = view.findViewById(R.id.rl_sell);
        rlTnC = view.findViewById(R.id.rl_terms_conditions);
        rlShare = view.findViewById(R.id.rl_share);
        rlRate = view.findViewById(R.id.rl_rate);
        llSearch = view.findViewById(R.id.ll_search);

        tvCountryValue = view.findViewById(R.id.tv_country_value);
        tvLanguageValue = view.findViewById(R.id.tv_language_value);
        tvPersonalise = view.findViewById(R.id.tv_personalise);
        tvExplore = view.findViewById(R.id.tv_explore);
        tvSettings = view.findViewById(R.id.tv_settings);
        tvMore = view.findViewById(R.id.tv_more);
        tvMyProfile = view.findViewById(R.id.tv_profile);
        tvCategoryBrand = view.findViewById(R.id.tv_category_brand);
        tvOurStores = view.findViewById(R.id.tv_our_stores);
        tvCouponsOffers = view.findViewById(R.id.tv_coupons_offers);
        tvCountry = view.findViewById(R.id.tv_country);
        tvLanguage = view.findViewById(R.id.tv_language);
        tvShare = view.findViewById(R.id.tv_share);
        tvRate = view.findViewById(R.id.tv_rate);
        tvSearch = view.findViewById(R.id.tv_search);

        //Apply TypeFace for Country & Language
        if (COUNTRY.equalsIgnoreCase("ae")) {
            // Checks the stored preference rather than the LANGUAGE field, so when no language is
            // stored neither branch runs and these views keep the fonts and text from the layout.
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
                Typeface tfLatoRegular = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
                tvCountryValue.setTypeface(tfLatoRegular);
                tvSearch.setTypeface(tfLatoRegular);
                tvLanguageValue.setTypeface(tfLatoRegular);
                tvCountryValue.setText(getResources().getString(R.string.uae));
                tvLanguageValue.setText(getResources().getString(R.string.english_value));
            } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
                Typeface tfCairoRegular = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
                tvCountryValue.setTypeface(tfCairoRegular);
                tvSearch.setTypeface(tfCairoRegular);
                tvLanguageValue.setTypeface(tfCairoRegular);
                tvCountryValue.setText(getResources().getString(R.string.uae));
                tvLanguageValue.setText(getResources().getString(R.string.arabic_value));
            }
        } else if (COUNTRY.equalsIgnoreCase("sa")) {
            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
                Typeface tfLatoRegular = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
                tvCountryValue.setText(getResources().getString(R.string.saudi));
                tvCountryValue.setTypeface(tfLatoRegular);
                tvSearch.setTypeface(tfLatoRegular);
                tvLanguageValue.setTypeface(tfLatoRegular);
                tvLanguageValue.setText(getResources().getString(R.string.english_value));
            } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
                Typeface tfCairoRegular = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
                tvCountryValue.setText(getResources().getString(R.string.saudi));
                tvCountryValue.setTypeface(tfCairoRegular);
                tvSearch.setTypeface(tfCairoRegular);
                tvLanguageValue.setTypeface(tfCairoRegular);
                tvLanguageValue.setText(getResources().getString(R.string.arabic_value));
            }
        }

        //Apply TypeFace For Language
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface tfLatoRegular = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
            Typeface tfLatoBold = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);
            tvPersonalise.setTypeface(tfLatoRegular);
            tvExplore.setTypeface(tfLatoRegular);
            tvSettings.setTypeface(tfLatoRegular);
            tvMore.setTypeface(tfLatoRegular);
            tvMyProfile.setTypeface(tfLatoRegular);
            tvCategoryBrand.setTypeface(tfLatoRegular);
            tvOurStores.setTypeface(tfLatoRegular);
            tvCouponsOffers.setTypeface(tfLatoRegular);
            tvCountry.setTypeface(tfLatoRegular);
            tvLanguage.setTypeface(tfLatoRegular);
            tvShare.setTypeface(tfLatoRegular);
            tvRate.setTypeface(tfLatoRegular);
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface tfCairoRegular = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
            Typeface tfCairoBold = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);
            tvPersonalise.setTypeface(tfCairoRegular);
            tvExplore.setTypeface(tfCairoRegular);
            tvSettings.setTypeface(tfCairoRegular);
            tvMore.setTypeface(tfCairoRegular);
            tvMyProfile.setTypeface(tfCairoRegular);
            tvCategoryBrand.setTypeface(tfCairoRegular);
            tvOurStores.setTypeface(tfCairoRegular);
            tvCouponsOffers.setTypeface(tfCairoRegular);
            tvCountry.setTypeface(tfCairoRegular);
            tvLanguage.setTypeface(tfCairoRegular);
            tvShare.setTypeface(tfCairoRegular);
            tvRate.setTypeface(tfCairoRegular);
        }

        //Set OnClickListener for rl Profile
        rlProfile.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A parsed stored profile is treated as a signed-in user; with none, the tap leads
                // to the login screen.
                if (userProfileResults != null) {
                    MyProfileFragment myProfileFragment = new MyProfileFragment();
                    openFragment(myProfileFragment);
                } else {
                    LogInFragment logInFragment = new LogInFragment();
                    openFragment(logInFragment);
                }

            }
        });

        //Set OnClickListener for rl Feed
        rlFeed.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shown over this screen without changing fragments; the row starts no navigation
                // of its own.
                SetAlertDialog confirmationDialog = new SetAlertDialog(getActivity());
                // A transparent window background, so only the dialog's own layout is
                // visible around its content.
                confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confirmationDialog.show();

            }
        });

        //Set OnClickListener for rl Country
        rlCountry.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Country and language selection are left to the host; the string tells it which
                // row was tapped.
                if (mCountryListener != null) {
                    mCountryListener.onFragmentCountryInteraction("Country");
                }

            }
        });

        //Set OnClickListener for rl Language
        rlLanguage.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mLanguageListener != null) {
                    mLanguageListener.onFragmentLanguageInteraction("Language");
                }

            }
        });

        //Set OnClickListener for rl Preferences
        rlPreferences.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PreferencesFragment preferencesFragment = new PreferencesFragment();
                openFragment(preferencesFragment);

            }
        });

        //Set OnClickListener for rl Category Brands
        rlCategoryBrand.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switches the host's bottom navigation tab instead of pushing a fragment, so the
                // host's tab handling decides what is shown.
                BottomNavigationView bnv_main = getActivity().findViewById(R.id.bnv_main);
                bnv_main.setSelectedItemId(R.id.navigation_categories);

            }
        });

        //Set OnClickListener for rl Stores
        rlStores.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StoresFragment mStoresFrag = new StoresFragment();
                openFragment(mStoresFrag);

            }
        });

        //Set OnClickListener for rl Coupons & Offers
        rlCouponsOffers.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                BottomNavigationView bnv_main = getActivity().findViewById(R.id.bnv_main);
                bnv_main.setSelectedItemId(R.id.navigation_coupons);

            }
        });

        //Set OnClickListener for rl Sell
        rlSell.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                VerifyDialog confirmationDialog = new VerifyDialog(getActivity());
                confirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                confirmationDialog.show();

            }
        });


        //Set OnClickListener for rl Terms & Conditions
        rlTnC.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        //Set OnClickListener for Share
        rlShare.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the system share chooser path with a plain-text message that holds the
                // store link.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey, check out DorvaTec App at: https://play.google.com/store/apps/details?id=com.dorvatec");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });


        //Set OnClickListener for Rate US
        rlRate.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rating is handed to the host, which receives "RateUS" as the action.
                if (mRateUsListener != null) {
                    mRateUsListener.onFragmentRateUsInteraction("RateUS");
                }

            }
        });

        //Set OnClickListener for Search
        llSearch.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), SearchActivity.class);
                // The "Search" extra tells SearchActivity how it was opened.
                i.putExtra("Search","Search");
                startActivity(i);
            }
        });

        // Fetches ticker items for the current language and country, with the stored access token
        // as a Bearer header; the callback runs on the main thread, which is where it touches the
        // views.
        apiInterface.getTicker("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY).enqueue(new Callback<ResponseTicker>() {
            @Override
            public void onResponse(Call<ResponseTicker> call, Response<ResponseTicker> response) {
                // The reply can arrive after the fragment has been detached; returning here keeps
                // it from touching views or getActivity with no host.
                if (!isAdded()) return;
                Log.d("TICKERCODE", "" + response.code());
                responseTicker = response.body();
                // Error responses carry no body
                if (responseTicker == null) {
                    return;
                }
                // Appends rather than replaces, so the list holds one copy of the tickers after
                // the first successful response.
                listTickers.addAll(responseTicker.getTickers());
                adapterTicker = new AdapterTicker(listTickers, COUNTRY);
                rvMarqueeTicker.setAdapter(adapterTicker);

                // Overrides smooth scrolling only to control its speed; scrolls started by the
                // auto-scroll runnable use this scroller.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
                        try {
                            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(Objects.requireNonNull(getActivity())) {


                                // Milliseconds per inch of travel, so the result of
                                // calculateSpeedPerPixel is milliseconds per pixel.
                                private static final float SPEED = 1500f;

                                @Override
                                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                    // At a densityDpi of 440 this gives about 3.41 ms per pixel,
                                    // so a 300-pixel item takes about one second, well within the
                                    // two-second tick interval; a higher SPEED scrolls more
                                    // slowly.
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

                // Safe to start before the layout manager is set below, because the first tick
                // only runs two seconds later, after this callback has finished.
                autoScrollAnother();

                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvMarqueeTicker.setLayoutManager(layoutManager);
                rvMarqueeTicker.setHasFixedSize(true);
                // A large view cache keeps already bound ticker items alive as the list grows with
                // repeated copies.
                rvMarqueeTicker.setItemViewCacheSize(1000);
                rvMarqueeTicker.setDrawingCacheEnabled(true);
                rvMarqueeTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                rvMarqueeTicker.setAdapter(adapterTicker);

                adapterTicker.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Positions index the grown list, so a tap on a repeated copy opens the
                        // same product as the original item.
                        Analytics.trackEvent("Product ID : " + listTickers.get(position).getId().toString());
                        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                        intent.putExtra("PRODUCT_CODE", listTickers.get(position).getId().toString());
                        // The detail screen receives only the product code; the three variant
                        // extras are all passed as "n/a".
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
                // On network failure the strip stays empty and no auto-scroll starts.
                call.cancel();
            }
        });

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each of the three checks throws when its interface is missing, so attaching to a host
        // without any one of them fails at once and the first missing one decides the exception.
        if (context instanceof OnFragmentRateUsInteractionListener) {
            mRateUsListener = (OnFragmentRateUsInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof OnFragmentCountryInteractionListener) {
            mCountryListener = (OnFragmentCountryInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof OnFragmentLanguageInteractionListener) {
            mLanguageListener = (OnFragmentLanguageInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Starts a self-reposting task on the main-thread handler: every 2000 ms it scrolls one item
     * further, first to position 0 two seconds after the call. It needs adapterTicker,
     * responseTicker and the layout manager in place, which the ticker response sets up before the
     * first tick.
     */
    public void autoScrollAnother() {

        scrollCount = 0;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolls to the current count, then increments it, so the check below compares
                // against the next position.
                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);

                // Append the tickers again shortly before the end to keep the marquee endless
                if (scrollCount == adapterTicker.getData().size()-4) {
                    listTickers.addAll(responseTicker.getTickers());
                    adapterTicker.notifyDataSetChanged();
                }

                // Reposting the same runnable keeps the ticks going until onDestroyView clears the
                // handler.
                handler.postDelayed(this, 2000);
            }
        }, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending tick so the runnable cannot reach the destroyed views; a new view
        // starts its own ticks after the next ticker response.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Swaps the given fragment into the host's fl_main container and adds the change to the back
     * stack, so Back returns to this screen.
     */
    private void openFragment(Fragment fragment) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_main, fragment).addToBackStack(null);
        transaction.commit();

    }

    public interface OnFragmentRateUsInteractionListener {
        void onFragmentRateUsInteraction(String action);
    }

    public interface OnFragmentCountryInteractionListener {
        void onFragmentCountryInteraction(String action);
    }

    public interface OnFragmentLanguageInteractionListener {
        void onFragmentLanguageInteraction(String action);
    }

}
