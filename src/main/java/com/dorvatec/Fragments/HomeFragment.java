/*
 * Builds the home screen of the shop app. It first inflates the layout and reads the saved user,
 * token, profile, country, language and compare-list JSON from default shared preferences. It then
 * wires every view and empty adapter and asks for an access token. The token callback starts
 * device registration, the home request and the ticker request; their callbacks fill the adapters,
 * carousels and headings and start two auto-scroll loops on one main-thread handler, which
 * onDestroyView clears. The host activity must implement both nested listener interfaces, which
 * onAttach checks. Product taps toggle the server wishlist or add to a compare list kept as JSON
 * under PRODUCTLIST.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.MoreProductsAlgoliaActivity;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Activities.SearchActivity;
import com.dorvatec.Adapters.AdapterAllCategories;
import com.dorvatec.Adapters.AdapterCouponsHorizontal;
import com.dorvatec.Adapters.AdapterHome;
import com.dorvatec.Adapters.AdapterRecommended;
import com.dorvatec.Adapters.AdapterStores;
import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.Adapters.ScrollStoresAdapter;
import com.dorvatec.DataModels.ResponseResetPassword;
import com.dorvatec.DataModels.User;
import com.dorvatec.DataModels.Version3.HomeModel.Home;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.HomeModel.Store;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesInDB;
import com.dorvatec.DataModels.Version3.ResponseToken;
import com.dorvatec.DataModels.Version3.UserModel.RequestAddDeviceV2;
import com.dorvatec.DataModels.Version3.UserModel.Results;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.dorvatec.Utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.appcenter.analytics.Analytics;
import com.squareup.picasso.Picasso;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers for five adapter click interfaces. Of the click callbacks below, only the recommended
 * wishlist click and the product map click (compare list) do any work; the others are empty.
 */
public class HomeFragment extends Fragment implements  AdapterAllCategories.AllCategoriesClickListener, AdapterHome.ItemClickListener, AdapterCouponsHorizontal.ItemClickListener, AdapterRecommended.ItemClickListener, AdapterStores.ItemClickListener {


    /**
     * Home payload from the last successful home response, null until then. The carousel image
     * listeners and the store loop read it, so they are only attached in that callback.
     */
    Home home;
    /**
     * Starts as the token saved under tokenDetails, or null if none, and is replaced by each
     * successful token response. Every API call below sends its access token as a Bearer header.
     */
    ResponseToken tokenDetails;
    /**
     * Last ticker response. The ticker loop appends its tickers again each time the marquee nears
     * its end.
     */
    ResponseTicker responseTicker;

    private AdapterAllCategories adapterAllCategories;
    private AdapterCouponsHorizontal adapterCouponsHorizontal;
    /**
     * Five instances of one adapter class. Each gets its own section label at construction and the
     * same Home object later through notify.
     */
    private AdapterHome adapterRecommended, adapterVideosGames, adapterMobiles, adapterLaptops, adapterDigitalCameras;
    private AdapterStores adapterStores;
    private AdapterTicker adapterTicker;

    /**
     * carouselV pages through every top banner; the four numbered carousels and the coupons
     * carousel are each given one page.
     */
    CarouselView carouselV, carouselVFirst, carouselVSecond, carouselVThird, carouselVFourth, carouselVCoupons;

    User userDetails;

    RecyclerView rvTopCategories, rvCoupons, rvRecommended, rvStores, rvVideosGames, rvMobiles, rvLaptops, rvDigitalCameras, rvMarqueeTicker;

    LinearLayout llHome, llViewAllCoupons, llSearch, llTopDealsMore, llTopSearchedProductsMore, llLaptopsMore, llMobilesMore, llWatchesMore, llViewAllVideoGamesKeys, llViewAllMobiles, llViewAllLaptops, llViewAllCameras;
    RelativeLayout rlCountry, rlLanguage, rlWishlist, rlProfile;
    TextView tvSearch, tvViewAllCoupons, tvViewAllVideoGamesKeys, tvViewAllMobiles, tvViewAllLaptops, tvViewAllDigitalCameras, tvFirstHeading, tvSecondHeading, tvThirdHeading, tvFourthHeading, tvFifthHeading, tvSixthHeading;
    ImageView ivCountry, ivLanguage, ivDorvaTec;

    Gson gson = new Gson();

    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * COUNTRY falls back to ae and LANGUAGE to en when nothing is saved. Both are sent as
     * arguments with every API request in this class.
     */
    String COUNTRY, LANGUAGE;

    ProgressDialog progressDialog;

    /**
     * Assigned from the host activity in onAttach, which throws if the host does not implement the
     * interface.
     */
    OnFragmentCountryInteractionListener mCountryListener;
    OnFragmentLanguageInteractionListener mLanguageListener;

    APIInterface apiInterface;
    /**
     * Two services from different clients: the token one is only used to get the access token, the
     * other serves the home, ticker, device and wishlist requests.
     */
    APIInterface apiInterfaceToken;

