/*
 * Checks ProductDetailActivity as it is reached from MainActivity's Home list, from a variant pick
 * and from the intent the listings build: texts, price history chart, offer links, compare saving,
 * section tabs, store rows and the image gallery. setUp boots the device and starts MainActivity,
 * whose instance open uses as the intent's context and homeRow searches. homeRow and rowOf climb
 * from a text view to its clickable RecyclerView row, follow settles pending work and returns the
 * decor view of the activity just started, and offer reads the address from the chooser started
 * last. The variant test saves a deep copy of product 101 from the shared server and puts it back
 * in finally, so later tests see it unchanged.
 */
package com.dorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvatec.Activities.ImageFullViewActivity;
import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Activities.WebViewActivity;
import com.dorvatec.Adapters.AdapterLiveUpdates;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Product details and its images, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * Started in setUp; open uses it as the intent's context and homeRow reads its Home list.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        main = Device.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** A Home row opens its product: facts, offer, compare once, price history, each heading its own section. */
    @Test
    public void homeRowOpensItsProduct() throws Exception {
        // The click goes to the row, not the title view, since the row is the item the list's
        // click handling is attached to.
        homeRow(main, "Samsung Galaxy S22 128GB Green").performClick();
        View root = follow();
        assertTrue(Device.texts(root).containsAll(List.of("Samsung", "Samsung Galaxy S22 128GB Green", "4", "64 Rating(s)",
                "AED 2849.0", "Technova", "Display", "3700 mAh")));
        // First data set of the price chart; its y values are the prices in order, 3299 then 2849.
        List<Entry> history = ((LineChart) root.findViewById(R.id.line_chart_price)).getData().getDataSetByIndex(0).getValues();
        assertEquals(List.of(3299f, 2849f), history.stream().map(Entry::getY).collect(Collectors.toList()));

        Device.tap(root, "tv_shop_now");
        // Shop now starts a chooser whose wrapped intent carries the offer address for product
        // 102.
        assertTrue(offer().endsWith("/shop/102"));
        // Two taps in a row still leave "102" saved once, so a repeated add does not duplicate the
        // code.
        Device.tap(root, "ll_add_to_compare");
        Device.tap(root, "ll_add_to_compare");
        assertEquals(List.of("102"), CompareTest.saved());

        // Each pair is a heading and the section it reveals.
        String[][] tabs = {{"tv_description_heading", "ll_description"}, {"tv_ratings_reviews_heading", "ll_ratings_reviews"},
                {"tv_specifications_heading", "ll_specifications"}};
        for (String[] tab : tabs) {
            Device.tap(root, tab[0]);
            // After tapping a heading only its own section is shown; for example, after the
            // description tap ll_description is shown and ll_ratings_reviews and ll_specifications
            // are not, and the message names the failing pair.
            for (String[] other : tabs) assertEquals(tab[0] + " " + other[1], other == tab, root.findViewById(Device.id(other[1])).isShown());
        }
    }

    /** A variant tap opens the variant the server finds by base SKU and values; its live prices, this product first, are posted back. */
    @Test
    public void variantTapOpensTheChosenVariantWithLivePrices() throws Exception {
        // Index of product 101 in the server's list, so the saved copy goes back to the same
        // place.
        int p101 = Device.server.products.indexOf(Device.server.products.stream().filter(p -> p.get("id").getAsInt() == 101).findFirst().get());
        // A deep copy, put back in finally, so whatever this test leaves in the shared server's
        // product 101 does not reach later tests.
        JsonObject saved = Device.server.products.get(p101).deepCopy();
        // Count before the test, so only live-update results posted during it are compared below.
        int posted = Device.server.liveUpdateResults.size();
        try {
            Activity green = open("102");
            assertEquals(List.of("Black", "Green"), Device.texts(green.findViewById(R.id.rv_variant1)));
            // Clicks the row of the first variant value, Black.
            rowOf(Device.all(green.findViewById(R.id.rv_variant1), R.id.tv_variant_name).get(0)).performClick();
            View root = follow();
            // The green product's screen finishes when the variant opens, so back does not return
            // to it.
            assertTrue(green.isFinishing());
            assertTrue(Device.texts(root).contains("Samsung Galaxy S22 128GB Black"));

            RecyclerView stores = root.findViewById(R.id.rv_other_stores);
            assertTrue(stores.getAdapter() instanceof AdapterLiveUpdates);
            assertEquals(List.of("Technova", "Gadget Zone"), Device.all(stores, R.id.tv_store_name).stream()
                    .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList()));
            // Posted back in order, this product first: 101, then 104.
            assertEquals(List.of(101, 104), Device.server.liveUpdateResults.subList(posted, Device.server.liveUpdateResults.size()).stream()
                    .map(r -> r.get("id").getAsInt()).collect(Collectors.toList()));

            // The first live row opens its offer inside the app's WebViewActivity, while
            // stored-price rows below use a chooser.
            stores.getChildAt(0).performClick();
            Device.settle();
            Activity web = Device.follow();
            assertTrue(web instanceof WebViewActivity);
            assertTrue(shadowOf((WebView) web.findViewById(R.id.wv_url)).getLastLoadedUrl().endsWith("/shop/101"));
        } finally {
            Device.server.products.set(p101, saved);
        }
    }

    /** Without live updates the stored prices show when they changed, and a row opens that offer; an unknown product, or any with an expired token, closes. */
    @Test
    public void storedPricesAndUnknownProduct() throws Exception {
        Activity a = open("104");
        RecyclerView stores = a.findViewById(R.id.rv_other_stores);
        assertEquals(List.of("Gadget Zone", "Technova"), Device.all(stores, R.id.tv_store_name).stream()
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList()));
        String updated = ((TextView) Device.all(stores, R.id.tv_update).get(0)).getText().toString();
        // The update line must show the stored date; the pattern checks only the word Updated and
        // a fixed year somewhere after it.
        assertTrue(updated, updated.matches("Updated .*2024.*"));
        // The second row's offer ends in /shop/101, read from the chooser it starts.
        stores.getChildAt(1).performClick();
        assertTrue(offer().endsWith("/shop/101"));

        // An unknown code shows a toast and finishes the screen.
        Activity unknown = open("999");
        assertEquals("No Product Found", ShadowToast.getTextOfLatestToast());
        assertTrue(unknown.isFinishing());
        // With the server's tokens cleared the app's token no longer passes, so even known product
        // 104 finishes.
        Device.server.tokens.clear();
        assertTrue(open("104").isFinishing());
    }

    /** A tap on a product image shows the product's images full screen. */
    @Test
    public void imageTapShowsTheProductImages() throws Exception {
        Activity a = open("109");
        // The carousel holds its ViewPager as first child; its children are the image pages.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.carouselV_product_details)).getChildAt(0);
        Device.images();
        assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
        pager.getChildAt(0).performClick();
        Activity full = Device.follow();
        assertTrue(full instanceof ImageFullViewActivity);
        // The pattern strips everything up to the last slash and a trailing .png, so an address
        // ending in /p109-1.png becomes p109-1, and both images are passed in order.
        assertEquals(List.of("p109-1", "p109-2"), ((List<?>) full.getIntent().getSerializableExtra("imagesArrayList")).stream()
                .map(u -> u.toString().replaceAll(".*/|\\.png$", "")).collect(Collectors.toList()));
        ViewPager shown = (ViewPager) ((ViewGroup) full.findViewById(R.id.carouselV_image_full_view)).getChildAt(0);
        Device.images();
        assertEquals(2, shown.getAdapter().getCount());
        // Only pages attached as children are checked, which can be fewer than the adapter's
        // count.
        for (int i = 0; i < shown.getChildCount(); i++) assertNotNull(((ImageView) shown.getChildAt(i)).getDrawable());
    }

    /** The Home product row (the last view showing that title, after the ticker). */
    static View homeRow(MainActivity main, String title) {
        // Titles also appear in the ticker, so several views can match; the last match is taken as
        // the Home row.
        List<View> names = Device.all(main.getWindow().getDecorView(), R.id.tv_item_name).stream()
                .filter(v -> ((TextView) v).getText().toString().equals(title)).collect(Collectors.toList());
        // With no match names is empty and get(-1) throws IndexOutOfBoundsException.
        return rowOf(names.get(names.size() - 1));
    }

    static View rowOf(View v) {
        // Climbs parents until reaching a direct child of a RecyclerView; a view with no such
        // ancestor fails at the top of the hierarchy.
        return v.getParent() instanceof RecyclerView ? v : rowOf((View) v.getParent());
    }

    /** Opens a product as the listings do. */
    Activity open(String code) {
        // Fills every extra the listings pass; the variant ones get "n/a".
        return Device.start(ProductDetailActivity.class, new Intent(main, ProductDetailActivity.class).putExtra("PRODUCT_CODE", code)
                .putExtra("BASE_SKU", "n/a").putExtra("SELECTED_VARIANCES", "n/a").putExtra("LAST_SELECTED_VARIANCE", "n/a"));
    }

    static View follow() throws Exception {
        // Settles first so the activity started by the last click is there to follow; callers then
        // search its decor view by id and text.
        Device.settle();
        return Device.follow().getWindow().getDecorView();
    }

    /** The address the chooser just started offers. */
    static String offer() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started activity once; the address is the data of the intent wrapped in EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }
}
