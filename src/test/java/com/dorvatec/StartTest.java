/*
 * Checks the app's start paths: launching SplashActivity from the launcher with optional
 * notification extras, a first run through onboarding to Home, later runs straight to
 * MainActivity, the onboarding pages, bottom navigation, notification intents reaching a running
 * MainActivity, and the country, language and rate actions. Helpers wait through Device.until for
 * texts or a dialog before reading them, and loaded waits for Home's rows and ticker before any
 * test changes tab. launch keeps the last splash in a static field so a test can check it
 * finished. Within a test firstRun has to come before a later launch, since only after it does the
 * splash skip onboarding.
 */
package com.dorvatec;

import static com.dorvatec.BrowseTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.OnBoardingActivity;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Activities.SplashActivity;
import com.dorvatec.BottomSheets.CountryBottomSheet;
import com.dorvatec.BottomSheets.LanguageBottomSheet;
import com.dorvatec.Fragments.CategoriesFragment;
import com.dorvatec.Fragments.CompareProductListFragment;
import com.dorvatec.Fragments.CouponsFragment;
import com.dorvatec.Fragments.ExploreFragment;
import com.dorvatec.Fragments.HomeFragment;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Start (splash, first and later run, notification launches), onboarding, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void boot() throws Exception {
        Device.boot();
    }

    /** The texts shown under root once they include text (or after waiting for it). */
    private static String shows(View root, String text) {
        // Device.until waits for the text, then the texts are read again so the returned string
        // reflects the screen as it is now; callers check it, and the string becomes the failure
        // message.
        Device.until(() -> Device.texts(root).toString().contains(text));
        return Device.texts(root).toString();
    }

    /** The texts of the showing dialog, once one shows. */
    private static String dialogTexts() {
        // The assertion below reports a missing dialog by name rather than as a
        // NullPointerException on the read after it.
        Device.until(() -> Device.dialog() != null);
        assertNotNull("no dialog showing", Device.dialog());
        return Device.texts(Device.dialog().getWindow().getDecorView()).toString();
    }

    private static Fragment inFrame(Activity a) {
        // Tabs live in the platform FragmentManager under fl_main, while the bottom sheets are
        // found in the support manager.
        return a.getFragmentManager().findFragmentById(R.id.fl_main);
    }

    /** The main screen once Home has shown its rows and ticker: its callbacks fail if the tab changes before. */
    private static <T extends Activity> T loaded(T main) {
        // A Home heading and a ticker price; both must show before Home counts as loaded.
        shows(root(main), "Recommended");
        shows(root(main), "AED 2799.0");
        return main;
    }

    /**
     * Set by launch; static so that after a second launch a test can check that splash finished.
     */
    private static Activity splash;

    /** Launches the app from its launcher entry with the given extras and lets the splash video end. */
    private static Activity launch(String... extras) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Extras come as key and value pairs, e.g. isCouponNotification=true and couponId=1, as a
        // notification launch carries them.
        for (int i = 0; i < extras.length; i += 2) main.putExtra(extras[i], extras[i + 1]);
        splash = Device.start(SplashActivity.class, main);
        // The splash moves on only when its video ends; the activity it started is returned.
        Device.endVideo(splash, R.id.vv_splash);
        return Device.follow();
    }

    /** First run: splash, onboarding, Skip, then the main screen on Home (which stores the app token). */
    private static Activity firstRun() throws Exception {
        // App state is fresh in each test, so the first launch shows onboarding.
        Activity onboarding = launch();
        assertTrue(onboarding instanceof OnBoardingActivity);
        Device.tap(root(onboarding), "btn_skip");
        Activity main = Device.follow();
        assertTrue(main instanceof MainActivity);
        assertTrue(inFrame(main) instanceof HomeFragment);
        return main;
    }

    @Test
    public void firstRunShowsOnboardingThenHomeAndLaterRunsGoHome() throws Exception {
        // Texts are read only after loaded has waited for Home's content.
        String home = Device.texts(root(loaded(firstRun()))).toString();
        assertTrue(home, home.contains("DeLonghi Dedica EC685 Espresso Machine"));

        Activity later = launch();
        assertTrue(later instanceof MainActivity);
        // A later launch tells MainActivity through this extra to show Home.
        assertEquals("homeFragment", later.getIntent().getStringExtra("homeFragment"));
        assertTrue(inFrame(later) instanceof HomeFragment);
        assertTrue("back would return to the splash", splash.isFinishing());
    }

    @Test
    public void notificationLaunchOpensTheCouponOrTheProduct() throws Exception {
        firstRun();
        // After firstRun, a launch with coupon extras lands on the Coupons tab with coupon 1's
        // dialog.
        Activity main = launch("isCouponNotification", "true", "couponId", "1");
        assertTrue(inFrame(main) instanceof CouponsFragment);
        String dialog = dialogTexts();
        assertTrue(dialog, dialog.contains("TECH10") && dialog.contains("10% off electronics"));
        // Dismissed so the next launch starts without it open.
        Device.dialog().dismiss();

        // With product extras the activity launch returns is the product screen itself, not
        // MainActivity.
        Activity product = launch("isProductNotification", "true", "productId", "105");
        assertTrue(product instanceof ProductDetailActivity);
        // Waits for the product's title, which loads after the screen starts.
        shows(root(product), "Apple iPhone 13 128GB Midnight");
        assertTrue(Device.texts(root(product)).contains("Apple iPhone 13 128GB Midnight"));
    }

    @Test
    public void onboardingHasFourPagesWithDotsAndStartOnTheLast() throws Exception {
        Activity a = Device.start(OnBoardingActivity.class, new Intent());
        ViewPager pager = a.findViewById(R.id.vp_onboarding);
        LinearLayout dots = a.findViewById(R.id.ll_dots);
        Button skip = a.findViewById(R.id.btn_skip), next = a.findViewById(R.id.btn_next);
        int orange = a.getResources().getColor(R.color.app_orange);
        assertEquals(4, pager.getAdapter().getCount());
        // Page 0 is the default, so the loop moves to pages 1 to 3; each time there are four dots,
        // the current one orange and the first not.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            Device.settle();
            assertEquals(4, dots.getChildCount());
            assertEquals(orange, ((TextView) dots.getChildAt(page)).getCurrentTextColor());
            assertNotEquals(orange, ((TextView) dots.getChildAt(0)).getCurrentTextColor());
            // Skip shows on pages 1 and 2 and is gone on page 3, the last.
            assertEquals(page < 3 ? View.VISIBLE : View.GONE, skip.getVisibility());
        }
        assertEquals(View.VISIBLE, next.getVisibility());
        // On the last page Next reads the start string and leads to MainActivity.
        assertEquals(a.getString(R.string.start), next.getText().toString());
        Device.tap(root(a), "btn_next");
        assertTrue(Device.follow() instanceof MainActivity);
        // Onboarding finishes, so back does not return to it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void bottomNavigationShowsEachTabInTheFrame() {
        // The homeFragment extra is the one a later launch carries, as the first test shows.
        Activity main = loaded(Device.start(MainActivity.class, new Intent().putExtra("homeFragment", "homeFragment")));
        assertTrue(inFrame(main) instanceof HomeFragment);
        Device.tap(root(main), "navigation_categories");
        assertTrue(inFrame(main) instanceof CategoriesFragment);
        // Each tab's content loads after the switch, so its text is waited on.
        shows(inFrame(main).getView(), "Mobiles Tablets and Wearables");
        Device.tap(root(main), "navigation_coupons");
        assertTrue(inFrame(main) instanceof CouponsFragment);
        assertTrue(shows(inFrame(main).getView(), "TECH10").contains("TECH10"));
        Device.tap(root(main), "navigation_compare");
        assertTrue(inFrame(main) instanceof CompareProductListFragment);
        Device.tap(root(main), "navigation_explore");
        assertTrue(inFrame(main) instanceof ExploreFragment);
        Device.tap(root(main), "navigation_home");
        assertTrue(inFrame(main) instanceof HomeFragment);
        assertTrue(shows(inFrame(main).getView(), "Recommended").contains("Recommended"));
    }

    @Test
    public void notificationsReachARunningMainScreen() {
        // setup() brings MainActivity to resumed, so newIntent reaches a running instance.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = loaded(c.get());
        // A coupon intent switches the running screen to Coupons and shows coupon 2's dialog.
        c.newIntent(new Intent().putExtra("isCouponNotification", "true").putExtra("couponId", "2"));
        Device.settle();
        assertTrue(inFrame(main) instanceof CouponsFragment);
        String dialog = dialogTexts();
        assertTrue(dialog, dialog.contains("GZ50"));
        Device.dialog().dismiss();

        // A product intent leaves Home in the frame and starts ProductDetailActivity with
        // productId passed on as PRODUCT_CODE.
        c.newIntent(new Intent().putExtra("isProductNotification", "true").putExtra("productId", "101"));
        Device.settle();
        assertTrue(inFrame(main) instanceof HomeFragment);
        // Read from the activity's shadow, which records the intents it started.
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("101", product.getStringExtra("PRODUCT_CODE"));
    }

    @Test
    public void fragmentsAskForTheSheetsAndTheRatePage() {
        MainActivity main = loaded(Device.start(MainActivity.class, new Intent()));
        Device.tap(root(main), "rl_country");
        // The sheets are DialogFragments in the support manager, found by each class's TAG.
        DialogFragment country = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(CountryBottomSheet.TAG);
        assertTrue(country.getDialog().isShowing());
        country.dismiss();
        Device.tap(root(main), "rl_language");
        DialogFragment language = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(LanguageBottomSheet.TAG);
        assertTrue(language.getDialog().isShowing());
        language.dismiss();

        // The rate row is on the Explore tab; it starts an ACTION_VIEW intent for the app's store
        // page.
        Device.tap(root(main), "navigation_explore");
        Device.tap(root(main), "rl_rate");
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.dorvatec", rate.getDataString());
    }
}
