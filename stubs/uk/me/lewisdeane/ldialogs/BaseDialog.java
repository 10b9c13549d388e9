/*
 * Stand-in for L-Dialogs (uk.me.lewisdeane.ldialogs), which no registry serves: just the members
 * that the app calls, written from its callers.
 */
package uk.me.lewisdeane.ldialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

public class BaseDialog extends Dialog {

    public enum Alignment {
        LEFT(Gravity.START), CENTER(Gravity.CENTER_HORIZONTAL), RIGHT(Gravity.END);

        final int gravity;

        Alignment(int gravity) {
            this.gravity = gravity;
        }
    }

    public BaseDialog(Context context, boolean darkTheme) {
        super(context, darkTheme ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_DeviceDefault_Light_Dialog);
    }
}
