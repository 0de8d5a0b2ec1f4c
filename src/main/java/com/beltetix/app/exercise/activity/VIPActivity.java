/*
 * Shows only a title bar reading "VIP centre", whose left button closes the screen; GrantActivity
 * opens it once a code is granted.
 */
package com.beltetix.app.exercise.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import info.ishared.rlzygls2.R;

public class VIPActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_bar);
        ((TextView) findViewById(R.id.title_text)).setText("VIP centre");
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
    }
}
