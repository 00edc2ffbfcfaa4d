/*
 * Checks the app's push handling by building a RemoteMessage bundle and handing it straight to the
 * messaging service the manifest registers, then reading the notification posted with id 0 from
 * the shadow NotificationManager. Each test first calls Device.boot, and push clears earlier
 * notifications, so a null result means this message posted nothing. tapped reads the intent a
 * notification's PendingIntent would launch, and the tests feed it back to MainActivity, as a
 * fresh start or through newIntent on a running instance, to see which coupon or product opens.
 */
package com.dorvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.TextView;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Activities.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Push messages shown for the stored country, their taps, and the device registration made at start. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    Application app;
    NotificationManager manager;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        app = RuntimeEnvironment.getApplication();
        // Kept so push can clear notifications and read them through its shadow.
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification push(String... data) throws Exception {
        return push(true, data);
    }

    /** Delivers a message as FCM does to the service the manifest names: a notification body if asked, data entries as pairs. */
    @SuppressWarnings("unchecked")
    private Notification push(boolean notification, String... data) throws Exception {
        // Cleared first so that getNotification(0) below only sees what this message posts;
        // otherwise a notification left by an earlier push in the same test would make a dropped
        // message look shown.
        manager.cancelAll();
        Bundle b = new Bundle();
        if (notification) {
            // Together these keys make RemoteMessage carry a notification part whose body is "Deal
            // of the day"; with notification false the message carries data only.
            b.putString("gcm.n.e", "1");
            b.putString("gcm.notification.body", "Deal of the day");
        }
        // data alternates keys and values, so an odd count reads past the end; for example
        // ("country", "ae") stores country=ae.
        for (int i = 0; i < data.length; i += 2) b.putString(data[i], data[i + 1]);
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage("com.dorvatec");
        // The service class is found by resolving the MESSAGING_EVENT action within this package,
        // as FCM would, rather than by name; get(0) takes the first match and throws if none is
        // declared.
        String cls = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        // setupService creates the service and runs onCreate, then onMessageReceived is called
        // directly on the test thread.
        Robolectric.setupService((Class<FirebaseMessagingService>) Class.forName(cls)).onMessageReceived(new RemoteMessage(b));
        // The notification posted with id 0 and no tag, or null if the message posted none.
        return shadowOf(manager).getNotification(0);
    }

    private static Intent tapped(Notification n) {
        // Every notification tapped in these tests must open MainActivity; the returned intent
        // carries the extras that decide what it shows.
        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void startRegistersDeviceAndCouponNotificationOpensCouponDialog() throws Exception {
        // A fixed ANDROID_ID lets the test find the registration under that key in
        // Device.server.devices.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Activity splash = Device.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The splash moves on only when its video ends, and Skip on the screen it starts leads to
        // MainActivity.
        Device.endVideo(splash, Device.id("vv_splash"));
        Device.tap(Device.follow().getWindow().getDecorView(), "btn_skip");
        assertTrue(Device.follow() instanceof MainActivity);
        assertEquals("Android", Device.server.devices.get("9774d56d682e549c").get("platform").getAsString());

        Notification n = push("country", "AE", "isCouponNotification", "true", "couponId", "2");
        assertEquals("Deal of the day", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Device.start(MainActivity.class, tapped(n));
        assertTrue(Device.texts(Device.dialog().getWindow().getDecorView()).contains("GZ50"));
    }

    @Test
    public void productNotificationTappedWhileMainShowsOpensTheProduct() throws Exception {
        // setup() runs MainActivity to resumed, so it is already showing when the notification
        // intent arrives.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Device.settle();
        // Cleared so that the next started activity is the one the notification intent leads to,
        // not one started while MainActivity loaded.
        shadowOf(app).clearNextStartedActivities();
        // newIntent hands the tapped intent to the running instance instead of starting a new one.
        main.newIntent(tapped(push("country", "ae", "isProductNotification", "true", "productId", "101")));
        Activity product = Device.follow();
        assertTrue(product instanceof ProductDetailActivity);
        assertEquals("Samsung Galaxy S22 128GB Black", ((TextView) product.findViewById(R.id.tv_product_name)).getText().toString());
    }

    @Test
    public void onlyMessagesForTheStoredCountryShow() throws Exception {
        // With no COUNTRY stored, a message for "sa" and one with no country both post nothing.
        assertNull(push("country", "sa"));
        assertNull(push("isCouponNotification", "true"));
        // commit() writes synchronously, so the next push already sees COUNTRY=sa.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("COUNTRY", "sa").commit();
        assertNull(push("country", "ae"));
        // "SA" matches the stored "sa", so the country comparison ignores case.
        assertNotNull(push("country", "SA"));
    }

    @Test
    public void dataOnlyMessageShowsANotificationThatOpensTheCoupon() throws Exception {
        // Without a notification part the app builds the notification from data alone, and its tap
        // intent still carries couponId "2".
        Notification n = push(false, "country", "ae", "isCouponNotification", "true", "couponId", "2");
        assertEquals("2", tapped(n).getStringExtra("couponId"));
    }

    @Test
    public void pictureUrlGivesBigPictureAndBigTextOtherwise() throws Exception {
        // The property holds the test server's base address ending in a slash, which is why the
        // request is logged below as "GET /img/push.png".
        String img = System.getProperty("dorvatec.liveupdate.url") + "img/push.png";
        Notification n = push("country", "ae", "picture_url", img);
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertTrue(Device.server.requests.contains("GET /img/push.png"));
        // With a picture the body moves into the summary text of the big picture style.
        assertEquals("Deal of the day", n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        // Nothing serves port 1 on the loopback address here, so the download fails and the
        // notification falls back to big text with the same body.
        n = push("country", "ae", "picture_url", "http://127.0.0.1:1/img/none.png");
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("Deal of the day", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }
}
