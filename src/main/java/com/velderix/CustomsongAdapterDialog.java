/*
 * Lists song names and plays the tapped one through a single static MediaPlayer. list holds the
 * display names and songpath the matching paths at the same indexes. Each row's text gets a click
 * listener that swaps the shared player for a new one built from songpath at that row's position.
 */
package com.velderix;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class CustomsongAdapterDialog extends BaseAdapter {
    private LayoutInflater inflater;
    private View myView;
    private Context context;
    private List<String> list;
    /**
     * Static, so every adapter instance shares one player; the constructor replaces it with the
     * player passed in.
     */
    public static MediaPlayer mp;
    List<String> songpath;

    public CustomsongAdapterDialog(Context context, List<String> list, MediaPlayer mp, List<String> songpath) {
        this.context = context;
        this.list = list;
        this.mp = mp;
        this.songpath = songpath;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holde;
        myView = convertView;
        // Rows are inflated only when no recycled view is supplied; the TextView is cached in the
        // view tag to skip findViewById on reuse.
        if (myView == null) {
            holde = new ViewHolder();
            myView = inflater.inflate(R.layout.song_list_item, null);
            holde.songtext = myView.findViewById(R.id.songtext);
            myView.setTag(holde);
        } else {
            holde = (ViewHolder) myView.getTag();
        }
        holde.songtext.setText(list.get(position));
        // The listener is set again on every bind so a recycled row plays the song for its current
        // position, not the one it was first inflated for.
        holde.songtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A playing track is stopped and released before the new player is created; an
                    // idle player is just released. Any failure while creating or starting is
                    // caught and printed, so the tap then has no effect.
                    if (mp.isPlaying()) {
                        mp.stop();
                        mp.release();
                        mp = MediaPlayer.create(context, Uri.parse(songpath.get(position)));
                        Log.e("Click", songpath.get(position) + "on position" + position);
                        mp.start();
                    } else {
                        mp.release();
                        mp = MediaPlayer.create(context, Uri.parse(songpath.get(position)));
                    }
                    Log.e("Click", songpath.get(position) + "on position" + position);
                    mp.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        return myView;

    }

    private class ViewHolder {
        TextView songtext;
    }
}
