/*
 * Shows a dialog for changing the signed-in user's password from the current and new values typed
 * in. onCreate reads the user's access token, the stored profile whose user id goes into the
 * request, and the country and language from default shared preferences. It then sets
 * language-specific fonts and wires the close and update buttons. Update sends the user id and
 * both trimmed passwords with the user token as a bearer header. A response with a body shows the
 * server's message and closes the dialog, while a network failure shows a fixed message and leaves
 * the dialog open.
 */
package com.dorvatec.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.ProductModel.ResponseProductLiveUpdatesInDB;
import com.dorvatec.DataModels.Version3.ResponseToken;
import com.dorvatec.DataModels.Version3.UserModel.RequestUpdatePassword;
import com.dorvatec.DataModels.Version3.UserModel.Results;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePasswordDialog extends Dialog {

    public Activity activity;
    public Dialog dialog;

    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;

    ImageView ivClose;
    public Button btnUpdate;

    /**
     * Two tokens are parsed from preferences; only userTokenDetails, stored under
     * "userTokenDetails", authorizes the update request.
     */
    Token tokenDetails;
    ResponseToken userTokenDetails;

    APIInterface apiInterface;
    TextInputEditText etNewPassword, etCurrentPassword;
    TextView tvUpdate,tvUpdatePassword,tvCurrentPassword,tvNewPassword;

    /**
     * Each defaults to "en" and "ae" when the stored value is empty, and both are sent with the
     * update request.
     */
    String LANGUAGE, COUNTRY;

    /**
     * The profile stored under "userProfileDetails"; only its user id is used, to name whose
     * password changes.
     */
    Results userProfileResults;

    public UpdatePasswordDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_password);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefsEditor = mPrefs.edit();

        Gson gson = new Gson();
        tokenDetails = gson.fromJson(mPrefs.getString("tokenDetails", ""), Token.class);
        userTokenDetails = gson.fromJson(mPrefs.getString("userTokenDetails", ""), ResponseToken.class);
        userProfileResults = gson.fromJson(mPrefs.getString("userProfileDetails", ""), Results.class);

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

        btnUpdate = findViewById(R.id.btn_update);
        ivClose = findViewById(R.id.iv_close);
        etNewPassword = findViewById(R.id.et_new_password);
        etCurrentPassword = findViewById(R.id.et_current_password);
        tvUpdatePassword = findViewById(R.id.tv_update_password);
        tvCurrentPassword = findViewById(R.id.tv_current_password);
        tvNewPassword = findViewById(R.id.tv_new_password);

        // Fonts follow the stored language itself, not the defaulted LANGUAGE, so with nothing
        // stored, or a language other than "en" or "ar", the layout's fonts stay. Only the bold
        // face is applied, to the title, the two labels and the button.
        if(mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface tfRegular = ResourcesCompat.getFont(getContext(),R.font.lato_regular);
            Typeface tfBold = ResourcesCompat.getFont(getContext(),R.font.lato_bold);
            tvUpdatePassword.setTypeface(tfBold);
            btnUpdate.setTypeface(tfBold);
            tvCurrentPassword.setTypeface(tfBold);
            tvNewPassword.setTypeface(tfBold);
        } else if(mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface tfRegular = ResourcesCompat.getFont(getContext(),R.font.cairo_regular);
            Typeface tfBold = ResourcesCompat.getFont(getContext(),R.font.cairo_bold);
            tvUpdatePassword.setTypeface(tfBold);
            btnUpdate.setTypeface(tfBold);
            tvCurrentPassword.setTypeface(tfBold);
            tvNewPassword.setTypeface(tfBold);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the current password must be non-empty; the new one is sent trimmed as
                // typed, and an empty current field does nothing.
                if (etCurrentPassword.getText() != null && !etCurrentPassword.getText().toString().equalsIgnoreCase("")) {
                    RequestUpdatePassword request = new RequestUpdatePassword(userProfileResults.getUserId(),
                            etCurrentPassword.getText().toString().trim(), etNewPassword.getText().toString().trim());
                    // The call runs asynchronously with its callbacks on the main thread, so they
                    // can toast and dismiss the dialog directly.
                    apiInterface.updatePassword("Bearer " + userTokenDetails.getAccessToken(), LANGUAGE, COUNTRY, request).enqueue(new Callback<ResponseProductLiveUpdatesInDB>() {
                        @Override
                        public void onResponse(Call<ResponseProductLiveUpdatesInDB> call, Response<ResponseProductLiveUpdatesInDB> response) {
                            Log.d("UPDATEPASSWORDCODE", "" + response.code());
                            // An error status has no body: the message of its error body is shown, and the dialog stays open.
                            if (response.body() == null) {
                                Toast.makeText(getContext(), APIClient.errorMessage(response), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.d("UPDATEPASSWORDMSG", response.body().getMessage().toString());
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }

                        @Override
                        public void onFailure(Call<ResponseProductLiveUpdatesInDB> call, Throwable t) {
                            // A network failure cancels the call and reports a fixed message,
                            // while the dialog and its typed fields stay for another try.
                            call.cancel();
                            Toast.makeText(getContext(), "Unsuccessful update.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });

    }
}
