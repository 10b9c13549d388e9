/*
 * Activity that either sets up or checks a drawn pattern lock, depending on the string passed in
 * the Constants.GETDATA extra. With a usable extra it checks: a drawing whose string form equals
 * the extra opens ShowPinLockActivity and records "PatternLock" as the lock type, while a mismatch
 * shakes the prompt and vibrates. Without one, the user draws a pattern twice, and matching
 * drawings are saved under Constants.KEY in the SAVED preferences before moving on.
 */
package com.velderix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Lock_View extends Activity {
    private MaterialLockView materialLockView;
    /**
     * Holds the first drawing in create mode; null means nothing has been drawn yet, so the next
     * drawing is taken as the first entry.
     */
    private String value = null;
    private SharedPreferences preferences, check_preference, preferences1;
    private SharedPreferences.Editor editor, edit;
    public TextView text_slection;
    private TextView forgetpassword;
    private String getvalue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_layout);
        // Read once here, so every drawing during this activity's life takes the same branch
        // below.
        getvalue = getIntent().getStringExtra(Constants.GETDATA);
        text_slection = findViewById(R.id.text_slection);
        forgetpassword = findViewById(R.id.forgetpassword);

        // A missing extra, an empty string and the literal text "null" all count as no pattern to
        // check, so the create prompt is shown.
        if (getvalue != null && !getvalue.equals("null") && !getvalue.equalsIgnoreCase("")) {
            text_slection.setText(R.string.conformpattern);
        } else {
            text_slection.setText(R.string.createnewpattern);
        }
        forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences = getSharedPreferences(Constants.SETQUESTIOANPREF, MODE_PRIVATE);
                String answer = preferences.getString(Constants.SETQUESTIONSTRING_ANSWER, "No");
                // "No" is also the default when nothing is stored, so an unset answer and an
                // answer of "no" in any case behave the same.
                if (answer.equalsIgnoreCase("No")) {
                    Toast.makeText(getApplicationContext(), R.string.securepasscode, Toast.LENGTH_SHORT).show();
                }else {
                    Log.e("Return is==",""+Constants.passwor_match_or_not(Lock_View.this));
                }
            }
        });
        preferences = getSharedPreferences(Constants.SAVED, MODE_PRIVATE);
        preferences1 = getSharedPreferences(Constants.SAVED_RESET, MODE_PRIVATE);
        check_preference = getSharedPreferences(Constants.CHECKINGP_PREF, MODE_PRIVATE);
        editor = preferences.edit();
        materialLockView = findViewById(R.id.pattern);
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);
                if (getvalue != null && !getvalue.equals("null") && !getvalue.equalsIgnoreCase("")) {
                    // Exact, case-sensitive comparison of the drawn pattern's string form with the
                    // extra.
                    if (getvalue.equals(SimplePattern)) {
                        text_slection.setText("Confirmed");
                        Lock_View.this.startActivity(new Intent(Lock_View.this,
                                ShowPinLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).putExtra("DATA", "GOING_THIRD"));
                        edit = check_preference.edit();
                        // commit writes synchronously, so the lock type is stored before this
                        // activity finishes.
                        edit.putString(Constants.CHECKING, "PatternLock").commit();
                        Utilities.LogValues("CHECKING 2", "PatternLock");
                        Lock_View.this.finish();
                    } else {
                        // Clearing lets the user redraw at once; the extra is unchanged, so the
                        // next try is compared with the same value.
                        materialLockView.clearPattern();
                        text_slection.setText(R.string.wrongpattern);
                        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        text_slection.startAnimation(animation);
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(500);
                    }
                } else {
                    // The first drawing lives only in memory; nothing is written until a second
                    // drawing matches it.
                    if (value == null) {
                        value = SimplePattern;
                        materialLockView.clearPattern();
                        text_slection.setText(R.string.conformpattern);
                    } else if (value.equals(SimplePattern)) {
                        editor.putString(Constants.KEY, value);
                        editor.commit();
                        edit = check_preference.edit();
                        edit.putString(Constants.CHECKING, "PatternLock").commit();
                        Utilities.LogValues("CHECKING 1", "PatternLock");
                        Lock_View.this.startActivity(new Intent(Lock_View.this,
                                ShowPinLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY).putExtra("DATA", "GOING_THIRD"));
                        Lock_View.this.finish();
                    } else {
                        // A non-matching second drawing only logs: value keeps the first entry and
                        // the pattern is not cleared, so the next drawing is still compared with
                        // that first entry.
                        Utilities.LogValues("Lock_View_oncreate()", "Passwrd dsnt match");
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Ends the whole process, so back leaves the app instead of returning to an earlier
        // screen.
        System.exit(0);
        finish();
        super.onBackPressed();
    }
}
