/*
 * Checks the static pendingUrl against validPattern when runLoginFlow is called. On a match it
 * starts LivePlayActivity and leaves the progress bar showing. Otherwise it hides the bar and
 * shows the login_invalid_url message with the address filled in.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.player.con.apk.R;

import java.util.regex.Pattern;

import panel.LoginHolder;

public class LoginActivity extends Activity {
    // The addresses the live screen can open
    public static Pattern validPattern = Pattern.compile("^https?://\\S+$");
    public static String pendingUrl;

    public TextView messageView;
    public ProgressBar progressBar;
    public Handler handler;
    public LoginHolder presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        messageView = findViewById(R.id.messageView);
        progressBar = findViewById(R.id.progressBar);
        handler = new Handler(Looper.getMainLooper());
    }

    // Opens the live screen for a valid pendingUrl, else says why not
    public void runLoginFlow() {
        progressBar.setVisibility(View.VISIBLE);
        if (pendingUrl != null && validPattern.matcher(pendingUrl).matches()) {
            startActivity(new Intent(this, LivePlayActivity.class));
        } else {
            progressBar.setVisibility(View.GONE);
            // The address is formatted into the message, so a null pendingUrl appears as the text
            // null.
            messageView.setText(getString(R.string.login_invalid_url, pendingUrl));
        }
    }
}
