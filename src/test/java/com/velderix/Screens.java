/*
 * A base class that runs its subclasses under Robolectric and stands in for a user driving the
 * app. Robolectric only records the activities an app starts, so start and follow rebuild each
 * recorded intent as a live activity. After every action the main looper is idled, so that posted
 * work and the intents it sends are in place before a test looks at the screen. The remaining
 * helpers read toasts and string resources and turn lock-grid cells into touches.
 */
package com.velderix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

// drives the app's screens as a user would
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    // the app started from the launcher, on the screen it ends on
    static Activity start() {
        // Drops intents left over from earlier steps, so that follow does not replay screens that
        // an earlier launch already opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return follow(Robolectric.buildActivity(FirstActivity.class).setup().get());
    }

    // opens each screen started so far in turn; the last one is shown
    static Activity follow(Activity screen) {
        // Idling first runs posted work, so that any screens it starts are already recorded before
        // the loop reads them.
        shadowOf(Looper.getMainLooper()).idle();
        // Builds each recorded screen in the order it was started; the screens in between are
        // created and set up but only the last one is returned.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            try {
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                // An intent naming a class that is not on the classpath fails the test outright.
                throw new AssertionError(e);
            }
        }
        return screen;
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs whatever the click posted to the main thread before the caller checks its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    static String toast() {
        // Null until some toast has been shown; otherwise the text of the most recent one, even if
        // an earlier step showed it.
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    // draws a pattern of the cells 1-9 with one finger
    static void draw(View lock, int... cells) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            // Each cell maps to the centre of its third of the grid: cell 5 gives column (4 % 3) *
            // 2 + 1 = 3 and row (4 / 3) * 2 + 1 = 3, so x = width * 3/6 and y = height * 3/6; cell
            // 7 gives width/6 and height * 5/6.
            float x = lock.getWidth() * ((cells[i] - 1) % 3 * 2 + 1) / 6f, y = lock.getHeight() * ((cells[i] - 1) / 3 * 2 + 1) / 6f;
            // The first cell presses the finger down and every later cell moves it, all with the
            // same timestamp; the finger lifts at the last cell's point.
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == cells.length - 1) {
                lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
