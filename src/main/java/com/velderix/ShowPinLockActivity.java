/*
 * onCreate either asks for the PIN stored under Constants.PASSWORD or shows the diary page at
 * once; showDiary wires the buttons, the notes list and a DbManager, and onClick saves, deletes,
 * picks photos, plays songs or opens the settings. image_path holds the current note's photo:
 * showPhoto sets it, save stores it with the note and a tap on the photo opens it. applyStyle
 * reapplies the settings on every resume.
 */
package com.velderix;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/*
asks the PIN when started with DATA=GOING_FIRST, then (or at once, when another lock already opened it) shows the diary page
 */
public class ShowPinLockActivity extends Activity implements View.OnClickListener {
    /**
     * the request code that onActivityResult checks for an image picked from the gallery.
     */
    private static final int PICK_IMAGE = 1;
    private DbManager dbManager;
    private TextView date;
    private EditText title, description;
    private ImageView photo;
    private ListView notes_list;
    /**
     * null when the note has no photo; otherwise a file in the app's own storage.
     */
    private String image_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // any other DATA value, or none, opens the diary without asking.
        if ("GOING_FIRST".equals(getIntent().getStringExtra("DATA"))) {
            askPin();
        } else {
            showDiary();
        }
    }

    private void askPin() {
        setContentView(R.layout.pin_lock);
        final EditText password = findViewById(R.id.password);
        final TextView wrongpastext = findViewById(R.id.wrongpastext);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = password.getText().toString();
                SharedPreferences preferences = getSharedPreferences(Constants.CHECKINGP_PREF, MODE_PRIVATE);
                if (pin.isEmpty()) {
                    Toast.makeText(getApplicationContext(), R.string.enterpasscode, Toast.LENGTH_LONG).show();
                } else if (pin.equals(preferences.getString(Constants.PASSWORD, null))) {
                    showDiary();
                    // onResume already ran while the PIN layout was showing, when title was still
                    // null, so the style has to be applied here.
                    applyStyle();
                } else {
                    password.setText("");
                    wrongpastext.setVisibility(View.VISIBLE);
                    wrongpastext.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                }
            }
        });
    }

    private void showDiary() {
        setContentView(R.layout.diary_page);
        // dbManager and the view fields exist only once the diary layout is set, which is why
        // applyStyle checks title first.
        dbManager = new DbManager(this);
        date = findViewById(R.id.date);
        title = findViewById(R.id.title);
        description = findViewById(R.id.description);
        photo = findViewById(R.id.photo);
        notes_list = findViewById(R.id.notes_list);
        // today's date in dd-MM-yyyy is the key that save, delete and the list lookup use for a
        // note.
        date.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
        for (int id : new int[]{R.id.save, R.id.delete, R.id.add_photo, R.id.songs, R.id.open_settings, R.id.photo}) {
            findViewById(id).setOnClickListener(this);
        }
        notes_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the tapped row's date fetches the full note as a map with the keys date, title,
                // description and image_path.
                HashMap<String, String> note = dbManager.getDataByDate(((ShowDataModel) parent.getItemAtPosition(position)).getDate());
                date.setText(note.get("date"));
                title.setText(note.get("title"));
                description.setText(note.get("description"));
                // going through showPhoto also sets image_path, so saving the opened note again
                // keeps its photo.
                showPhoto(note.get("image_path"));
            }
        });
        refreshList();
    }

    private void refreshList() {
        // a new adapter is built from the database on each call, so the list shows the state after
        // every save or delete.
        notes_list.setAdapter(new ShowAllDataAdapter(this, dbManager.getAllDataToshow()));
    }

    private void showPhoto(String path) {
        image_path = path;
        // a null path clears the image; BitmapFactory.decodeFile returns null for a file it can't
        // read, which also leaves the view empty.
        photo.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyStyle();
    }

    // the text colour, size and font and the page chosen in the settings
    private void applyStyle() {
        // runs on resumes while only the PIN layout is set and the views are still null.
        if (title == null) {
            return;
        }
        // the defaults, when nothing has been chosen in the settings, are black, 20 sp and the
        // default typeface.
        int color = getSharedPreferences(Constants.DATA_TEXT_COLOR, MODE_PRIVATE).getInt(Constants.TEXT_COLOR, Color.BLACK);
        int size = getSharedPreferences(Constants.DATA_TEXT_SIZE, MODE_PRIVATE).getInt(Constants.SIZE_SEEKBAR, 20);
        String font = getSharedPreferences(Constants.DATA_TEXT_FONT, MODE_PRIVATE).getString(Constants.FONT_TEXT, null);
        // a saved font name F loads assets/fonts/F.ttf.
        Typeface typeface = font == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), "fonts/" + font + ".ttf");
        for (TextView view : new TextView[]{title, description}) {
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            view.setTypeface(typeface);
        }
        // -1 means no page has been chosen; any other value indexes ViewPager_Activity.PAGES.
        int page = getSharedPreferences(Constants.DIARY_PAGE, MODE_PRIVATE).getInt(Constants.DIARY_PAGE, -1);
        if (page >= 0) {
            findViewById(R.id.diary_page).setBackgroundResource(ViewPager_Activity.PAGES[page]);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // image_path may be null, in which case the note is saved without a photo.
                dbManager.saveDataNote(this, title.getText().toString(), description.getText().toString(), date.getText().toString(), image_path);
                refreshList();
                break;
            case R.id.delete:
                // deleting goes by the date shown, then clears the fields and the photo so the
                // page matches the database.
                dbManager.deleteNote(date.getText().toString());
                title.setText("");
                description.setText("");
                showPhoto(null);
                refreshList();
                break;
            case R.id.add_photo:
                // the chosen image comes back in onActivityResult under PICK_IMAGE.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                break;
            case R.id.photo:
                // tapping an empty photo does nothing.
                if (image_path != null) {
                    startActivity(new Intent(this, ImageViewACT.class).putExtra("image_path", image_path));
                }
                break;
            case R.id.songs:
                showSongs();
                break;
            case R.id.open_settings:
                startActivity(new Intent(this, SettingActivity_Prefernce.class));
                break;
        }
    }

    // the picked image is copied into the app's own storage, and the note keeps the copy's path
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a cancelled pick or an empty result leaves the current photo in place.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // the name holds the current time in milliseconds, so picks made at different milliseconds
        // get separate files.
        File copy = new File(getFilesDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams, even when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // the path is taken only after the whole file is copied; on an exception it is only
            // logged and the previous photo stays.
            showPhoto(copy.getPath());
        } catch (Exception e) {
            Utilities.LogValues("ShowPinLockActivity", "image not copied: " + e.getMessage());
        }
    }

    // the files of the device's Music folder; a tap plays one
    private void showSongs() {
        List<String> names = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read, which gives an empty
        // list.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // folders are skipped; names and paths are filled together, so the same index is the
            // same file in both.
            if (file.isFile()) {
                names.add(file.getName());
                paths.add(file.getPath());
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new CustomsongAdapterDialog(this, names, new MediaPlayer(), paths));
        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.songs);
        dialog.setContentView(list);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // the player is a static field of CustomsongAdapterDialog, and releasing it here
                // stops playback when the dialog closes.
                if (CustomsongAdapterDialog.mp != null) {
                    CustomsongAdapterDialog.mp.release();
                }
            }
        });
        dialog.show();
    }
}
