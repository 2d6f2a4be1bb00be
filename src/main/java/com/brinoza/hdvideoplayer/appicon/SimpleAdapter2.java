/*
 * Adapts the shared app list for a GridView. Count and items come straight from
 * Java_Grid_Utils.packArr2, and each cell splits its entry into a package name used by the tap and
 * a label used for display.
 */
package com.brinoza.hdvideoplayer.appicon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinoza.hdvideoplayer.R;

/**
 * Grid cells over Java_Grid_Utils.packArr2: each shows the app's name, and a tap opens the app's
 * store page.
 */
public class SimpleAdapter2 extends BaseAdapter {

    Activity activity;

    public SimpleAdapter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return Java_Grid_Utils.packArr2.size();
    }

    @Override
    public Object getItem(int position) {
        return Java_Grid_Utils.packArr2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are rebound, and their click listener replaced, for the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.app_grid_item, parent, false);
        }
        // An entry reads "<package>_<app name>", and the name may itself hold "_".
        String entry = Java_Grid_Utils.packArr2.get(position);
        // The package is the text before the first "_" and the label is everything after it:
        // "com.example.new_New App" gives "com.example.new" and "New App". An entry with no "_" is
        // used whole for both.
        final String packageName = entry.split("_")[0];
        TextView label = convertView.findViewById(R.id.app_label);
        label.setText(entry.substring(entry.indexOf('_') + 1));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ExitTest checks this ACTION_VIEW intent and its market: URI form.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            }
        });
        return convertView;
    }
}
