/*
 * Receives Firebase Cloud Messaging pushes and shows each one meant for the user's stored country
 * as a system notification that opens MainActivity. onMessageReceived reads the country from
 * default shared preferences, compares it with the message's data "country" value, and only on a
 * match passes the notification part and data map to sendNotification. That method copies the
 * coupon and product keys into the launch intent and may download a large picture. It then makes
 * sure the channel exists on Android 8 and later before posting. onNewToken only logs the current
 * registration token.
 */
package com.dorvatec.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class DorvaTecFirebaseMessagingService extends FirebaseMessagingService {

    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Reassigned on every received message, so its value between messages has no effect.
     */
    String COUNTRY;

    @Override
    public void onNewToken(String token) {
        // Ignores the token argument and asks Firebase for the current one, logging it on success.
        // Nothing in this class stores the token or sends it anywhere.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        //to show FCM_TOKEN in logs
                        Log.d("TAG", task.getResult());
                    }
                });
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        prefsEditor = mPrefs.edit();
        // A missing key and an empty value both read as "", so either falls back to "ae".
        if(!mPrefs.getString("COUNTRY", "").equalsIgnoreCase("")){
            COUNTRY = mPrefs.getString("COUNTRY", "");
        }else {
            COUNTRY = "ae";
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();
        // The comparison ignores case, so a stored "AE" matches a data country of "ae". With no
        // country key, get returns null and equalsIgnoreCase(null) is false, so the message is
        // dropped.
        if(COUNTRY.equalsIgnoreCase(data.get("country"))) {
            sendNotification(notification, data);
        }//else ignore notification
    }

    /**
     * notification is null for a data-only message, so body may be null; both styles below accept
     * that.
     */
    private void sendNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // A data-only message has no notification part, so it shows no body text.
        String body = notification != null ? notification.getBody() : null;
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required to start an activity from a service context. SINGLE_TOP reuses a
        // MainActivity already on top, which then gets the extras through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Values are copied as the strings that were sent, and an absent key puts null, so
        // MainActivity must handle null for each of these extras.
        intent.putExtra("isCouponNotification", data.get("isCouponNotification"));
        intent.putExtra("isProductNotification", data.get("isProductNotification"));
        intent.putExtra("productId", data.get("productId"));
        intent.putExtra("couponId", data.get("couponId"));

        // The mask keeps the low 28 bits of the time, so the request code is always non-negative
        // and below 268,435,456. Different codes keep FLAG_UPDATE_CURRENT from overwriting the
        // extras of an earlier notification's intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) (System.currentTimeMillis() & 0xfffffffL), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // This channel id must match the one created below, or Android 8 and later will not show
        // the notification.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel_id")
                        .setContentTitle("Title \uD83D\uDE00")
                        .setContentText(body)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .setLargeIcon(largeIcon)
                        .setColor(Color.BLACK)
                        .setLights(Color.BLACK, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(body))
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        try {
            String picture_url = data.get("picture_url");
            // An absent or empty URL keeps the big-text style. Otherwise the downloaded image
            // replaces it, with the body as summary. A malformed URL or failed download raises
            // IOException and leaves the text style in place.
            if(picture_url != null && !"".equals(picture_url)) {
                URL url = new URL(picture_url);
                Bitmap bigPicture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture).setSummaryText(body));
            }
        } catch(IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel that already exists is allowed, but later calls do not change the
        // user-visible settings it already has, such as importance or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("channel_id","channel_name", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            notificationChannel.setDescription("channel description");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0, mBuilder.build());
    }
}
