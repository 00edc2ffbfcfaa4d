/*
 * Shows one coupon in a dialog where the user can copy its code, open its link, share it, report
 * whether it worked and subscribe an email. onCreate does all the setup in order: it reads the
 * saved token, country and language from the default shared preferences, takes the Wi-Fi IP, binds
 * the views, picks fonts, fills in the coupon and attaches the listeners. The listeners use those
 * fields. Each network call sends the bearer token with LANGUAGE and COUNTRY through APIInterface
 * and handles the reply in an asynchronous Retrofit callback. Code taps copy through setClipboard.
 */
package com.dorvatec.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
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

import androidx.core.content.res.ResourcesCompat;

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

public class CouponDetailsDialog extends Dialog {

    public Activity activity;
    public Dialog dialog;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    Token tokenDetails;
    /**
     * The coupon shown, a HomeModel.Coupon like the coupon list's items.
     */
    com.dorvatec.DataModels.Version3.HomeModel.Coupon couponsFinal;
    TextView tvCouponDescription,tvCouponCode,tvCouponCopyStore,tvCouponYes,tvCouponNo,tvSubscribe,tvShareNow,tvCouponWork,tvSignUpNewsLetter;
    Coupon coupon;
    /**
     * Set in onCreate from preferences, with "en" when the saved value is empty. Sent with every
     * API call and used in the share link path.
     */
    String LANGUAGE;
    /**
     * Set in onCreate, with "ae" when nothing is saved. Also selects the host of the share link.
     */
    String COUNTRY;
    CircleImageView civStoreImage;
    APIInterface apiInterface;
    EditText etEmail;
    LinearLayout llShareNow;
    /**
     * IP is the Wi-Fi address sent with each coupon status report. COUPON_URL is rebuilt on every
     * share tap.
     */
    String IP, COUPON_URL;

