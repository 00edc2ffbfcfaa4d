/*
 * Robolectric tests for legacy screens that only open one another, run against a test server
 * reached through Device.server, whose users, tokens, wishlist and products each test seeds or
 * checks. Fragments are put into MainActivity's fl_main with open(), text fields are filled by id
 * name with fill(), and taps go through tap(), row() or twice(), each followed by Device.settle().
 * Activities are started with the extras their callers would pass, and Device.follow() picks up
 * the activity a click starts. Assertions read toasts, views, the default preferences
 * (userDetails, tokenDetails, PRODUCTLIST) and the server's state after each step; the fixed
 * screen size matters to the paging test, whose first page is noted to fit the screen.
 */
package com.dorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorvatec.Activities.CatalogActivity;
import com.dorvatec.Activities.CompareProductsActivity;
import com.dorvatec.Activities.ComparisonTableActivity;
import com.dorvatec.Activities.ComparisonTableRVActivity;
import com.dorvatec.Activities.EmptyActivity;
import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.MoreProductsActivity;
import com.dorvatec.Activities.ProductDetailsActivity;
import com.dorvatec.Activities.WebViewActivity;
import com.dorvatec.DataModels.User;
import com.dorvatec.Dialogs.ForgotPasswordDialog;
import com.dorvatec.Fragments.CompareFragment;
import com.dorvatec.Fragments.CompareProductCategoryListFragment;
import com.dorvatec.Fragments.CompareTableFragment;
import com.dorvatec.Fragments.FAQsFragment;
import com.dorvatec.Fragments.ProductsFragment;
import com.dorvatec.Fragments.ProfileFragment;
import com.dorvatec.Fragments.RegisterFragment;
import com.dorvatec.Fragments.ResetPasswordFragment;
import com.dorvatec.Fragments.SignInFragment;
import com.dorvatec.Utils.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The legacy screens (v1 endpoints). Nothing in the app opens them but each other, so fragments are hosted in
 * MainActivity's fl_main as the app's own fragments are, and activities get the extras their callers put.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyTest {
    /**
     * Two product codes known to the server, used for the wishlist, details and compare flows.
     */
    static final String DELL = "000a14835d7e4ab4bfadd69f4583dc09", HP = "dbeb5214b2874f34b8204953cb491ac0";
    /**
     * The host activity for every fragment open() shows; it is never replaced in these tests.
     */
    MainActivity main;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        main = Device.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        prefs = PreferenceManager.getDefaultSharedPreferences(main);
    }

    @Test
    public void signInOpensProfileWhoseLinksReachTheirScreens() {
        open(new SignInFragment());
        // fill takes id/text pairs, so this sets email and password in one call.
        fill("et_email", "demo@dorvatec.test", "et_password", "wrong");
        tap("btn_sign_in");
        // A wrong password gives a toast and leaves SignInFragment in place.
        assertEquals("Incorrect Email or Password", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof SignInFragment);
        tap("tv_forgot_password");
        assertTrue(Device.dialog() instanceof ForgotPasswordDialog);
        // Dismissed so that later taps reach the fragment and not the dialog.
        Device.dialog().dismiss();

        // Only the password changes; the email from the first fill stays in its field.
        fill("et_password", "secret123");
        tap("btn_sign_in");
        assertTrue(shown() instanceof ProfileFragment);
        has(shown().getView(), "Demo");
        String token = prefs.getString("tokenDetails", "");
        // The stored value is checked with contains, so it only has to hold one token the server
        // issued for this email.
        assertTrue(Device.server.tokens.entrySet().stream().anyMatch(e -> e.getValue().equals("demo@dorvatec.test") && token.contains(e.getKey())));
        // user() parses userDetails; the demo account is expected to have id 1.
        assertEquals(1, user().getUserId().intValue());
        assertFalse(prefs.getAll().toString().contains("secret123"));  // the password stays with the server

        // Each pair is the link's id and the simple class name of the fragment it should show.
        for (String[] link : new String[][]{{"tv_wishlist", "WishlistFragment"}, {"tv_edit_profile", "EditProfileFragment"},
                {"tv_reset_password", "ResetPasswordFragment"}}) {
            tap(link[0]);
            assertEquals(link[1], shown().getClass().getSimpleName());
            if (link[0].equals("tv_edit_profile")) has(shown().getView(), "demo@dorvatec.test");
            // Popping returns to ProfileFragment, so each link is expected to add its screen to
            // the back stack.
            main.getFragmentManager().popBackStack();
            Device.settle();
        }
        tap("tv_logout");
        assertTrue(shown() instanceof SignInFragment);
        // Logging out removes the stored user as well as showing SignInFragment.
        assertFalse(prefs.contains("userDetails"));
    }

    @Test
    public void wishlistShowsTheServersListRemovesThereAndOpensTheProduct() throws Exception {
        // A new account each run, so wishlist entries from other tests can't show up.
        signUp();
        int id = user().getUserId();
        // LinkedHashSet keeps insertion order, so "101" is the first row and DELL the second.
        Device.server.wishlist.put(id, new LinkedHashSet<>(Arrays.asList("101", DELL)));
        tap("tv_wishlist");
        has(shown().getView(), "Samsung Galaxy S22 128GB Black", "Brand: Technova", "2799 AED", "Dell XPS 13 Core i7 16GB");

        // Two quick taps on the first row's remove control must remove one product only: the
        // server keeps DELL alone.
        twice(shown().getView(), R.id.ll_remove_wishlist);
        assertEquals(Arrays.asList(DELL), Arrays.asList(Device.server.wishlist.get(id).toArray()));
        assertFalse(Device.texts(shown().getView()).contains("Samsung Galaxy S22 128GB Black"));

        // After the removal, row 0 is the Dell product, and tapping it opens its details.
        row(shown().getView(), "rv_wishlist", 0);
        Activity details = Device.follow();
        assertTrue(details instanceof ProductDetailsActivity);
        has(details.getWindow().getDecorView(), "Dell XPS 13 Core i7 16GB");
    }

    @Test
    public void productDetailsShowsTabsStoresByPriceShopAndCompare() throws Exception {
        // details() starts the screen with PRODUCT_CODE, as the wishlist does.
        Activity a = details("101");
        View v = a.getWindow().getDecorView();
        has(v, "Samsung Galaxy S22 128GB Black", "2799 AED");
        // The carousel's first child is a ViewPager; product 101 is expected to have two images.
        assertEquals(2, ((ViewPager) ((ViewGroup) v.findViewById(R.id.carouselV_product_details)).getChildAt(0)).getAdapter().getCount());
        // Only the prices are kept, in display order, so stores are expected cheapest first: 2799
        // before 2899.
        assertEquals(Arrays.asList("2799 AED", "2899 AED"), Arrays.asList(Device.texts(v.findViewById(R.id.rv_related_stores)).stream().filter(x -> x.endsWith("AED")).toArray()));
        row(v, "rv_related_stores", 1);
        // next() checks that WebViewActivity was started; url() builds the expected shop address
        // from the API base.
        assertEquals(url("shop/104"), next().getStringExtra("URL"));
        Device.tap(v, "tv_go_to_shop");
        assertEquals(url("shop/101"), next().getStringExtra("URL"));

        Device.tap(v, "tv_specifications");
        // isShown is false for a view whose parent is hidden, so this checks that the tab switch
        // hid the product section.
        assertTrue(v.findViewById(R.id.ll_specifications).isShown());
        assertFalse(v.findViewById(R.id.ll_product).isShown());
        Device.tap(v, "tv_reviews");
        assertTrue(v.findViewById(R.id.ll_reviews).isShown());
        assertEquals("4.0", ((TextView) v.findViewById(R.id.tv_rating_value)).getText().toString());
        // The rating bar is expected to have five children.
        assertEquals(5, ((ViewGroup) v.findViewById(R.id.rating_reviews_product)).getChildCount());

        Device.tap(v, "tv_add_to_compare");
        assertEquals("Product added to compare list.", ShadowToast.getTextOfLatestToast());
        // PRODUCTLIST holds the compare list as JSON, so the saved product shows up as its
        // ProductCode field.
        assertTrue(prefs.getString("PRODUCTLIST", "").contains("\"ProductCode\":\"101\""));
        // After adding, the button no longer takes clicks.
        assertFalse(v.findViewById(R.id.tv_add_to_compare).isClickable());

        String api = System.getProperty("dorvatec.api.url");
        // Pointing the API base at an unreachable local port means product 102 never loads; the
        // old value is put back in finally so later tests reach the server again.
        System.setProperty("dorvatec.api.url", "http://127.0.0.1:1/api/");  // no connection: the product never comes
        try {
            v = details("102").getWindow().getDecorView();
        } finally {
            System.setProperty("dorvatec.api.url", api);
        }
        // With no product loaded, both taps must do nothing: no activity is started and 102 is not
        // saved.
        Device.tap(v, "tv_go_to_shop");
        Device.tap(v, "tv_add_to_compare");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(prefs.getString("PRODUCTLIST", "").contains("\"ProductCode\":\"102\""));
    }

    @Test
    public void resetPasswordChecksTheOldOneThenSetsTheNewOne() {
        // signUp leaves ProfileFragment shown for an account whose password is pass1.
        String email = signUp();
        tap("tv_reset_password");
        // Both fields empty gives the fill-details toast.
        tap("btn_reset_password");
        assertEquals("Please fill the details", ShadowToast.getTextOfLatestToast());
        fill("et_old_password", "nope", "et_new_password", "fresh2");
        tap("btn_reset_password");
        assertEquals("Unsuccessful reset.", ShadowToast.getTextOfLatestToast());
        // A wrong old password gets a toast and leaves the server's password unchanged.
        assertTrue(Device.server.users.stream().anyMatch(u -> u.get("email").getAsString().equals(email) && u.get("password").getAsString().equals("pass1")));
        fill("et_old_password", "pass1");
        tap("btn_reset_password");
        assertEquals("Password reset successfully.", ShadowToast.getTextOfLatestToast());
        // A successful reset goes back to ProfileFragment.
        assertTrue(shown() instanceof ProfileFragment);
        assertTrue(Device.server.users.stream().anyMatch(u -> u.get("email").getAsString().equals(email) && u.get("password").getAsString().equals("fresh2")));

        // a second reset in the same session takes the new password as the old one
        tap("tv_reset_password");
        fill("et_old_password", "fresh2", "et_new_password", "fresh3");
        tap("btn_reset_password");
        assertEquals("Password reset successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(Device.server.users.stream().anyMatch(u -> u.get("email").getAsString().equals(email) && u.get("password").getAsString().equals("fresh3")));

        // with no stored token the reset is refused, not sent
        prefs.edit().remove("tokenDetails").commit();
        // Opened directly, since the token is gone and the Profile path is not needed.
        open(new ResetPasswordFragment());
        fill("et_old_password", "fresh3", "et_new_password", "fresh4");
        tap("btn_reset_password");
        assertEquals("Unsuccessful reset.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesEmptyFieldsAndDifferentPasswordsThenCreatesTheAccount() {
        // The nanosecond time keeps the email unique across runs.
        String email = "legacy" + System.nanoTime() + "@dorvatec.test";
        open(new RegisterFragment());
        // The email is empty and the passwords differ; the empty-field toast comes first, so the
        // emptiness check runs before the match check.
        fill("et_first_name", "Lea", "et_last_name", "Gacy", "et_email", "", "et_password", "pass1", "et_re_password", "pass2");
        tap("btn_sign_up");
        assertEquals("Please enter complete details", ShadowToast.getTextOfLatestToast());
        fill("et_email", email);
        tap("btn_sign_up");
        assertEquals("Password don't match.", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt created an account on the server.
        assertTrue(Device.server.users.stream().noneMatch(u -> u.get("email").getAsString().equals(email)));
        fill("et_re_password", "pass1");
        tap("btn_sign_up");
        assertEquals("You have registered successfully. Kindly check your E-Mail for Verification.", ShadowToast.getTextOfLatestToast());
        // A successful registration moves to SignInFragment.
        assertTrue(shown() instanceof SignInFragment);
        assertTrue(Device.server.users.stream().anyMatch(u -> u.get("email").getAsString().equals(email) && u.get("password").getAsString().equals("pass1")));
    }

    @Test
    public void cataloguesLeadToACategorysProductsPagedWithGridListTickerAndCompare() throws Exception {
        // This is a static field; both paging tests set it first because their list/grid taps
        // expect the same starting layout.
        Constants.VIEW_LIST_GRID = 1;
        open(new ProductsFragment());
        // No dialog is left once the catalogue has loaded.
        assertNull(Device.dialog());
        has(shown().getView(), "Mobiles Tablets and Wearables", "Computers");
        row(shown().getView(), "rv_top_categories", 0);
        Activity catalog = Device.follow();
        assertTrue(catalog instanceof CatalogActivity);
        View c = catalog.getWindow().getDecorView();
        // The exact list, in order, of the first catalogue's categories.
        assertEquals(Arrays.asList("Mobile Phones", "Tablets", "Smart Watches"), Device.texts(c.findViewById(R.id.rv_categories)));

        // Counted before opening, so the later comparison counts only requests made by
        // MoreProductsActivity.
        long asked = Device.requests("POST /api/product/getproducts");
        row(c, "rv_categories", 0);
        Activity more = Device.follow();
        assertTrue(more instanceof MoreProductsActivity);
        View m = more.getWindow().getDecorView();
        RecyclerView list = m.findViewById(R.id.rv_more_products);
        has(list, "Samsung Galaxy S22 128GB Black");
        // the next page is asked for once the list's end shows (at once where the first page fits the screen,
        // and again on each later scroll event that finds the end shown, so the count is a lower bound)
        list.scrollBy(0, 5000);
        Device.settle();
        // For example, if asked is 3, at least 5 requests: the first page plus at least one
        // further page.
        assertTrue(Device.requests("POST /api/product/getproducts") >= asked + 2);
        // Five products in all once paging is done.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(((RecyclerView) m.findViewById(R.id.rv_marquee_ticker)).getAdapter().getItemCount() > 0);

        Device.tap(m, "ll_list_grid");
        // The first tap leaves the grid, and the label then offers Grid.
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals("Grid", ((TextView) m.findViewById(R.id.tv_list_grid)).getText().toString());
        Device.tap(m, "ll_list_grid");
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);

        // The tapped compare icon is expected to belong to product 101, which the saved list
        // shows.
        Device.tap(m, "iv_add_to_compare");
        assertEquals("Product added to compare list.", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs.getString("PRODUCTLIST", "").contains("\"ProductCode\":\"101\""));
    }

    @Test
    public void storeProductsAskForAPageOnlyAtTheEndAfterASwitchAndTheTickerStopsWithTheScreen() {
        Constants.VIEW_LIST_GRID = 1;
        // STORE_ID makes the screen list one store's products instead of a category's.
        Intent store = new Intent(main, MoreProductsActivity.class).putExtra("STORE_ID", 1);
        View m = Device.start(MoreProductsActivity.class, store).getWindow().getDecorView();
        // Two switches return to the starting layout; the test is that this switch alone asks for
        // no page.
        Device.tap(m, "ll_list_grid");
        Device.tap(m, "ll_list_grid");
        long asked = Device.requests("POST /api/product/getproducts");
        ((RecyclerView) m.findViewById(R.id.rv_more_products)).scrollBy(0, 10);
        Device.settle();
        assertEquals(asked, Device.requests("POST /api/product/getproducts"));
        // Reuses BrowseTest's check that the ticker stops when this screen goes.
        BrowseTest.tickerStopsWithItsScreen(MoreProductsActivity.class, store);
    }

    @Test
    public void compareByCatalogueGroupsSavedProductsListsThemAndTablesAGroup() throws Exception {
        // Adding three products through their details screens fills PRODUCTLIST with one mobile
        // and two computers.
        for (String code : new String[]{DELL, HP, "101"}) Device.tap(details(code).getWindow().getDecorView(), "tv_add_to_compare");
        open(new CompareProductCategoryListFragment());
        View groups = shown().getView().findViewById(R.id.rv_comparison_product_list);
        // Each group shows its catalogue name and count, Remove labels aside: 101 gives "1
        // Products", DELL and HP give "2 Products".
        assertEquals(Arrays.asList("Mobiles Tablets and Wearables", "1 Products", "Computers", "2 Products"),
                Arrays.asList(Device.texts(groups).stream().filter(x -> !x.equals("Remove")).toArray()));

        // Row 1 is the Computers group.
        row(groups, "rv_comparison_product_list", 1);
        Activity products = Device.follow();
        assertTrue(products instanceof CompareProductsActivity);
        View p = products.getWindow().getDecorView();
        has(p.findViewById(R.id.rv_products_list), "Dell XPS 13 Core i7 16GB", "HP Spectre x360 14");
        Device.tap(p, "btn_compare");
        Activity table = Device.follow();
        assertTrue(table instanceof ComparisonTableRVActivity);
        View t = table.getWindow().getDecorView();
        has(t, "Dell XPS 13 Core i7 16GB", "5299 AED", "Processor");
        // byText finds the first TextView with exactly this text, searching depth first.
        byText(t, "Go To Shop").performClick();
        assertEquals(url("shop/109"), next().getStringExtra("URL"));

        // groups still belongs to the fragment in main, so its rows can be clicked after the other
        // activities were started.
        row(groups, "rv_comparison_product_list", 0);
        Device.tap(Device.follow().getWindow().getDecorView(), "btn_compare");
        // A group with a single product is refused with a toast instead of opening a table.
        assertEquals("Add more products to compare.", ShadowToast.getTextOfLatestToast());

        row(groups, "rv_comparison_product_list", 1);
        RecyclerView rv = Device.follow().findViewById(R.id.rv_products_list);
        int rows = rv.getAdapter().getItemCount();
        // The first text of the second row, saved to check that it moves up.
        String second = Device.texts(rv.findViewHolderForAdapterPosition(1).itemView).get(0);
        // Two taps must remove one row; for example, two rows become one, and the old second row
        // is now at position 0.
        twice(rv, R.id.iv_remove);
        assertEquals(rows - 1, rv.getAdapter().getItemCount());
        assertEquals(second, Device.texts(rv.findViewHolderForAdapterPosition(0).itemView).get(0));
    }

    @Test
    public void comparisonTablesAndPage() throws Exception {
        // nothing saved to compare yet, and codes the server no longer knows (it answers 404): an empty table
        Activity none = Device.start(ComparisonTableActivity.class, new Intent(main, ComparisonTableActivity.class).putExtra("productIDs", "gone,"));
        // No rows are built when no code is known.
        assertEquals(0, ((ViewGroup) none.findViewById(R.id.tableLayout)).getChildCount());
        Device.tap(details(DELL).getWindow().getDecorView(), "tv_add_to_compare");
        // productIDs is a comma-separated list that ends in a comma, as the callers build it.
        Activity a = Device.start(ComparisonTableActivity.class, new Intent(main, ComparisonTableActivity.class).putExtra("productIDs", DELL + "," + HP + ","));
        has(a.getWindow().getDecorView(), "HP Spectre x360 14", "5499 AED", "RAM", "16 GB");

        open(new CompareFragment());
        has(shown().getView(), "Lenovo ThinkPad X1 Carbon", "6199.0", "Weight");
        tap("build_btn_id");
        // Empty row and column fields give the toast.
        assertEquals("Please Enter the row and col Numbers", ShadowToast.getTextOfLatestToast());
        fill("rowno_id", "1", "colno_id", "2");
        tap("build_btn_id");
        // A 1 by 2 build gives cells labelled C11 and C12, each with a trailing space.
        has(shown().getView(), "C11 ", "C12 ");
        // Cleared so the next assertion can't pass on the earlier, identical toast.
        ShadowToast.reset();
        // 99999999999 exceeds Integer.MAX_VALUE (2147483647), so the row can't be read as an int
        // and the same toast is expected; the column keeps its 2.
        fill("rowno_id", "99999999999");
        tap("build_btn_id");
        assertEquals("Please Enter the row and col Numbers", ShadowToast.getTextOfLatestToast());

        // the server no longer has the products asked for, and answers with an error status
        List<JsonObject> products = new ArrayList<>(Device.server.products);
        // Every product with a code field is removed, so the comparison request fails.
        Device.server.products.removeIf(p -> p.has("code"));
        try {
            open(new CompareFragment());
            assertEquals(0, ((ViewGroup) shown().getView().findViewById(R.id.tableLayout)).getChildCount());
        } finally {
            Device.server.products.clear();
            Device.server.products.addAll(products);
        }
        // the comparison's answer comes after the user has left it
        main.getFragmentManager().beginTransaction().replace(R.id.fl_main, new CompareFragment()).commit();
        // Runs the replace now, so CompareFragment starts its request before FAQsFragment replaces
        // it.
        main.getFragmentManager().executePendingTransactions();
        main.getFragmentManager().beginTransaction().replace(R.id.fl_main, new FAQsFragment()).commit();
        main.getFragmentManager().executePendingTransactions();
        // Lets the late answer arrive; FAQsFragment must still be shown afterwards.
        Device.settle();
        assertTrue(shown() instanceof FAQsFragment);

        String page = "https://uat.marketplace.example/en/compare/?id=122&id=109&id=";
        // CompareTableFragment reads URL from its host activity's intent, so the extra is put
        // there before it opens.
        main.getIntent().putExtra("URL", page);
        open(new CompareTableFragment());
        WebView web = shown().getView().findViewById(R.id.wv_url);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        // Calls the client's page-finished callback directly; afterwards no dialog may be left
        // showing.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertNull(Device.dialog());
    }

    @Test
    public void faqsPairEachQuestionWithItsAnswerAndEmptyActivityOpens() {
        open(new FAQsFragment());
        String[] q = main.getResources().getStringArray(R.array.questions), ans = main.getResources().getStringArray(R.array.answers);
        RecyclerView rv = shown().getView().findViewById(R.id.rv_questions_answers);
        // Each laid-out row shows question i and then answer i, in that order.
        for (int i = 0; i < rv.getChildCount(); i++) assertEquals(Arrays.asList(q[i], ans[i]), Device.texts(rv.getChildAt(i)));
        // Guards against the loop having checked one row or none.
        assertTrue(rv.getChildCount() > 1);
        // away and back again through the back stack: the same questions, once each
        main.getFragmentManager().beginTransaction().replace(R.id.fl_main, new Fragment()).addToBackStack(null).commit();
        Device.settle();
        main.getFragmentManager().popBackStack();
        Device.settle();
        rv = shown().getView().findViewById(R.id.rv_questions_answers);
        // Exactly one item per question, so returning did not add the questions a second time.
        assertEquals(q.length, rv.getAdapter().getItemCount());

        Activity empty = Device.start(EmptyActivity.class, new Intent(main, EmptyActivity.class));
        // EmptyActivity is expected to show a ticker and to stay open.
        assertTrue(empty.findViewById(R.id.rv_marquee_ticker) != null && !empty.isFinishing());
    }

    /** Registers a new user on RegisterFragment, then signs in with SignInFragment, which it opens: ProfileFragment shows. */
    private String signUp() {
        String email = "legacy" + System.nanoTime() + "@dorvatec.test";
        open(new RegisterFragment());
        fill("et_first_name", "Lea", "et_last_name", "Gacy", "et_email", email, "et_password", "pass1", "et_re_password", "pass1");
        tap("btn_sign_up");
        // Registration leaves SignInFragment shown, so the same fields are filled there to sign
        // in.
        fill("et_email", email, "et_password", "pass1");
        tap("btn_sign_in");
        assertTrue(shown() instanceof ProfileFragment);
        return email;
    }

    private static void has(View root, String... texts) {
        List<String> shown = Device.texts(root);
        // The message lists every text found, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
    }

    private User user() {
        // Parses the stored user JSON; with nothing stored, Gson returns null for the empty
        // string.
        return new Gson().fromJson(prefs.getString("userDetails", ""), User.class);
    }

    /** ProductDetailsActivity as the wishlist opens it. */
    private Activity details(String code) {
        return Device.start(ProductDetailsActivity.class, new Intent(main, ProductDetailsActivity.class).putExtra("PRODUCT_CODE", code));
    }

    private Intent next() {
        // Fails unless the next started activity is WebViewActivity, and consumes that intent.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    private String url(String path) {
        // For example, a base ending in api/ and the path shop/104 give the same base ending in
        // shop/104; replace changes every api/ in the string.
        return System.getProperty("dorvatec.api.url").replace("api/", path);
    }

    private static View byText(View root, String text) {
        // Returns the first exact match in depth-first child order, or null.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the first view with that id twice, the second while its row animates out. */
    private static void twice(View root, int id) {
        // Only the first view with the id, which is the first row's.
        View v = Device.all(root, id).get(0);
        v.performClick();
        v.performClick();
        Device.settle();
    }

    private void row(View root, String list, int n) {
        ((RecyclerView) root.findViewById(Device.id(list))).getChildAt(n).performClick();
        Device.settle();
    }

    private void open(Fragment f) {
        // Replaced without a back-stack entry; commit runs later, so settle() lets the new
        // fragment start before the test goes on.
        main.getFragmentManager().beginTransaction().replace(R.id.fl_main, f).commit();
        Device.settle();
    }

    private Fragment shown() {
        return main.getFragmentManager().findFragmentById(R.id.fl_main);
    }

    private void fill(String... idAndText) {
        // Ids are resolved by name within the shown fragment; an odd number of arguments throws on
        // the last id.
        for (int i = 0; i < idAndText.length; i += 2) ((EditText) shown().getView().findViewById(Device.id(idAndText[i]))).setText(idAndText[i + 1]);
    }

    private void tap(String id) {
        Device.tap(shown().getView(), id);
    }
}
