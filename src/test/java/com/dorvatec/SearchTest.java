package com.dorvatec;

import static com.dorvatec.BrowseTest.list;
import static com.dorvatec.BrowseTest.root;
import static com.dorvatec.BrowseTest.shown;
import static com.dorvatec.BrowseTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SearchView;

import com.dorvatec.Activities.SearchActivity;
import com.dorvatec.Utils.Constants;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.BackendServer;

/** Search and Filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    BackendServer server;

    @Before
    public void boot() throws Exception {
        server = Device.boot();
        Constants.VIEW_LIST_GRID = 1;
    }

    /** Opens Search from Home's search bar and types text. */
    static Activity search(String text, String total) throws Exception {
        Device.tap(root(BrowseTest.main()), "ll_search");
        Activity a = Device.follow();
        type(a, text, total);
        return a;
    }

    /** Types text and waits for the total it brings (the list only when cleared). */
    static void type(Activity a, String text, String total) {
        ((SearchView) a.findViewById(Device.id("sv_products"))).setQuery(text, false);
        Device.settle();
        Device.until(() -> shown(a, "tv_total_products").equals(total));
    }

    /** Ticks or unticks the facet value in row pos, as a tap on its box does. */
    static void check(View filter, int pos, boolean on) {
        ((CheckBox) list(filter, "rv_filter_facets").getChildAt(pos)).setChecked(on);
        Device.settle();
    }

    /** Results and total as the text changes, grid/list, compare; cleared text empties the list. */
    @Test
    public void resultsFollowTheTextAndClearedTextEmptiesTheList() throws Exception {
        Activity a = search("galaxy", "4 Products");
        assertTrue(a instanceof SearchActivity);
        assertEquals("4 Products", shown(a, "tv_total_products"));
        assertTrue(Device.texts(root(a)).contains("Samsung Galaxy S22 256GB Black"));
        Device.tap(root(a), "ll_list_grid");
        assertEquals("Grid", shown(a, "tv_list_grid"));
        BrowseTest.tapRow(root(a), "rv_searched_products", 2, "iv_add_to_compare");
        assertTrue(BrowseTest.compareList().contains("\"ProductCode\":\"103\""));
        type(a, "galaxy 256", "1 Products");
        assertEquals("1 Products", shown(a, "tv_total_products"));
        assertEquals(1, list(root(a), "rv_searched_products").getChildCount());
        type(a, "", "1 Products");
        assertEquals(0, list(root(a), "rv_searched_products").getChildCount());
    }

    /** Text typed on before the earlier text's answer came shows only its own hits. */
    @Test
    public void quickTypingShowsOnlyTheLastTextsHits() throws Exception {
        Activity a = search("galaxy", "4 Products");
        ((SearchView) a.findViewById(Device.id("sv_products"))).setQuery("samsung", false);
        type(a, "galaxy 256", "1 Products");
        assertEquals("1 Products", shown(a, "tv_total_products"));
        assertEquals(1, list(root(a), "rv_searched_products").getAdapter().getItemCount());
    }

    /** The index of the stored country (sa: Prod_KSA, its products and currency). */
    @Test
    public void searchUsesTheStoredCountrysIndex() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("COUNTRY", "sa").commit();
        int from = server.requests.size();
        Activity a = search("galaxy", "1 Products");
        assertTrue(BrowseTest.since(from).contains("POST /1/indexes/Prod_KSA/query"));
        assertEquals("1 Products", shown(a, "tv_total_products"));
        assertTrue(Device.texts(root(a)).toString().contains("SAR"));
    }

    /** The facets of the search; picked values (one unpicked, one with a space) re-run it with that filter. */
    @Test
    public void filterShowsFacetsAndNarrowsTheSearch() throws Exception {
        Activity a = search("galaxy", "4 Products");
        Device.tap(root(a), "ll_filter");
        Activity filter = Device.follow();
        View r = root(filter);
        assertEquals(List.of("BrandName", "Colors", "Memory", "PriceRange", "Store"), Device.texts(list(r, "rv_filter_attributes")));
        assertEquals(List.of("Samsung"), Device.texts(list(r, "rv_filter_facets")));
        BrowseTest.tapRow(r, "rv_filter_attributes", 1, null);
        check(r, 0, true);
        check(r, 1, true);
        check(r, 0, false);
        BrowseTest.tapRow(r, "rv_filter_attributes", 4, null);
        check(r, 0, true);
        assertTrue(Device.texts(list(r, "rv_filter_attributes")).containsAll(List.of("Green", "Gadget Zone")));
        Device.tap(r, "btn_apply");
        Activity filtered = Device.follow();
        assertEquals("Colors:Green OR Store:'Gadget Zone'", filtered.getIntent().getStringExtra("FILTER_STRING"));
        assertEquals("2 Products", total(filtered));
        assertEquals("galaxy", ((SearchView) filtered.findViewById(Device.id("sv_products"))).getQuery().toString());
    }
}
