/*
 * Shows the signed-in user's profile screen. onCreateView reads the token, user-token and profile
 * JSON saved in default SharedPreferences, fills the name, email, phone, country and language
 * rows, and loads the photo with Picasso. It also wires each row's click to a country or language
 * callback, an image picker, logout, search, the password dialog or the edit screen. It then
 * fetches ticker items and, once they arrive, scrolls them horizontally as a marquee driven by a
 * main-thread handler that onDestroyView clears. A picked image returns through onActivityResult,
 * is decoded, re-encoded as Base64 PNG and uploaded; onAttach requires the host activity to
 * implement both listener interfaces.
 */
package com.dorvatec.Fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvatec.Activities.MainActivity;
import com.dorvatec.Activities.ProductDetailActivity;
import com.dorvatec.Activities.SearchActivity;
import com.dorvatec.Adapters.AdapterTicker;
import com.dorvatec.DataModels.Token;
import com.dorvatec.DataModels.Version3.HomeModel.ResponseTicker;
import com.dorvatec.DataModels.Version3.HomeModel.Ticker;
import com.dorvatec.DataModels.Version3.ResponseToken;
import com.dorvatec.DataModels.Version3.UserModel.RequestUploadProfileImage;
import com.dorvatec.DataModels.Version3.UserModel.ResponseUploadProfileImage;
import com.dorvatec.DataModels.Version3.UserModel.Results;
import com.dorvatec.Dialogs.UpdatePasswordDialog;
import com.dorvatec.R;
import com.dorvatec.Services.APIClient;
import com.dorvatec.Services.APIInterface;
import com.google.gson.Gson;
import com.microsoft.appcenter.analytics.Analytics;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProfileFragment extends Fragment {

    RecyclerView rvMarqueeTicker;
    ResponseTicker responseTicker;
    private AdapterTicker adapterTicker;
    /**
     * Next adapter position the auto-scroll runnable scrolls to; autoScrollAnother resets it to 0
     * and each tick raises it by one.
     */
    int scrollCount = 0;
    /** Runs the ticker's auto-scroll ticks; onDestroyView removes them. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    APIInterface apiInterface;
    /**
     * Backing list shared with adapterTicker: the ticker response is appended once on arrival and
     * again each time scrolling nears the end, so it keeps growing while the marquee runs.
     */
    List<Ticker> listTickers = new ArrayList<>();
    ResponseUploadProfileImage resultsUploadProfileImage;
    /**
     * userTokenDetails authorizes the image upload while tokenDetails authorizes the ticker
     * request; both, like userProfileResults, are decoded from preferences in onCreateView.
     */
    ResponseToken userTokenDetails;
    Token tokenDetails;
    Results userProfileResults;
    TextView tvName, tvFirstNameValue, tvLastNameValue, tvEmailValue, tvMobileValue, tvFirstName, tvLastName, tvEmail, tvMobile, tvSettings, tvCountry, tvLanguage,
            tvLogout, tvSearch, tvUpdatePassword, tvGreetings,tvCountryValue,tvLanguageValue;
    RelativeLayout rlCountry, rlLanguage, rlProfilePicture, rlLogout, rlUpdatePassword,rlEditProfile;
    CircleImageView civProfile;
    OnFragmentCountryInteractionListener mCountryListener;
    OnFragmentLanguageInteractionListener mLanguageListener;
    LinearLayout llSearch;
    /**
     * Request code that ties the chooser started from the profile-picture row to its result in
     * onActivityResult.
     */
    private static final int SELECT_PICTURE = 100;
    private String selectedImagePath;
    private String stringFileManager;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences mPrefs;
    /**
     * Country code from preferences, or "ae" when none is stored; it picks the country label and
     * is sent with the ticker request and to the adapter.
     */
    String COUNTRY;
    String LANGUAGE;
    TextView tvStoresList;
    TextView tvFAQs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_profile, null);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        this.mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        // Each object is decoded from a JSON string stored under its key, and userProfileResults
        // is read right away, so the profile, token and user-token entries must be saved before
        // this screen opens.
        tokenDetails = gson.fromJson(this.mPrefs.getString("tokenDetails", ""), Token.class);
        userTokenDetails = gson.fromJson(this.mPrefs.getString("userTokenDetails", ""), ResponseToken.class);
        userProfileResults = gson.fromJson(this.mPrefs.getString("userProfileDetails", ""), Results.class);
        // An empty stored value falls back to the default, so an absent key and a blank one are
        // treated alike.
        if (!this.mPrefs.getString("COUNTRY", "").equalsIgnoreCase("")) {
            COUNTRY = this.mPrefs.getString("COUNTRY", "");
        } else {
            COUNTRY = "ae";
        }
        if (!this.mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("")) {
            LANGUAGE = this.mPrefs.getString("LANGUAGE", "");
        } else {
            LANGUAGE = "en";
        }
        rvMarqueeTicker = (RecyclerView) view.findViewById(R.id.rv_marquee_ticker);
        tvName = view.findViewById(R.id.tv_name);
        tvFirstNameValue = view.findViewById(R.id.tv_first_name_value);
        tvLastNameValue = view.findViewById(R.id.tv_last_name_value);
        tvEmailValue = view.findViewById(R.id.tv_email_value);
        tvMobileValue = view.findViewById(R.id.tv_mobile_value);
        rlCountry = view.findViewById(R.id.rl_country);
        rlLanguage = view.findViewById(R.id.rl_language);
        rlProfilePicture = view.findViewById(R.id.rl_profile_picture);
        rlLogout = view.findViewById(R.id.rl_logout);
        rlUpdatePassword = view.findViewById(R.id.rl_update_password);
        rlEditProfile = view.findViewById(R.id.rl_edit_profile);
        civProfile = view.findViewById(R.id.civ_profile_picture);
        llSearch = view.findViewById(R.id.ll_search);
        tvSearch = view.findViewById(R.id.tv_search);
        tvCountryValue = view.findViewById(R.id.tv_country_value);
        tvLanguageValue = view.findViewById(R.id.tv_language_value);
        tvGreetings = view.findViewById(R.id.tv_greetings);
        tvFirstName = view.findViewById(R.id.tv_first_name);
        tvLastName = view.findViewById(R.id.tv_last_name);
        tvEmail = view.findViewById(R.id.tv_email);
        tvMobile = view.findViewById(R.id.tv_mobile);
        tvSettings = view.findViewById(R.id.tv_settings);
        tvCountry = view.findViewById(R.id.tv_country);
        tvLanguage = view.findViewById(R.id.tv_language);
        tvLogout = view.findViewById(R.id.tv_logout);
        tvUpdatePassword = view.findViewById(R.id.tv_update_password);
        // The full name is the first and last name joined by one space, so "Jane" and "Doe" show
        // as "Jane Doe".
        tvName.setText(userProfileResults.getFirstName() + " " + userProfileResults.getLastName());
        tvFirstNameValue.setText(userProfileResults.getFirstName());
        tvLastNameValue.setText(userProfileResults.getLastName());
        tvEmailValue.setText(userProfileResults.getEmail());
        tvMobileValue.setText(userProfileResults.getPhone());
        // Font choice reads the raw stored LANGUAGE, not the defaulted field, so when nothing is
        // stored neither branch runs and the layout's own fonts stay.
        if (this.mPrefs.getString("LANGUAGE","").equalsIgnoreCase("en")){
            Typeface typefaceBold = ResourcesCompat.getFont(getActivity(),R.font.lato_bold);
            Typeface typefaceRegular = ResourcesCompat.getFont(getActivity(),R.font.lato_regular);
            tvSearch.setTypeface(typefaceRegular);
            tvGreetings.setTypeface(typefaceRegular);
            tvFirstName.setTypeface(typefaceRegular);
            tvLastName.setTypeface(typefaceRegular);
            tvEmail.setTypeface(typefaceRegular);
            tvMobile.setTypeface(typefaceRegular);
            tvSettings.setTypeface(typefaceRegular);
            tvCountry.setTypeface(typefaceRegular);
            tvCountryValue.setTypeface(typefaceRegular);
            tvLanguageValue.setTypeface(typefaceRegular);
            tvLanguage.setTypeface(typefaceRegular);
            tvLogout.setTypeface(typefaceRegular);
            tvUpdatePassword.setTypeface(typefaceRegular);
        }else if (this.mPrefs.getString("LANGUAGE","").equalsIgnoreCase("ar")){
            Typeface typefaceBold = ResourcesCompat.getFont(getActivity(),R.font.cairo_bold);
            Typeface typefaceRegular = ResourcesCompat.getFont(getActivity(),R.font.cairo_regular);
            tvSearch.setTypeface(typefaceRegular);
            tvGreetings.setTypeface(typefaceRegular);
            tvFirstName.setTypeface(typefaceRegular);
            tvLastName.setTypeface(typefaceRegular);
            tvEmail.setTypeface(typefaceRegular);
            tvMobile.setTypeface(typefaceRegular);
            tvSettings.setTypeface(typefaceRegular);
            tvCountry.setTypeface(typefaceRegular);
            tvCountryValue.setTypeface(typefaceRegular);
            tvLanguageValue.setTypeface(typefaceRegular);
            tvLanguage.setTypeface(typefaceRegular);
            tvLogout.setTypeface(typefaceRegular);
            tvUpdatePassword.setTypeface(typefaceRegular);
        }
        // Only "ae" and "sa" map to labels; any other code leaves the country value with the
        // layout's own text, and the language check below works the same way for "en" and "ar".
        if (COUNTRY.equalsIgnoreCase("ae")) {
            tvCountryValue.setText(getResources().getString(R.string.uae));
        } else if (COUNTRY.equalsIgnoreCase("sa")) {
            tvCountryValue.setText(getResources().getString(R.string.saudi));
        }
        if (LANGUAGE.equalsIgnoreCase("en")) {
            tvLanguageValue.setText(getResources().getString(R.string.english_value));
        } else if (LANGUAGE.equalsIgnoreCase("ar")) {
            tvLanguageValue.setText(getResources().getString(R.string.arabic_value));
        }
        // Picasso fetches the stored photo URL in the background and scales it to fit inside the
        // circular view.
        Picasso.get().load(userProfileResults.getPhoto()).fit().centerInside()
                .into(civProfile);
        rlCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCountryListener != null) {
                    // The host activity handles the tap; the fixed "Country" argument tells it
                    // which row was used.
                    mCountryListener.onFragmentCountryInteraction("Country");
                }
            }
        });
        rlLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLanguageListener != null) {
                    mLanguageListener.onFragmentLanguageInteraction("Language");
                }
            }
        });
        rlProfilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setType("image/*");
                i.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser's result comes back to onActivityResult with SELECT_PICTURE as the
                // request code.
                startActivityForResult(Intent.createChooser(i, "Select Picture"), SELECT_PICTURE);
            }
        });
        rlLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() removes every key in default preferences, including the stored tokens,
                // profile, country and language, before MainActivity is started.
                prefsEditor.clear();
                prefsEditor.apply();
                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
            }
        });
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intSearch = new Intent(getActivity(), SearchActivity.class);
                intSearch.putExtra("Search", "Search");
                startActivity(intSearch);
            }
        });
        rlUpdatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdatePasswordDialog updatePasswordDialog = new UpdatePasswordDialog(getActivity());
                updatePasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                updatePasswordDialog.show();
            }
        });
        rlEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditProfileFragment editProfileFragment = new EditProfileFragment();
                // Replaces this fragment in the host container and keeps it on the back stack, so
                // Back returns here.
                openFragment(editProfileFragment);
            }
        });
        // The ticker request sends the access token from "tokenDetails" plus the defaulted
        // language and country.
        apiInterface.getTicker("Bearer " + tokenDetails.getAccessToken(),LANGUAGE, COUNTRY).enqueue(new Callback<ResponseTicker>() {
            @Override
            public void onResponse(@NonNull Call<ResponseTicker> call, @NonNull retrofit2.Response<ResponseTicker> response) {
                // The response can arrive after the fragment is detached; returning early keeps
                // the callback from touching getActivity() and the views then.
                if (!isAdded()) return;
                Log.d("TICKERCODE", response.code() + "");
                responseTicker = response.body();
                if (responseTicker == null) {
                    return;
                }
                // Items are appended to the shared list because autoScrollAnother later appends
                // the same tickers again to extend the marquee.
                listTickers.addAll(responseTicker.getTickers());
                adapterTicker = new AdapterTicker(listTickers,COUNTRY);
                rvMarqueeTicker.setAdapter(adapterTicker);
                // Layout manager whose smooth scroll uses a slower custom scroller, so each tick
                // glides one position instead of jumping.
                LinearLayoutManager linearLayoutManagerLatest = new LinearLayoutManager(getActivity()) {
                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        try {
                            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(Objects.requireNonNull(getActivity())) {
                                @Override
                                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                    // Time per pixel is 1500 divided by screen density: on a 480
                                    // dpi screen that is 1500 / 480 ≈ 3.1 ms per pixel, sixty
                                    // times slower than the default of 25 / densityDpi.
                                    return SPEED / displayMetrics.densityDpi;
                                }

                                private static final float SPEED = 1500.0f;
                            };
                            smoothScroller.setTargetPosition(position);
                            startSmoothScroll(smoothScroller);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Scrolling is scheduled before the layout manager is set, but the first tick runs
                // 2 s later on the main thread, after this callback has finished the setup below.
                autoScrollAnother();
                linearLayoutManagerLatest.setOrientation(LinearLayoutManager.HORIZONTAL);
                rvMarqueeTicker.setLayoutManager(linearLayoutManagerLatest);
                rvMarqueeTicker.setHasFixedSize(true);
                rvMarqueeTicker.setItemViewCacheSize(1000);
                rvMarqueeTicker.setDrawingCacheEnabled(true);
                rvMarqueeTicker.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                rvMarqueeTicker.setAdapter(adapterTicker);
                adapterTicker.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes listTickers, the adapter's list, so repeated copies
                        // of a ticker open the same product.
                        Analytics.trackEvent("Product ID : "+listTickers.get(position).getId().toString());
                        Intent intentProductDetail = new Intent(getActivity(), ProductDetailActivity.class);
                        // Only the product id is known here, so the other three extras carry
                        // "n/a".
                        intentProductDetail.putExtra("PRODUCT_CODE", listTickers.get(position).getId().toString());
                        intentProductDetail.putExtra("BASE_SKU", "n/a");
                        intentProductDetail.putExtra("SELECTED_VARIANCES", "n/a");
                        intentProductDetail.putExtra("LAST_SELECTED_VARIANCE", "n/a");
                        startActivity(intentProductDetail);
                    }
                });
                if (responseTicker != null) {
                    Log.d("TICKERBODY", responseTicker.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseTicker> call, @NonNull Throwable t) {
                // On failure nothing is shown and no auto-scroll is scheduled, so the ticker stays
                // empty.
                call.cancel();
            }
        });
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both interfaces are required; a host missing either one fails at attach with a
        // RuntimeException.
        if (context instanceof OnFragmentCountryInteractionListener) {
            mCountryListener = (OnFragmentCountryInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        if (context instanceof OnFragmentLanguageInteractionListener) {
            mLanguageListener = (OnFragmentLanguageInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Called when the country row is tapped, with the argument "Country".
     */
    public interface OnFragmentCountryInteractionListener {
        void onFragmentCountryInteraction(String Country);
    }
    /**
     * Called when the language row is tapped, with the argument "Language".
     */
    public interface OnFragmentLanguageInteractionListener {
        void onFragmentLanguageInteraction(String Language);
    }

    /**
     * Advances the ticker by one position every 2 s through the fragment's handler. The runnable
     * re-posts itself after every tick until onDestroyView removes it.
     */
    public void autoScrollAnother() {
        // Resetting to 0 starts the marquee again from the first item.
        scrollCount = 0;
        final Runnable Update = new Runnable() {
            public void run() {
                rvMarqueeTicker.smoothScrollToPosition(scrollCount++);
                // Append the tickers again before the end is reached so the marquee keeps running
                if (scrollCount == adapterTicker.getData().size()-4) {
                    listTickers.addAll(responseTicker.getTickers());
                    adapterTicker.notifyDataSetChanged();
                }
                handler.postDelayed(this, 2000);
            }
        };
        handler.postDelayed(Update, 2000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every pending callback stops the self-reposting ticker, so it does not reach
        // the destroyed views.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {

                Uri selectedImageUri = data.getData();

                // OI FILE Manager
                stringFileManager = selectedImageUri.getPath();

                // MEDIA GALLERY
                selectedImagePath = getPath(selectedImageUri);
                // Both paths are only logged; the upload below reads the URI's stream directly
                // instead.
                if (selectedImagePath != null) {
                    System.out.println(selectedImagePath);
                }else {
                    System.out.println("selectedImagePath is null");
                }
                if (stringFileManager != null) {
                    System.out.println(stringFileManager);
                }else {
                    System.out.println("filemanagerstring is null");
                }

                if (selectedImagePath!= null) {
                    System.out.println("selectedImagePath is the right one for you!");
                }else {
                    System.out.println("filemanagerstring is the right one for you!");
                }

                final Uri imageUri = data.getData();
                try {
                    // A file that cannot be opened or decoded as an image uploads nothing.
                    final InputStream imageStream = getActivity().getContentResolver().openInputStream(imageUri);
                    // The stream is decoded at full size and closed before encoding; a failure in
                    // openInputStream or close ends in the IOException handler below.
                    final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                    imageStream.close();
                    if (selectedImage == null) return;
                    // The bitmap is re-encoded as PNG and then as Base64 text, which is about a
                    // third larger than the PNG bytes.
                    String encodedImage = encodeImage(selectedImage);
                    // The upload names the file after the first name and is authorized with the
                    // token from "userTokenDetails", not the one used for the ticker.
                    RequestUploadProfileImage requestUploadProfileImage = new RequestUploadProfileImage(userProfileResults.getUserId(), encodedImage, userProfileResults.getFirstName() + "_profile_image.png");
                    apiInterface.uploadProfileImage("Bearer " + userTokenDetails.getAccessToken(), requestUploadProfileImage).enqueue(new Callback<ResponseUploadProfileImage>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseUploadProfileImage> call, @NonNull retrofit2.Response<ResponseUploadProfileImage> response) {
                            // Only HTTP 200 counts as success; any other status shows the server's
                            // status message in a toast.
                            if (response.code() == 200) {
                                Log.d("UPLOADIMAGECODE", response.code() + "");
                                resultsUploadProfileImage = response.body();

                                if (resultsUploadProfileImage != null) {
                                    Log.d("UPLOADIMAGEBODY", resultsUploadProfileImage.toString());
                                }
                                Toast.makeText(getActivity(), "Profile Image uploaded successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), response.message().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseUploadProfileImage> call, @NonNull Throwable t) {
                            // On a network failure no toast is shown.
                            call.cancel();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The quality value has no effect for PNG, which is lossless; Base64.DEFAULT adds line breaks,
     * so a 3,000-byte PNG becomes 4,000 characters plus about 53 newlines.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        return (Base64.encodeToString(b, Base64.DEFAULT));

    }

    /*
     * helper to retrieve the path of an image URI
     */
    public String getPath(Uri uri) {
        // try to retrieve the image from the media store
        // this will only work for images selected from gallery
        String[] projection = { MediaStore.Images.Media.DATA };
        // Returns the DATA column of the first row, or null when there is no cursor, no DATA
        // column or no row.
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if( cursor != null ){
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column_index >= 0 && cursor.moveToFirst())
                return cursor.getString(column_index);
        }
        return null;
    }

    private void openFragment(Fragment fragment) {
        // Uses the platform fragment manager, matching the android.app.Fragment base; the host
        // activity's layout must contain R.id.fl_main for the replace to work.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_main, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
