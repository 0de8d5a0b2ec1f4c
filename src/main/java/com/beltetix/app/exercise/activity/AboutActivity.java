/*
 * Shows the About screen: a title bar whose left button closes it, and the version name the
 * package manager reports for the app's own package.
 */
package com.beltetix.app.exercise.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import info.ishared.rlzygls2.R;

public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.title_text)).setText("About");
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version_text)).setText("Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup throws, only the stack trace is printed and version_text keeps
            // whatever the layout gives it.
            e.printStackTrace();
        }
    }
}
