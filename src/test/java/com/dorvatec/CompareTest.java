/*
 * Drives MainActivity under Robolectric, through Device, to check the compare list. Products are
 * added from Home rows or from a product's detail page, and the Compare tab lists them, opens the
 * comparison in WebViewActivity and removes entries. setUp boots the backend replacement and
 * starts a fresh activity for each test. listed() reads the titles the list shows, and saved()
 * reads the codes stored as JSON under PRODUCTLIST in default shared preferences, so each removal
 * is checked both on screen and in storage.
 */
package com.dorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.WebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The Compare tab and the comparison page it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CompareTest {
    static final String GREEN = "Samsung Galaxy S22 128GB Green", DELL = "Dell XPS 13 Core i7 16GB";
    MainActivity main;
    View root;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        // Device.start settles the looper, so the Home rows are loaded before the tests look them
        // up by title.
        main = Device.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        root = main.getWindow().getDecorView();
    }

    /** Products added on Home and on their details are listed; Compare opens the comparison page; one left gets the message. */
    @Test
    public void compareTabListsAddedProductsAndOpensTheComparison() throws Exception {
        addOnHome(GREEN);
        // Clicking the row starts the detail activity, which ProductDetailTest.follow() launches
        // so its add button can be tapped.
        ProductDetailTest.homeRow(main, DELL).performClick();
        Device.tap(ProductDetailTest.follow(), "ll_add_to_compare");
        Device.tap(root, "navigation_compare");
        // The list follows the order of adding: the Home add first, then the detail-page add.
        assertEquals(List.of(GREEN, DELL), listed());

        Device.tap(root, "btn_compare");
        Activity web = Device.follow();
        assertTrue(web instanceof WebViewActivity);
        // The page URL carries the product ids in the order they were added.
        assertEquals("https://uat.marketplace.example/en/compare/?id=102&id=109&id=",
                shadowOf((WebView) web.findViewById(R.id.wv_url)).getLastLoadedUrl());

        // "@1" picks the second remove icon, which is the DELL row.
        Device.tap(root, "iv_remove@1");
        assertEquals(List.of(GREEN), listed());
        assertEquals(List.of("102"), saved());
        // With one product left, Compare shows a toast, and the null from follow() proves no
        // activity was requested.
        Device.tap(root, "btn_compare");
        assertEquals(main.getString(R.string.add_products_to_compare), ShadowToast.getTextOfLatestToast());
        assertNull(Device.follow());
    }

    /** Home saves a product added twice twice; removing it leaves exactly the others, on screen and saved. */
    @Test
    public void removingAProductRemovesEachOfItsEntries() throws Exception {
        addOnHome(GREEN);
        addOnHome(GREEN);
        addOnHome(DELL);
        Device.tap(root, "navigation_compare");
        assertEquals(List.of(GREEN, GREEN, DELL), listed());
        // Tapping only the first row removes both entries of GREEN, leaving DELL alone in the list
        // and in storage.
        Device.tap(root, "iv_remove@0");
        assertEquals(List.of(DELL), listed());
        assertEquals(List.of("109"), saved());
    }

    private void addOnHome(String title) {
        // The row's own add icon is clicked, so the product is added without opening its details,
        // and settle lets the save complete.
        ProductDetailTest.homeRow(main, title).findViewById(R.id.iv_add_to_compare).performClick();
        Device.settle();
    }

    private List<String> listed() {
        // Device.all walks the view tree in layout order, so only rows attached to the list are
        // read.
        return Device.all(main.findViewById(R.id.rv_products_list), R.id.tv_item_name).stream()
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    /** The product codes saved in PRODUCTLIST. */
    static List<String> saved() {
        String json = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("PRODUCTLIST", "");
        // PRODUCTLIST must hold a JSON array of objects with string fields; only ProductCode is
        // read from each one.
        List<Map<String, String>> list = new Gson().fromJson(json, new TypeToken<List<Map<String, String>>>() {}.getType());
        return list.stream().map(m -> m.get("ProductCode")).collect(Collectors.toList());
    }
}
