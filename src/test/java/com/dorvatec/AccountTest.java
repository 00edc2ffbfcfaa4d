/*
 * Drives the account screens of MainActivity under Robolectric against the backend replacement
 * held in Device.server. It checks both what the screens show and what the backend and the default
 * SharedPreferences end up holding. setUp boots the device, stores the language, starts
 * MainActivity and waits for the app token under "tokenDetails". Helpers then reach each screen by
 * tapping views by id name and read the fragment in R.id.fl_main. Tests that change an account
 * first create their own with newUser, and some overwrite the stored tokens to get an error status
 * from the server.
 */
package com.dorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.DataModels.Version3.ResponseToken;
import com.dorvatec.DataModels.Version3.UserModel.Results;
import com.dorvatec.Dialogs.ForgotPasswordDialog;
import com.dorvatec.Dialogs.UpdatePasswordDialog;
import com.dorvatec.Fragments.EditProfileFragment;
import com.dorvatec.Fragments.HomeFragment;
import com.dorvatec.Fragments.LogInFragment;
import com.dorvatec.Fragments.MyProfileFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Log in, sign up, forgot password, My profile, edit profile, password, picture, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The sign-up form's field ids, in the order the values array of the sign-up test fills them;
     * the refusal test empties each of them in turn.
     */
    private static final String[] SIGN_UP = {"et_first_name", "et_last_name", "et_email", "et_mobile", "et_password"};
    /**
     * Reassigned after log out, since logging out starts a new MainActivity that Device.follow
     * returns.
     */
    private MainActivity main;
    /**
     * The app's default SharedPreferences, where tests read the stored app token, user token and
     * profile, and plant expired tokens.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("LANGUAGE", "en").commit(); // as the splash screen leaves it
        main = Device.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Home fetches the app token the other tabs use; settle() can return before its request is under way.
        Device.until(() -> prefs.contains("tokenDetails"));
    }

    /**
     * The fragment currently in the main container; tests check its type to learn which screen is
     * up after a tap.
     */
    private Fragment shown() {
        return main.getFragmentManager().findFragmentById(R.id.fl_main);
    }

    /**
     * Sets the text straight on the TextView found by id name, with no key events, so it works the
     * same on fields inside dialogs.
     */
    private static void type(View root, String id, String text) {
        ((TextView) root.findViewById(Device.id(id))).setText(text);
    }

    /**
     * Returns the error set on the field, or null when the screen did not flag it; tests treat
     * non-null as "this field was refused".
     */
    private static CharSequence error(View root, String id) {
        return ((TextView) root.findViewById(Device.id(id))).getError();
    }

    /**
     * Taps inside the current fragment's view but returns the view of whichever fragment is shown
     * after the tap, which may be another screen; callers that stay on one screen keep their
     * earlier view.
     */
    private View tapOn(String id) {
        Device.tap(shown().getView(), id);
        return shown().getView();
    }

    /** The log in screen, reached as a logged out user reaches it: Explore's profile row. */
    private View logInScreen() {
        // The bottom navigation lives in the activity's decor view, outside the fragment, so
        // Explore is tapped there before the profile row.
        Device.tap(main.getWindow().getDecorView(), "navigation_explore");
        return tapOn("rl_profile");
    }

    /**
     * Returns the view shown after the sign-in tap: My profile on success, the log in screen again
     * on a refusal.
     */
    private View logIn(String email, String password) {
        View v = logInScreen();
        type(v, "et_email", email);
        type(v, "et_password", password);
        return tapOn("btn_sign_in");
    }

    /** A fresh account in the backend's data, so tests that change it don't meet. */
    private static String newUser() {
        int id = Device.server.users.stream().mapToInt(o -> o.get("id").getAsInt()).max().getAsInt() + 1;
        String email = "user" + id + "@account.test";
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("first_name", "Sam");
        u.addProperty("last_name", "Test");
        u.addProperty("email", email);
        u.addProperty("password", "pass1234");
        u.addProperty("phone", "500000001");
        Device.server.users.add(u);
        return email;
    }

    /**
     * The backend's current record for an email, or null; tests read it to check what the server
     * saved rather than what the screen shows.
     */
    private static JsonObject account(String email) {
        return Device.server.users.stream().filter(u -> u.get("email").getAsString().equals(email)).findFirst().orElse(null);
    }

    @Test
    public void logInStoresTokenAndProfileThenShowsMyProfile() {
        // After a correct log in, the stored access token must be one the server issued for this
        // email, and the stored profile and the screen's texts must match the demo account.
        View v = logIn("demo@dorvatec.test", "secret123");
        assertTrue(shown() instanceof MyProfileFragment);
        String token = new Gson().fromJson(prefs.getString("userTokenDetails", ""), ResponseToken.class).getAccessToken();
        assertEquals("demo@dorvatec.test", Device.server.tokens.get(token));
        assertEquals("demo@dorvatec.test", new Gson().fromJson(prefs.getString("userProfileDetails", ""), Results.class).getEmail());
        assertTrue(Device.texts(v).containsAll(List.of("Demo User", "demo@dorvatec.test", "501234567", "United Arab Emirates", "English")));
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() {
        // Token requests are counted before the attempts, so refusing empty fields can be shown to
        // send nothing to the server.
        long tokens = Device.requests("POST /connect/token");
        View v = logInScreen();
        // With both fields empty the email is flagged; once it is filled, the next tap leaves only
        // the empty password to flag.
        tapOn("btn_sign_in");
        assertNotNull(error(v, "et_email"));
        type(v, "et_email", "demo@dorvatec.test");
        tapOn("btn_sign_in");
        assertNotNull(error(v, "et_password"));
        assertEquals(tokens, Device.requests("POST /connect/token"));

        // A wrong password does reach the server: the app shows its message, stays on log in and
        // stores no user token.
        type(v, "et_password", "wrong");
        tapOn("btn_sign_in");
        assertEquals("Incorrect Email or Password", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof LogInFragment);
        assertEquals("", prefs.getString("userTokenDetails", ""));
    }

    @Test
    public void signUpCreatesTheAccountThenOpensLogIn() {
        logInScreen();
        View v = tapOn("tv_sign_up");
        String[] values = {"Nour", "Haddad", "nour@signup.test", "501112233", "pw123456"};
        // Each SIGN_UP id gets the value at the same index.
        for (int i = 0; i < SIGN_UP.length; i++) type(v, SIGN_UP[i], values[i]);
        tapOn("tv_sign_up");
        assertEquals("You have registered successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof LogInFragment);
        JsonObject u = account("nour@signup.test");
        assertEquals("Haddad", u.get("last_name").getAsString());
        assertEquals("pw123456", u.get("password").getAsString());
    }

    @Test
    public void signUpRefusesEachEmptyFieldAndAUsedEmail() {
        logInScreen();
        View v = tapOn("tv_sign_up");
        int before = Device.server.users.size();
        // In each round only one field is emptied and every field's error is cleared first, so an
        // error left from the previous round cannot pass; the assertion, labelled with the id,
        // needs an error on exactly the emptied field.
        for (String empty : SIGN_UP) {
            for (String id : SIGN_UP) {
                type(v, id, id.equals(empty) ? "" : "x" + id);
                ((TextView) v.findViewById(Device.id(id))).setError(null);
            }
            tapOn("tv_sign_up");
            for (String id : SIGN_UP) assertEquals(id, id.equals(empty), error(v, id) != null);
        }
        // None of the refused rounds may add a user.
        assertEquals(before, Device.server.users.size());

        // After the loop only et_password, the last id emptied, is blank; filling it and giving
        // the demo account's email makes the form complete, so the server's duplicate-email
        // refusal is what is checked.
        type(v, "et_email", "demo@dorvatec.test");
        type(v, "et_password", "pw");
        tapOn("tv_sign_up");
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
        assertEquals(before, Device.server.users.size());

        // a refusal with an error status: the stored token has expired
        prefs.edit().putString("tokenDetails", "{\"access_token\":\"expired\"}").commit();
        // Going to sign in and back gives a fresh sign-up form, so every field is typed again
        // before submitting under the planted expired app token.
        v = tapOn("tv_sign_in");
        v = tapOn("tv_sign_up");
        for (String id : SIGN_UP) type(v, id, "x" + id);
        tapOn("tv_sign_up");
        // The toast carries the server's own message for the error status.
        assertEquals("Authorization has been denied for this request.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        // Each address gets the server's own message as a toast, and the dialog closes after
        // either answer.
        logInScreen();
        String[][] cases = {{"nobody@account.test", "No account is registered with this email"},
                {"demo@dorvatec.test", "A link to reset your password has been sent to demo@dorvatec.test"}};
        for (String[] c : cases) {
            // The dialog is opened anew in each round because it closed after the previous answer.
            tapOn("tv_forgot_password");
            Dialog d = Device.dialog();
            assertTrue(d instanceof ForgotPasswordDialog);
            type(d.getWindow().getDecorView(), "et_email", c[0]);
            Device.tap(d.getWindow().getDecorView(), "btn_submit");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertNull(Device.dialog());
        }
    }

    @Test
    public void passwordDialogsStayOpenWhenTheServerRefusesTheToken() {
        logInScreen();
        // Clearing the tokens the server issued makes it refuse the app token already stored,
        // without touching what the app saved.
        Device.server.tokens.clear();
        tapOn("tv_forgot_password");
        View f = Device.dialog().getWindow().getDecorView();
        type(f, "et_email", "demo@dorvatec.test");
        Device.tap(f, "btn_submit");
        assertEquals("Authorization has been denied for this request.", ShadowToast.getTextOfLatestToast());
        assertNotNull(Device.dialog());
        // Closed by hand, since a refused request leaves the dialog open.
        Device.tap(f, "iv_close");

        String email = newUser();
        logIn(email, "pass1234");
        // Cleared only after logging in, so the log in still works and just the password update is
        // refused.
        Device.server.tokens.clear();
        tapOn("rl_update_password");
        View u = Device.dialog().getWindow().getDecorView();
        type(u, "et_current_password", "pass1234");
        type(u, "et_new_password", "newpass99");
        Device.tap(u, "btn_update");
        assertEquals("Authorization has been denied for this request.", ShadowToast.getTextOfLatestToast());
        assertNotNull(Device.dialog());
        // The backend still holds the old password after the refusal.
        assertEquals("pass1234", account(email).get("password").getAsString());
    }

    @Test
    public void exploreProfileRowShowsTheStoredProfileOnceLoggedIn() {
        // Once logged in, Explore's profile row opens My profile instead of log in, filled from
        // the stored profile: full name, first and last names, email and phone.
        String email = newUser();
        logIn(email, "pass1234");
        Device.tap(main.getWindow().getDecorView(), "navigation_explore");
        View v = tapOn("rl_profile");
        assertTrue(shown() instanceof MyProfileFragment);
        assertTrue(Device.texts(v).containsAll(List.of("Sam Test", "Sam", "Test", email, "500000001")));
    }

    @Test
    public void editProfileSavesAndShowsTheNewValues() {
        String email = newUser();
        logIn(email, "pass1234");
        View v = tapOn("rl_edit_profile");
        assertTrue(shown() instanceof EditProfileFragment);
        assertEquals("Sam", ((TextView) v.findViewById(R.id.et_first_name)).getText().toString());
        type(v, "et_last_name", "Changed");
        type(v, "et_mobile", "509999999");
        // A wrong password makes the server refuse the update, so the backend's last name stays
        // "Test".
        type(v, "et_password", "wrong");
        tapOn("tv_udpate_profile");
        assertEquals("The password is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals("Test", account(email).get("last_name").getAsString());

        // a refusal with an error status: the stored user token has expired
        String userToken = prefs.getString("userTokenDetails", "");
        prefs.edit().putString("userTokenDetails", "{\"access_token\":\"expired\"}").commit();
        // Popping back to My profile and opening edit profile again builds the screen afresh under
        // the planted token.
        main.getFragmentManager().popBackStackImmediate();
        v = tapOn("rl_edit_profile");
        type(v, "et_password", "pass1234");
        tapOn("tv_udpate_profile");
        assertEquals("Authorization has been denied for this request.", ShadowToast.getTextOfLatestToast());
        // The real user token is put back so the following updates are accepted.
        prefs.edit().putString("userTokenDetails", userToken).commit();

        // the answer comes after the user has left the screen
        main.getFragmentManager().popBackStackImmediate();
        v = tapOn("rl_edit_profile");
        type(v, "et_password", "pass1234");
        // A bare click, so nothing settles before the screen is popped; the reply then reaches a
        // screen already left, and My profile must still be the one shown.
        v.findViewById(R.id.tv_udpate_profile).performClick();
        main.getFragmentManager().popBackStackImmediate();
        Device.settle();
        assertTrue(shown() instanceof MyProfileFragment);

        v = tapOn("rl_edit_profile");
        type(v, "et_last_name", "Changed");
        type(v, "et_mobile", "509999999");
        type(v, "et_password", "pass1234");
        // v is now My profile's view, so its texts must show the new full name and phone.
        v = tapOn("tv_udpate_profile");
        assertEquals("Profile Updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Changed", account(email).get("last_name").getAsString());
        assertTrue(shown() instanceof MyProfileFragment);
        assertTrue(Device.texts(v).containsAll(List.of("Sam Changed", "509999999")));
        // The stored profile JSON is updated too, not only the screen.
        assertTrue(prefs.getString("userProfileDetails", "").contains("509999999"));
    }

    @Test
    public void updatePasswordRefusesAWrongOneAndChangesItWithTheRightOne() throws Exception {
        String email = newUser();
        logIn(email, "pass1234");
        // First round with a wrong current password, then with the right one; each round opens the
        // dialog again from My profile.
        for (String current : new String[]{"wrong", "pass1234"}) {
            tapOn("rl_update_password");
            Dialog d = Device.dialog();
            assertTrue(d instanceof UpdatePasswordDialog);
            type(d.getWindow().getDecorView(), "et_current_password", current);
            type(d.getWindow().getDecorView(), "et_new_password", "newpass99");
            Device.tap(d.getWindow().getDecorView(), "btn_update");
        }
        // showedToast looks at every toast so far, while the latest must be the success.
        assertTrue(ShadowToast.showedToast("The current password is incorrect"));
        assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());

        tapOn("rl_logout");
        // Logging out starts a new MainActivity, which must fetch its app token again before the
        // log in screen can work.
        main = (MainActivity) Device.follow();
        Device.until(() -> prefs.contains("tokenDetails"));
        logIn(email, "pass1234");
        // The old password no longer logs in.
        assertTrue(shown() instanceof LogInFragment);
        View v = shown().getView();
        // The email typed by logIn is still in its field, so only the new password is typed.
        type(v, "et_password", "newpass99");
        tapOn("btn_sign_in");
        assertTrue(shown() instanceof MyProfileFragment);
    }

    @Test
    public void aPickedImageIsUploadedAsTheProfilePhoto() throws Exception {
        String email = newUser();
        logIn(email, "pass1234");
        tapOn("rl_profile_picture");
        // The tap starts a chooser for a result; the actual pick request travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // The picked URI is under the "media" authority, served by Media with a file path; its
        // stream holds a 24x16 PNG.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick as the chooser's result, as the system does after the user chooses an
        // image.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        Device.settle();
        assertEquals("Profile Image uploaded successfully", ShadowToast.getTextOfLatestToast());
        // The first five characters of the stored photo value are dropped to get the key into
        // server.photos.
        String photo = account(email).get("photo").getAsString().substring(5);
        Bitmap stored = BitmapFactory.decodeByteArray(Device.server.photos.get(photo), 0, Device.server.photos.get(photo).length);
        // A width of 24 shows the uploaded bytes decode to the picked image.
        assertEquals(24, stored.getWidth());
    }

    /** A picked file that is no image uploads nothing; an image whose provider has no file path (no DATA column, no row) uploads. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)  // decodes as a device does: a file that is no image gives no bitmap
    public void pickedFilesWithoutAnImageOrAPathLeaveMyProfileUp() throws Exception {
        logIn(newUser(), "pass1234");
        Robolectric.setupContentProvider(Media.class, "media");
        Robolectric.setupContentProvider(NoPath.class, "files");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The media URI's stream holds the URI's own text, not an image, so it must upload
        // nothing; the two files URIs hold a PNG but NoPath gives no path, and each must upload
        // once.
        for (String pick : new String[]{"content://media/external/file/9", "content://files/no-column", "content://files/no-row"}) {
            // Upload requests are counted before each pick, so each case is checked on its own; a
            // failure is labelled with the URI.
            long uploads = Device.requests("POST /api/account/uploadimage");
            Uri uri = Uri.parse(pick);
            shadowOf(main.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(pick.contains("media") ? pick.getBytes() : png.toByteArray()));
            tapOn("rl_profile_picture");
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(uri));
            Device.settle();
            assertEquals(pick, pick.contains("media") ? uploads : uploads + 1, Device.requests("POST /api/account/uploadimage"));
        }
    }

    /** My profile's ticker stops once the screen is left, after or before its reply came. */
    @Test
    public void myProfileTickerStopsOnceLeft() {
        // Registered before logging in, so My profile's view is among the screens recorded.
        List<View> left = BrowseTest.screensMade(main);
        logIn("demo@dorvatec.test", "secret123");
        Device.tap(main.getWindow().getDecorView(), "navigation_home");
        // Opens My profile from Home's profile row, then Compare at once, so My profile is left
        // before its reply arrives.
        BrowseTest.showAtOnce(main, shown().getView().findViewById(R.id.rl_profile));
        BrowseTest.showAtOnce(main, main.findViewById(R.id.navigation_compare));  // shown, and left before its reply comes
        Device.settle();
        // Scrolls are counted only from here; after the clock runs 7 s, none may have been asked
        // of a left screen.
        int[] scrolls = BrowseTest.scrolls(left);
        BrowseTest.clockPasses();
        assertEquals(0, scrolls[0]);
    }

    /** A provider that knows no file paths: no DATA column, or (for "no-row") no row. */
    public static class NoPath extends Media {
        /**
         * Returns a cursor with no rows: for "no-row" it has the requested columns, otherwise only
         * _display_name and no DATA column.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new MatrixCursor(uri.getLastPathSegment().equals("no-row") ? projection : new String[]{"_display_name"});
        }
    }

    /** The device's media store: a picked image's row, with its file path. */
    public static class Media extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * One row whatever projection is asked, with DATA built from the last path segment:
         * ".../media/7" gives "/sdcard/DCIM/7.png".
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{"/sdcard/DCIM/" + uri.getLastPathSegment() + ".png"});
            return c;
        }
        /**
         * Every URI reports a PNG type; the write methods below change nothing.
         */
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void logOutClearsTheAccountAndRestartsLoggedOut() throws Exception {
        // Logging out removes both user keys and starts a new MainActivity on Home; once the app
        // token is fetched again, Explore's profile row leads to log in.
        logIn("demo@dorvatec.test", "secret123");
        tapOn("rl_logout");
        assertFalse(prefs.contains("userTokenDetails"));
        assertFalse(prefs.contains("userProfileDetails"));
        main = (MainActivity) Device.follow();
        assertTrue(shown() instanceof HomeFragment);
        Device.until(() -> prefs.contains("tokenDetails"));
        logInScreen();
        assertTrue(shown() instanceof LogInFragment);
    }
}
