/*
 * Builds and shows an alert with the given title and message; the OK button has no listener, so it
 * only closes the dialog.
 */
package com.beltetix.app.exercise.util;

import android.app.Activity;
import android.app.AlertDialog;

public class ErrorNotifier {

    public static void show(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
