/*
 * starts the setup screen of the lock the user taps (PIN, pattern or password) and closes itself.
 */
package com.velderix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/*
first run: the user picks how the diary is locked
 */
public class SplashActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.pin_lock).setOnClickListener(this);
        findViewById(R.id.pattern_lock).setOnClickListener(this);
        findViewById(R.id.password_lock).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pin_lock:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.pattern_lock:
                startActivity(new Intent(this, Lock_View.class));
                break;
            case R.id.password_lock:
                startActivity(new Intent(this, Custom_Lock_Activity.class));
                break;
        }
        // finish keeps this screen off the back stack, so Back from the lock setup doesn't return
        // here.
        finish();
    }
}
