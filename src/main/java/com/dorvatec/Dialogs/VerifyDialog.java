package com.dorvatec.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.dorvatec.R;

/**
 * Message dialog for Explore's Sell row; its button closes it.
 */
public class VerifyDialog extends Dialog {

    SharedPreferences mPrefs;
    TextView tvMessage;
    Button btnOk;

    public VerifyDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        tvMessage = findViewById(R.id.tv_dialog_message);
        btnOk = findViewById(R.id.btn_dialog_ok);
        tvMessage.setText(R.string.verify_message);

        if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("en")) {
            tvMessage.setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_regular));
            btnOk.setTypeface(ResourcesCompat.getFont(getContext(), R.font.lato_bold));
        } else if (mPrefs.getString("LANGUAGE", "").equalsIgnoreCase("ar")) {
            tvMessage.setTypeface(ResourcesCompat.getFont(getContext(), R.font.cairo_regular));
            btnOk.setTypeface(ResourcesCompat.getFont(getContext(), R.font.cairo_bold));
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
