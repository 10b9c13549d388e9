/*
 * Acts as the launch router. It reads the active lock type from CHECKING in CHECKINGP_PREF and
 * starts the matching screen. NumberLock goes to ShowPinLockActivity with GOING_FIRST. PatternLock
 * goes to Lock_View with the saved pattern key. CustomLock goes to Custom_Dialog. Anything else,
 * including an unset value, goes to SplashActivity.
 */
package com.velderix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

public class FirstActivity extends Activity {
    private SharedPreferences checkpref;
    private String Lock_check, SAVEDVALUE;
    private SharedPreferences preferences_saved;
    private SharedPreferences custom_prefences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        preferences_saved = getSharedPreferences(Constants.SAVED, MODE_PRIVATE);
        checkpref = getSharedPreferences(Constants.CHECKINGP_PREF, MODE_PRIVATE);
        // The literal "null" is the default, so a fresh install matches no lock type and falls to
        // the last branch.
        Lock_check = checkpref.getString(Constants.CHECKING, "null");
        custom_prefences = getSharedPreferences(Constants.CUSTOM_KEY, MODE_PRIVATE);
        if (Lock_check.equals("NumberLock")) {
            Intent intent = new Intent(FirstActivity.this, ShowPinLockActivity.class);
            intent.putExtra("DATA", "GOING_FIRST");
            // This branch and the splash branch leave this activity running under the new screen;
            // the pattern and custom branches finish it.
            startActivity(intent);
        } else if (Lock_check.equals("PatternLock")) {
            // SAVEDVALUE is the text "null" when no pattern was saved, and is passed on as is in
            // GETDATA.
            SAVEDVALUE = preferences_saved.getString(Constants.KEY, "null");
            Log.e("SAVED KEY==1", "" + !SAVEDVALUE.equals("null"));
            Intent intent = new Intent(FirstActivity.this, Lock_View.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Constants.GETDATA, SAVEDVALUE);
            startActivity(intent);
            finish();
        } else if (Lock_check.equals("CustomLock")) {
            custom_prefences.getString(Constants.CUSTOM_KEY_STRING, "1111");
            SAVEDVALUE = preferences_saved.getString(Constants.KEY, "null");
            Log.e("SAVED KEY==1", "" + !SAVEDVALUE.equals("null"));
            Intent intent = new Intent(FirstActivity.this, Custom_Dialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(Constants.GETDATA, SAVEDVALUE);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(FirstActivity.this, SplashActivity.class);
            startActivity(intent);
        }
    }
}
