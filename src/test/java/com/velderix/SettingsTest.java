/*
 * Tests for the settings screen, reached from an unlocked diary. They change the PIN, password and
 * pattern through the settings dialogs, set the text colour, font, size and diary page, back up
 * and restore the notes, and follow the links out of the app. Each effect is checked where the
 * user would see it, mostly by relaunching the app and unlocking the diary with LockTest's
 * helpers. Dialog contents are reached through the most recently shown dialog, so each step has to
 * read its dialog before the next one opens.
 */
package com.velderix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends Screens {

    /**
     * The diary reached here is locked with PIN 1234, which the later unlocks in this class rely
     * on.
     */
    static Activity settings() {
        return ForgotTest.settings(DiaryTest.diary());
    }

    /**
     * Looks only in the most recently shown dialog, so it must be called while the dialog opened
     * by the last click is still the latest.
     */
    static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * The fields are given in the order old, new, confirm; the replacement is typed twice so that
     * the new and confirm fields match.
     */
    static void changePassword(Activity settings, int[] fields, String old, String replacement) {
        click(root(settings), R.id.change_password_new);
        String[] values = {old, replacement, replacement};
        for (int i = 0; i < 3; i++) {
            ((TextView) dialogView(fields[i])).setText(values[i]);
        }
        // button1 is the dialog's positive button; clicking it through its root view lets click
        // idle the looper afterwards.
        click(dialogView(android.R.id.button1).getRootView(), android.R.id.button1);
    }

    @Test
    public void pinIsChanged() {
        int[] fields = {R.id.old_password_new, R.id.new_password_new, R.id.confirm_password_new};
        Activity settings = settings();
        // A wrong old PIN is refused with a toast, and the dialog is opened anew for the correct
        // attempt.
        changePassword(settings, fields, "0000", "5678");
        assertEquals(text(R.string.oldnotmatch), toast());
        changePassword(settings, fields, "1234", "5678");
        // After the change, the old PIN must no longer open the diary and the new one must.
        assertFalse(LockTest.diaryShown(LockTest.unlockPin("1234")));
        assertTrue(LockTest.diaryShown(LockTest.unlockPin("5678")));
    }

    @Test
    public void passwordIsChanged() {
        LockTest.setPassword("secret");
        // The password lock has its own change dialog, whose field ids end in 1.
        changePassword(ForgotTest.settings(LockTest.unlockPassword("secret")),
                new int[]{R.id.old_password_new1, R.id.new_password_new1, R.id.confirm_password_new1}, "secret", "better");
        assertTrue(LockTest.diaryShown(LockTest.unlockPassword("better")));
    }

    @Test
    public void patternIsChanged() {
        LockTest.setPattern(1, 2, 3);
        Activity settings = ForgotTest.settings(LockTest.unlockPattern(1, 2, 3));
        click(root(settings), R.id.change_password_new);
        // The dialog first asks for the current pattern; when that matches, it starts a screen
        // where the new pattern is drawn twice.
        draw(dialogView(R.id.pattern1), 1, 2, 3);
        Activity create = follow(settings);
        draw(create.findViewById(R.id.pattern), 3, 6, 9);
        draw(create.findViewById(R.id.pattern), 3, 6, 9);
        assertTrue(LockTest.diaryShown(LockTest.unlockPattern(3, 6, 9)));
    }

    @Test
    public void textColourFontAndSizeShowOnTheDiary() {
        Activity settings = settings();
        click(root(settings), R.id.textcolor_new);
        AlertDialog colours = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        View square = colours.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        long time = SystemClock.uptimeMillis();
        // A press at the top-right corner of the saturation and brightness square, x equal to its
        // width and y 0, is expected to yield pure red with the picker's starting hue.
        square.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, square.getWidth(), 0, 0));
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(root(settings), R.id.textfont_new);
        // Under the dialog content sits a layout whose first child is the title and whose second
        // is the list, matching CustomListDialog's layout; item 3 is expected to be the Droid_
        // font.
        ListView fonts = (ListView) ((ViewGroup) ((ViewGroup) dialogView(android.R.id.content)).getChildAt(0)).getChildAt(1);
        fonts.performItemClick(null, 3, 3);

        click(root(settings), R.id.textsize_new);
        SeekBar size = (SeekBar) ((ViewGroup) dialogView(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
        // The size is saved while the bar moves, with no confirm step: progress 5 is expected to
        // store 20, while progress 33 must show on the diary as 33 sp.
        size.setProgress(5);
        assertEquals(20, settings.getSharedPreferences(Constants.DATA_TEXT_SIZE, 0).getInt(Constants.SIZE_SEEKBAR, 0));
        size.setProgress(33);

        TextView title = (TextView) LockTest.unlockPin("1234").findViewById(R.id.title);
        assertEquals(Color.RED, title.getCurrentTextColor());
        // getTextSize is in pixels, so 33 sp equals 33 times scaledDensity.
        assertEquals(33 * settings.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.01);
        assertEquals("fonts/Droid_.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void chosenPageIsTheDiaryBackground() {
        Activity settings = settings();
        click(root(settings), R.id.choose_diary_page_new);
        Activity pages = follow(settings);
        ((ViewPager) pages.findViewById(R.id.pager)).setCurrentItem(2);
        // With the pager on page 2, the chosen page is expected to be the green page drawable.
        click(root(pages), R.id.choose_page);
        View page = LockTest.unlockPin("1234").findViewById(R.id.diary_page);
        assertEquals(R.drawable.page_green, shadowOf(page.getBackground()).getCreatedFromResId());
    }

    @Test
    public void backupThenRestoreBringsBackADeletedNote() throws Exception {
        // Makes /data/data/com.velderix under ANDROID_DATA point at Robolectric's app data
        // directory, so code that uses that fixed path finds the app's real files.
        File data = new File(System.getenv("ANDROID_DATA"), "data"), app = new File(data, "com.velderix");
        data.mkdirs();
        // createSymbolicLink throws if the link already exists, so a link left by an earlier run
        // is removed first.
        app.delete();
        Files.createSymbolicLink(app.toPath(), new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir).toPath());
        // Mounted storage and both storage permissions already granted let the backup run without
        // a permission prompt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity diary = DiaryTest.write(DiaryTest.diary(), "Kept", "in the backup");
        Activity settings = ForgotTest.settings(diary);
        click(root(settings), R.id.create_backup);
        assertEquals(text(R.string.backup), toast());
        // The backup must go to the app's own external files directory and not to the root of
        // external storage.
        assertTrue(new File(settings.getExternalFilesDir(null), "backup_sd_private").exists());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "backup_sd_private").exists());
        click(root(diary), R.id.delete);
        assertEquals(0, DiaryTest.notes(diary).getAdapter().getCount());
        click(root(settings), R.id.restore);
        assertEquals(text(R.string.success), toast());
        // The restored note is checked on a fresh launch, in the first row of the notes list.
        assertEquals("in the backup", DiaryTest.listed(LockTest.unlockPin("1234"), 0, R.id.description_edited));
    }

    @Test
    public void deniedPermissionWritesNoBackup() {
        Activity settings = settings();
        click(root(settings), R.id.create_backup);
        // Delivers a denial directly, with the request code the app itself used when it asked.
        settings.onRequestPermissionsResult(shadowOf(settings).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(new File(settings.getExternalFilesDir(null), "backup_sd_private").exists());
    }

    @Test
    public void moreAppsAndOpenApp() {
        Activity settings = settings();
        click(root(settings), R.id.more_app_new);
        // More apps is expected to open a market: link.
        assertEquals("market", shadowOf(settings).getNextStartedActivity().getData().getScheme());
        // Opening the app's own package must launch FirstActivity, its launcher screen.
        new PatternLockDialog(settings, null, 0).openApp(settings, "com.velderix");
        Intent launch = shadowOf(settings).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
    }
}
