/*
 * Shows a bottom sheet where the user picks one of two countries, stored as "ae" or "sa".
 * onCreateView inflates the layout, picks fonts from the stored "LANGUAGE" preference, and
 * attaches click handlers to the two country rows and the close icon. Tapping a country row sets
 * the static Constants.COUNTRY, logs an analytics event, writes "COUNTRY" to the default shared
 * preferences through the editor field, and starts MainActivity with a "homeFragment" extra. The
 * preferences and editor fields are set in onCreateView and used later by the click handlers, so
 * the handlers only work after the view has been created.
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

public class CountryBottomSheet extends BottomSheetDialogFragment {

        public static final String TAG = "CountryBottomSheet";


    /**
     * Takes no arguments and sets no argument Bundle, so each call returns a fresh, unconfigured
     * sheet.
     */
    public static CountryBottomSheet newInstance() {
        return new CountryBottomSheet();
    }
    LinearLayout llUAE, llSAR;
    ImageView ivClose;
    TextView tvUAE, tvSAR, tvSelectCountry;
  SharedPreferences mPrefs;
    /**
     * Created once per onCreateView and shared by both country handlers; each handler calls
     * apply(), which commits in the background rather than blocking the click.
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
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container; the returned view becomes the sheet's content.
        View v = inflater.inflate(
                R.layout.bottom_sheet_country, null);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = mPrefs.edit();
        llUAE = (LinearLayout) v.findViewById(R.id.ll_uae);
        llSAR = (LinearLayout) v.findViewById(R.id.ll_sar);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        tvUAE = (TextView) v.findViewById(R.id.tv_uae);
        tvSAR = (TextView) v.findViewById(R.id.tv_sar);
        tvSelectCountry = (TextView) v.findViewById(R.id.tv_select_country);
        // The font family follows the stored language, compared ignoring case; any other value,
        // including the "" default when the key is missing, keeps the layout's own fonts.
        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            Typeface fontBold = ResourcesCompat.getFont(getActivity(), R.font.lato_bold);
            Typeface fontRegular = ResourcesCompat.getFont(getActivity(), R.font.lato_regular);
            tvUAE.setTypeface(fontRegular);
            tvSAR.setTypeface(fontRegular);
            tvSelectCountry.setTypeface(fontBold);
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            Typeface fontBold = ResourcesCompat.getFont(getActivity(), R.font.cairo_bold);
            Typeface fontRegular = ResourcesCompat.getFont(getActivity(), R.font.cairo_regular);
            tvUAE.setTypeface(fontRegular);
            tvSAR.setTypeface(fontRegular);
            tvSelectCountry.setTypeface(fontBold);
        }
        llUAE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory constant is set before the preference write, so code reading
                // Constants.COUNTRY sees "ae" at once; the stored copy survives a restart.
                Constants.COUNTRY = "ae";
                Analytics.trackEvent("UAE Country Selection");
                editor.putString("COUNTRY", "ae");
                editor.apply();
                // The "homeFragment" extra goes to MainActivity; this handler does not call
                // dismiss(), unlike the close icon.
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("homeFragment", "homeFragment");
                startActivity(intent);
            }
        });
        llSAR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the other country row, with "sa" as both the constant and the
                // stored value.
                Constants.COUNTRY = "sa";
                Analytics.trackEvent("SA Country Selection");
                editor.putString("COUNTRY", "sa");
                editor.apply();
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.putExtra("homeFragment", "homeFragment");
                startActivity(intent);

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet without touching Constants.COUNTRY or the stored preference.
                dismiss();
            }
        });

        return v;
    }
}
