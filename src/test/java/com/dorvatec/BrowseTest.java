/*
 * Drives Home, Categories, Stores and the Algolia listing under Robolectric on a 360x640 dp
 * screen, against the backend replacement from Device.boot, whose request log is read through
 * since. Static helpers find lists by id name, tap rows, read shown texts and the compare list
 * kept under "PRODUCTLIST", and count ticker scrolls; AccountTest reuses several of them. The
 * ticker tests give each recorded screen's lists a layout manager that counts
 * smoothScrollToPosition calls instead of scrolling, then let the main looper's clock run, so a
 * ticker still running after its screen was left shows as a nonzero count.
 */
package com.dorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.FilterAttributeActivity;
import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.MoreProductsAlgoliaActivity;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Activities.SearchActivity;
import com.dorvatec.BottomSheets.CountryBottomSheet;
import com.dorvatec.Fragments.LogInFragment;
import com.dorvatec.Utils.Constants;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

/** Home, ticker, Categories, Stores, the Algolia listing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseTest {
    /**
     * The backend replacement returned by Device.boot; its requests list records each call as
     * method and path, e.g. "GET /api/product/tickerlist".
     */
    BackendServer server;

    @Before
    public void boot() throws Exception {
        server = Device.boot();
        // Reset to grid before each test, since this process-wide static may have been changed by
        // an earlier test.
        Constants.VIEW_LIST_GRID = 1;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static RecyclerView list(View root, String id) {
        // Returns null when the screen has no view by that name; scrolls relies on this to skip
        // screens without a given list.
        return root.findViewById(Device.id(id));
    }

    /** Taps row pos of the list id (or the view named inner in it) and lets the app react. */
    static void tapRow(View root, String id, int pos, String inner) {
        // getChildAt counts the attached row views, not adapter positions, so pos must be a row
        // currently laid out.
        View row = list(root, id).getChildAt(pos);
        // With no inner name the row itself is clicked and the app settles; otherwise the named
        // view inside the row is tapped.
        if (inner == null) {
            row.performClick();
            Device.settle();
        } else Device.tap(row, inner);
    }

    /** The listing's or search's total, once the search has answered. */
    static String total(Activity a) {
        // The total stays empty until the search has answered, so this waits for text before
        // reading it.
        Device.until(() -> !shown(a, "tv_total_products").isEmpty());
        return shown(a, "tv_total_products");
    }

    static String shown(Activity a, String id) {
        return ((TextView) a.findViewById(Device.id(id))).getText().toString();
    }

    static String compareList() {
        // The saved compare list as JSON, or "" when none; tests look in it for
        // "\"ProductCode\":\"...\"".
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("PRODUCTLIST", "");
    }

    /** The calls the server had since the n-th. */
    static List<String> since(int n) {
        // Copies under the server's lock so the list is not read while a call is being recorded,
        // and later calls don't change the copy; n greater than the list's size would throw.
        synchronized (Device.server) {
            return new ArrayList<>(Device.server.requests.subList(n, Device.server.requests.size()));
        }
    }

    static MainActivity main() {
        return Device.start(MainActivity.class, new Intent());
    }

    /** Counts the scrolls asked of these screens' tickers and store strips from now on. */
    static int[] scrolls(List<View> screens) {
        // A one-element array, so the anonymous layout managers can raise a count the caller reads
        // after the clock has run.
        int[] n = {0};
        for (View screen : screens)
            for (String id : new String[]{"rv_marquee_ticker", "rv_stores"})
                if (list(screen, id) != null) list(screen, id).setLayoutManager(new LinearLayoutManager(screen.getContext()) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView rv, RecyclerView.State state, int position) {
                        n[0]++;
                    }
                });
        return n;
    }

    /** The views of the screens made from now on. */
    static List<View> screensMade(Activity a) {
        List<View> made = new ArrayList<>();
        // Non-recursive, so only fragments of this manager are recorded, each view as it is
        // created; views made before the call are not included.
        a.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle saved) {
                made.add(v);
            }
        }, false);
        return made;
    }

    /** Taps the view; the screen it opens shows before any reply comes. */
    static void showAtOnce(Activity a, View v) {
        // Commits the fragment change at once without running the looper, so the new screen is up
        // while replies queued on the main looper are still unhandled.
        v.performClick();
        a.getFragmentManager().executePendingTransactions();
    }

    /** Lets the device's clock pass a few of the tickers' 2 s steps. */
    static void clockPasses() {
        // Seven seconds covers three of the tickers' 2 s steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    /** Token, device registration, banners, categories, coupons, product rows, stores. */
    @Test
    public void homeFillsEverySectionFromTheServer() {
        // The request index before the activity starts, so only this launch's calls are checked.
        int from = server.requests.size();
        MainActivity a = main();
        Device.until(() -> since(from).contains("GET /img/banner-ae1.png"));
        assertTrue(since(from).containsAll(List.of("POST /connect/token", "POST /api/notification/addupdatedevicev2",
                "GET /api/category/getallcategories", "GET /api/product/tickerlist", "GET /img/banner-ae1.png")));
        assertTrue(Device.texts(root(a)).containsAll(List.of("Computers", "10% OFF", "Recommended", "Video Games & Keys",
                "Digital Cameras", "DeLonghi Dedica EC685 Espresso Machine", "Canon EOS R6 Body")));
        // Home shows six top categories and four stores from the server's data.
        assertEquals(6, list(root(a), "rv_top_categories").getAdapter().getItemCount());
        assertEquals(4, list(root(a), "rv_stores").getAdapter().getItemCount());
        Device.images();
        // Position 3 is the last of the four stores; checking its logo after Device.images shows
        // images load to the end of the strip.
        View last = list(root(a), "rv_stores").findViewHolderForAdapterPosition(3).itemView;  // the last store's logo too
        assertNotNull(((ImageView) last.findViewById(Device.id("iv_store"))).getDrawable());
    }

    /** View-all and top category (their lvl filter), a product, its compare icon, search, country, profile. */
    @Test
    public void homeLinksReachTheirTargets() throws Exception {
        MainActivity a = main();
        View home = root(a);
        Device.tap(home, "ll_view_all_mobiles");
        Activity listing = Device.follow();
        // View all passes the mobiles subcategory as an lvl1 filter, while the third top category
        // below passes Computers as lvl0.
        assertEquals("lvl1:'mobiles tablets and wearables > mobile phones'", listing.getIntent().getStringExtra("FILTER_STRING_SUBCATEGORIES"));
        assertEquals("5 Products", total(listing));
        tapRow(home, "rv_top_categories", 2, null);
        listing = Device.follow();
        assertEquals("lvl0:'Computers'", listing.getIntent().getStringExtra("FILTER_STRING_SUBCATEGORIES"));
        assertEquals("5 Products", total(listing));

        tapRow(home, "rv_mobiles", 0, null);
        Activity details = Device.follow();
        assertTrue(details instanceof ProductDetailActivity);
        assertEquals("101", details.getIntent().getStringExtra("PRODUCT_CODE"));
        // The compare icon on row 1 saves product 102.
        tapRow(home, "rv_mobiles", 1, "iv_add_to_compare");
        assertTrue(compareList().contains("\"ProductCode\":\"102\""));

        Device.tap(home, "ll_search");
        assertTrue(Device.follow() instanceof SearchActivity);
        Device.tap(home, "rl_country");
        // The country sheet is in the support fragment manager, while the screens live in the
        // platform one.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag(CountryBottomSheet.TAG));
        Device.tap(home, "rl_profile");
        assertTrue(a.getFragmentManager().findFragmentById(R.id.fl_main) instanceof LogInFragment);
    }

    /** The ticker on Home, Categories, Coupons, Explore and a listing opens the product it names. */
    @Test
    public void tickerOpensThatProduct() throws Exception {
        MainActivity a = main();
        // Each tab is opened in turn and its own ticker's first row must open that product.
        for (String tab : new String[]{"navigation_home", "navigation_categories", "navigation_coupons", "navigation_explore"}) {
            Device.tap(root(a), tab);
            tickerOpensItsProduct(root(a));
        }
        Device.tap(root(a), "navigation_home");
        // A store logo opens a listing, whose ticker is checked the same way.
        tapRow(root(a), "rv_stores", 0, "iv_store");
        tickerOpensItsProduct(root(Device.follow()));
    }

    /** A tab's ticker (and Home's store strip) stops once another tab replaces it, after or before its replies came. */
    @Test
    public void tickersStopWithTheirTab() {
        MainActivity a = main();
        // Home's view exists before recording starts, so it is added by hand.
        List<View> left = screensMade(a);
        left.add(a.getFragmentManager().findFragmentById(R.id.fl_main).getView());
        for (String tab : new String[]{"navigation_categories", "navigation_coupons", "navigation_explore"}) {
            Device.tap(root(a), tab);
            // Each tab is left twice: once after its replies came, and once straight after it is
            // shown.
            Device.tap(root(a), "navigation_compare");
            showAtOnce(a, root(a).findViewById(Device.id(tab)));
            showAtOnce(a, root(a).findViewById(R.id.navigation_compare));  // shown, and left before its replies come
            Device.settle();
        }
        int[] scrolls = scrolls(left);
        clockPasses();
        assertEquals(0, scrolls[0]);
    }

    /** A token request refused or not reaching the server, or home and ticker errors, leave Home up without its loading dialog. */
    @Test
    public void homeStaysUsableWhenItsCallsFail() {
        // The backend URLs are saved and restored in finally, so later tests reach the real
        // backend again.
        String token = System.getProperty("dorvatec.token.url"), api = System.getProperty("dorvatec.api.url");
        // Three cases: a token URL with "none/" appended, an unreachable port, and an api URL with
        // "none/" appended.
        String[][] cases = {{token + "none/", api}, {"http://127.0.0.1:1/", api}, {token, api + "none/"}};
        try {
            for (String[] c : cases) {
                System.setProperty("dorvatec.token.url", c[0]);
                System.setProperty("dorvatec.api.url", c[1]);
                int toasts = ShadowToast.shownToastCount();
                main();
                assertNull(Device.dialog());
                // Only a token URL different from the saved one must add a toast; failing api
                // calls leave the toast count as it was.
                assertEquals(c[0].equals(token) ? toasts : toasts + 1, ShadowToast.shownToastCount());
            }
        } finally {
            System.setProperty("dorvatec.token.url", token);
            System.setProperty("dorvatec.api.url", api);
        }
    }

    static void tickerOpensItsProduct(View screen) throws Exception {
        // The first laid-out ticker row's name must appear on the product page it opens.
        View row = list(screen, "rv_marquee_ticker").getChildAt(0);
        String name = ((TextView) row.findViewById(Device.id("tv_item_name"))).getText().toString();
        row.performClick();
        Device.settle();
        Activity details = Device.follow();
        assertTrue(details instanceof ProductDetailActivity);
        assertTrue(Device.texts(root(details)).contains(name));
    }

    /** The ticker of the product page and of a listing stops with its screen. */
    @Test
    public void tickerStopsWithItsScreen() throws Exception {
        main();
        tickerStopsWithItsScreen(ProductDetailActivity.class, new Intent().putExtra("PRODUCT_CODE", "101").putExtra("BASE_SKU", "n/a")
                .putExtra("SELECTED_VARIANCES", "n/a").putExtra("LAST_SELECTED_VARIANCE", "n/a"));
        tickerStopsWithItsScreen(MoreProductsAlgoliaActivity.class, new Intent().putExtra("STORE_STRING", "Technova"));
    }

    /** Opens the screen, destroys it once its ticker has loaded, and checks that 30 s later the ticker has not moved on. */
    static <T extends Activity> void tickerStopsWithItsScreen(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start, resume and visible; settle lets its
        // ticker load.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        Device.settle();
        RecyclerView ticker = list(root(c.get()), "rv_marquee_ticker");
        // The item count is taken before destroying; after 30 s on the clock it must be unchanged,
        // so the ticker added no rows once its screen was gone.
        int n = ticker.getAdapter().getItemCount();
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(n, ticker.getAdapter().getItemCount());
    }

    @Test
    public void categoriesShowSubCategoriesAndOpenTheirListing() throws Exception {
        MainActivity a = main();
        Device.tap(root(a), "navigation_categories");
        // The first category's subcategories show at once; tapping the second category swaps in
        // its own.
        assertEquals(List.of("Mobile Phones", "Tablets", "Smart Watches"), Device.texts(list(root(a), "rv_top_products")));
        tapRow(root(a), "rv_all_categories", 1, null);
        assertEquals(List.of("Laptops", "Laptops/Gaming Laptops", "Monitors"), Device.texts(list(root(a), "rv_top_products")));
        tapRow(root(a), "rv_top_products", 1, null);
        Activity listing = Device.follow();
        assertEquals("1 Products", total(listing));
        assertTrue(Device.texts(root(listing)).contains("Lenovo Legion 5 Pro"));
    }

    /** A refused token (401, no body) leaves Categories up and empty. */
    @Test
    public void categoriesStayUpWhenTheTokenIsRefused() {
        MainActivity a = main();
        Device.server.tokens.clear();
        Device.tap(root(a), "navigation_categories");
        assertEquals(0, list(root(a), "rv_all_categories").getAdapter().getItemCount());
    }

    /** Explore > Our stores, and Home's store strip. */
    @Test
    public void storesOpenTheirListing() throws Exception {
        MainActivity a = main();
        // The first store on Home's strip opens Technova's listing with seven products.
        tapRow(root(a), "rv_stores", 0, "iv_store");
        Activity listing = Device.follow();
        assertEquals("Technova", listing.getIntent().getStringExtra("STORE_STRING"));
        assertEquals("7 Products", total(listing));

        Device.tap(root(a), "navigation_explore");
        Device.tap(root(a), "rl_our_stores");
        // Our stores lists all four stores in the server's order.
        assertEquals(List.of("Technova", "Gadget Zone", "Mega Store", "Shopline"), Device.texts(list(root(a), "rv_stores")));
        tapRow(root(a), "rv_stores", 1, null);
        listing = Device.follow();
        assertEquals("5 Products", total(listing));
        assertTrue(Device.texts(root(listing)).contains("Garmin Venu 2 45mm"));
    }

    @Test
    public void listingSwitchesLayoutAddsToCompareOpensDetailsAndFilter() throws Exception {
        // The second store's listing starts in grid, so its switch offers "List" and shows "Grid"
        // after the tap.
        tapRow(root(main()), "rv_stores", 1, "iv_store");
        Activity a = Device.follow();
        assertEquals("5 Products", total(a));
        View r = root(a);
        assertEquals("List", shown(a, "tv_list_grid"));
        Device.tap(r, "ll_list_grid");
        assertEquals("Grid", shown(a, "tv_list_grid"));
        tapRow(r, "rv_more_products_algolia", 1, "iv_add_to_compare");
        assertTrue(compareList().contains("\"ProductCode\":\"107\""));
        tapRow(r, "rv_more_products_algolia", 1, null);
        assertEquals("107", Device.follow().getIntent().getStringExtra("PRODUCT_CODE"));
        Device.tap(r, "ll_filter");
        Activity filter = Device.follow();
        assertTrue(filter instanceof FilterAttributeActivity);
        assertTrue(Device.texts(root(filter)).containsAll(List.of("BrandName", "Store", "Garmin")));
    }

    /** List layout on a phone held sideways: the compare text tapped on a row does not follow its view to other products. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void listRowsRecycledAfterACompareTapShowCompare() throws Exception {
        // Sideways, the list rows are short enough that scrolling down recycles the first row's
        // view into other products.
        tapRow(root(main()), "rv_stores", 0, "iv_store");
        Activity a = Device.follow();
        assertEquals("7 Products", total(a));
        Device.tap(root(a), "ll_list_grid");
        tapRow(root(a), "rv_more_products_algolia", 0, "tv_add_to_compare");
        RecyclerView rv = list(root(a), "rv_more_products_algolia");
        // Every row now on screen, other than position 0, must still read "Compare".
        rv.scrollBy(0, 5000);
        Device.settle();
        for (int i = 0; i < rv.getChildCount(); i++)
            if (rv.getChildAdapterPosition(rv.getChildAt(i)) != 0)
                assertEquals("Compare", ((TextView) rv.getChildAt(i).findViewById(Device.id("tv_add_to_compare"))).getText().toString());
    }

    /** Home and the listing share PRODUCTLIST: a product added on both is kept once, another is added. */
    @Test
    public void compareListKeepsOneEntryPerProduct() throws Exception {
        View home = root(main());
        // Product 101 is added on Home, then again from the listing's first row, before the second
        // row adds another.
        tapRow(home, "rv_mobiles", 0, "iv_add_to_compare");
        Device.tap(home, "ll_view_all_mobiles");
        Activity listing = Device.follow();
        total(listing);
        tapRow(root(listing), "rv_more_products_algolia", 0, "tv_add_to_compare");
        tapRow(root(listing), "rv_more_products_algolia", 1, "tv_add_to_compare");
        String saved = compareList();
        // The first and last places of 101 match only when it occurs once; the message shows the
        // saved list.
        assertEquals(saved, saved.indexOf("\"ProductCode\":\"101\""), saved.lastIndexOf("\"ProductCode\":\"101\""));
        assertTrue(saved.contains("\"ProductCode\":\"102\""));
    }
}
