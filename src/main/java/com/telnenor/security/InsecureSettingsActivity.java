package com.telnenor.security;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import xb.bw.vg.R;

/**
 * The warning screen that TelnenorSecurity.showSecurityIssueWindow starts. It shows the issue
 * type and the app name from the sender's extras, and its button closes the app.
 */
public class InsecureSettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insecure_settings);

        int issueType = getIntent().getIntExtra(StringDecoder.decode("{~"), 0);
        String appName = getIntent().getStringExtra(StringDecoder.decode("~{{|"));

        TextView message = findViewById(R.id.insecure_message);
        message.setText(getString(R.string.insecure_message, appName, issueType));

        findViewById(R.id.insecure_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
