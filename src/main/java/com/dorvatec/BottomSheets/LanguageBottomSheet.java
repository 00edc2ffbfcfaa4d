/*
 * Shows a bottom sheet where the user chooses Arabic ("ar") or English ("en"). onCreateView
 * inflates the layout, styles its three text views with Lato or Cairo fonts based on the currently
 * stored "LANGUAGE" preference, and wires up three click handlers. Choosing a language sets the
 * static Constants.LANGUAGE, logs an analytics event, stores the code under "LANGUAGE" in the
 * default shared preferences, starts MainActivity with no extras and then dismisses the sheet.
 * Because the same "LANGUAGE" key drives the font choice, the next time the sheet opens it uses
 * the fonts of the language just picked.
 */
package com.dorvatec.BottomSheets;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dorvatec.Activities.MainActivity;
import com.dorvatec.R;
import com.dorvatec.Utils.Constants;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.microsoft.appcenter.analytics.Analytics;

public class LanguageBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = "LanguageBottomSheet";


    /**
     * Each call returns a new instance with no arguments set.
     */
    public static LanguageBottomSheet newInstance() {
        return new LanguageBottomSheet();
    }
    LinearLayout llArabic, llEnglish;
    ImageView ivClose;
    TextView tvArabic, tvEnglish, tvSelectLanguage;
    SharedPreferences mPrefs;
    /**
     * Assigned in onCreateView and used by both language handlers, so they depend on that method
     * having run first.
     */
    SharedPreferences.Editor editor;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(
                R.layout.bottom_sheet_language, null);
        // The default shared preferences are shared with the country sheet, which reads the same
        // "LANGUAGE" key.
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = mPrefs.edit();
        llArabic = (LinearLayout) v.findViewById(R.id.ll_arabic);
        llEnglish = (LinearLayout) v.findViewById(R.id.ll_english);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        tvArabic = (TextView) v.findViewById(R.id.tv_arabic);
        tvEnglish = (TextView) v.findViewById(R.id.tv_english);
        tvSelectLanguage = (TextView) v.findViewById(R.id.tv_select_language);
        // Reads the language in effect before any selection in this sheet; a missing key yields ""
        // and leaves the layout fonts unchanged.
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface fontBold = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);
            Typeface fontRegular = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
            tvArabic.setTypeface(fontRegular);
            tvEnglish.setTypeface(fontRegular);
            tvSelectLanguage.setTypeface(fontBold);
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface fontBold = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);
            Typeface fontRegular = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
            tvArabic.setTypeface(fontRegular);
            tvEnglish.setTypeface(fontRegular);
            tvSelectLanguage.setTypeface(fontBold);
        }
        llArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constant is updated in memory first, and the same code is then stored under
                // "LANGUAGE" so it persists across restarts.
                Constants.LANGUAGE = "ar";
                Analytics.trackEvent("Arabic Language Selection");
                editor.putString("LANGUAGE", "ar");
                editor.apply();
                // MainActivity is started while the fragment is still attached, and only then is
                // the sheet dismissed.
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                dismiss();

            }
        });
        llEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the Arabic handler with "en" and a different analytics event name.
                Constants.LANGUAGE = "en";
                Analytics.trackEvent("English Language Selection");
                editor.putString("LANGUAGE", "en");
                editor.apply();
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
                dismiss();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the sheet without changing the stored language.
                dismiss();
            }
        });

        return v;
    }
}
