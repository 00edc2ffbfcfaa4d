/*
 * Checks both fields, asks the token service for a password-grant token, stores it, then sends it
 * as a Bearer header to fetch the profile by email. One ProgressDialog opened before the first
 * call stays up across both calls and is closed in whichever callback ends the chain. The token
 * call must succeed first, because getUserProfile reads userTokenDetails, which only that success
 * path sets. The sign-up link opens SignUpFragment and the forgot-password link opens a dialog.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.dorvatec.DataModels.Version3.ResponseToken;
import com.dorvatec.DataModels.Version3.UserModel.RequestUser;
import com.dorvatec.DataModels.Version3.UserModel.ResponseUser;
import com.dorvatec.Dialogs.ForgotPasswordDialog;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Log-in screen. The email and password get a user token, then the user's profile; both are
 * stored ("userTokenDetails", "userProfileDetails") and My profile opens.
 */
public class LogInFragment extends Fragment {

    /**
     * Two Retrofit services from separate APIClient factories: apiInterfaceToken for the token
     * request, apiInterface for the profile.
     */
    APIInterface apiInterface, apiInterfaceToken;
    EditText etEmail, etPassword;
    Button btnSignIn;
    TextView tvSignUp, tvForgotPassword;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    ProgressDialog progressDialog;
    ResponseToken userTokenDetails;
    ResponseUser responseUser;
    Gson gson = new Gson();
    /**
     * Sent with both requests; set once in onCreateView from preferences, with fallbacks.
     */
    String LANGUAGE, COUNTRY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, null);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterfaceToken = APIClient.getTokenClient().create(APIInterface.class);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();

        // An empty or missing COUNTRY preference falls back to "ae", so a fresh install sends "ae"
        // with both calls.
        if (!mPrefs.getString("COUNTRY", "").equalsIgnoreCase(""))
            COUNTRY = mPrefs.getString("COUNTRY", "");
        else
            COUNTRY = "ae";

        // LANGUAGE falls back to "en" for the requests, but the font block below reads the raw
        // preference again, so with no stored language the requests use "en" while the layout
        // keeps its own fonts.
        if (!mPrefs.getString("LANGUAGE", "").equalsIgnoreCase(""))
            LANGUAGE = mPrefs.getString("LANGUAGE", "");
        else
            LANGUAGE = "en";

        btnSignIn = view.findViewById(R.id.btn_sign_in);
        tvSignUp = view.findViewById(R.id.tv_sign_up);
        tvForgotPassword = view.findViewById(R.id.tv_forgot_password);
        etEmail = view.findViewById(R.id.et_email);
        etPassword = view.findViewById(R.id.et_password);

        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface regularTypeface = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
            Typeface boldTypeface = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);
            btnSignIn.setTypeface(boldTypeface);
            tvSignUp.setTypeface(regularTypeface);
            tvForgotPassword.setTypeface(regularTypeface);
            etEmail.setTypeface(regularTypeface);
            etPassword.setTypeface(regularTypeface);
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface regularTypeface = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
            Typeface boldTypeface = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);
            btnSignIn.setTypeface(boldTypeface);
            tvSignUp.setTypeface(regularTypeface);
            tvForgotPassword.setTypeface(regularTypeface);
            etEmail.setTypeface(regularTypeface);
            etPassword.setTypeface(regularTypeface);
        }

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As on sign-up, only the first empty field gets an error and nothing is sent.
                if (!TextUtils.isEmpty(etEmail.getText().toString())) {
                    if (!TextUtils.isEmpty(etPassword.getText().toString())) {
                        // Indeterminate and shown before the call; the reference lives in a field
                        // because both callbacks and getUserProfile dismiss it.
                        progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", true);
                        // Trimmed once and reused for the profile request, so both calls see the
                        // same string.
                        String email = etEmail.getText().toString().trim();

                        // The third argument selects the password grant; the email and trimmed
                        // password follow, then language and country.
                        apiInterfaceToken.requestUserToken("CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER", "password",
                                email, etPassword.getText().toString().trim(), LANGUAGE, COUNTRY).enqueue(new Callback<ResponseToken>() {
                            @Override
                            public void onResponse(Call<ResponseToken> call, Response<ResponseToken> response) {
                                Log.d("LOGINTOKENCODE", "" + response.code());
                                // Only status 200 counts as success; any other code, including
                                // other 2xx codes, shows the same error toast and ends the flow.
                                if (response.code() == 200) {
                                    userTokenDetails = response.body();
                                    // Saved before the profile call, so the token stays stored
                                    // even if fetching the profile then fails.
                                    prefsEditor.putString("userTokenDetails", gson.toJson(userTokenDetails));
                                    prefsEditor.apply();
                                    // The dialog is left open here; getUserProfile closes it.
                                    getUserProfile(email);
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(getActivity(), "Incorrect Email or Password", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseToken> call, Throwable t) {
                                // On a network failure or an error handling the reply, the dialog
                                // closes and no message is shown.
                                progressDialog.dismiss();
                                call.cancel();
                            }
                        });
                    } else
                        etPassword.setError(getActivity().getResources().getString(R.string.password_field));
                } else
                    etEmail.setError(getActivity().getResources().getString(R.string.email_field));
            }
        });

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignUpFragment signUpFragment = new SignUpFragment();
                openFragment(signUpFragment);
            }
        });

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ForgotPasswordDialog(getActivity()).show();
            }
        });

        return view;
    }

    // The profile is asked for with the user's own token, as EditProfileFragment does.
    private void getUserProfile(String email) {
        // Reads userTokenDetails, so it may only run after the token success path has set it; the
        // header is "Bearer " plus the token, so a token abc gives "Bearer abc".
        apiInterface.getUserProfile("Bearer " + userTokenDetails.getAccessToken(), new RequestUser(email), LANGUAGE, COUNTRY).enqueue(new Callback<ResponseUser>() {
            @Override
            public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response) {
                // Dismissed first, so the dialog closes on every response whatever its status.
                progressDialog.dismiss();
                Log.d("USERPROFILECODE", "" + response.code());
                // Retrofit gives a null body for non-2xx replies, so any failed status takes the
                // error-toast branch.
                responseUser = response.body();
                if (responseUser != null) {
                    // Only the inner Results is stored, not the ResponseUser wrapper, so readers
                    // of "userProfileDetails" must parse it as that class.
                    prefsEditor.putString("userProfileDetails", gson.toJson(responseUser.getResults()));
                    prefsEditor.apply();
                    MyProfileFragment myProfileFragment = new MyProfileFragment();
                    openFragment(myProfileFragment);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.log_in_profile_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseUser> call, Throwable t) {
                progressDialog.dismiss();
                call.cancel();
            }
        });
    }

    private void openFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // replace swaps out whatever fills fl_main, and addToBackStack lets Back return to this
        // screen.
        ft.replace(R.id.fl_main, fragment).addToBackStack(null);
        ft.commit();
    }
}
