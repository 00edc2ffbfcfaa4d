/*
 * Lets the signed-in user edit first name, last name, email, phone and password, and sends the
 * change to the server. onCreateView reads the saved access token, the stored profile and the
 * locale from the default SharedPreferences, then fills the fields and picks fonts by language. A
 * click on the update button checks the fields, posts an update request and, on HTTP 200, fetches
 * the profile again. It writes that profile back under the same preference key and replaces this
 * screen with MyProfileFragment. The preference keys userTokenDetails, userProfileDetails,
 * LANGUAGE and COUNTRY are the state this screen shares with the rest of the app.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentManager;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.ResponseToken;
import com.dorvatec.DataModels.Version3.UserModel.RequestUpdateUser;
import com.dorvatec.DataModels.Version3.UserModel.RequestUser;
import com.dorvatec.DataModels.Version3.UserModel.ResponseCreateUser;
import com.dorvatec.DataModels.Version3.UserModel.ResponseUser;
import com.dorvatec.DataModels.Version3.UserModel.Results;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFragment extends Fragment {
    EditText etFirstName,etLastName,etEmail,etPhone,etPassword;
    TextView tvUpdateProfile;
    ProgressDialog progressDialog;
    APIInterface apiInterface;
    /**
     * Holds the parsed access token; its access token is sent as a Bearer header on both calls
     * below.
     */
    ResponseToken userTokenDetails;
    ResponseCreateUser responseCreateUser;
    /**
     * Profile parsed from preferences; its user id goes into the update request, and its names,
     * email and phone prefill the fields.
     */
    Results userProfileResults;
    ResponseUser responseUser;
    BottomNavigationView bottomNavigationView;
    SharedPreferences mPrefs;
    Token tokenDetails;
    SharedPreferences.Editor prefsEditor;
    String LANGUAGE;
    String COUNTRY;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile,null);
        apiInterface= APIClient.getClient().create(APIInterface.class);
        // The editor is kept as a field so the nested profile callback can write the refreshed
        // profile back to the same preferences.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        tokenDetails = gson.fromJson(mPrefs.getString("tokenDetails", ""), Token.class);
        userTokenDetails = gson.fromJson(mPrefs.getString("userTokenDetails", ""), ResponseToken.class);
        userProfileResults = gson.fromJson(mPrefs.getString("userProfileDetails", ""), Results.class);
        // An absent or empty stored value falls back to a fixed default: nothing stored gives
        // "ae", a stored "sa" stays "sa". LANGUAGE below works the same way with "en".
        if (!mPrefs.getString("COUNTRY", "").equalsIgnoreCase("")) {
            COUNTRY = mPrefs.getString("COUNTRY", "");
        }else {
            COUNTRY = "ae";
        }
        if (!mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("")) {
            LANGUAGE = mPrefs.getString("LANGUAGE", "");
        }else {
            LANGUAGE = "en";
        }
        etFirstName = view.findViewById(R.id.et_first_name);
        etLastName = view.findViewById(R.id.et_last_name);
        etEmail = view.findViewById(R.id.et_email);
        etPhone = view.findViewById(R.id.et_mobile);
        etPassword = view.findViewById(R.id.et_password);
        tvUpdateProfile = view.findViewById(R.id.tv_udpate_profile);
        bottomNavigationView = getActivity().findViewById(R.id.bnv_main);

        // Tests the raw stored value, not the LANGUAGE field, so when nothing is stored neither
        // branch runs and the fields keep the layout's font.
        if (mPrefs.getString("LANGUAGE","").equalsIgnoreCase("en")) {
            Typeface typefaceRegular = ResourcesCompat.getFont(getActivity() , R.font.lato_regular);
            Typeface typefaceBold = ResourcesCompat.getFont(getActivity() , R.font.lato_bold);
            etFirstName.setTypeface(typefaceRegular);
            etLastName.setTypeface(typefaceRegular);
            etEmail.setTypeface(typefaceRegular);
            etPhone.setTypeface(typefaceRegular);
        }else if (mPrefs.getString("LANGUAGE","").equalsIgnoreCase("ar")) {
            Typeface typefaceRegular = ResourcesCompat.getFont(getActivity() , R.font.cairo_regular);
            Typeface typefaceBold = ResourcesCompat.getFont(getActivity() , R.font.cairo_bold);
            etFirstName.setTypeface(typefaceRegular);
            etLastName.setTypeface(typefaceRegular);
            etEmail.setTypeface(typefaceRegular);
            etPhone.setTypeface(typefaceRegular);

        }
        etFirstName.setText(userProfileResults.getFirstName());
        etLastName.setText(userProfileResults.getLastName());
        etEmail.setText(userProfileResults.getEmail());
        etPhone.setText(userProfileResults.getPhone());
        tvUpdateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested checks stop at the first empty field in the order first name, last
                // name, email, phone, password. Only that field gets an error and no request is
                // sent. The check runs on untrimmed text while the request below sends trimmed
                // values.
                if (!TextUtils.isEmpty(etFirstName.getText().toString())) {
                    if (!TextUtils.isEmpty(etLastName.getText().toString())){
                        if (!TextUtils.isEmpty(etEmail.getText().toString())){
                            if(!TextUtils.isEmpty(etPhone.getText().toString())){
                                if (!TextUtils.isEmpty(etPassword.getText().toString())){
                                    // Indeterminate dialog that blocks the screen until one of the
                                    // two update callbacks dismisses it.
                                    progressDialog = ProgressDialog.show(getActivity(), "",
                                            "Loading...", true);
                                    // The user id comes from the stored profile and the typed
                                    // values are trimmed. The remaining arguments are fixed
                                    // literals sent on every update whatever the user typed.
                                    RequestUpdateUser requestUpdateUser = new RequestUpdateUser(true,userProfileResults.getUserId(),etFirstName.getText().toString().trim(),etLastName.getText().toString().trim(),etEmail.getText().toString().trim(),"+971",etPhone.getText().toString().trim(),etPassword.getText().toString().trim(),"Male","English","AE");
                                    // The same Bearer header and the LANGUAGE and COUNTRY values
                                    // are sent again on the profile fetch below.
                                    Call<ResponseCreateUser> call = apiInterface.updateUser("Bearer "+userTokenDetails.getAccessToken(),requestUpdateUser,LANGUAGE, COUNTRY);
                                    call.enqueue(new Callback<ResponseCreateUser>() {
                                        @Override
                                        public void onResponse(Call<ResponseCreateUser> call, Response<ResponseCreateUser> response) {
                                            // Dismissed before the isAdded check so the dialog
                                            // closes even if the fragment was removed while the
                                            // call was running.
                                            progressDialog.dismiss();
                                            // Retrofit delivers this on the main thread, possibly
                                            // after the fragment has left its activity. In that
                                            // case getActivity can be null, so nothing UI-related
                                            // runs.
                                            if (!isAdded()) return;
                                            // Only 200 counts as success; Retrofit leaves the body
                                            // null for non-2xx codes, so the else branch then shows
                                            // the message of the error body.
                                            if (response.code()==200) {
                                                Log.d("SIGNUPCODE",response.code()+"");
                                                responseCreateUser = response.body();
                                                if (responseCreateUser != null) {
                                                    Log.d("SIGNUPBODY",responseCreateUser.toString());
                                                }
                                                Toast.makeText(getActivity(),"Profile Updated successfully",Toast.LENGTH_SHORT).show();
                                                // Fetches the profile by the email just entered
                                                // rather than the stored one, so a changed email is
                                                // looked up under its new value.
                                                RequestUser requestUser = new RequestUser(etEmail.getText().toString().trim());
                                                Call<ResponseUser> profileCall = apiInterface.getUserProfile("Bearer "+userTokenDetails.getAccessToken(),requestUser,LANGUAGE, COUNTRY);
                                                profileCall.enqueue(new Callback<ResponseUser>() {
                                                    @Override
                                                    public void onResponse(Call<ResponseUser> call, Response<ResponseUser> response) {
                                                        // The update's progress dialog is already closed, so
                                                        // this fetch shows no progress of its own.
                                                        if (!isAdded()) return;
                                                        Log.d("USERPROFILECODE",response.code()+"");
                                                        responseUser = response.body();
                                                        if (responseUser != null) {
                                                            Log.d("USERPROFILEBODY",responseUser.toString());
                                                            prefsEditor.putString("userProfileDetails", gson.toJson(responseUser.getResults()));
                                                            prefsEditor.apply();
                                                        }
                                                        // Navigation happens whenever a response arrives,
                                                        // even if its body is null and the stored profile
                                                        // was not refreshed.
                                                        MyProfileFragment myProfileFragment = new MyProfileFragment();
                                                        openFragment(myProfileFragment);

                                                    }

                                                    @Override
                                                    public void onFailure(Call<ResponseUser> call, Throwable t) {
                                                        // If the fetch fails, the user stays on this screen
                                                        // with no message, although the update itself
                                                        // already succeeded.
                                                        call.cancel();
                                                    }
                                                });
                                            } else {
                                                // Uses the parsed body's message when there is one.
                                                // Otherwise APIClient.errorMessage builds the text
                                                // from the raw response.
                                                Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : APIClient.errorMessage(response), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseCreateUser> call, Throwable t) {
                                            // Network or parsing failure: the dialog is always
                                            // closed, but the toast is shown only while the
                                            // fragment is still attached.
                                            progressDialog.dismiss();
                                            call.cancel();
                                            if (isAdded()) Toast.makeText(getActivity(), "Unsuccessful update.", Toast.LENGTH_SHORT).show();

                                        }
                                    });
                                } else {
                                    // Shows the error inline on the field and keeps focus on the
                                    // form; no request was made.
                                    etPassword.setError(getActivity().getResources().getString(R.string.password_field));
                                }
                            }else {
                                etPhone.setError(getActivity().getResources().getString(R.string.phone_field));
                            }
                        }else {
                            etEmail.setError(getActivity().getResources().getString(R.string.email_field));
                        }
                    }else {
                        etLastName.setError(getActivity().getResources().getString(R.string.last_name_field));
                    }
                } else {
                    etFirstName.setError(getActivity().getResources().getString(R.string.first_name_field));
                }

            }
        });





        return view;
    }

    /**
     * Swaps the content of the fl_main container for the given fragment. The unnamed back-stack
     * entry lets Back return to this edit screen.
     */
    private void openFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_main, fragment)
                .addToBackStack(null);
        transaction.commit();
    }
}
