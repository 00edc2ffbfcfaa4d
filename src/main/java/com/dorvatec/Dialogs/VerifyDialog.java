package com.dorvatec.Dialogs;

import android.app.Activity;

import com.dorvatec.R;

/**
 * Message dialog for Explore's Sell row; its button closes it.
 */
public class VerifyDialog extends SetAlertDialog {

    public VerifyDialog(Activity activity) {
        super(activity, R.string.verify_message);
    }
}
