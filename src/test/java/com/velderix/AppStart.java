/*
 * main runs the show test through JUnit and exits with 0 on success and 1 otherwise; show prints
 * the name of the screen that start returns and then every visible text on it.
 */
package com.velderix;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;

/*
the start (not a test): launches FirstActivity under Robolectric, follows the screens it opens
and prints what the last one shows
 */
public class AppStart extends Screens {

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void show() {
        Activity screen = start();
        System.out.println("== " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // EditText and Button are TextViews too; an empty one prints its hint in brackets, such as
        // [hint].
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
