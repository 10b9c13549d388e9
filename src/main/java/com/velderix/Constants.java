/*
 * holds the SharedPreferences file names and keys that the screens share, and the dialog that lets
 * a user who forgot the lock reset it by answering the saved question; passwor_match_or_not and
 * passwor_match_or_not_custome differ only in which screen a right answer opens.
 */
package com.velderix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

public class Constants {
    /**
     * CHECKINGP_PREF is the preferences file that ShowPinLockActivity reads the PIN from.
     */
    public static final String CHECKINGP_PREF = "CHECKINGP_PREF";
    public static final String CHECKING = "CHECKING";
    // MainActivity writes the PIN under password, the settings read it under PASSWORD: one key
    public static final String PASSWORD = "PASSWORD";
    public static final String password = PASSWORD;
    public static final String SAVED = "SAVED";
    public static final String SAVED_RESET = "SAVED_RESET";
    public static final String KEY = "KEY";
    public static final String password_text = "password_text";
    public static final String CUSTOM_KEY = "CUSTOM_KEY";
    public static final String CUSTOM_KEY_STRING = "CUSTOM_KEY_STRING";
    public static final String GETDATA = "GETDATA";
    public static final String SETQUESTIOANPREF = "SETQUESTIOANPREF";
    public static final String SETQUESTIONSTRING = "SETQUESTIONSTRING";
    public static final String SETQUESTIONSTRING_ANSWER = "SETQUESTIONSTRING_ANSWER";
    /**
     * the three DATA_TEXT names are used as preference file names, each paired with the key below
     * it: DATA_TEXT_FONT with FONT_TEXT, DATA_TEXT_COLOR with TEXT_COLOR, DATA_TEXT_SIZE with
     * SIZE_SEEKBAR.
     */
    public static final String DATA_TEXT_FONT = "DATA_TEXT_FONT";
    public static final String DATA_TEXT_COLOR = "DATA_TEXT_COLOR";
    public static final String DATA_TEXT_SIZE = "DATA_TEXT_SIZE";
    public static final String FONT_TEXT = "FONT_TEXT";
    public static final String TEXT_COLOR = "TEXT_COLOR";
    public static final String SIZE_SEEKBAR = "SIZE_SEEKBAR";
    /**
     * DIARY_PAGE is both the file name and the key for the chosen page index, written by
     * ViewPager_Activity and read by ShowPinLockActivity.
     */
    public static final String DIARY_PAGE = "DIARY_PAGE";

    // asks the saved question; the right answer lets the user draw a new pattern
    public static boolean passwor_match_or_not(Context context) {
        return askQuestion(context, Lock_View.class);
    }

    // asks the saved question; the right answer lets the user set a new password
    public static boolean passwor_match_or_not_custome(Context context) {
        return askQuestion(context, Custom_Lock_Activity.class);
    }

    private static boolean askQuestion(final Context context, final Class<?> next) {
        SharedPreferences sp = context.getSharedPreferences(SETQUESTIOANPREF, Context.MODE_PRIVATE);
        // the stored answer falls back to "No" when no question has been saved.
        final String answer = sp.getString(SETQUESTIONSTRING_ANSWER, "No");
        final EditText answer_editText = new EditText(context);
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(sp.getString(SETQUESTIONSTRING, ""))
                .setView(answer_editText).setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // the typed answer is trimmed and compared ignoring case, so " rex "
                        // matches a saved "Rex".
                        if (answer_editText.getText().toString().trim().equalsIgnoreCase(answer)) {
                            // the next screen is started only from the button click, after this
                            // method has already returned.
                            context.startActivity(new Intent(context, next));
                        } else {
                            Toast.makeText(context, R.string.wronganswer, Toast.LENGTH_SHORT).show();
                        }
                    }
                }).create();
        dialog.show();
        // the returned value only says whether the dialog is on screen, not whether the answer was
        // right.
        return dialog.isShowing();
    }
}
