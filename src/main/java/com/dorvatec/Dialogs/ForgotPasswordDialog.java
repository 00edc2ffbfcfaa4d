/*
 * Shows a dialog that asks for an email address and sends a forgot-password request for it.
 * onCreate inflates the layout, reads the stored access token, country and language from default
 * shared preferences, and wires the close and submit buttons. Submit posts the address with that
 * token as a bearer header, plus the language and country. A response with a body shows the
 * server's message and closes the dialog, while a network failure leaves the dialog open with no
 * message.
 */
package com.dorvatec.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.dorvatec.DataModels.RequestForgotPassword;
import com.dorvatec.DataModels.Version3.ResponseToken;
import com.dorvatec.DataModels.Version3.UserModel.ResponseForgotPassword;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordDialog extends Dialog {

    public Activity activity;
    public Dialog dialog;

    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;

    ImageView ivClose;
    public Button btnSubmit;

    /**
     * Parsed from the JSON stored under "tokenDetails"; its access token authorizes the
     * forgot-password request.
     */
    ResponseToken tokenDetails;

    APIInterface apiInterface;
    TextInputEditText etEmail;

    /**
     * Each is taken from preferences when the stored value is non-empty, otherwise defaulting to
     * "en" and "ae"; both are sent with the request.
     */
    String LANGUAGE, COUNTRY;

    public ForgotPasswordDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_forgot_password);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        btnSubmit = findViewById(R.id.btn_submit);
        ivClose = findViewById(R.id.iv_close);
        etEmail = findViewById(R.id.et_email);
        // The dialog's own context reaches the same default preferences file the other screens
        // write the token and settings into.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        prefsEditor = mPrefs.edit();

        Gson gson = new Gson();
        tokenDetails = gson.fromJson(mPrefs.getString("tokenDetails", ""), ResponseToken.class);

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

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty field sends a request, and the text goes as typed, without
                // trimming; an empty field does nothing and shows no error.
                if (etEmail.getText() != null && !etEmail.getText().toString().equalsIgnoreCase("")) {
                    RequestForgotPassword request = new RequestForgotPassword(etEmail.getText().toString());
                    // The call runs asynchronously and Retrofit delivers its callbacks on the main
                    // thread, so they can show toasts and dismiss the dialog directly.
                    apiInterface.forgotPassword("Bearer " + tokenDetails.getAccessToken(), request, LANGUAGE, COUNTRY).enqueue(new Callback<ResponseForgotPassword>() {
                        @Override
                        public void onResponse(Call<ResponseForgotPassword> call, Response<ResponseForgotPassword> response) {
                            Log.d("FORGOTPASSWORDCODE", "" + response.code());
                            // An error status has no body: the message of its error body is shown, and the dialog stays open.
                            if (response.body() == null) {
                                Toast.makeText(getContext(), APIClient.errorMessage(response), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.d("FORGOTPASSWORDMSG", response.body().getMessage().toString());
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            dismiss();
                        }

                        @Override
                        public void onFailure(Call<ResponseForgotPassword> call, Throwable t) {
                            // A network or parsing failure cancels the call and keeps the dialog
                            // open, with no message to the user.
                            call.cancel();
                        }
                    });
                }
            }
        });

    }
}
