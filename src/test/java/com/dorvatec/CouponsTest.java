/*
 * Exercises the Coupons tab grid, its search and filter, and both coupon dialogs against
 * Device.server. boot() starts the server, and open() may first write the country and language
 * preferences, so they are in place before MainActivity starts. codes() and count() read the grid,
 * and filter() drives FilterCouponsFragment. clip(), chosen() and votes() read the clipboard, the
 * chooser intents and the votes the server recorded. useDialog runs one user script in either
 * dialog and checks its effects on the server's votes, subscriptions and tokens.
 */
package com.dorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Dialogs.CouponDetailsDialog;
import com.dorvatec.Dialogs.HomeCouponDetailsDialog;
import com.dorvatec.Fragments.FilterCouponsFragment;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Coupons tab (grid, search, filter) and the coupon dialogs, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")  // a phone tall enough to show two rows of the grid
public class CouponsTest {
    /**
     * Reassigned by each open(), and again by the second start in notifiedCouponsDialogOpensOnce.
     */
    private MainActivity main;

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    private void open(String country, String language) {
        // A null country leaves the preferences untouched; commit writes synchronously, so the
        // values exist before the activity reads them.
        if (country != null) PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("COUNTRY", country).putString("LANGUAGE", language).commit();
        main = Device.start(MainActivity.class, new Intent());
        Device.settle();
    }

    /**
     * Device.tap already settles once, and this second settle gives work started by the app's
     * reaction another full quiet spell.
     */
    private static void tap(View root, String name) {
        Device.tap(root, name);
        Device.settle();
    }

    private View root() {
        return main.getWindow().getDecorView();
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    /** The codes in the coupon grid, in order. */
    private List<String> codes() {
        RecyclerView rv = list(R.id.rv_coupons_list);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so every
        // coupon must fit on screen, as the @Config size allows here.
        return IntStream.range(0, rv.getAdapter().getItemCount()).mapToObj(i -> ((TextView)
                rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_coupon_code)).getText().toString())
                .collect(Collectors.toList());
    }

    private String count() {
        return ((TextView) main.findViewById(R.id.tv_total_coupons)).getText().toString();
    }

    /** Opens the filter screen, taps the boxes named, then Apply. */
    private List<String> filter(String... ticks) {
        tap(root(), "ll_filter");
        // The filter screen replaces the content of fl_main, which is where it is looked up.
        Fragment f = main.getFragmentManager().findFragmentById(R.id.fl_main);
        assertTrue(f instanceof FilterCouponsFragment);
        // Captured before any box is ticked: all shown texts on the filter screen, labels
        // included, which callers treat as the values offered.
        List<String> offered = Device.texts(f.getView());
        // Every box whose text matches is clicked once per time a value is named, so naming a
        // value twice ticks and then unticks it.
        for (String tick : ticks)
            for (View box : Device.all(f.getView(), R.id.checkbox_filters))
                if (((CheckBox) box).getText().toString().equals(tick)) box.performClick();
        tap(f.getView(), "btn_apply");
        return offered;
    }

