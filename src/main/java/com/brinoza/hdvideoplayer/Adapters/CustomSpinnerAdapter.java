/*
 * Supplies spinner rows for video buckets, one freshly inflated label per BucketModel, with a
 * fixed "All Videos" label at index 0 and alternating grey and white row backgrounds. getCount
 * follows the bucket list size, and getItem and getItemId both hand back the plain index.
 */
package com.brinoza.hdvideoplayer.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.brinoza.hdvideoplayer.Interfaces.VideoBucketInterface;
import com.brinoza.hdvideoplayer.MainActivity;
import com.brinoza.hdvideoplayer.Models.BucketModel;
import com.brinoza.hdvideoplayer.R;

import java.util.ArrayList;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    ArrayList<BucketModel> bucketModels;
    VideoBucketInterface anInterface;
    LayoutInflater inflator;
    private MainActivity mainActivity;
    public Resources res;
    // LayoutInflater class is used to instantiate layout XML file into its corresponding View objects.
    LayoutInflater inflater;
    private ArrayList data;
    private Context context;

    public CustomSpinnerAdapter(MainActivity mainActivity, ArrayList<BucketModel> bucketModels, VideoBucketInterface anInterface) {
        // The inflater comes from the activity and is reused by every getView call.
        inflator = LayoutInflater.from(mainActivity);
        this.mainActivity = mainActivity;
        this.bucketModels = bucketModels;
        this.anInterface = anInterface;
    }

    @Override
    public int getCount() {
        return bucketModels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed index, not the BucketModel, so callers must look the bucket up in
        // their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Here we inflate the xml and bind the elements with java
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // inflate custom xml model for each data row for the spinner list items
        View vView = inflator.inflate(R.layout.simple_spinner_item, null);
        // A new view is inflated on every call and convertView is ignored, hence the lint
        // suppression; with a null root the layout's own root params are not applied.
        // BaseAdapter's getDropDownView delegates here, so dropdown rows look the same.
        TextView label;

        label = vView.findViewById(R.id.label);

       // Index 0 always reads "All Videos", so the name of bucketModels.get(0) is never shown.
       if (position == 0) {
           // Default selected Spinner item
           label.setText("All Videos");
        }
       else{
           String name = bucketModels.get(position).getName();
           label.setText(name);
       }
       // Even positions get light grey and odd ones white: rows 0 and 2 grey, row 1 white.
       if(position % 2 == 0) {
           label.setBackgroundColor(Color.parseColor("#EBEBEB"));
       } else {
           label.setBackgroundColor(Color.parseColor("#FFFFFF"));
       }

        return vView;

    }


}
