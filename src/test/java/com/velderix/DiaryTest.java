/*
 * drives the diary screen under Robolectric: diary reaches it through the PIN lock, write fills a
 * note and saves it, and the tests cover saving, updating and opening notes, a picked photo's
 * copy, zoom and deletion, song playback and release, and DbManager's calls.
 */
package com.velderix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiaryTest extends Screens {

    /**
     * sets the PIN 1234 and enters it with the LockTest helpers.
     */
    static Activity diary() {
        LockTest.setPin("1234", "1234");
        return LockTest.unlockPin("1234");
    }

    static Activity write(Activity diary, String title, String description) {
        type(root(diary), R.id.title, title);
        type(root(diary), R.id.description, description);
        click(root(diary), R.id.save);
        return diary;
    }

    static ListView notes(Activity diary) {
        return diary.findViewById(R.id.notes_list);
    }

    static String listed(Activity diary, int position, int field) {
        ListView list = notes(diary);
        // getView with a null convertView builds a fresh row from the adapter, so no layout pass
        // is needed to read it.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(field)).getText().toString();
    }

    // fingers spread around (200, 200)
    static MotionEvent pinch(int action, int fingers, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 200 + (i == 0 ? -spread : spread);
            coords[i].y = 200;
        }
        // after the pointer arrays come meta state, button state, x and y precision of 1, device
        // id, edge flags, source and flags, all 0.
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void noteIsSavedListedUpdatedAndOpened() {
        Activity diary = write(diary(), "Monday", "Rain all day");
        assertEquals(1, notes(diary).getAdapter().getCount());
        assertEquals("Rain all day", listed(diary, 0, R.id.description_edited));
        assertEquals(((TextView) diary.findViewById(R.id.date)).getText().toString(), listed(diary, 0, R.id.date_edited));

        // a second save on the same date replaces the note rather than adding a row, so the count
        // stays 1.
        write(diary, "Monday", "Sun at last");
        assertEquals(1, notes(diary).getAdapter().getCount());
        assertEquals("Sun at last", listed(diary, 0, R.id.description_edited));

        // the title is emptied first, so "Monday" coming back proves the row tap reloaded the
        // note.
        type(root(diary), R.id.title, "");
        notes(diary).performItemClick(null, 0, 0);
        assertEquals("Monday", ((TextView) diary.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void photoIsCopiedShownZoomedAndDeletedWithTheNote() throws Exception {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // a 40x20 image; its width of 40 later identifies it in the zoom screen.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", picked);
        Activity diary = diary();
        click(root(diary), R.id.add_photo);
        Intent pick = shadowOf(diary).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // the result is handed to onActivityResult with the request code of the pick intent.
        shadowOf(diary).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertNotNull(((ImageView) diary.findViewById(R.id.photo)).getDrawable());
        write(diary, "Trip", "At the sea");

        click(root(diary), R.id.photo);
        File copy = new File(shadowOf(diary).peekNextStartedActivity().getStringExtra("image_path"));
        // a different path shows the image was copied rather than used in place.
        assertNotEquals(picked, copy);
        assertTrue(copy.exists());
        ZoomableImageView image = (ZoomableImageView) follow(diary).findViewById(R.id.zoomable_image);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // the spans go from 200 to 300 to 600 across the events, and the asserted scale is 2.
        image.dispatchTouchEvent(pinch(MotionEvent.ACTION_DOWN, 1, 100));
        image.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, 100));
        image.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 2, 150));
        image.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 2, 300));
        float[] zoom = new float[9];
        image.getImageMatrix().getValues(zoom);
        assertEquals(2, zoom[Matrix.MSCALE_X], 0.01);

        click(root(diary), R.id.delete);
        assertEquals(0, notes(diary).getAdapter().getCount());
        // deleting the note also removes its copied photo file.
        assertFalse(copy.exists());
    }

    @Test
    public void songFromTheMusicFolderPlays() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File song = new File(music, "song.mp3");
        music.mkdirs();
        assertTrue(song.createNewFile());
        Context context = RuntimeEnvironment.getApplication();
        // ShadowMediaPlayer needs media info for a data source before it will prepare it; here
        // 1000 ms long, ready after 0 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(song.getPath())), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(root(diary()), R.id.songs);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the dialog's content view, the song list, is the only child set into
        // android.R.id.content.
        ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        TextView item = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.songtext);
        assertEquals("song.mp3", item.getText().toString());
        item.performClick();
        assertTrue(CustomsongAdapterDialog.mp.isPlaying());
        dialog.dismiss();
        // running the main looper lets the dismiss listener run, so the player can reach the END
        // state that release gives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(CustomsongAdapterDialog.mp).getState());
    }

    @Test
    public void dbManagerPublicCalls() {
        Context context = RuntimeEnvironment.getApplication();
        DbManager db = new DbManager(context);
        db.saveDataNote(context, "One", "first", "01-01-2026", "/photos/one.jpg");
        db.saveDataNote(context, "Two", "second", "02-01-2026", null);
        assertEquals(Arrays.asList("01-01-2026", "02-01-2026"), db.getAllDataList());
        // the row comes back as strings in the DbHelper column order: id, title, description,
        // date, image_path.
        assertEquals(Arrays.asList("1", "One", "first", "01-01-2026", "/photos/one.jpg"), db.getdataByDatessss("01-01-2026"));
        assertTrue(db.delete_imagePath("/photos/one.jpg"));
        // true only when a row with that path was deleted, so the second call finds nothing and
        // returns false.
        assertFalse(db.delete_imagePath("/photos/one.jpg"));
        assertEquals(Arrays.asList("02-01-2026"), db.getAllDataList());
    }
}
