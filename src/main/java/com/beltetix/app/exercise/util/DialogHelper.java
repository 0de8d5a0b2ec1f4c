/*
 * Shows a message in an alert with no title and a single OK button.
 */
package com.beltetix.app.exercise.util;

import android.app.Activity;

public class DialogHelper {

    public static void show(Activity activity, String message) {
        ErrorNotifier.show(activity, null, message);
    }
}