    private static String clip() {
        ClipData c = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).getPrimaryClip();
        return c.getItemAt(0).getText().toString();
    }

    private Intent chosen() {
        // getNextStartedActivity consumes the intent it returns, so each call takes the next one;
        // the app wraps its real intent in a chooser.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static List<JsonObject> votes(int id) {
        // Each recorded vote is a JSON object whose id and isworking fields are read here.
        return Device.server.votes.stream().filter(v -> v.get("id").getAsInt() == id).collect(Collectors.toList());
    }

    /** Taps the code, long-presses it, shares, votes Yes then No and subscribes, as a user does in either coupon dialog. */
    private void useDialog(Dialog d, int id, String code, String share, String address) {
        View v = d.getWindow().getDecorView();
        // The dialog must show the code before any tap; tapping it copies the code and opens the
        // store page through a chooser.
        assertTrue(Device.texts(v).contains(code));
        tap(v, "tv_coupon_code");
        assertEquals(code, clip());
        Intent offer = chosen();
        assertEquals(Intent.ACTION_VIEW, offer.getAction());
        assertTrue(offer.getDataString(), offer.getDataString().endsWith("/shop/s" + id));

        // The clipboard is overwritten first, so the next check proves the long press copied the
        // code itself rather than leaving the tap's copy in place.
        main.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "other"));
        assertTrue(v.findViewById(R.id.tv_coupon_code).performLongClick());
        assertEquals(code, clip());
        // A long press copies the code but opens no page.
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(v, "ll_share_now");
        Intent sent = chosen();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(share, sent.getStringExtra(Intent.EXTRA_TEXT));

        tap(v, "tv_coupon_yes");
        assertTrue(votes(id).get(0).get("isworking").getAsBoolean());
        // The No vote replaces the Yes vote: a single record remains for this id, now with
        // isworking false.
        tap(v, "tv_coupon_no");
        assertEquals(1, votes(id).size());
        assertEquals(false, votes(id).get(0).get("isworking").getAsBoolean());

        // Baseline count, so the two refused attempts can be shown to add nothing.
        int subscribed = Device.server.subscriptions.size();
        tap(v, "tv_subscribe");
        EditText email = v.findViewById(R.id.et_email);
        // An empty field gets an error on the EditText instead of a request.
        assertEquals("Please enter Email", String.valueOf(email.getError()));
        assertEquals(subscribed, Device.server.subscriptions.size());
        email.setText("no-domain");
        tap(v, "tv_subscribe");
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        assertEquals(subscribed, Device.server.subscriptions.size());
        // The spaces are trimmed before sending, since the server records the bare address.
        email.setText(" " + address + " ");
        tap(v, "tv_subscribe");
        assertTrue(Device.server.subscriptions.contains(address));
        assertEquals("Thank you for the subscription.", ShadowToast.getTextOfLatestToast());

        // a token the server no longer knows: no thanks, and the subscription reports the refusal
        Device.server.tokens.clear();
        int toasts = ShadowToast.shownToastCount();
        tap(v, "tv_coupon_yes");
        tap(v, "tv_coupon_no");
        assertEquals(toasts, ShadowToast.shownToastCount());
        tap(v, "tv_subscribe");
        assertEquals("Authorization has been denied for this request.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponsTabListsSearchesByStoreAndFilters() {
        open(null, null);
        tap(root(), "navigation_coupons");
        // The counter reads as the number followed by "Coupons"; four coupons load with default
        // preferences.
        assertEquals("4 Coupons", count());
        assertEquals(List.of("TECH10", "GZ50", "MEGA15", "SHIPFREE"), codes());

        ((EditText) main.findViewById(R.id.et_search_coupons)).setText("Zone");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));  // the frame that lays out the grid again
        assertEquals(List.of("GZ50"), codes());

        // One category and one store are ticked; only GZ50 matches both.
        List<String> offered = filter("Gaming", "Gadget Zone");
        assertTrue(offered.containsAll(List.of("Electronics", "Mobiles", "Gaming", "Home", "Fashion",
                "Technova", "Gadget Zone", "Mega Store", "Shopline")));
        assertEquals("1 Coupons", count());
        assertEquals(List.of("GZ50"), codes());
    }

    @Test
    public void filterKeepsCouponsWithEveryTickedValueForOneLoadAndOffersOnlyShownValues() {
        open(null, null);
        tap(root(), "navigation_coupons");
        filter("Gaming", "Gaming", "Home");  // a box ticked and unticked again leaves the selection
        assertEquals(List.of("MEGA15", "SHIPFREE"), codes());

        // The second filter offers only values found among the coupons still shown, so Gaming and
        // Technova are gone; Electronics plus Home leaves only MEGA15.
        List<String> offered = filter("Electronics", "Home");
        assertTrue(offered.containsAll(List.of("Home", "Electronics", "Fashion", "Mega Store", "Shopline")));
        assertTrue(!offered.contains("Gaming") && !offered.contains("Technova"));
        assertEquals(List.of("MEGA15"), codes());

        // Opening the tab again loads the full list, so the filter held for one load only.
        tap(root(), "navigation_coupons");
        assertEquals("4 Coupons", count());
    }

    @Test
    public void filterByTwoStoresShowsTheCouponsOfEither() {
        open(null, null);
        tap(root(), "navigation_coupons");
        // Two values of the same kind match either of them, giving two coupons.
        filter("Technova", "Gadget Zone");
        assertEquals("2 Coupons", count());
        assertEquals(List.of("TECH10", "GZ50"), codes());
    }

    @Test
    public void refusedTokenLeavesTheTabUpAndEmpty() {
        open(null, null);
        // With every token refused before the tab opens, the grid stays empty and the activity
        // keeps running.
        Device.server.tokens.clear();
        tap(root(), "navigation_coupons");
        assertEquals(List.of(), codes());
    }

    @Test
    public void couponDialogFromCouponsTab() {
        open(null, null);
        tap(root(), "navigation_coupons");
        // Position 1 is GZ50, whose id is 2, given the order asserted in the tab test.
        list(R.id.rv_coupons_list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Device.settle();
        Dialog d = Device.dialog();
        assertTrue(d instanceof CouponDetailsDialog);
        useDialog(d, 2, "GZ50", "AED 50 OFF - Gadget Zone\nCode: GZ50\nhttps://shop.example/en/coupons/?id=2",
                "cdd-tab@dorvatec.test");
    }

    /** From a coupon notification: its dialog opens once, though a search binds the grid again. */
    @Test
    public void notifiedCouponsDialogOpensOnce() {
        open(null, null);
        // The notification extras name coupon 2 as a string; the search afterwards binds the grid
        // again, yet only one dialog is showing.
        main = Device.start(MainActivity.class, new Intent().putExtra("isCouponNotification", "true").putExtra("couponId", "2"));
        ((EditText) main.findViewById(R.id.et_search_coupons)).setText("Zone");
        Device.settle();
        assertEquals(List.of("GZ50"), codes());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }

    @Test
    public void homeCouponDialogFromHomeStrip() {
        open(null, null);
        // The Home strip's first row is TECH10, whose id is 1, and it opens the Home variant of
        // the dialog.
        list(R.id.rv_coupons).findViewHolderForAdapterPosition(0).itemView.performClick();
        Device.settle();
        Dialog d = Device.dialog();
        assertTrue(d instanceof HomeCouponDetailsDialog);
        useDialog(d, 1, "TECH10", "10% OFF - Technova\nCode: TECH10\nhttps://shop.example/en/coupons/?id=1",
                "hcdd-home@dorvatec.test");
    }

    @Test
    public void saudiUserGetsSaudiCouponsAndSharesTheSaudiLink() {
        // Saudi country and Arabic language are stored before start, so a different coupon list
        // loads.
        open("sa", "ar");
        tap(root(), "navigation_coupons");
        assertEquals(List.of("BZR20", "RD100"), codes());
        list(R.id.rv_coupons_list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Device.settle();
        View v = Device.dialog().getWindow().getDecorView();
        tap(v, "ll_share_now");
        // The share text ends with a link built for the stored country and language, with coupon
        // id 6.
        assertTrue(chosen().getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://sa.shop.example/ar/coupons/?id=6"));
    }
}
