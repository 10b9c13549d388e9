/*
 * Screen where the user sets a passcode by typing it twice. On submit, isValid checks the two
 * fields; only when it passes is the text saved under Constants.password in the CHECKINGP_PREF
 * preferences and the lock type recorded as "NumberLock", after which ShowPinLockActivity opens
 * with "GOING_FIRST" and this screen closes.
 */
package com.velderix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity {
    private EditText choose_pasword_mainactivity, confirm_password_mainactivity;
    private Button btn_submit_mainactivity;
    private SharedPreferences preferences;
    SharedPreferences.Editor editor, edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_main);
        // setNavigationBarColor exists only from API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#6600cc"));
        }
        // Must run before the listener is attached, since the button field is null until init
        // looks it up.
        init();

        preferences = getSharedPreferences(Constants.CHECKINGP_PREF, Context.MODE_PRIVATE);
        btn_submit_mainactivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isValid()) {
                    editor = preferences.edit();
                    editor.putString(Constants.password,choose_pasword_mainactivity.getText().toString());
                    editor.commit();

                    // Both editors write to CHECKINGP_PREF, so the passcode and the lock type live
                    // in one file.
                    edit = preferences.edit();
                    edit.putString(Constants.CHECKING, "NumberLock").commit();
                    Utilities.LogValues("CHECKING MainActivity", "NumberLock");

                    startActivity(new Intent(MainActivity.this, ShowPinLockActivity.class).putExtra("DATA", "GOING_FIRST"));
                    finish();
                }
            }
        });
    }

    /**
     * Checks run in order and the first failure shows its toast and returns false; for example
     * "1234" against "1235" fails the match check, while "12" twice passes that and fails the
     * length check. Length counts characters, so any four characters pass.
     */
    protected boolean isValid() {
        if ((choose_pasword_mainactivity.getText().toString().length() == 0) || (confirm_password_mainactivity.getText().toString().length() == 0)) {
            Toast.makeText(this, R.string.fillall, Toast.LENGTH_LONG).show();
            return false;
        }
        if (!choose_pasword_mainactivity.getText().toString().equals(confirm_password_mainactivity.getText().toString())) {
            Toast.makeText(this, R.string.pswdnw, Toast.LENGTH_LONG).show();
            return false;
        }
        if (choose_pasword_mainactivity.getText().toString().length() < 4) {
            Toast.makeText(this, R.string.fourdigit, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void init() {
        choose_pasword_mainactivity = findViewById(R.id.choose_pasword_mainactivity);
        confirm_password_mainactivity = findViewById(R.id.confirm_password_mainactivity);
        btn_submit_mainactivity = findViewById(R.id.btn_submit_mainactivity);

    }
}
