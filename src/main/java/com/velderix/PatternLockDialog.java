/*
 * Full-screen dialog that creates a pattern by asking for it twice, then stores it and, for some
 * callers, opens Lock_View. The constructor takes a starting pattern: when null the first drawing
 * is kept and the user is asked to confirm, otherwise a drawing must equal it. A match writes the
 * pattern under both Constants.KEY and Constants.password_text in SAVED preferences; then value 0
 * or 2 opens Lock_View with "GOING_THIRD", 2 also shows a toast, and any other value only closes
 * the dialog.
 */
package com.velderix;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class PatternLockDialog extends Dialog {
    private MaterialLockView materialLockView;
    private TextView textView;
    private SharedPreferences preferences;
    /**
     * Pattern to confirm against; when null it is filled by the first drawing.
     */
    private String pattern_value = null;
    private TextView forgetpassword;
    private int passvalue;

    public PatternLockDialog(final Context context, final String get_password, int value) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.pattern_value = get_password;
        preferences = context.getSharedPreferences(Constants.SAVED, Context.MODE_PRIVATE);
        setContentView(R.layout.layout_pattern_dialog);
        textView = findViewById(R.id.text);
        forgetpassword = findViewById(R.id.forgetpassword);
        // Only outside touches are blocked; the back key still follows the dialog's default cancel
        // behaviour.
        setCanceledOnTouchOutside(false);

        forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences preferences = context.getSharedPreferences(Constants.SETQUESTIOANPREF, Context.MODE_PRIVATE);
                String answer = preferences.getString(Constants.SETQUESTIONSTRING_ANSWER, "No");
                if (answer.equalsIgnoreCase("No")) {
                    Toast.makeText(context, R.string.securepasscode, Toast.LENGTH_SHORT).show();
                }else {
                    Log.e("Return is==",""+Constants.passwor_match_or_not(context));
                }
            }
        });
        this.passvalue = value;
        materialLockView = findViewById(R.id.pattern1);
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);
                // A null start means this drawing is only the first entry, so nothing is saved
                // yet.
                if (pattern_value == null) {
                    pattern_value = SimplePattern;
                    textView.setText(R.string.conformpatter);
                    materialLockView.clearPattern();
                } else if (pattern_value.equals(SimplePattern)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(Constants.KEY, SimplePattern);
                    editor.putString(Constants.password_text, SimplePattern);
                    // commit finishes writing before Lock_View is started, so that screen can read
                    // the new pattern.
                    editor.commit();
                    if (passvalue == 0) {
                        Intent intent = new Intent(context, Lock_View.class);
                        intent.putExtra("DATA", "GOING_THIRD");
                        context.startActivity(intent);
                        Utilities.LogValues("PatternLockDialog_onCreate", "Password created");
                    }
                    if (passvalue == 2) {
                        Intent intent = new Intent(context, Lock_View.class);
                        intent.putExtra("DATA", "GOING_THIRD");
                        context.startActivity(intent);
                        Toast.makeText(context, R.string.chnge, Toast.LENGTH_LONG).show();
                    }
                    dismiss();
                } else {
                    Utilities.LogValues("PatternLockDialog_onCreate", "Pattern Note matched,Try again");
                    materialLockView.clearPattern();
                }
            }
        });
    }
    /**
     * getLaunchIntentForPackage returns null for a package with no launcher activity or that is
     * not installed; the resulting exception is caught and printed, so nothing opens.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
     */
    public void openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
