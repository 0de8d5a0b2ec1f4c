/*
 * Lets the user type an authorisation code and checks it with LicenseServer.grant when the grant
 * button is tapped. An empty code gets a toast and the server is not asked. A granted code stores
 * user type "2" in the "user" preferences and opens VIPActivity. A refused code gets a toast and
 * the screen stays.
 */
package com.beltetix.app.exercise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetix.kmf.android.license.LicenseServer;

import info.ishared.rlzygls2.R;

public class GrantActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grant);
        ((TextView) findViewById(R.id.title_text)).setText("Activation");
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        EditText codeText = findViewById(R.id.code_text);
        findViewById(R.id.grant_btn).setOnClickListener(v -> {
            // Trimming means a code of only spaces counts as empty.
            String code = codeText.getText().toString().trim();
            if (code.isEmpty()) {
                Toast.makeText(this, "Enter the authorisation code", Toast.LENGTH_SHORT).show();
            } else if (LicenseServer.grant(code)) {
                //激活成功,成为VIP用户
                getSharedPreferences("user", MODE_PRIVATE).edit()
                        .putString("com.beltetix.app.exercise.activity.User_type", "2").apply();
                startActivity(new Intent(this, VIPActivity.class));
                // Finishing after the start removes this screen from the back stack, so Back on
                // the VIP screen does not return here.
                finish();
            } else {
                Toast.makeText(this, "The code was refused", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
