/*
 * Shows a title-less dialog whose text is a string resource given at construction, with fonts
 * chosen from the stored language. The message id is kept in a final field and applied only in
 * onCreate, after setContentView has inflated the layout that holds the views.
 */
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
 * Message dialog for Explore's Feed row (and, with its own message, the Sell row); its button closes it.
 */
public class SetAlertDialog extends Dialog {

    SharedPreferences mPrefs;
    TextView tvMessage;
    Button btnOk;
    /**
     * A string resource id, not text; setText(int) resolves it.
     */
    private final int message;

    public SetAlertDialog(Activity activity) {
        this(activity, R.string.set_alert_message);
    }

    /**
     * Package-private so VerifyDialog can pass its own message; outside code uses the public
     * one-argument form.
     */
    SetAlertDialog(Activity activity, int message) {
        super(activity);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);

        mPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        tvMessage = findViewById(R.id.tv_dialog_message);
        btnOk = findViewById(R.id.btn_dialog_ok);
        tvMessage.setText(message);

        // Stored "en" gives Lato and "ar" gives Cairo, compared ignoring case; a missing or other
        // value reads as "" and leaves the layout's own fonts.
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
