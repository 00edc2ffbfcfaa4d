/*
 * Hosts five bottom-navigation tabs. Each selection builds a fresh fragment and swaps it into the
 * frame, so a tab keeps no state between switches. Both the starting intent and later ones pass
 * through openIntent, which picks a tab with setSelectedItemId; that call runs the same item
 * listener as a tap. The fragment callbacks only open a bottom sheet or the store page.
 */
package com.dorvatec.Activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.dorvatec.BottomSheets.CountryBottomSheet;
import com.dorvatec.BottomSheets.LanguageBottomSheet;
import com.dorvatec.Fragments.CategoriesFragment;
import com.dorvatec.Fragments.CompareProductListFragment;
import com.dorvatec.Fragments.CouponsFragment;
import com.dorvatec.Fragments.ExploreFragment;
import com.dorvatec.Fragments.HomeFragment;
import com.dorvatec.Fragments.MyProfileFragment;
import com.dorvatec.R;
import com.dorvatec.Utils.Constants;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * Main screen: the bottom navigation tabs, each shown in fl_main. Opens the coupon or product a
 * notification names, and shows the country and language sheets the fragments ask for.
 */
public class MainActivity extends AppCompatActivity implements
        HomeFragment.OnFragmentCountryInteractionListener, HomeFragment.OnFragmentLanguageInteractionListener,
        ExploreFragment.OnFragmentRateUsInteractionListener, ExploreFragment.OnFragmentCountryInteractionListener,
        ExploreFragment.OnFragmentLanguageInteractionListener, MyProfileFragment.OnFragmentCountryInteractionListener,
        MyProfileFragment.OnFragmentLanguageInteractionListener {

    BottomNavigationView bnvMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bnvMain = findViewById(R.id.bnv_main);
        // Every call creates a new fragment instance. Returning true marks the item as selected;
        // false, for an id not listed, leaves the selection unchanged.
        bnvMain.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        openFragment(new HomeFragment());
                        return true;
                    case R.id.navigation_categories:
                        openFragment(new CategoriesFragment());
                        return true;
                    case R.id.navigation_coupons:
                        openFragment(new CouponsFragment());
                        return true;
                    case R.id.navigation_compare:
                        openFragment(new CompareProductListFragment());
                        return true;
                    case R.id.navigation_explore:
                        openFragment(new ExploreFragment());
                        return true;
                }
                return false;
            }
        });

        // Runs after the listener is attached, so the tab chosen in openIntent is actually shown;
        // on first launch this is also what puts Home on screen.
        openIntent(getIntent());
    }

    // Notifications reach a running MainActivity here, because their intent uses SINGLE_TOP.
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newest intent instead of the one
        // that first started the activity.
        setIntent(intent);
        openIntent(intent);
    }

    /**
     * A coupon notification opens the Coupons tab, whose adapter then opens that coupon's dialog.
     * Anything else ("homeFragment" or no extras) opens Home; a product notification also opens
     * the product, as SplashActivity does.
     */
    private void openIntent(Intent intent) {
        // Comparing from the literal side keeps a missing extra (null) from throwing; it simply
        // counts as false.
        if ("true".equalsIgnoreCase(intent.getStringExtra("isCouponNotification"))) {
            // The coupon id travels through the static Constants.COUPON_ID, so it must be set
            // before the tab switch creates the Coupons fragment.
            Constants.COUPON_ID = intent.getStringExtra("couponId");
            bnvMain.setSelectedItemId(R.id.navigation_coupons);
            // Returning here keeps a coupon intent from also selecting Home or opening a product.
            return;
        }
        // Home is selected before the product screen starts, so pressing Back from the product
        // returns to Home.
        bnvMain.setSelectedItemId(R.id.navigation_home);
        if ("true".equalsIgnoreCase(intent.getStringExtra("isProductNotification"))) {
            Intent productIntent = new Intent(MainActivity.this, ProductDetailActivity.class);
            productIntent.putExtra("PRODUCT_CODE", intent.getStringExtra("productId"));
            // The notification names only the product id, so the base SKU and both variance extras
            // are filled with "n/a".
            productIntent.putExtra("BASE_SKU", "n/a");
            productIntent.putExtra("SELECTED_VARIANCES", "n/a");
            productIntent.putExtra("LAST_SELECTED_VARIANCE", "n/a");
            startActivity(productIntent);
        }
    }

    private void openFragment(Fragment fragment) {
        // Uses the framework fragment manager, while the sheets use the support one. replace
        // removes whichever tab was in fl_main, and no back-stack entry is added, so Back leaves
        // the activity instead of returning to the previous tab.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_main, fragment);
        transaction.commit();
    }

    @Override
    public void onFragmentCountryInteraction(String text) {
        // The text argument is ignored; each call shows a new sheet instance under its TAG.
        CountryBottomSheet.newInstance().show(getSupportFragmentManager(), CountryBottomSheet.TAG);
    }

    @Override
    public void onFragmentLanguageInteraction(String text) {
        LanguageBottomSheet.newInstance().show(getSupportFragmentManager(), LanguageBottomSheet.TAG);
    }

    // The store page that Explore's share text names.
    @Override
    public void onFragmentRateUsInteraction(String action) {
        // The store address is built from this app's own package name.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }
}
