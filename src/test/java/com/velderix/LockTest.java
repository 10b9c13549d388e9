/*
 * Robolectric tests of the three lock kinds, each set on a first run and then required on later
 * launches: a PIN, a pattern and a password. The static helpers chain: choose picks a lock kind on
 * the splash screen, the set helpers fill in and confirm the chosen lock, and the unlock helpers
 * relaunch the app and answer the lock. Settings and lock survive between start() calls within one
 * test, so a set helper must run before its unlock helper. SettingsTest reuses these helpers to
 * reach the diary and to check that changed locks take effect.
 */
package com.velderix;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LockTest extends Screens {

    /**
     * Only meaningful on a first run, when start() ends on the splash screen; afterwards the
     * lock-kind buttons are not on screen.
     */
    static Activity choose(int lock) {
        Activity splash = start();
        click(root(splash), lock);
        return follow(splash);
    }

    /**
     * A refused entry starts no screen, so follow returns MainActivity itself, which is what
     * pinRefusals checks.
     */
    static Activity setPin(String pin, String confirm) {
        Activity main = choose(R.id.pin_lock);
        type(root(main), R.id.choose_pasword_mainactivity, pin);
        type(root(main), R.id.confirm_password_mainactivity, confirm);
        click(root(main), R.id.btn_submit_mainactivity);
        return follow(main);
    }

    /**
     * Returns the lock screen without following: the tests expect the PIN question and the diary
     * to share ShowPinLockActivity, whose notes list appears in place once the PIN is accepted.
     */
    static Activity unlockPin(String pin) {
        Activity lock = start();
        type(root(lock), R.id.password, pin);
        click(root(lock), R.id.done);
        return lock;
    }

    /**
     * The pattern is drawn twice on the same view, once to choose it and once to confirm it.
     */
    static void setPattern(int... cells) {
        Activity lock = choose(R.id.pattern_lock);
        draw(lock.findViewById(R.id.pattern), cells);
        draw(lock.findViewById(R.id.pattern), cells);
        assertTrue(follow(lock) instanceof ShowPinLockActivity);
    }

    /**
     * A refused pattern starts no screen, so follow hands back the Lock_View itself.
     */
    static Activity unlockPattern(int... cells) {
        Activity lock = start();
        assertTrue(lock instanceof Lock_View);
        draw(lock.findViewById(R.id.pattern), cells);
        return follow(lock);
    }

    static void setPassword(String password) {
        Activity screen = choose(R.id.password_lock);
        type(root(screen), R.id.custom_chose_pasword, password);
        type(root(screen), R.id.confirm_custom_chose_pasword, password);
        click(root(screen), R.id.btn_submit_custom);
        assertTrue(follow(screen) instanceof ShowPinLockActivity);
    }

    static Activity unlockPassword(String password) {
        Activity lock = start();
        assertTrue(lock instanceof Custom_Dialog);
        type(root(lock), R.id.password, password);
        click(root(lock), R.id.done);
        return follow(lock);
    }

    /**
     * ShowPinLockActivity counts as the diary only when its layout contains the notes list; while
     * it is still asking for the PIN, notes_list is null.
     */
    static boolean diaryShown(Activity screen) {
        return screen instanceof ShowPinLockActivity && screen.findViewById(R.id.notes_list) != null;
    }

    @Test
    public void firstRunOffersTheLockKinds() {
        Activity splash = start();
        assertTrue(splash instanceof SplashActivity);
        assertNotNull(splash.findViewById(R.id.pattern_lock));
    }

    @Test
    public void pinIsSetThenAskedAtEachStart() {
        Activity asked = setPin("1234", "1234");
        assertTrue(asked instanceof ShowPinLockActivity);
        assertNull(asked.findViewById(R.id.notes_list));
        assertTrue(diaryShown(unlockPin("1234")));
    }

    @Test
    public void pinRefusals() {
        // An empty PIN, two PINs that differ and a three-digit PIN are each refused with their own
        // toast, leaving the user on MainActivity.
        assertTrue(setPin("", "") instanceof MainActivity);
        assertEquals(text(R.string.fillall), toast());
        assertTrue(setPin("1234", "1235") instanceof MainActivity);
        assertEquals(text(R.string.pswdnw), toast());
        assertTrue(setPin("123", "123") instanceof MainActivity);
        assertEquals(text(R.string.fourdigit), toast());
        // None of the refused attempts stored a lock, so a fresh launch still lands on the splash
        // screen.
        assertTrue(start() instanceof SplashActivity);

        setPin("1234", "1234");
        assertNull(unlockPin("").findViewById(R.id.notes_list));
        assertEquals(text(R.string.enterpasscode), toast());
        // A wrong PIN leaves the notes hidden and makes the wrong-passcode text visible instead.
        Activity refused = unlockPin("4321");
        assertNull(refused.findViewById(R.id.notes_list));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.wrongpastext).getVisibility());
    }

    @Test
    public void patternIsDrawnTwiceThenUnlocks() {
        // A five-cell pattern; unlocking with only its first three cells must be refused.
        setPattern(1, 2, 3, 5, 7);
        Activity lock = unlockPattern(1, 2, 3);
        assertTrue(lock instanceof Lock_View);
        assertEquals(text(R.string.wrongpattern), ((TextView) lock.findViewById(R.id.text_slection)).getText().toString());
        assertTrue(diaryShown(unlockPattern(1, 2, 3, 5, 7)));
        // The cells 1, 2, 3, 5, 7 joined as digits give "12357"; no log message may contain it, so
        // the stored pattern never reaches the log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("12357"));
        }
    }

    @Test
    public void passwordIsSetThenUnlocks() {
        setPassword("secret");
        Activity lock = unlockPassword("wrong");
        assertTrue(lock instanceof Custom_Dialog);
        assertEquals(View.VISIBLE, lock.findViewById(R.id.wrongpastext).getVisibility());
        // Tapping the show-password control switches the field to HideReturnsTransformationMethod,
        // which shows the typed characters.
        lock.findViewById(R.id.showpasswrd).performClick();
        EditText field = lock.findViewById(R.id.password);
        assertTrue(field.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Inserts at the cursor, as keyboard input would, rather than replacing the text with
        // setText.
        field.getText().insert(field.getSelectionStart(), "secret");
        click(root(lock), R.id.done);
        assertTrue(diaryShown(follow(lock)));
        // The password is also asked, and accepted, on a fresh launch.
        assertTrue(diaryShown(unlockPassword("secret")));
    }
}
