/*
 * Lets the user choose a custom passcode by typing it twice. After validation, the passcode is
 * saved under CUSTOM_KEY_STRING in the CUSTOM_KEY preferences. The CHECKING flag in CHECKINGP_PREF
 * is then set to "CustomLock", which FirstActivity reads on the next launch to route to
 * Custom_Dialog. Finally it opens ShowPinLockActivity with the GOING_FIFTH route label and closes
 * itself.
 */
package com.velderix;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class Custom_Lock_Activity extends Activity {
    private Button btn_submit_custom;
    /**
     * Two preference files: prefences holds the passcode text, check_preferences holds which lock
     * type is active.
     */
    private SharedPreferences prefences, check_preferences;
    private SharedPreferences.Editor edit, editor;
    private EditText custom_chose_pasword, confirm_custom_chose_pasword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom__lock_);
        custom_chose_pasword = findViewById(R.id.custom_chose_pasword);
        confirm_custom_chose_pasword = findViewById(R.id.confirm_custom_chose_pasword);
        btn_submit_custom = findViewById(R.id.btn_submit_custom);
        prefences = getSharedPreferences(Constants.CUSTOM_KEY, MODE_PRIVATE);
        check_preferences = getSharedPreferences(Constants.CHECKINGP_PREF, MODE_PRIVATE);
        btn_submit_custom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isValid()) {

                    //if password fields valid then save password
                    editor = prefences.edit();
                    editor.putString(Constants.CUSTOM_KEY_STRING, custom_chose_pasword.getText().toString());
                    // commit writes synchronously, so the passcode is stored before the lock-type
                    // flag that makes FirstActivity demand it.
                    editor.commit();
                    /*set flag for the application so it will know to use CustomLock everytime application start*/
                    edit = check_preferences.edit();
                    edit.putString(Constants.CHECKING, "CustomLock").commit();
                    Utilities.LogValues("CustomLock add)", "CustomLock");

                    Intent intetn = new Intent(Custom_Lock_Activity.this, ShowPinLockActivity.class);
                    intetn.putExtra("DATA", "GOING_FIFTH");
                    startActivity(intetn);
                    // Finishing removes the setup form from the back stack, so Back cannot return
                    // to it.
                    finish();//finish this activity

                }
            }
        });
    }

    // validate the password fields
    protected boolean isValid() {
        // The checks run in order and only the first failure's toast appears: empty fields, then
        // mismatch, then length. For example, "abc" and "abd" give the mismatch toast. Any
        // matching text of 1 to 20 characters is accepted, and 21 matching characters fail the
        // last check.
        if (custom_chose_pasword.getText().toString().length() == 0 || confirm_custom_chose_pasword.getText().toString().length() == 0) {
            Toast.makeText(this, R.string.fillall, Toast.LENGTH_LONG).show();
            return false;
        } else if (custom_chose_pasword.getText().toString()
                .equals(confirm_custom_chose_pasword.getText().toString()) == false) {
            Toast.makeText(this, R.string.pswdnw,
                    Toast.LENGTH_LONG).show();
            return false;
        } else if (custom_chose_pasword.getText().toString().length() > 20) {
            Toast.makeText(this, R.string.fourdigit,
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
