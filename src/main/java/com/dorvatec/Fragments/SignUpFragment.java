/*
 * Shows a sign-up form, restyles some of its text for the stored language, and sends the entered
 * details as a create-user request through the Retrofit API client. The token, country and
 * language are read from default shared preferences once in onCreateView and reused by the Sign Up
 * click handler. Tapping Sign Up checks five fields in order, shows a blocking progress dialog,
 * and moves to the login screen on an HTTP 200 reply; any other reply shows a toast. The close and
 * sign-in links replace the main container's fragment through openFragment.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.UserModel.RequestCreateUser;
import com.dorvatec.DataModels.Version3.UserModel.ResponseCreateUser;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpFragment extends Fragment {

    APIInterface apiInterface;
    TextView tvSignUp, tvSignIn, tvSignUpHeading;
    EditText etFirstName, etLastName, etEmail, etPhone, etPassword;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;
    ProgressDialog progressDialog;
    ImageView ivClose;
    LinearLayout llClose;
    ResponseCreateUser responseCreateUser;
    Token tokenDetails;
    BottomNavigationView bottomNavigationView;
    CountryCodePicker ccpSignUp;
    /**
     * Country and language codes sent with each create-user call. They are filled from preferences
     * in onCreateView, and ae and en are used when a stored value is missing or empty.
     */
    String LANGUAGE, COUNTRY;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout parameters are not applied.
        // The fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_sign_up, null);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();

        Gson gs = new Gson();
        // The token is stored as JSON text under tokenDetails and parsed once here. The Sign Up
        // handler reads its access token to build the Authorization value.
        tokenDetails = gs.fromJson(mPrefs.getString("tokenDetails", ""), Token.class);

        // An empty stored value counts as unset. For example, a missing COUNTRY key reads as ""
        // and falls back to ae.
        if (!mPrefs.getString("COUNTRY", "").equalsIgnoreCase(""))
            COUNTRY = mPrefs.getString("COUNTRY", "");
        else
            COUNTRY = "ae";

        if (!mPrefs.getString("LANGUAGE", "").equalsIgnoreCase(""))
            LANGUAGE = mPrefs.getString("LANGUAGE", "");
        else
            LANGUAGE = "en";

        tvSignUp = view.findViewById(R.id.tv_sign_up);
        tvSignIn = view.findViewById(R.id.tv_sign_in);
        tvSignUpHeading = view.findViewById(R.id.tv_signup_heading);
        etFirstName = view.findViewById(R.id.et_first_name);
        etLastName = view.findViewById(R.id.et_last_name);
        etEmail = view.findViewById(R.id.et_email);
        etPhone = view.findViewById(R.id.et_mobile);
        etPassword = view.findViewById(R.id.et_password);
        ivClose = view.findViewById(R.id.iv_close);
        llClose = view.findViewById(R.id.ll_close);
        ccpSignUp = view.findViewById(R.id.ccp_sign_up);
        // The bottom navigation bar belongs to the host activity's layout, so it is looked up
        // there and not in this fragment's view.
        bottomNavigationView = getActivity().findViewById(R.id.bnv_main);

        // Fonts follow the raw stored LANGUAGE value, not the LANGUAGE field. When nothing is
        // stored, the en default above does not apply here and the layout's own fonts stay. Only
        // the heading, the two links, email and password get the new typefaces.
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface regularTypeface = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
            Typeface boldTypeface = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);
            tvSignUpHeading.setTypeface(boldTypeface);
            tvSignUp.setTypeface(boldTypeface);
            tvSignIn.setTypeface(regularTypeface);
            etEmail.setTypeface(regularTypeface);
            etPassword.setTypeface(regularTypeface);
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface regularTypeface = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
            Typeface boldTypeface = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);
            tvSignUpHeading.setTypeface(boldTypeface);
            tvSignUp.setTypeface(boldTypeface);
            tvSignIn.setTypeface(regularTypeface);
            etEmail.setTypeface(regularTypeface);
            etPassword.setTypeface(regularTypeface);
        }

        // Closing returns to the home screen and selects its tab in the bottom bar, so the bar
        // matches the fragment on screen.
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment homeFragment = new HomeFragment();
                openFragment(homeFragment);
                bottomNavigationView.setSelectedItemId(R.id.navigation_home);
            }
        });

        tvSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogInFragment logInFragment = new LogInFragment();
                openFragment(logInFragment);
            }
        });

        tvSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fields are checked in the order first name, last name, email, phone, password.
                // Only the first empty one gets an error, and no request is sent. The checks use
                // the untrimmed text; trimming happens only when the request is built.
                if (!TextUtils.isEmpty(etFirstName.getText().toString())) {
                    if (!TextUtils.isEmpty(etLastName.getText().toString())) {
                        if (!TextUtils.isEmpty(etEmail.getText().toString())) {
                            if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                                if (!TextUtils.isEmpty(etPassword.getText().toString())) {

                                    // Shows an indeterminate dialog with an empty title. Both
                                    // callbacks dismiss it, so every outcome of the call clears
                                    // it.
                                    progressDialog = ProgressDialog.show(getActivity(), "", "Loading...", true);

                                    // The picker's selected country code and the typed phone
                                    // number go as separate arguments. The last two arguments are
                                    // fixed literals and do not depend on the LANGUAGE and COUNTRY
                                    // values passed to the call below.
                                    RequestCreateUser requestCreateUser = new RequestCreateUser(false,
                                            etFirstName.getText().toString().trim(), etLastName.getText().toString().trim(),
                                            etEmail.getText().toString().trim(), ccpSignUp.getSelectedCountryCode(), etPhone.getText().toString().trim(),
                                            etPassword.getText().toString().trim(), null, "English", "AE");

                                    // The access token is sent as a Bearer value, and language and
                                    // country go as separate call arguments.
                                    Call<ResponseCreateUser> signUpCall = apiInterface.createUser("Bearer " + tokenDetails.getAccessToken(), requestCreateUser, LANGUAGE, COUNTRY);
                                    // enqueue runs the request off the main thread. Retrofit on
                                    // Android delivers these callbacks on the main thread, so they
                                    // can touch views and show toasts.
                                    signUpCall.enqueue(new Callback<ResponseCreateUser>() {
                                        @Override
                                        public void onResponse(Call<ResponseCreateUser> call, Response<ResponseCreateUser> response) {
                                            progressDialog.dismiss();
                                            // Only exactly 200 counts as success. Any other
                                            // status, including 201, takes the toast branch below.
                                            if (response.code() == 200) {
                                                Log.d("SIGNUPCODE", "" + response.code());
                                                // The parsed body is kept in the field but only
                                                // logged. The next screen does not receive it.
                                                responseCreateUser = response.body();
                                                if (responseCreateUser != null)
                                                    Log.d("SIGNUPBODY", responseCreateUser.toString());

                                                Toast.makeText(getActivity(), "You have registered successfully", Toast.LENGTH_SHORT).show();

                                                // After registering, the user is sent to the login
                                                // screen; the new account is not signed in here.
                                                LogInFragment logInFragment = new LogInFragment();
                                                openFragment(logInFragment);
                                            } else
                                                // error responses carry no parsed body: their message is in the error body
                                                Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : APIClient.errorMessage(response), Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseCreateUser> call, Throwable t) {
                                            // On a network or parsing failure, the dialog is
                                            // cleared and the call cancelled. No message is shown
                                            // to the user.
                                            progressDialog.dismiss();
                                            call.cancel();
                                        }
                                    });

                                } else
                                    etPassword.setError(getActivity().getResources().getString(R.string.password_field));
                            } else
                                etPhone.setError(getActivity().getResources().getString(R.string.phone_field));
                        } else
                            etEmail.setError(getActivity().getResources().getString(R.string.email_field));
                    } else
                        etLastName.setError(getActivity().getResources().getString(R.string.last_name_field));
                } else
                    etFirstName.setError(getActivity().getResources().getString(R.string.first_name_field));
            }
        });

        return view;
    }

    /**
     * Replaces the fragment in the activity's fl_main container and adds the change to the back
     * stack, so the back button returns to the screen that called this.
     */
    private void openFragment(Fragment fragment) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.fl_main, fragment).addToBackStack(null);
        ft.commit();
    }
}
