/*
 * covers the forgotten-lock flow: a question and answer are saved through the settings, the lock's
 * forget link asks it, and a right answer opens the setup of a new pattern or password, after
 * which only the new one unlocks.
 */
package com.velderix;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgotTest extends Screens {

    static Activity settings(Activity diary) {
        click(root(diary), R.id.open_settings);
        return follow(diary);
    }

    static void setQuestion(Activity diary, String answer) {
        click(root(settings(diary)), R.id.set_question);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.answer_editText, answer);
        click(dialog.getWindow().getDecorView(), R.id.done);
    }

    static Activity answer(Activity lock, int forgetLink, String answer) {
        click(root(lock), forgetLink);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // the dialog title is read from SETQUESTIONSTRING, which setQuestion filled through the
        // settings dialog.
        assertEquals(text(R.string.nickname), shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(answer);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return follow(lock);
    }

    @Test
    public void noQuestionSaved() {
        LockTest.setPattern(1, 2, 3);
        // with no question saved, the forget link shows a toast instead of the question.
        click(root(start()), R.id.forgetpassword);
        assertEquals(text(R.string.securepasscode), toast());
    }

    @Test
    public void rightAnswerSetsANewPattern() {
        LockTest.setPattern(1, 2, 3);
        setQuestion(LockTest.unlockPattern(1, 2, 3), "Rex");
        // after a wrong answer the pattern lock stays on top and the wronganswer toast shows.
        assertTrue(answer(start(), R.id.forgetpassword, "Max") instanceof Lock_View);
        assertEquals(text(R.string.wronganswer), toast());

        // "rex" matches the saved "Rex" because the answer is compared ignoring case.
        Activity create = answer(start(), R.id.forgetpassword, "rex");
        // the new pattern is drawn twice: once to set it and once to confirm it.
        draw(create.findViewById(R.id.pattern), 7, 8, 9);
        draw(create.findViewById(R.id.pattern), 7, 8, 9);
        // once the new pattern is set, the old one no longer opens the diary.
        assertTrue(LockTest.unlockPattern(1, 2, 3) instanceof Lock_View);
        assertTrue(LockTest.diaryShown(LockTest.unlockPattern(7, 8, 9)));
    }

    @Test
    public void rightAnswerSetsANewPassword() {
        LockTest.setPassword("secret");
        setQuestion(LockTest.unlockPassword("secret"), "Rex");
        Activity create = answer(start(), R.id.forgetpassword_custom, "Rex");
        type(root(create), R.id.custom_chose_pasword, "newer");
        type(root(create), R.id.confirm_custom_chose_pasword, "newer");
        click(root(create), R.id.btn_submit_custom);
        // the old password now leaves the password dialog on screen, and only the new one reaches
        // the diary.
        assertTrue(LockTest.unlockPassword("secret") instanceof Custom_Dialog);
        assertTrue(LockTest.diaryShown(LockTest.unlockPassword("newer")));
    }
}