    /**
     * Only stores the activity and coupon. Preferences, views and listeners are set up later in
     * onCreate.
     */
    public CouponDetailsDialog(Activity activity, com.dorvatec.DataModels.Version3.HomeModel.Coupon couponsFinal) {
        super(activity);
        this.activity = activity;
        this.couponsFinal = couponsFinal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_coupon_detail);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        // The token is saved as a JSON string and Gson turns it back into a Token. Its access
        // token goes after "Bearer " in each request header.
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
        // Gets the Wi-Fi service through the application context. Formatter.formatIpAddress turns
        // the int address from the connection info into dotted form.
        WifiManager wm = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        IP = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
        Log.d("IP",IP);
        tvCouponDescription = (TextView) findViewById(R.id.tv_coupon_description);
        tvCouponCode = (TextView) findViewById(R.id.tv_coupon_code);
        tvCouponCopyStore = (TextView) findViewById(R.id.tv_coupon_copy);
        tvCouponYes = (TextView) findViewById(R.id.tv_coupon_yes);
        tvCouponNo = (TextView) findViewById(R.id.tv_coupon_no);
        tvSubscribe = (TextView) findViewById(R.id.tv_subscribe);
        tvShareNow = (TextView) findViewById(R.id.tv_share_now);
        tvCouponWork = (TextView) findViewById(R.id.tv_coupon_work);
        tvSignUpNewsLetter = (TextView) findViewById(R.id.tv_signup_newsletter);
        civStoreImage = (CircleImageView) findViewById(R.id.civ_coupon_store_image);
        etEmail = (EditText) findViewById(R.id.et_email);
        llShareNow = (LinearLayout) findViewById(R.id.ll_share_now);
        // Fonts follow the raw saved language, not the LANGUAGE field. With no saved value
        // LANGUAGE becomes "en", but neither branch runs and the layout's fonts stay. Yes and No
        // get the bold face and the other texts the regular one; the code view keeps its layout
        // font in both cases.
        if(mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface face= ResourcesCompat.getFont(getContext(), R.font.lato_regular);
            Typeface faceBold= ResourcesCompat.getFont(getContext(), R.font.lato_bold);
            tvCouponDescription.setTypeface(face);
            tvCouponCopyStore.setTypeface(face);
            tvCouponYes.setTypeface(faceBold);
            tvCouponNo.setTypeface(faceBold);
            tvSubscribe.setTypeface(face);
            tvShareNow.setTypeface(face);
            tvCouponWork.setTypeface(face);
            tvSignUpNewsLetter.setTypeface(face);
        } else if(mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface face= ResourcesCompat.getFont(getContext(), R.font.cairo_regular);
            Typeface faceBold= ResourcesCompat.getFont(getContext(), R.font.cairo_bold);
            tvCouponDescription.setTypeface(face);
            tvCouponCopyStore.setTypeface(face);
            tvCouponYes.setTypeface(faceBold);
            tvCouponNo.setTypeface(faceBold);
            tvSubscribe.setTypeface(face);
            tvShareNow.setTypeface(face);
            tvCouponWork.setTypeface(face);
            tvSignUpNewsLetter.setTypeface(face);
        }
        tvCouponDescription.setText(couponsFinal.getDescription());
        tvCouponCode.setText(couponsFinal.getCode());
        // Loads the round store image only when a URL is present. fit() waits until the view is
        // measured and scales the image to its size.
        if (couponsFinal.getImgUrlRound()!=null && !couponsFinal.getImgUrlRound().isEmpty()) {
            Picasso.get().load(couponsFinal.getImgUrlRound()).fit().into(civStoreImage);
        }
        // A short tap copies the code first and then opens the coupon's URL through a chooser, so
        // the code is ready to paste at the store.
        tvCouponCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setClipboard(activity, couponsFinal.getCode().toString());
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(couponsFinal.getUrl()));
                activity.startActivity(Intent.createChooser(browserIntent, "Choose "));
            }
        });
        // Returning true consumes the long press, so the short-tap handler does not also open the
        // link.
        tvCouponCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setClipboard(activity, couponsFinal.getCode().toString());
                return true;
            }
        });
        llShareNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the share, such as one from a null id,
                // is caught, and the tap then does nothing.
                try {
                    // For "ae" the link uses the main host. Any other country code goes in front
                    // as a subdomain: COUNTRY "sa", LANGUAGE "ar" and id 42 give a host starting
                    // with "sa." and the path "/ar/coupons/?id=42".
                    if(COUNTRY.equalsIgnoreCase("ae")) {
                        COUPON_URL = "https://shop.example/"+LANGUAGE+"/coupons/?id="+couponsFinal.getId().toString();
                    } else {
                        COUPON_URL = "https://"+COUNTRY+".shop.example/"+LANGUAGE+"/coupons/?id="+couponsFinal.getId().toString();
                    }
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = "";
                    String shareSub = "STORE COUPON";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
                    // The body has three lines: highlight and store name, then the code, then the
                    // link. For example: "20% off - Store", "Code: SAVE20", then the URL.
                    shareBody = couponsFinal.getHighlightText()+" - "+ couponsFinal.getStoreName()+"\n";
                    shareBody += "Code: "+couponsFinal.getCode()+"\n";
                    shareBody += COUPON_URL;
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                    activity.startActivity(Intent.createChooser(sharingIntent, "Choose One"));
                } catch (Exception e) {

                }
            }
        });
        tvCouponYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the coupon as working; the request carries the coupon id, true and the
                // device IP.
                RequestCouponStatus requestCouponStatus = new RequestCouponStatus(couponsFinal.getId(),true,IP);
                apiInterface.setCouponStatus("Bearer "+tokenDetails.getAccessToken(),LANGUAGE,COUNTRY,requestCouponStatus).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                    @Override
                    public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                        // Retrofit gives no body for an error status, and such a reply ends here
                        // without a message. Only a parsed body brings the thank-you toast.
                        if (response.body() == null) return;
                        Log.d("COUPONSTATUSCODE", response.body().getCode() + "");
                        Log.d("COUPONSTATUSMSG", response.body().getMessage() + "");
                        Toast.makeText(activity,getContext().getResources().getString(R.string.thank_you), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                        // On a network or parse failure the call is cancelled and the user sees
                        // nothing.
                        call.cancel();
                    }
                });
            }
        });
        tvCouponNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same report with false, for a coupon that did not work. The reply is handled
                // exactly as for Yes.
                RequestCouponStatus requestCouponStatus = new RequestCouponStatus(couponsFinal.getId(),false,IP);
                apiInterface.setCouponStatus("Bearer "+tokenDetails.getAccessToken(),LANGUAGE,COUNTRY,requestCouponStatus).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                    @Override
                    public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                        if (response.body() == null) return;
                        Log.d("COUPONSTATUSCODE", response.body().getCode() + "");
                        Log.d("COUPONSTATUSMSG", response.body().getMessage() + "");
                        Toast.makeText(activity,getContext().getResources().getString(R.string.thank_you), Toast.LENGTH_SHORT).show();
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
            public void onClick(View view) {
                // The emptiness check runs on the raw text, while the address that is sent is
                // trimmed.
                if (TextUtils.isEmpty(etEmail.getText().toString())) {
                    etEmail.setError("Please enter Email");
                } else {
                    RequestSubscribeCoupon requestSubscribeCoupon = new RequestSubscribeCoupon(etEmail.getText().toString().trim());
                    apiInterface.subscribeCoupon("Bearer "+tokenDetails.getAccessToken(),LANGUAGE,COUNTRY,requestSubscribeCoupon).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                        @Override
                        public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                            // An error status has no body, so the message of its error body is shown.
                            if (response.body() == null) {
                                Toast.makeText(activity, APIClient.errorMessage(response), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.d("COUPONSBCRPTNCODE", response.body().getCode() + "");
                            Log.d("COUPONSBCRPTNMSG", response.body().getMessage() + "");
                            // A refused address, such as one without a domain, comes back with another code and the server's message.
                            Toast.makeText(activity,Integer.valueOf(200).equals(response.body().getCode()) ? "Thank you for the subscription." : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                            call.cancel();
                        }
                    });
                }
            }
        });
    }

    /**
     * Copies text with the clipboard API the device's SDK level offers. Below Honeycomb it uses
     * the older text ClipboardManager; otherwise it sets a plain-text ClipData labelled "Code
     * Copied" as the primary clip. Both paths show the same toast.
     */
    private void setClipboard(Context context, String text) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(context, "Code Copied" ,Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("Code Copied",text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Code Copied" ,Toast.LENGTH_SHORT).show();
        }
    }
}
