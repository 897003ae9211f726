/*
 * Shows short or long hints as toasts or snackbars. The two toast methods share one static Toast:
 * the first call creates it, and later calls replace its text and duration. A new message
 * therefore takes over the one on screen instead of queueing behind it. The snackbar methods build
 * a fresh Snackbar on each call.
 */
package com.talrivel.commons.utlis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Toast;

public class HintUtils {

    private static Toast mToast = null;

    @SuppressLint("ShowToast")
    public static void toastShort(Context context, String msg) {
        if (mToast == null) {
            // The application context keeps the cached Toast from holding on to an activity.
            mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @SuppressLint("ShowToast")
    public static void toastLong(Context context, String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public static void snackbarShort(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void snackbarLong(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }

}