    /**
     * Saved profile, null for a guest. It decides between the profile and login screens and
     * whether the device is registered with a user id.
     */
    Results userProfileResults;

    /**
     * ANDROID_ID of this device, sent when registering for notifications.
     */
    String DEVICE_ID;

    /**
     * Next ticker position the marquee loop scrolls to; autoScrollAnother resets it to 0.
     */
    int scrollCount = 0;
    /**
     * Next store position the store loop scrolls to; autoScrollAnotherStore resets it to 0.
     */
    int scrollCountStore = 0;
    /**
     * Runs the ticker and store auto-scroll ticks; onDestroyView removes them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts with one copy of the server tickers and grows by another copy each time the loop
     * nears its end.
     */
    List<Ticker> listTickers = new ArrayList<>();
    /**
     * Starts with one copy of the home stores and grows the same way as listTickers.
     */
    List<Store> listStores = new ArrayList<>();
    private ScrollStoresAdapter scrollStoresAdapter;


    /**
     * In-memory compare list, used while no non-empty list was read from PRODUCTLIST. It starts
     * empty for every new fragment instance.
     */
    ArrayList<HashMap<String, String>> arrayListProduct = new ArrayList<HashMap<String, String>>();
    /**
     * Compare list read from PRODUCTLIST in onCreateView; null when nothing was saved.
     */
    ArrayList<HashMap<String, String>> arrayListProductSP = new ArrayList<HashMap<String, String>>();


    int[] bannerImages = {
            R.drawable.banner_01,
            R.drawable.banner_02,
            R.drawable.banner_03,
            R.drawable.banner_04,
            R.drawable.banner_05,
            R.drawable.banner_06,
            R.drawable.banner_07,
            R.drawable.banner_08
    };


