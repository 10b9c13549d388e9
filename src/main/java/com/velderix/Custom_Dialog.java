/*
 * Asks for the custom passcode and checks it before letting the user in. The passcode is read from
 * the CUSTOM_KEY preferences and compared with what was typed. On a match it opens
 * ShowPinLockActivity; on a mismatch it shows an error, clears the field, shakes the label and
 * vibrates. A checkbox switches the field between masked and plain text. A forgot-passcode link
 * only acts once a security answer has been stored.
 */
package com.velderix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Custom_Dialog extends Activity {
    private Button done;
    private EditText edt_password;
    /**
     * Queried on each Done tap rather than once, so the comparison always uses the passcode
     * currently saved under CUSTOM_KEY_STRING.
     */
    private SharedPreferences custom_prefences;
    private TextView forgetpassword_custom, wrongpastext;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom__dialog);
        custom_prefences = getSharedPreferences(Constants.CUSTOM_KEY, MODE_PRIVATE);
        done = findViewById(R.id.done);
        edt_password = findViewById(R.id.password);
        wrongpastext = findViewById(R.id.wrongpastext);
        forgetpassword_custom = findViewById(R.id.forgetpassword_custom);
        checkBox = findViewById(R.id.showpasswrd);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked masks the characters with dots; checked uses
                // HideReturnsTransformationMethod, which shows the typed text as is.
                if (!isChecked) {
                    edt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    edt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        // The error label starts hidden and is only made visible by a failed attempt, then hidden
        // again by a later match.
        wrongpastext.setVisibility(View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String new_password = edt_password.getText().toString();
                // An empty field only shows a toast: no comparison, no shake and no vibration.
                if (new_password.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.enterpasscode, Toast.LENGTH_LONG).show();
                } else {
                    // If no custom passcode was ever saved, the typed text is compared against a
                    // built-in fallback value instead.
                    String password_check = custom_prefences.getString(Constants.CUSTOM_KEY_STRING, "1111");
                    // The comparison ignores letter case, so typing "Abc" passes when "abc" is
                    // stored.
                    if (new_password.equalsIgnoreCase(password_check)) {
                        wrongpastext.setVisibility(View.GONE);
                        Intent intent = new Intent(Custom_Dialog.this, ShowPinLockActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // NO_HISTORY keeps the next screen off the back stack once the user leaves
                        // it. This dialog itself is not finished here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        // The DATA extra labels the route into ShowPinLockActivity;
                        // Custom_Lock_Activity sends GOING_FIFTH and FirstActivity sends
                        // GOING_FIRST to the same screen.
                        intent.putExtra("DATA", "GOING_THIRD");
                        startActivity(intent);
                    } else {
                        wrongpastext.setVisibility(View.VISIBLE);
                        // Clearing the field makes the next attempt start empty instead of
                        // appending to the wrong text.
                        edt_password.setText("");
                        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
                        wrongpastext.startAnimation(shake);
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // The duration is in milliseconds, so a failed attempt buzzes for half a
                        // second.
                        vibrator.vibrate(500);
                    }
                }
            }
        });
        forgetpassword_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences(Constants.SETQUESTIOANPREF, MODE_PRIVATE);
                // "No" is also the value when the key was never written, so a user who never set a
                // question gets only the toast.
                String question_answer_status = sp.getString(Constants.SETQUESTIONSTRING_ANSWER, "No");
                if (question_answer_status.equalsIgnoreCase("No")) {
                    Toast.makeText(getApplicationContext(), R.string.securepasscode, Toast.LENGTH_SHORT).show();

                } else {
                    // With a stored answer, the result of the Constants check is written to the
                    // error log.
                    Log.e("Return is==", "" + Constants.passwor_match_or_not_custome(Custom_Dialog.this));
                }
            }
        });

    }
}
