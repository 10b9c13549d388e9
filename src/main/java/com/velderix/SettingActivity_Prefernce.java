/*
 * Settings screen where the user changes the unlock secret, text color, font and size, sets a
 * recovery question, opens a store search or another screen, and backs up or restores the diary
 * database. init binds the buttons and opens one SharedPreferences file per setting, and every
 * button goes through the single onClick switch, which opens one dialog per setting. Each dialog
 * writes the choice straight to its preferences file with commit. Backup and restore copy the
 * database file byte for byte between the app's private databases folder and one file in the app's
 * external files directory, each after a storage permission request.
 */
package com.velderix;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import uk.me.lewisdeane.ldialogs.BaseDialog;
import uk.me.lewisdeane.ldialogs.CustomListDialog;

import yuku.ambilwarna.AmbilWarnaDialog;

public class SettingActivity_Prefernce extends ActivityManagePermission implements View.OnClickListener {
    private Button set_question;
    private Button change_password_new;
    private Button textcolor_new;
    private Button more_app_new;
    private ActionBar bar;
    private Button create_backup;
    private Button restore;
    private Button textsize_new;
    private Button choose_diary_page_new;
    private Button textfont_new;
    private EditText old_password_new;
    private EditText new_password_new;
    private EditText conifirm_password_new;
    private EditText old_password_new1;
    private EditText new_password_new1;
    private EditText conifirm_password_new1;
    /**
     * Color picker built once by setPaintDialog in onCreate and only shown again on each text
     * color click.
     */
    private AmbilWarnaDialog dialog;
    private SharedPreferences my_prefrence_textcolor;
    /**
     * Editor for the text color file; created in init and used by the color picker's OK handler.
     */
    private SharedPreferences.Editor editorecolor;
    private SharedPreferences preferences;
    /**
     * Shared editor reused across files: init points it at the lock preferences, the font dialog
     * repoints it at the font file, and dialogPassword repoints it back before saving, so each
     * writer must reassign it first.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences_check_lock;
    private SharedPreferences Prefernce_seekBaar;
    private SharedPreferences.Editor editor_textsize;
    private SharedPreferences.Editor custom_editor;
    private SharedPreferences custom_prefences;

    private SharedPreferences SetQuestionPreferneces;
    private SharedPreferences.Editor setquestioneditor;

    private SharedPreferences pref;
    private SharedPreferences preferencess;
    /**
     * Nine font labels filled by NewFontDialog; their order must match the index branches that map
     * a chosen row to a stored font key.
     */
    private String[] str = new String[9];
    private CustomListDialog.Builder builder;
    private CustomListDialog customListDialog;
    /**
     * Last text size written by the seek bar listener, after clamping to at least 20.
     */
    private int prog;
    private Context ctx;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // Requested before the content is set, since a window feature must be requested before any
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setTitle(R.string.settings);
        init();
        // The color dialog is built here once, so the text color case in onClick only has to show
        // it.
        setPaintDialog();


    }

    private void init() {
        // setNavigationBarColor exists only from Lollipop on, so older devices keep their default
        // navigation bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().setNavigationBarColor(Color.parseColor("#4d2c6e"));
        }
        bar = getSupportActionBar();
        bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4d2c6e")));
        change_password_new = findViewById(R.id.change_password_new);
        textcolor_new = findViewById(R.id.textcolor_new);
        more_app_new = findViewById(R.id.more_app_new);
        choose_diary_page_new = findViewById(R.id.choose_diary_page_new);
        textfont_new = findViewById(R.id.textfont_new);
        create_backup = findViewById(R.id.create_backup);
        textsize_new = findViewById(R.id.textsize_new);
        restore = findViewById(R.id.restore);
        // Each setting is kept in its own preferences file named by a Constants key. The file
        // opened into preferences holds both the chosen lock type and the number password.
        preferencess = getSharedPreferences(Constants.DATA_TEXT_FONT, MODE_PRIVATE);
        my_prefrence_textcolor = getSharedPreferences(Constants.DATA_TEXT_COLOR, MODE_PRIVATE);
        Prefernce_seekBaar = getSharedPreferences(Constants.DATA_TEXT_SIZE, MODE_PRIVATE);
        preferences = getSharedPreferences(Constants.CHECKINGP_PREF, MODE_PRIVATE);
        pref = getSharedPreferences(Constants.SAVED, MODE_PRIVATE);
        custom_prefences = getSharedPreferences(Constants.CUSTOM_KEY, MODE_PRIVATE);
        SetQuestionPreferneces = getSharedPreferences(Constants.SETQUESTIOANPREF, MODE_PRIVATE);
        set_question = findViewById(R.id.set_question);
        // Kept for NewFontDialog, which passes it to the list dialog builder.
        ctx = this;
        editor = preferences.edit();
        editor_textsize = Prefernce_seekBaar.edit();
        editorecolor = my_prefrence_textcolor.edit();
        change_password_new.setOnClickListener(this);
        textcolor_new.setOnClickListener(this);
        more_app_new.setOnClickListener(this);
        choose_diary_page_new.setOnClickListener(this);
        textfont_new.setOnClickListener(this);
        textsize_new.setOnClickListener(this);
        set_question.setOnClickListener(this);
        create_backup.setOnClickListener(this);
        restore.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked button's id. Each case opens one dialog or starts one action,
        // and ids with no case do nothing.
        switch (v.getId()) {
            case R.id.more_app_new: {
                try {
                    // startActivity throws when no installed app handles this market URI, so the
                    // error is caught and only printed instead of closing the screen.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Demo+Developer")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.change_password_new: {
                // The lock type is read again on every click, so a change saved elsewhere is
                // picked up. The "null" default matches none of the three branches, so with no
                // stored type nothing opens.
                preferences_check_lock = getSharedPreferences(Constants.CHECKINGP_PREF, MODE_PRIVATE);
                String check = preferences_check_lock.getString(Constants.CHECKING, "null");
                if (check.equals("NumberLock")) {
                    dialogPassword();
                } else if (check.equals("PatternLock")) {
                    {
                        // The stored pattern, or "null" when none is saved, is handed to
                        // PatternLockDialog together with the value 2.
                        String pattern_passs_sabe = pref.getString(Constants.KEY, "null");

                        PatternLockDialog patternLockDialog = new PatternLockDialog(this, pattern_passs_sabe, 2);
                        patternLockDialog.show();
                    }
                }
                else if(check.equals("CustomLock"))
                {
                    Custom_dialogPassword2();
                }
                break;

            }
            case R.id.choose_diary_page_new:
                startActivity(new Intent(this, ViewPager_Activity.class));
                break;
            case R.id.create_backup:
                // Export runs only from the granted callback. A denied request does nothing and
                // shows nothing.
                askCompactPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        exportDB();
                    }

                    @Override
                    public void permissionDenied() {

                    }
                });

                break;
            case R.id.restore:
                askCompactPermission(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        // Restore goes ahead only when the backup file already exists in the
                        // external files directory. Otherwise a toast tells the user to create a
                        // backup first.
                        File sd = getExternalFilesDir(null);
                        File currentDB = new File(sd, "/backup_sd_private");
                        Log.e("Current DB exist", "" + currentDB.exists());
                        if (currentDB.exists()) {
                            importDB();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.backcreate), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void permissionDenied() {

                    }
                });

                break;

            case R.id.textcolor_new:
                dialog.show();
                break;

            case R.id.textfont_new: {
                NewFontDialog();


                break;
            }
            case R.id.textsize_new: {
                ShowSeekBarDialog();
                break;
            }
            case R.id.set_question: {
                SetQuestionDIalog();
                break;
            }

        }
    }


    /**
     * Refills the nine labels, builds a themed list dialog from them and shows it. Picking row i
     * saves the font key that belongs to that row under FONT_TEXT in the font preferences file.
     */
    private void NewFontDialog() {
        str[0] = "She Always Font";
        str[1] = "AlexBrush Font";
        str[2] = "nation Font";
        str[3] = "DroidSerif Font";
        str[4] = "Paranoid Font";
        str[5] = "Wolf Regular Font";
        str[6] = "Dark Roast Font";
        str[7] = "Expedition Font";
        str[8] = "Chasing Amber Font";


        builder = new CustomListDialog.Builder(ctx, getString(R.string.fontchoose), str);
        builder.darkTheme(true);
        builder.titleAlignment(BaseDialog.Alignment.CENTER);
        builder.itemAlignment(BaseDialog.Alignment.CENTER);
        builder.titleColor("#FF0000");
        builder.itemColor("#ffffff");
        builder.titleTextSize(20);
        builder.itemTextSize(18);
        builder.rightToLeft(false); // Enables right to left positioning for languages that may require so.
        customListDialog = builder.build();
        customListDialog.show();
        // Row index i picks the key. For example, the third row (i = 2) saves "Android_". An index
        // outside 0 to 8 saves nothing. Each branch repoints the shared editor at the font file
        // before writing.
        customListDialog.setListClickListener(new CustomListDialog.ListClickListener() {
            @Override
            public void onListItemSelected(int i, String[] values, String value) {
                if (i == 0) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "SheAlways");
                    editor.commit();

                }
                if (i == 1) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "Alex_");
                    editor.commit();
                }
                if (i == 2) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "Android_");
                    editor.commit();
                }
                if (i == 3) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "Droid_");
                    editor.commit();

                }
                if (i == 4) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "Paranoid");
                    editor.commit();

                }
                if (i == 5) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "new_one");
                    editor.commit();
                }
                if (i == 6) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "new_two");
                    editor.commit();
                }
                if (i == 7) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "new_three");
                    editor.commit();
                }

                if (i == 8) {
                    editor = preferencess.edit();
                    editor.putString(Constants.FONT_TEXT, "new_four");
                    editor.commit();
                }


            }
        });

    }

    /**
     * The database path is the data directory plus a doubled-slash relative path. java.io.File
     * collapses the repeated separators, so for package com.velderix it resolves to
     * /data/data/com.velderix/databases/diary.db.
     */
    private void exportDB() {
//Opening your Sqlite file which currently is in application storage we are reading data from it and moving it to this app's own folder on the sdcard, backup_sd_private
        try {

            File sd = getExternalFilesDir(null); //For getting the location of this app's own folder on the SDcard
            File data = Environment.getDataDirectory(); //Current location of the  db file
            String currentDBPath = "//data//" + getPackageName() + "//databases//diary.db";  //creating the path of db file
            Log.e("PATH==", currentDBPath);
            File currentDB = new File(data, currentDBPath);  // setting the currentDb name as current dB
            File backupDB = new File(sd, "/backup_sd_private"); // backup_sd_private is the backup copy of the db file

            // try-with-resources closes both channels even if the copy throws. Opening the
            // FileOutputStream creates or truncates the backup file, so each export replaces the
            // previous backup.
            try (FileChannel src = new FileInputStream(currentDB).getChannel(); //getting the filechannel of currentdb
                 FileChannel dst = new FileOutputStream(backupDB).getChannel()) { //getting the filechannel of backupdb
                dst.transferFrom(src, 0, src.size());
            }
            // The toast is posted to the main thread, so it shows correctly whichever thread runs
            // the permission callback.
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.backup, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.failedback, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Copies in the opposite direction to exportDB: the backup file overwrites the live diary.db
     * through the same two-channel copy. When the external directory is not writable, nothing is
     * copied and no toast appears. If getExternalFilesDir returns null, as it does when storage is
     * unavailable, the exception is caught and the failure toast shows.
     */
    private void importDB() {  //transferring data from sd card to applciation storage from current file we make it as from backup file and transfer it to current
        try {

            File sd = getExternalFilesDir(null);
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
                String currentDBPath = "//data//" + getPackageName() + "//databases//diary.db";

                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, "/backup_sd_private");

                try (FileChannel src = new FileInputStream(backupDB).getChannel();
                     FileChannel dst = new FileOutputStream(currentDB).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(getApplicationContext(), R.string.success, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {

            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getApplicationContext(), R.string.importfailed, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * Shows a dialog with six localized questions in a spinner and an answer field, with the
     * nickname question preselected. Done saves the question text and the answer together in one
     * commit. The stored question is the display string in the current language.
     */
    private void SetQuestionDIalog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.question_dialog);
        final List<String> list = new ArrayList<String>();
        list.add(getString(R.string.bestfrind));
        list.add(getString(R.string.firstcrush));
        list.add(getString(R.string.nickname));
        list.add(getString(R.string.colagename));
        list.add(getString(R.string.favouritecolor));
        list.add(getString(R.string.bornon));

        final Spinner spinner = dialog.findViewById(R.id.spinner);
        final EditText Answer_edittext = dialog.findViewById(R.id.answer_editText);
        Button button = dialog.findViewById(R.id.done);


        // Creating adapter for spinner
        final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
        // getPosition looks up the nickname string in the adapter's list, so the default selection
        // follows the list order rather than a fixed index.
        spinner.setSelection(dataAdapter.getPosition(getString(R.string.nickname)));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer = Answer_edittext.getText().toString();
                // An empty answer only shows a toast and leaves the dialog open, so nothing is
                // saved until the user types something.
                if (answer.equals("")) {
                    Toast.makeText(getApplicationContext(), getString(R.string.fillallfield), Toast.LENGTH_SHORT).show();
                } else {
                    String question_string = spinner.getSelectedItem().toString();
                    Log.e("question", question_string);
                    setquestioneditor = SetQuestionPreferneces.edit();
                    setquestioneditor.putString(Constants.SETQUESTIONSTRING, question_string);
                    setquestioneditor.putString(Constants.SETQUESTIONSTRING_ANSWER, answer);
                    setquestioneditor.commit();
                    dialog.dismiss();

                }
            }
        });


        dialog.show();
    }

    /**
     * The picker opens at black. OK stores the chosen ARGB int under TEXT_COLOR, and Cancel stores
     * nothing.
     */
    private void setPaintDialog() {
        dialog = new AmbilWarnaDialog(this, Color.BLACK, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                editorecolor.putInt(Constants.TEXT_COLOR, color);
                editorecolor.commit();
            }
        });
    }

    /**
     * Inflates the number lock change form and keeps its three fields in member fields, so isValid
     * can read them when Submit is pressed. The new password is saved under PASSWORD in the lock
     * preferences file only when isValid passes.
     */
    private void dialogPassword() {
        LayoutInflater layoutInflater2 = getLayoutInflater();
        View textEntryView2 = layoutInflater2.inflate(R.layout.change_password, null);
        old_password_new = textEntryView2.findViewById(R.id.old_password_new);
        new_password_new = textEntryView2.findViewById(R.id.new_password_new);
        conifirm_password_new = textEntryView2.findViewById(R.id.confirm_password_new);
        AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        dialog2.setMessage(R.string.ChangePassword).setCancelable(false).setPositiveButton(R.string.Submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                if (isValid()) {
                    // Reassigned from preferences because the shared editor may still point at the
                    // font file after a font choice.
                    editor = preferences.edit();
                    editor.putString(Constants.PASSWORD, new_password_new.getText().toString());
                    editor.commit();
                    dialog.cancel();
                    Toast.makeText(SettingActivity_Prefernce.this, SettingActivity_Prefernce.this.getResources().getString(R.string.pswdchng) + new_password_new.getText().toString(), Toast.LENGTH_LONG).show();

                }
            }

        }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).setView(textEntryView2);
        AlertDialog alert1 = dialog2.create();
        alert1.show();
    }
    /**
     * Same flow as dialogPassword for the custom lock. It uses the second layout and the second
     * set of fields, checks them with isValid1, and saves to CUSTOM_KEY_STRING in the custom
     * preferences file.
     */
    private void Custom_dialogPassword2() {
        LayoutInflater layoutInflater2 = getLayoutInflater();
        View textEntryView2 = layoutInflater2.inflate(R.layout.changepassword_two, null);
        old_password_new1 = textEntryView2.findViewById(R.id.old_password_new1);
        new_password_new1 = textEntryView2.findViewById(R.id.new_password_new1);
        conifirm_password_new1 = textEntryView2.findViewById(R.id.confirm_password_new1);
        final AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
        dialog2.setMessage(R.string.ChangePassword).setCancelable(false).setPositiveButton(R.string.Submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                if (isValid1()) {
                    Log.e("CUSTOM flag 2", "==" + 2);
                    custom_editor = custom_prefences.edit();
                    custom_editor.putString(Constants.CUSTOM_KEY_STRING, new_password_new1.getText().toString());
                    custom_editor.commit();
                    dialog.cancel();
                    Toast.makeText(SettingActivity_Prefernce.this, SettingActivity_Prefernce.this.getResources().getString(R.string.pswdchng) + "==" + new_password_new1.getText().toString(), Toast.LENGTH_LONG).show();

                }
            }

        }).setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }).setView(textEntryView2);
        AlertDialog alert1 = dialog2.create();
        alert1.show();
    }

    /**
     * Seek bar from 0 to 50 inside a plain dialog. Every change is committed at once, so no OK
     * button is needed. Values under 20 are raised to 20: dragging to 12 stores 20, and dragging
     * to 35 stores 35.
     */
    public void ShowSeekBarDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final SeekBar mSeek = new SeekBar(this);
        mSeek.setMax(50);
        // Key presses such as arrow keys move the bar by 2 per step.
        mSeek.setKeyProgressIncrement(2);
        // Starts at the saved size, or at 20 when no size has been saved yet.
        mSeek.setProgress(Prefernce_seekBaar.getInt(Constants.SIZE_SEEKBAR, 20));
        builder.setIcon(android.R.drawable.btn_star_big_on);
        builder.setTitle(R.string.textsze);
        builder.setView(mSeek);
        mSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress < 20) {
                    prog = 20;
                } else {
                    prog = progress;
                }
                editor_textsize.putInt(Constants.SIZE_SEEKBAR, prog);
                editor_textsize.commit();

            }
        });
        builder.create().show();
    }

    /**
     * Checks in this order and stops at the first failure, which shows its own toast: all three
     * fields are filled, the old entry matches the stored PASSWORD (or a built-in default when
     * none is stored), the new one has at least four characters, and it equals the confirmation.
     * For example, a correct old password with the new password "123" fails the length check.
     */
    protected boolean isValid() {
        if (old_password_new.getText().toString().length() == 0 || new_password_new.getText().toString().length() == 0 || conifirm_password_new.getText().toString().length() == 0) {
            Toast.makeText(this, R.string.fillall, Toast.LENGTH_LONG).show();
            return false;
        } else if (!old_password_new.getText().toString().equals(preferences.getString(Constants.PASSWORD, "1234"))) {
            Toast.makeText(this, R.string.oldnotmatch, Toast.LENGTH_LONG).show();
            return false;
        } else if (new_password_new.getText().toString().length() < 4) {
            Toast.makeText(this, R.string.fourdigit, Toast.LENGTH_LONG).show();
            return false;
        } else if (!new_password_new.getText().toString().equals(conifirm_password_new.getText().toString())) {
            Toast.makeText(this, R.string.pswdnw, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }
    /**
     * Applies the same four checks in the same order as isValid, but to the custom lock fields and
     * against CUSTOM_KEY_STRING in the custom preferences file.
     */
    protected boolean isValid1() {
        if (old_password_new1.getText().toString().length() == 0 || new_password_new1.getText().toString().length() == 0 || conifirm_password_new1.getText().toString().length() == 0) {
            Toast.makeText(this, R.string.fillall, Toast.LENGTH_LONG).show();
            return false;
        } else if (!old_password_new1.getText().toString().equals(custom_prefences.getString(Constants.CUSTOM_KEY_STRING, "1234"))) {
            Toast.makeText(this, R.string.oldnotmatch, Toast.LENGTH_LONG).show();
            return false;
        } else if (new_password_new1.getText().toString().length() < 4) {
            Toast.makeText(this, R.string.fourdigit, Toast.LENGTH_LONG).show();
            return false;
        } else if (!new_password_new1.getText().toString().equals(conifirm_password_new1.getText().toString())) {
            Toast.makeText(this, R.string.pswdnw, Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

}
