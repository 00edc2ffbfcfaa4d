/*
 * Signs a user in by sending two independent requests on one click: a user lookup through the main
 * API client and a password-grant token request through the token client. Each successful answer
 * is written as JSON into the default shared preferences under two keys, which the profile, reset
 * and edit screens read back. The profile screen opens as soon as the user lookup returns 200,
 * whether or not the token answer has arrived, because the two calls can finish in either order.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvatec.DataModels.RequestLogin;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.User;
import com.dorvatec.Dialogs.ForgotPasswordDialog;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInFragment extends Fragment {
    EditText etEmail, etPassword;
    Token tokenDetails;

    Button btnSignIn;
    TextView tvSignUp, tvForgotPassword;
    /**
     * The two clients come from different factory methods, one for the account API and one for the
     * token endpoint.
     */
    APIInterface apiInterface, apiInterfaceToken;
    User userDetails;
    SharedPreferences mPrefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, null);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        apiInterfaceToken = APIClient.getTokenClient().create(APIInterface.class);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        btnSignIn = view.findViewById(R.id.btn_sign_in);
        tvSignUp = view.findViewById(R.id.tv_sign_up);
        tvForgotPassword = view.findViewById(R.id.tv_forgot_password);
        etEmail = view.findViewById(R.id.et_email);
        etPassword = view.findViewById(R.id.et_password);

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is tested before trimming, so "   " passes here and is then sent as an
                // empty string.
                if (etEmail.getText() != null && etPassword.getText() != null && (!etEmail.getText().toString().equalsIgnoreCase("")) && (!etPassword.getText().toString().equalsIgnoreCase(""))) {

                    RequestLogin requestLogin = new RequestLogin(etEmail.getText().toString().trim(), etPassword.getText().toString().trim());

                    apiInterface.getUser(requestLogin).enqueue(new Callback<User>() {
                        @Override
                        public void onResponse(Call<User> call, Response<User> response) {
                            // Only 200 counts as success. With wrong credentials, both this
                            // callback and the token callback can show the same toast, once each.
                            if (response.code() == 200) {
                                Log.d("LOGINCODE", response.code() + "");

                                userDetails = response.body();

                                // A new editor is taken for each write; apply() saves
                                // asynchronously and does not block the main thread.
                                prefsEditor = mPrefs.edit();
                                Gson gson = new Gson();
                                // The password stays with the server: the stored user holds no copy of it.
                                JsonObject user = gson.toJsonTree(userDetails).getAsJsonObject();
                                // The removal works only if User serializes its password under
                                // exactly "Password"; removing an absent key changes nothing.
                                user.remove("Password");
                                String json = user.toString();
                                // Read back by the profile and reset password screens.
                                prefsEditor.putString("userDetails", json);
                                // Edit profile, linked from the profile, reads the user and token under the v3 names.
                                prefsEditor.putString("userProfileDetails", json);
                                prefsEditor.apply();

                                //after sign in it opens profile fragment
                                ProfileFragment profileFragment = new ProfileFragment();
                                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                                // This transaction adds no back-stack entry, so Back from the
                                // profile does not return to the sign-in form.
                                fragmentTransaction.replace(R.id.fl_main, profileFragment);
                                fragmentTransaction.commit();
                            } else {
                                Toast.makeText(getActivity(), "Incorrect Email or Password", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<User> call, Throwable t) {
                            // Failures are dropped silently, and no toast is shown.
                            call.cancel();
                        }
                    });


                    // Sends the trimmed credentials with the grant type "password", the OAuth 2.0
                    // resource owner password grant.
                    apiInterfaceToken.getToken(etEmail.getText().toString().trim(), etPassword.getText().toString().trim(), "password").enqueue(new Callback<Token>() {
                        @Override
                        public void onResponse(Call<Token> call, Response<Token> response) {
                            if (response.code() == 200) {
                                Log.d("LOGINTOKENCODE", response.code() + "");

                                tokenDetails = response.body();

                                prefsEditor = mPrefs.edit();
                                Gson gson = new Gson();
                                String json = gson.toJson(tokenDetails);
                                // The same JSON goes under two keys; the reset password screen
                                // reads tokenDetails.
                                prefsEditor.putString("tokenDetails", json);
                                prefsEditor.putString("userTokenDetails", json);
                                prefsEditor.apply();
                            } else {
                                Toast.makeText(getActivity(), "Incorrect Email or Password", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Token> call, Throwable t) {
                            call.cancel();
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "Please enter details", Toast.LENGTH_SHORT).show();
                }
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
                // The dialog gets the hosting activity as its context.
                new ForgotPasswordDialog(getActivity()).show();
            }
        });

        return view;
    }


    /**
     * The replace is back-stacked, so Back from sign-up returns here.
     */
    private void openFragment(android.app.Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main, fragment).addToBackStack(null);
        fragmentTransaction.commit();
    }
}
