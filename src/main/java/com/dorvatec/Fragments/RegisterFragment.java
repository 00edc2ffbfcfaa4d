/*
 * Collects first name, last name, email and the password twice, checks them locally and posts a
 * registration request. Only a 200 answer counts as success: it shows a verification notice and
 * moves to the sign-in screen through a back-stacked replace. Empty fields or mismatched passwords
 * stop with a toast before any request is sent.
 */
package com.dorvatec.Fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvatec.DataModels.Register;
import com.dorvatec.DataModels.RequestRegister;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends Fragment {

    Button btnRegister;
    EditText etEmail,etFirstName,etLastName,etPassword,etRePassword;
    APIInterface apiInterface;
    /**
     * Holds the last registration answer, which is used only for a log line.
     */
    Register userRegistration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, null);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        etFirstName = view.findViewById(R.id.et_first_name);
        etLastName = view.findViewById(R.id.et_last_name);
        etEmail = view.findViewById(R.id.et_email);
        etPassword = view.findViewById(R.id.et_password);
        etRePassword = view.findViewById(R.id.et_re_password);

        btnRegister = view.findViewById(R.id.btn_sign_up);

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every field must be non-empty. Comparing with "" while ignoring case is just an
                // emptiness test, so a field holding only spaces passes.
                if(etFirstName.getText()!=null && etLastName.getText()!=null && etEmail.getText()!=null && etPassword.getText()!=null && etRePassword.getText()!=null &&
                        (!etFirstName.getText().toString().equalsIgnoreCase(""))
                        &&(!etLastName.getText().toString().equalsIgnoreCase("")) && (!etEmail.getText().toString().equalsIgnoreCase("")) && (!etPassword.getText().toString().equalsIgnoreCase(""))&& (!etRePassword.getText().toString().equalsIgnoreCase(""))) {
                    // The match is exact and case-sensitive, so "Abc1" against "abc1" is rejected.
                    if (etPassword.getText().toString().equals(etRePassword.getText().toString())) {

                        // The repeated password is only checked, never sent, and all values go out
                        // untrimmed.
                        RequestRegister requestRegister = new RequestRegister(etFirstName.getText().toString(), etLastName.getText().toString(), etEmail.getText().toString(), etPassword.getText().toString());
                        apiInterface.register(requestRegister).enqueue(new Callback<Register>() {
                            @Override
                            public void onResponse(Call<Register> call, Response<Register> response) {
                                // Any other status, including other 2xx codes such as 201, falls
                                // through with no message and leaves the user on the form.
                                if (response.code() == 200) {

                                    Log.d("REGISTERCODE", response.code() + "");

                                    // The body serves only to log the new user id.
                                    userRegistration = response.body();
                                    if (userRegistration != null) {
                                        Log.d("REGISTERBODY", userRegistration.getUserId().toString());
                                    }


                                    Toast.makeText(getActivity(), "You have registered successfully. Kindly check your E-Mail for Verification.",Toast.LENGTH_SHORT).show();
                                    SignInFragment signInFragment = new SignInFragment();
                                    // The replace is back-stacked, so Back from sign-in returns to
                                    // this form.
                                    openFragment(signInFragment);
                                }
                            }

                            @Override
                            public void onFailure(Call<Register> call, Throwable t) {
                                // A network failure is dropped silently, and the user sees no
                                // toast.
                                call.cancel();
                            }
                        });
                    } else {
                        Toast.makeText(getActivity(), "Password don't match.", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(getActivity(), "Please enter complete details", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Uses the same back-stacked replace of the main frame as the other screens.
     */
    private void openFragment(android.app.Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_main, fragment).addToBackStack(null);
        fragmentTransaction.commit();
    }
}
