/*
 * Robolectric tests for the Explore tab. setUp starts MainActivity, waits until Home has stored
 * the app token, then taps the Explore tab, so every test begins on ExploreFragment. Rows are
 * tapped inside whichever framework fragment fills fl_main, and the test checks the screen,
 * dialog, bottom sheet or started intent each row produces. The country and language sheets write
 * to the default shared preferences and restart the activity, so those tests reassign main from
 * Device.follow() before reading the new screens.
 */
package com.dorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.BottomSheets.CountryBottomSheet;
import com.dorvatec.BottomSheets.LanguageBottomSheet;
import com.dorvatec.Dialogs.SetAlertDialog;
import com.dorvatec.Dialogs.VerifyDialog;
import com.dorvatec.Fragments.CategoriesFragment;
import com.dorvatec.Fragments.CouponsFragment;
import com.dorvatec.Fragments.ExploreFragment;
import com.dorvatec.Fragments.HomeFragment;
import com.dorvatec.Fragments.LogInFragment;
import com.dorvatec.Fragments.PreferencesFragment;
import com.dorvatec.Fragments.StoresFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Explore's rows, the country sheet, the language sheet, Preferences. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    /**
     * Replaced by the restarted activity in the sheet tests; shown() and explore() always read
     * this field, so they follow the restart.
     */
    private MainActivity main;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        // The application's default preferences, the store the app reads COUNTRY, LANGUAGE and
        // tokenDetails from.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("LANGUAGE", "en").commit(); // as the splash screen leaves it
        main = Device.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Home fetches the app token the other tabs use; settle() can return before its request is under way.
        Device.until(() -> prefs.contains("tokenDetails"));
        // Every test starts on Explore, and opens() checks that Back returns there.
        explore();
    }

    private Fragment shown() {
        // Screens are framework fragments swapped in fl_main, so this reads the framework manager,
        // not the support one.
        return main.getFragmentManager().findFragmentById(R.id.fl_main);
    }

    private void explore() {
        // The bottom navigation is outside the fragment's view, so the id is looked up from the
        // whole window.
        Device.tap(main.getWindow().getDecorView(), "navigation_explore");
    }

    private void tap(String row) {
        // Row ids are searched only within the shown fragment's view.
        Device.tap(shown().getView(), row);
    }

    /** Taps the row, checks the screen it opens, then goes back to Explore as Back does. */
    private void opens(String row, Class<? extends Fragment> screen) {
        tap(row);
        // The row id is the failure message, so a wrong target names its row.
        assertEquals(row, screen, shown().getClass());
        main.getFragmentManager().popBackStack(); // Back's work; Robolectric's onBackPressed only finishes
        Device.settle();
        assertTrue(shown() instanceof ExploreFragment);
    }

    private Dialog sheet(String tag) {
        // Bottom sheets are support DialogFragments added by tag, unlike the screens, so they are
        // looked up in the support manager; an unshown sheet gives null and the next line throws.
        DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        return f.getDialog();
    }

    @Test
    public void everyRowReachesItsTarget() {
        // setUp signs no one in, and in that state the profile row is expected to lead to
        // LogInFragment.
        opens("rl_profile", LogInFragment.class);
        opens("rl_preferences", PreferencesFragment.class);
        opens("rl_our_stores", StoresFragment.class);
        // These two rows open dialogs rather than screens; each dialog is closed with its OK
        // button so the next tap reaches Explore.
        for (String row : new String[]{"rl_feed", "rl_sell"}) {
            tap(row);
            // For example, rl_feed expects SetAlertDialog and rl_sell expects VerifyDialog.
            assertEquals(row.equals("rl_feed") ? SetAlertDialog.class : VerifyDialog.class, Device.dialog().getClass());
            Device.tap(Device.dialog().getWindow().getDecorView(), "btn_dialog_ok");
        }
        tap("rl_country");
        assertTrue(sheet(CountryBottomSheet.TAG).isShowing());
        // Closed before the next row, otherwise the open sheet would still be the latest one
        // showing.
        Device.tap(sheet(CountryBottomSheet.TAG).getWindow().getDecorView(), "iv_close");
        tap("rl_language");
        assertTrue(sheet(LanguageBottomSheet.TAG).isShowing());
        Device.tap(sheet(LanguageBottomSheet.TAG).getWindow().getDecorView(), "iv_close");

        tap("rl_share");
        // getNextStartedActivity removes the intent it returns, so each check here reads the
        // intent started by the tap just before it.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey, check out DorvaTec App at: https://play.google.com/store/apps/details?id=com.dorvatec",
                share.getStringExtra(Intent.EXTRA_TEXT));
        tap("rl_rate");
        assertEquals("https://play.google.com/store/apps/details?id=com.dorvatec", shadowOf(main).getNextStartedActivity().getDataString());

        // Categories replaces Explore with no pop here, so explore() taps the tab again before the
        // coupons row.
        tap("rl_category_brand");
        assertTrue(shown() instanceof CategoriesFragment);
        explore();
        tap("rl_coupons_offers");
        assertTrue(shown() instanceof CouponsFragment);
    }

    @Test
    public void countrySheetSavesTheCountryAndRestartsOnItsHome() throws Exception {
        tap("rl_country");
        // Tapping the SAR entry is expected to save "sa" and restart the activity.
        Device.tap(sheet(CountryBottomSheet.TAG).getWindow().getDecorView(), "ll_sar");
        assertEquals("sa", prefs.getString("COUNTRY", ""));
        main = (MainActivity) Device.follow();
        assertTrue(shown() instanceof HomeFragment);
        View home = shown().getView();
        ImageView flag = home.findViewById(R.id.iv_country);
        // The shadow records which drawable resource the image was created from, which identifies
        // the flag.
        assertEquals(R.drawable.flag_saudi_arabia, shadowOf(flag.getDrawable()).getCreatedFromResId());
        assertTrue(Device.texts(home).contains("SAR"));
        explore();
        // The country's full name shows on Explore after the restart.
        assertTrue(Device.texts(shown().getView()).contains("Saudi Arabia"));
    }

    @Test
    public void languageSheetSavesTheLanguageAndRestartsWithItsFontsAndLabel() throws Exception {
        // Each pass ends on Explore via explore() at the end of the loop body, so the next pass
        // can tap rl_language again on the restarted activity.
        for (String country : new String[]{"ae", "sa"}) {
            // Written before the sheet opens so the restarted activity reads this country.
            prefs.edit().putString("COUNTRY", country).commit();
            tap("rl_language");
            Device.tap(sheet(LanguageBottomSheet.TAG).getWindow().getDecorView(), "ll_arabic");
            assertEquals("ar", prefs.getString("LANGUAGE", ""));
            main = (MainActivity) Device.follow();
            assertTrue(shown() instanceof HomeFragment);
            TextView search = shown().getView().findViewById(R.id.tv_search);
            // The Arabic font is compared with the Cairo font loaded from resources.
            assertEquals(ResourcesCompat.getFont(main, R.font.cairo_regular), search.getTypeface());
            explore();
            TextView language = shown().getView().findViewById(R.id.tv_language_value);
            // The country is the message, so a failure says which pass broke.
            assertEquals(country, "Arabic", language.getText().toString());
            assertEquals(country, ResourcesCompat.getFont(main, R.font.cairo_regular), language.getTypeface());
        }
    }
}
