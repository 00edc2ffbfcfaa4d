/*
 * Shows one coupon's description, code and round store image, and offers actions on it: copying
 * the code, opening the coupon's page, sharing it, answering yes or no about it, and subscribing
 * an email address. The constructor only keeps the activity and coupon. onCreate reads the access
 * token, country and language from default shared preferences and the device's Wi-Fi IPv4 address,
 * then binds the views and listeners. The yes, no and subscribe actions each send an asynchronous
 * request with the token as a bearer header plus language and country, and the dialog stays open
 * after each of them.
 */
package com.dorvatec.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.CouponsModel.RequestCouponStatus;
import com.dorvatec.DataModels.Version3.CouponsModel.RequestSubscribeCoupon;
import com.dorvatec.DataModels.Version3.HomeModel.Coupon;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesInDB;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCouponDetailsDialog extends Dialog {

    public Dialog dialog;
    public Activity activity;
    TextView tvCouponDescription, tvCouponCode, tvCouponNo, tvSubscribe, tvCouponYes;
    /**
     * The coupon passed in at construction; every view and request in onCreate reads from it.
     */
    Coupon coupon;
    APIInterface apiInterface;

    Token tokenDetails;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * COUNTRY and LANGUAGE default to "ae" and "en" when the stored value is empty; IP is the
     * dotted Wi-Fi address sent with the yes and no answers.
     */
    String COUNTRY, LANGUAGE, IP;
    CircleImageView civStoreImage;
    EditText etEmail;
    LinearLayout llShareNow;
    /**
     * Rebuilt on each share tap from the current country, language and coupon id.
     */
    String COUPON_URL;

    public HomeCouponDetailsDialog(Activity activity, Coupon coupon) {
        super(activity);
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon_detail);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefsEditor = mPrefs.edit();

        Gson gson = new Gson();
        // Parsed from the JSON stored under "tokenDetails"; its access token is read only when a
        // request is sent, not here.
        tokenDetails = gson.fromJson(mPrefs.getString("tokenDetails", ""), Token.class);

        if (!mPrefs.getString("COUNTRY", "").equalsIgnoreCase("")) {
            COUNTRY = mPrefs.getString("COUNTRY", "");
        } else {
            COUNTRY = "ae";
        }

        if (!mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("")) {
            LANGUAGE = mPrefs.getString("LANGUAGE", "");
        } else {
            LANGUAGE = "en";
        }

        WifiManager wifiMgr = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        int ip = wifiInfo.getIpAddress();

        IP = Formatter.formatIpAddress(ip);
        Log.d("IP", IP);

        tvCouponDescription = findViewById(R.id.tv_coupon_description);
        tvCouponCode = findViewById(R.id.tv_coupon_code);
        tvCouponYes = findViewById(R.id.tv_coupon_yes);
        tvCouponNo = findViewById(R.id.tv_coupon_no);
        tvSubscribe = findViewById(R.id.tv_subscribe);
        civStoreImage = findViewById(R.id.civ_coupon_store_image);
        etEmail = findViewById(R.id.et_email);
        llShareNow = findViewById(R.id.ll_share_now);

        tvCouponDescription.setText(coupon.getDescription());
        tvCouponCode.setText(coupon.getCode());
        // The image loads only for a non-null, non-empty URL; fit() scales it to the view's
        // measured size, and otherwise the view keeps the layout's own content.
        if(coupon.getImgUrlRound()!=null && !coupon.getImgUrlRound().isEmpty()) {
            Picasso.get().load(coupon.getImgUrlRound()).fit().into(civStoreImage);
        }

        tvCouponCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap copies the code first, so it is already on the clipboard when the coupon's
                // page opens in whichever app the user picks.
                setClipboard(activity,coupon.getCode().toString());

                Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(coupon.getUrl()));
                activity.startActivity(Intent.createChooser(intent, "Choose "));
            }
        });

        tvCouponCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setClipboard(activity,coupon.getCode().toString());
                // Returning true consumes the long press, so the tap handler above does not also
                // run and no page is opened.
                return true;
            }
        });

        llShareNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception while building or starting the share is caught and dropped, so the
                // tap then does nothing further.
                try {
                    // The default country uses the bare host and any other country becomes a
                    // subdomain; the language is the first path segment and the coupon id the
                    // query. For example, country "sa", language "ar" and id 42 give the "sa"
                    // subdomain with the path /ar/coupons/?id=42.
                    if (COUNTRY.equalsIgnoreCase("ae")) {
                        COUPON_URL = "https://shop.example/" + LANGUAGE + "/coupons/?id=" + coupon.getId().toString();
                    } else {
                        COUPON_URL = "https://" + COUNTRY + ".shop.example/" + LANGUAGE + "/coupons/?id=" + coupon.getId().toString();
                    }
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String subject = "SHOP COUPON";
                    // The shared text is the highlight and store, then the code, then the link,
                    // one per line, for example "20% off - Store", "Code: ABC", then the URL.
                    String text = coupon.getHighlightText() + " - " + coupon.getStoreName() + "\n";
                    text = text + "Code: " + coupon.getCode() + "\n";
                    String shareBody = text + COUPON_URL;
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    activity.startActivity(Intent.createChooser(sharingIntent, "Choose One"));
                } catch (Exception e) {

                }
            }
        });

        tvCouponYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes and no answers send the same request, differing only in this boolean,
                // along with the Wi-Fi address; here the response is only logged, with no message
                // to the user.
                RequestCouponStatus statusRequest = new RequestCouponStatus(coupon.getId(), true, IP);
                apiInterface.setCouponStatus("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY, statusRequest).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                    @Override
                    public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                        if (response.body() == null) return;
                        Log.d("COUPONSTATUSCODE", "" + response.body().getCode());
                        Log.d("COUPONSTATUSMSG", "" + response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                        // A failed answer is cancelled silently, and the user can tap again to
                        // resend it.
                        call.cancel();
                    }
                });
            }
        });
        tvCouponNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestCouponStatus statusRequest = new RequestCouponStatus(coupon.getId(), false, IP);
                apiInterface.setCouponStatus("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY, statusRequest).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                    @Override
                    public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                        if (response.body() == null) return;
                        Log.d("COUPONSTATUSCODE", "" + response.body().getCode());
                        Log.d("COUPONSTATUSMSG", "" + response.body().getMessage());
                        // Only the no answer thanks the user, and neither answer closes the
                        // dialog.
                        Toast.makeText(activity, "Thank You", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                        call.cancel();
                    }
                });
            }
        });
        tvSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(etEmail.getText().toString())) {
                    RequestSubscribeCoupon subscribeRequest = new RequestSubscribeCoupon(etEmail.getText().toString().trim());
                    apiInterface.subscribeCoupon("Bearer " + tokenDetails.getAccessToken(), LANGUAGE, COUNTRY, subscribeRequest).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                        @Override
                        public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                            // An error status has no body, so the message of its error body is shown.
                            if (response.body() == null) {
                                Toast.makeText(activity, APIClient.errorMessage(response), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The toast below compares through Integer.valueOf(200).equals, so a
                            // null code falls through to the server's message instead of throwing.
                            Log.d("COUPONSBCRPTNCODE", "" + response.body().getCode());
                            Log.d("COUPONSBCRPTNMSG", "" + response.body().getMessage());
                            // A refused address, such as one without a domain, comes back with another code and the server's message.
                            Toast.makeText(activity, Integer.valueOf(200).equals(response.body().getCode()) ? "Thank you for the subscription." : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                            // A network failure cancels the call silently, and the entered address
                            // stays in the field.
                            call.cancel();
                        }
                    });
                } else {
                    etEmail.setError("Please enter Email");
                }

            }
        });

    }

    /**
     * Below Honeycomb the legacy text clipboard is used; later versions put a plain-text ClipData
     * labelled "Code Copied" on the primary clip. Both branches confirm with the same toast.
     */
    private void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(context, "Code Copied", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Code Copied", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Code Copied", Toast.LENGTH_SHORT).show();
        }
    }
}