    /**
     * Loads top banner number position by URL into the carousel page. The page count set in the
     * home callback equals the banner count, so position stays within the list.
     */
    ImageListener imageListener = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            Picasso.get().load(home.getResults().getTopBanners().get(position).getImgUrl()).fit().into(imageView);
        }
    };

    /**
     * The four single-page carousels show the banners of categories 1 to 4 in turn; category 0
     * gets no banner carousel here. An empty banner URL leaves the page without an image.
     */
    ImageListener imageListenerFirst = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            if (!home.getResults().getCategories().get(1).getBanner_url().isEmpty())
                Picasso.get().load(home.getResults().getCategories().get(1).getBanner_url()).fit().into(imageView);
        }
    };

    ImageListener imageListenerSecond = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            if (!home.getResults().getCategories().get(2).getBanner_url().isEmpty())
                Picasso.get().load(home.getResults().getCategories().get(2).getBanner_url()).fit().into(imageView);
        }
    };

    ImageListener imageListenerThird = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            if (!home.getResults().getCategories().get(3).getBanner_url().isEmpty())
                Picasso.get().load(home.getResults().getCategories().get(3).getBanner_url()).fit().into(imageView);
        }
    };

    ImageListener imageListenerFourth = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            if (!home.getResults().getCategories().get(4).getBanner_url().isEmpty())
                Picasso.get().load(home.getResults().getCategories().get(4).getBanner_url()).fit().into(imageView);
        }
    };

    /**
     * Single page showing the coupons banner URL from the home payload.
     */
    ImageListener imageListenerCoupons = new ImageListener() {
        @Override
        public void setImageForPosition(int position, ImageView imageView) {
            Picasso.get().load(home.getResults().getCoupons().getBannerUrl()).fit().into(imageView);
        }
    };


    /**
     * Builds the views first, with empty adapters, then starts the token request. All server data
     * arrives later through the callbacks. The non-cancelable dialog blocks input until the home
     * request completes or the token request fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        View rootView = inflater.inflate(R.layout.fragment_home_new, null);

        // Counts each creation of this screen as an App Center analytics event.
        Analytics.trackEvent("Home Screen");

        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterfaceToken = APIClient.getTokenClient().create(APIInterface.class);

        progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
        progressDialog.setMessage(getString(R.string.progress_dialog_text));
        progressDialog.setCancelable(false);
        progressDialog.show();

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();
        String deviceLanguage = Locale.getDefault().getDisplayLanguage();

        // Gson returns null for the empty default string, so each of these fields is null when its
        // key was never saved.
        String jsonProfileDetails = mPrefs.getString("userProfileDetails", "");
        userProfileResults = gson.fromJson(jsonProfileDetails, Results.class);

        String jsonDetails = mPrefs.getString("userDetails", "");
        userDetails = gson.fromJson(jsonDetails, User.class);

        String jsonTokenDetails = mPrefs.getString("tokenDetails", "");
        tokenDetails = gson.fromJson(jsonTokenDetails, ResponseToken.class);

        String jsonProductList = mPrefs.getString("PRODUCTLIST", "");
        // The TypeToken keeps the generic type, so Gson builds a list of string-to-string maps
        // instead of untyped objects.
        Type productListType = new TypeToken<ArrayList<HashMap<String, String>>>() {
        }.getType();
        arrayListProductSP = gson.fromJson(jsonProductList, productListType);

        if (arrayListProductSP != null){
            Log.d("SPPRODUCTLIST", arrayListProductSP.toString());
            Log.d("SPPRODUCTLISTSIZE", String.valueOf(arrayListProductSP.size()));
        }

        // The country default is only kept in memory, while the language default is also written
        // back. apply updates the in-memory preferences at once, so the language checks below
        // already see en.
        if (!(mPrefs.getString("COUNTRY", "").equalsIgnoreCase(""))) {
            COUNTRY = mPrefs.getString("COUNTRY", "");
        } else {
            COUNTRY = "ae";
        }

        if (!(mPrefs.getString("LANGUAGE", "").equalsIgnoreCase(""))) {
            LANGUAGE = mPrefs.getString("LANGUAGE", "");
        } else {
            prefsEditor.putString("LANGUAGE", "en");
            prefsEditor.apply();
            LANGUAGE = "en";
        }

        // Read from the secure settings; it is only used in the device registration request.
        DEVICE_ID = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

        carouselV = (CarouselView) rootView.findViewById(R.id.carouselV);

        carouselVFirst = (CarouselView) rootView.findViewById(R.id.carouselV_first);
        carouselVSecond = (CarouselView) rootView.findViewById(R.id.carouselV_second);
        carouselVThird = (CarouselView) rootView.findViewById(R.id.carouselV_third);
        carouselVFourth = (CarouselView) rootView.findViewById(R.id.carouselV_fourth);

        carouselVCoupons = (CarouselView) rootView.findViewById(R.id.carouselV_coupons);

        ivDorvaTec = (ImageView) rootView.findViewById(R.id.iv_dorvatec);
        ivCountry = (ImageView) rootView.findViewById(R.id.iv_country);
        ivLanguage = (ImageView) rootView.findViewById(R.id.iv_language);

        llHome = (LinearLayout) rootView.findViewById(R.id.ll_home);
        llTopDealsMore = (LinearLayout) rootView.findViewById(R.id.ll_top_deals_more);
        llTopSearchedProductsMore = (LinearLayout) rootView.findViewById(R.id.ll_top_searched_products_more);
        llLaptopsMore = (LinearLayout) rootView.findViewById(R.id.ll_laptops_more);
        llMobilesMore = (LinearLayout) rootView.findViewById(R.id.ll_mobiles_more);
        llWatchesMore = (LinearLayout) rootView.findViewById(R.id.ll_watches_more);
        llSearch = (LinearLayout) rootView.findViewById(R.id.ll_search);
        llViewAllVideoGamesKeys = (LinearLayout) rootView.findViewById(R.id.ll_view_all_video_games_keys);
        llViewAllMobiles = (LinearLayout) rootView.findViewById(R.id.ll_view_all_mobiles);
        llViewAllLaptops = (LinearLayout) rootView.findViewById(R.id.ll_view_all_laptops);
        llViewAllCameras = (LinearLayout) rootView.findViewById(R.id.ll_view_all_digital_cameras);
        llViewAllCoupons = (LinearLayout) rootView.findViewById(R.id.ll_view_all_coupons);

        rvMarqueeTicker = (RecyclerView) rootView.findViewById(R.id.rv_marquee_ticker);
        rvTopCategories = (RecyclerView) rootView.findViewById(R.id.rv_top_categories);
        rvCoupons = (RecyclerView) rootView.findViewById(R.id.rv_coupons);
        rvRecommended = (RecyclerView) rootView.findViewById(R.id.rv_recommended);
        rvStores = (RecyclerView) rootView.findViewById(R.id.rv_stores);
        rvVideosGames = (RecyclerView) rootView.findViewById(R.id.rv_video_games);
        rvMobiles = (RecyclerView) rootView.findViewById(R.id.rv_mobiles);
        rvLaptops = (RecyclerView) rootView.findViewById(R.id.rv_laptops);
        rvDigitalCameras = (RecyclerView) rootView.findViewById(R.id.rv_digital_cameras);

        rlCountry = (RelativeLayout) rootView.findViewById(R.id.rl_country);
        rlLanguage = (RelativeLayout) rootView.findViewById(R.id.rl_language);
        rlWishlist = (RelativeLayout) rootView.findViewById(R.id.rl_wishlist);
        rlProfile = (RelativeLayout) rootView.findViewById(R.id.rl_profile);

        tvSearch = (TextView) rootView.findViewById(R.id.tv_search);
        tvViewAllCoupons = (TextView) rootView.findViewById(R.id.tv_view_all_coupons);
        tvViewAllVideoGamesKeys = (TextView) rootView.findViewById(R.id.tv_view_all_video_games_keys);
        tvViewAllMobiles = (TextView) rootView.findViewById(R.id.tv_view_all_mobiles);
        tvViewAllLaptops = (TextView) rootView.findViewById(R.id.tv_view_all_laptops);
        tvViewAllDigitalCameras = (TextView) rootView.findViewById(R.id.tv_view_all_digital_cameras);

        tvFirstHeading = (TextView) rootView.findViewById(R.id.tv_first_heading);
        tvSecondHeading = (TextView) rootView.findViewById(R.id.tv_second_heading);
        tvThirdHeading = (TextView) rootView.findViewById(R.id.tv_third_heading);
        tvFourthHeading = (TextView) rootView.findViewById(R.id.tv_fourth_heading);
        tvFifthHeading = (TextView) rootView.findViewById(R.id.tv_fifth_heading);
        tvSixthHeading = (TextView) rootView.findViewById(R.id.tv_sixth_heading);


        // These checks read preferences, not COUNTRY, so with no saved country neither flag is set
        // and the layout's own image stays.
        if (mPrefs.getString("COUNTRY", "").equalsIgnoreCase("ae")) {
            ivCountry.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.flag_uae));
        } else if (mPrefs.getString("COUNTRY", "").equalsIgnoreCase("sa")) {
            ivCountry.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.flag_saudi_arabia));
        }

        // Each language shows the other language's toggle icon and gives the search, view-all and
        // heading texts its own font family. Any other saved value keeps the layout's fonts.
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {

            ivLanguage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_lang_ar));

            Typeface fontRegular = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
            Typeface fontBold = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);

            tvSearch.setTypeface(fontRegular);
            tvViewAllCoupons.setTypeface(fontRegular);
            tvViewAllVideoGamesKeys.setTypeface(fontRegular);
            tvViewAllMobiles.setTypeface(fontRegular);
            tvViewAllLaptops.setTypeface(fontRegular);
            tvViewAllDigitalCameras.setTypeface(fontRegular);

            tvFirstHeading.setTypeface(fontBold);
            tvSecondHeading.setTypeface(fontBold);
            tvThirdHeading.setTypeface(fontBold);
            tvFourthHeading.setTypeface(fontBold);
            tvFifthHeading.setTypeface(fontBold);
            tvSixthHeading.setTypeface(fontBold);

        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {

            ivLanguage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_lang_en));

            Typeface fontRegular = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
            Typeface fontBold = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);

            tvSearch.setTypeface(fontRegular);
            tvViewAllCoupons.setTypeface(fontRegular);
            tvViewAllVideoGamesKeys.setTypeface(fontRegular);
            tvViewAllMobiles.setTypeface(fontRegular);
            tvViewAllLaptops.setTypeface(fontRegular);
            tvViewAllDigitalCameras.setTypeface(fontRegular);

            tvFirstHeading.setTypeface(fontBold);
            tvSecondHeading.setTypeface(fontBold);
            tvThirdHeading.setTypeface(fontBold);
            tvFourthHeading.setTypeface(fontBold);
            tvFifthHeading.setTypeface(fontBold);
            tvSixthHeading.setTypeface(fontBold);

        }


        // Each view-all link opens the product list activity with a lvl1 filter in
        // FILTER_STRING_SUBCATEGORIES; inside the quotes a parent and a child category are joined
        // by " > ".
        llViewAllVideoGamesKeys.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(getActivity(), MoreProductsAlgoliaActivity.class);
                intentHome.putExtra("FILTER_STRING_SUBCATEGORIES", "lvl1:'video games and consoles > video games and keys'");
                startActivity(intentHome);

            }
        });


        llViewAllMobiles.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(getActivity(), MoreProductsAlgoliaActivity.class);
                intentHome.putExtra("FILTER_STRING_SUBCATEGORIES", "lvl1:'mobiles tablets and wearables > mobile phones'");
                startActivity(intentHome);

            }
        });


        llViewAllLaptops.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(getActivity(), MoreProductsAlgoliaActivity.class);
                intentHome.putExtra("FILTER_STRING_SUBCATEGORIES", "lvl1:'computers > laptops'");
                startActivity(intentHome);

            }
        });


        llViewAllCameras.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentHome = new Intent(getActivity(), MoreProductsAlgoliaActivity.class);
                intentHome.putExtra("FILTER_STRING_SUBCATEGORIES", "lvl1:'camcorders and cameras > digital cameras'");
                startActivity(intentHome);

            }
        });


        // Rather than starting an activity, this selects the coupons item of the host's bottom
        // navigation, which then informs its item selection listener.
        llViewAllCoupons.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BottomNavigationView navView = (BottomNavigationView) getActivity().findViewById(R.id.bnv_main);
                navView.setSelectedItemId(R.id.navigation_coupons);
            }
        });


        // Tapping this image starts MainActivity with a plain intent.
        ivDorvaTec.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });


        // Country and language taps only pass a fixed label to the host activity, which decides
        // what to show.
        rlCountry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCountryListener != null) {
                    mCountryListener.onFragmentCountryInteraction("Country");
                }

            }
        });


        rlLanguage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mLanguageListener != null) {
                    mLanguageListener.onFragmentLanguageInteraction("Language");
                }

            }
        });


        // The wishlist tap always opens login, whatever profile is saved.
        rlWishlist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                LogInFragment loginFragment = new LogInFragment();
                openFragment(loginFragment);

            }
        });


        // A saved profile opens the profile screen, a guest gets login; both replace this fragment
        // through openFragment.
        rlProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (userProfileResults != null) {
                    MyProfileFragment profileFragment = new MyProfileFragment();
                    openFragment(profileFragment);
                } else {
                    LogInFragment loginFragment = new LogInFragment();
                    openFragment(loginFragment);
                }

            }
        });


        // Opens the search activity with the extra Search set to Search.
        llSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intentSearch = new Intent(getActivity(), SearchActivity.class);
                intentSearch.putExtra("Search", "Search");
                startActivity(intentSearch);
            }
        });


        // home is still null here, so every adapter starts without data and is filled by notify or
        // notifyHome in the home callback. Each list gets its own horizontal layout manager, since
        // one layout manager can serve only one RecyclerView.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvTopCategories.setLayoutManager(layoutManager);
        adapterAllCategories = new AdapterAllCategories(getActivity(), home);
        adapterAllCategories.setClickListener(this);
        rvTopCategories.setAdapter(adapterAllCategories);

        RecyclerView.LayoutManager layoutManagerCoupons = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvCoupons.setLayoutManager(layoutManagerCoupons);
        adapterCouponsHorizontal = new AdapterCouponsHorizontal(getActivity(), getActivity(), home);
        adapterCouponsHorizontal.setClickListener(this);
        rvCoupons.setAdapter(adapterCouponsHorizontal);

        RecyclerView.LayoutManager layoutManagerRecommended = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvRecommended.setLayoutManager(layoutManagerRecommended);
        // AdapterHome receives this fragment twice: as the constructor callback and again through
        // setClickListener.
        adapterRecommended = new AdapterHome(getActivity(), home, "Recommended", COUNTRY, this::onItemClick);
        adapterRecommended.setClickListener(this);
        rvRecommended.setAdapter(adapterRecommended);

        RecyclerView.LayoutManager layoutManagerVideosGames = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvVideosGames.setLayoutManager(layoutManagerVideosGames);
        adapterVideosGames = new AdapterHome(getActivity(), home, "Video Games & Keys", COUNTRY, this::onItemClick);
        adapterVideosGames.setClickListener(this);
        rvVideosGames.setAdapter(adapterVideosGames);

        RecyclerView.LayoutManager layoutManagerMobiles = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvMobiles.setLayoutManager(layoutManagerMobiles);
        adapterMobiles = new AdapterHome(getActivity(), home, "Mobile Phones", COUNTRY, this::onItemClick);
        adapterMobiles.setClickListener(this);
        rvMobiles.setAdapter(adapterMobiles);

        RecyclerView.LayoutManager layoutManagerLaptops = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvLaptops.setLayoutManager(layoutManagerLaptops);
        adapterLaptops = new AdapterHome(getActivity(), home, "Laptops", COUNTRY, this::onItemClick);
        adapterLaptops.setClickListener(this);
        rvLaptops.setAdapter(adapterLaptops);

        RecyclerView.LayoutManager layoutManagerDigitalCameras = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvDigitalCameras.setLayoutManager(layoutManagerDigitalCameras);
        adapterDigitalCameras = new AdapterHome(getActivity(), home, "Digital Cameras", COUNTRY, this::onItemClick);
        adapterDigitalCameras.setClickListener(this);
        rvDigitalCameras.setAdapter(adapterDigitalCameras);


        // Client-credentials token request. On HTTP 200 the token is saved and three requests
        // follow in parallel: device registration, home and ticker. Any other status, or a network
        // failure, closes the dialog with a toast and makes no further request.
        apiInterfaceToken.requestToken("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER", "client_credentials").enqueue(new Callback<ResponseToken>() {
            @Override
            public void onResponse(Call<ResponseToken> call, Response<ResponseToken> response) {
                if (response.code() == 200) {
                    Log.d("TOKENCODE", String.valueOf(response.code()));

                    tokenDetails = response.body();
                    if (tokenDetails != null) {
                        Log.d("LOGINTOKENBODY", tokenDetails.toString());
                    }

                    // Saved as JSON under tokenDetails, the key onCreateView reads at the next
                    // start.
                    prefsEditor = mPrefs.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(tokenDetails);
                    prefsEditor.putString("tokenDetails", json);
                    prefsEditor.apply();

                    // Registers for notifications with the platform name, the device id,
                    // Constants.TOKEN_FIREBASE and the device display language. A saved profile
                    // adds its user id; a guest sends null. The reply is only logged.
                    if (userProfileResults != null) {
                        RequestAddDeviceV2 requestAddDeviceV2 = new RequestAddDeviceV2("Android", DEVICE_ID, userProfileResults.getUserId(), Constants.TOKEN_FIREBASE, deviceLanguage);
                        apiInterface.addNotificationDeviceV2("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY, requestAddDeviceV2).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                            @Override
                            public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                                Log.d("ADDDEVICECODE", "" + response.code());
                            }

                            @Override
                            public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                                call.cancel();
                            }
                        });
                    } else {
                        RequestAddDeviceV2 requestAddDeviceV2 = new RequestAddDeviceV2("Android", DEVICE_ID, null, Constants.TOKEN_FIREBASE, deviceLanguage);
                        apiInterface.addNotificationDeviceV2("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY, requestAddDeviceV2).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                            @Override
                            public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                                Log.d("ADDDEVICECODE", "" + response.code());
                            }

                            @Override
                            public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                                call.cancel();
                            }
                        });
                    }

                    // Home and ticker run independently; of the three requests only the home
                    // callbacks close the dialog.
                    apiInterface.getHome("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY).enqueue(new Callback<Home>() {
                        @Override
                        public void onResponse(Call<Home> call, Response<Home> response) {
                            // The dialog is dismissed before the body is used, so it closes even
                            // if processing the response throws. Besides this request's callbacks,
                            // only a failed token request closes it.
                            progressDialog.dismiss();

                            Log.d("HOMECODE", "" + response.code());
                            home = response.body();
                            if (home == null) return;

                            // The stores are appended, so the list holds one copy of them before
                            // the store loop starts extending it.
                            listStores.addAll(home.getResults().getStores());
                            scrollStoresAdapter = new ScrollStoresAdapter(getActivity(), listStores) {
                                @Override
                                public void load() {
                                }
                            };
                            rvStores.setAdapter(scrollStoresAdapter);

                            // Overrides smooth scrolling so each auto-scroll step moves at SPEED /
                            // densityDpi milliseconds per pixel: at 480 dpi that is 1500 / 480 =
                            // 3.125 ms, slower than the scroller's default. requireNonNull throws
                            // when the fragment has no activity, and that exception is caught and
                            // printed.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                                @Override
                                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                                    try {

                                        LinearSmoothScroller linearSmoothScroller =
                                                new LinearSmoothScroller(Objects.requireNonNull(getActivity())) {

                                                    private static final float SPEED = 1500f;

                                                    @Override
                                                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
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
                            //smooth scroll
                            autoScrollAnotherStore();
                            // autoScrollAnotherStore above only posts its first tick 2 s ahead, so
                            // this horizontal layout manager is attached before the first scroll
                            // runs.
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvStores.setLayoutManager(layoutManager);
                            rvStores.setHasFixedSize(true);
                            // Keeps up to 1000 off-screen item views instead of rebinding them as
                            // the list keeps growing.
                            rvStores.setItemViewCacheSize(1000);
                            rvStores.setDrawingCacheEnabled(true);
                            rvStores.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            rvStores.setAdapter(scrollStoresAdapter);

                            // Shared static value, set to 1 on every home load.
                            Constants.VIEW_TYPE = 1;

                            // Hands the loaded Home to each adapter that was built while home was
                            // still null.
                            adapterAllCategories.notifyHome(home);
                            adapterRecommended.notify(home);
                            adapterVideosGames.notify(home);
                            adapterMobiles.notify(home);
                            adapterLaptops.notify(home);
                            adapterDigitalCameras.notify(home);
                            adapterCouponsHorizontal.notify(home);

                            //set carouselsView pageCount
                            carouselV.setImageListener(imageListener);
                            // The listener is set before the page count, so the pages created for
                            // that count can ask it for images.
                            carouselV.setPageCount(home.getResults().getTopBanners().size());

                            //set carouselsView pageCount
                            carouselVFirst.setImageListener(imageListenerFirst);
                            carouselVFirst.setPageCount(1);

                            //set carouselsView pageCount
                            carouselVSecond.setImageListener(imageListenerSecond);
                            carouselVSecond.setPageCount(1);

                            //set carouselsView pageCount
                            carouselVThird.setImageListener(imageListenerThird);
                            carouselVThird.setPageCount(1);

                            //set carouselsView pageCount
                            carouselVFourth.setImageListener(imageListenerFourth);
                            carouselVFourth.setPageCount(1);

                            //set carouselsView pageCount
                            carouselVCoupons.setImageListener(imageListenerCoupons);
                            carouselVCoupons.setPageCount(1);


                            // The headings get the bold font of the saved language again before
                            // their text is filled.
                            if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {

                                Typeface fontBold = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);

                                tvFirstHeading.setTypeface(fontBold);
                                tvSecondHeading.setTypeface(fontBold);
                                tvThirdHeading.setTypeface(fontBold);
                                tvFourthHeading.setTypeface(fontBold);
                                tvFifthHeading.setTypeface(fontBold);
                                tvSixthHeading.setTypeface(fontBold);

                            } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {

                                Typeface fontBold = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);

                                tvFirstHeading.setTypeface(fontBold);
                                tvSecondHeading.setTypeface(fontBold);
                                tvThirdHeading.setTypeface(fontBold);
                                tvFourthHeading.setTypeface(fontBold);
                                tvFifthHeading.setTypeface(fontBold);
                                tvSixthHeading.setTypeface(fontBold);

                            }

                            // Headings two to six show the names of categories 0 to 4, so the
                            // response must hold at least five categories; the first heading keeps
                            // its layout text.
                            tvSecondHeading.setText(home.getResults().getCategories().get(0).getName());
                            tvThirdHeading.setText(home.getResults().getCategories().get(1).getName());
                            tvFourthHeading.setText(home.getResults().getCategories().get(2).getName());
                            tvFifthHeading.setText(home.getResults().getCategories().get(3).getName());
                            tvSixthHeading.setText(home.getResults().getCategories().get(4).getName());

                            if (home != null) {
                                Log.d("HOMEBODY", home.toString());
                            }

                        }

                        @Override
                        public void onFailure(Call<Home> call, Throwable t) {
                            // On a network failure the dialog closes and the sections stay empty.
                            progressDialog.dismiss();
                            call.cancel();
                        }
                    });


                    apiInterface.getTicker("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY).enqueue(new Callback<ResponseTicker>() {
                        @Override
                        public void onResponse(Call<ResponseTicker> call, Response<ResponseTicker> response) {
                            // A reply after Home was left starts no loop, as onDestroyView has already cleared the handler.
                            if (!isAdded()) return;
                            Log.d("TICKERCODE", "" + response.code());
                            responseTicker = response.body();
                            if (responseTicker == null) return;
                            // Appended to the list the adapter is built on, then shown before the
                            // layout manager below is swapped in.
                            listTickers.addAll(responseTicker.getTickers());
                            adapterTicker = new AdapterTicker(listTickers, COUNTRY);
                            rvMarqueeTicker.setAdapter(adapterTicker);

                            // Same speed override as the stores list: SPEED / densityDpi
                            // milliseconds per pixel.
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                                @Override
                                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                                    try {

                                        LinearSmoothScroller linearSmoothScroller =
                                                new LinearSmoothScroller(Objects.requireNonNull(getActivity())) {

                                                    private static final float SPEED = 1500f;

                                                    @Override
                                                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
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
                            //smooth scroll
                            autoScrollAnother();
                            // autoScrollAnother above posts its first tick 2 s ahead, so this
                            // layout manager is attached before any scroll.
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvMarqueeTicker.setLayoutManager(layoutManager);
                            rvMarqueeTicker.setHasFixedSize(true);
                            rvMarqueeTicker.setItemViewCacheSize(1000);
                            rvMarqueeTicker.setDrawingCacheEnabled(true);
                            rvMarqueeTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                            rvMarqueeTicker.setAdapter(adapterTicker);

                            // position indexes listTickers. A tap logs an analytics event and
                            // opens product detail with the ticker id as PRODUCT_CODE and n/a for
                            // the three other extras.
                            adapterTicker.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Analytics.trackEvent("Product ID : " + listTickers.get(position).getId().toString());
                                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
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

                } else {
                    // A non-200 token reply ends loading here without any home or ticker request.
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "TOKEN Failed", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ResponseToken> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "TOKEN Failed", Toast.LENGTH_SHORT).show();
                call.cancel();
            }
        });


        return rootView;
    }


    @Override
    public void onAttach(Context context) {
        // Both checks throw the same message, so the exception alone does not tell which interface
        // is missing.
        super.onAttach(context);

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
     * Empty; taps routed here have no effect.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Empty; category taps routed here have no effect.
     */
    @Override
    public void onAllCategoriesItemClick(View view, int position, Integer categoryId) {

    }

    /**
     * Empty; coupon taps routed here have no effect.
     */
    @Override
    public void onCouponClick(int position, String couponCode) {

    }

    /**
     * Toggles the product on the wishlist; position is passed on but not used there.
     */
    @Override
    public void onRecommendedItemClick(int position, String productID) {
        addRemoveWisList(position, productID);
    }

    /**
     * Sends the stored user id and the product id to the addOrRemoveWishlist endpoint with the
     * current Bearer token; the reply is only logged.
     */
    public void addRemoveWisList(int position, String productID) {
        // Needs both a stored token and a stored user. userDetails is null when no "userDetails"
        // JSON has been saved, as for a guest, who sends nothing.
        if (userDetails == null) return;
        apiInterface.addOrRemoveWishlist("Bearer " + tokenDetails.getAccessToken(), userDetails.getUserId().toString(), productID).enqueue(new Callback<ResponseResetPassword>() {
            @Override
            public void onResponse(Call<ResponseResetPassword> call, Response<ResponseResetPassword> response) {
                Log.d("ADDREMOVEWISHLISTCODE", "" + response.code());
                ResponseResetPassword responseResetPassword = response.body();
                if (responseResetPassword != null) {
                    Log.d("ADDREMOVEWISHLISTBODY", responseResetPassword.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseResetPassword> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Starts the endless ticker marquee, one smooth scroll every 2 s. With 10 tickers, ticks
     * scroll to 0, 1, and so on; after scrolling to 5 the counter is 6 = 10 − 4, so another 10
     * tickers are appended. With four or fewer tickers the threshold is at most 0, which the
     * counter has passed after the first tick, so nothing is appended.
     */
    public void autoScrollAnother() {
        scrollCount = 0;

        // Ticks are posted to the fragment's handler, which onDestroyView clears. The runnable
        // reposts itself after every tick.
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

    /**
     * Same loop for the stores row, counted with scrollCountStore against
     * scrollStoresAdapter.getItemCount(). It appends home's stores again, so it must only start
     * after the home response.
     */
    public void autoScrollAnotherStore() {
        scrollCountStore = 0;

        final Runnable UpdateStore = new Runnable() {
            public void run() {

                rvStores.smoothScrollToPosition(scrollCountStore++);

                // append the stores again shortly before the end so the scroll keeps running
                if (scrollCountStore == scrollStoresAdapter.getItemCount() - 4) {
                    listStores.addAll(home.getResults().getStores());
                    scrollStoresAdapter.notifyDataSetChanged();
                }

                handler.postDelayed(this, 2000);
            }
        };


        handler.postDelayed(UpdateStore, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every queued tick of both loops, so no runnable touches views of a
        // destroyed layout.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Adds a tapped product to the compare list saved as JSON under PRODUCTLIST, with a toast in
     * either branch.
     */
    @Override
    public void onItemClick(int position, HashMap<String, String> product) {


        // A non-empty list read at start is extended and deduplicated; otherwise the in-memory
        // list is used. Neither branch updates arrayListProductSP from the saved value, so every
        // tap in this fragment instance takes the branch picked by the start-up value.
        if (arrayListProductSP != null && arrayListProductSP.size() > 0){

            arrayListProductSP.add(product);

            Log.d("PRODUCTLISTSP", arrayListProductSP.toString());
            Log.d("PRODUCTLISTSPSIZE", String.valueOf(arrayListProductSP.size()));

            Toast.makeText(getActivity(), "Product added to compare list.", Toast.LENGTH_SHORT).show();


            // Keeps the first map for each ProductCode, in list order. Example: stored [A, B] plus
            // a second A gives [A, B, A] and then [A, B]. Maps without ProductCode share the null
            // key, so only the first of them stays.
            List<HashMap<String, String>> nonDuplicatedList = new ArrayList<>();
            Set<String> uniqueValues = new HashSet<>();

            for (HashMap<String, String> item : arrayListProductSP) {
                if (uniqueValues.add(item.get("ProductCode"))) {
                    nonDuplicatedList.add(item);
                }
            }

            arrayListProductSP.clear();
            arrayListProductSP.addAll(nonDuplicatedList);
            Log.d("PRODUCTLISTSORT", arrayListProductSP.toString());


            String json = gson.toJson(arrayListProductSP);

            prefsEditor.putString("PRODUCTLIST", json);
            prefsEditor.apply();
        } else {
            // This branch appends without deduplicating and writes PRODUCTLIST with only the
            // products tapped in this fragment instance.
            arrayListProduct.add(product);

            Log.d("PRODUCTLIST", arrayListProduct.toString());
            Log.d("PRODUCTLISTSIZE", String.valueOf(arrayListProduct.size()));

            Toast.makeText(getActivity(), "Product added to compare list.", Toast.LENGTH_SHORT).show();

            Log.d("PRODUCTLISTSORT", arrayListProduct.toString());


            String json = gson.toJson(arrayListProduct);

            prefsEditor.putString("PRODUCTLIST", json);
            prefsEditor.apply();
        }

    }


    /**
     * Replaces the content of fl_main with the given fragment and adds the step to the back stack,
     * so Back returns to this screen.
     */
    private void openFragment(final Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_main, fragment)
                .addToBackStack(null);
        transaction.commit();
    }

    /**
     * Implemented by the host activity; the country tap calls it with Country.
     */
    public interface OnFragmentCountryInteractionListener {
        void onFragmentCountryInteraction(String text);
    }

    /**
     * Implemented by the host activity; the language tap calls it with Language.
     */
    public interface OnFragmentLanguageInteractionListener {
        void onFragmentLanguageInteraction(String text);
    }
}
