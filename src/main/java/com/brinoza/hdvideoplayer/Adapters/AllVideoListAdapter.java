/*
 * Binds a list of AllVideoModel rows to the video_list_items layout. Each holder sizes its views
 * from the screen's pixel dimensions against a 1080x1920 reference. Each bind loads the thumbnail
 * with Glide and shows the name, duration and size. Tapping a row copies this list into
 * VideoListAdapter's static list and starts VideoPlayActivity with the row's position, path and
 * name.
 */
package com.brinoza.hdvideoplayer.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brinoza.hdvideoplayer.Models.AllVideoModel;
import com.brinoza.hdvideoplayer.Models.VideoListModel;
import com.brinoza.hdvideoplayer.R;
import com.brinoza.hdvideoplayer.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class AllVideoListAdapter extends RecyclerView.Adapter<AllVideoListAdapter.ViewHolder> {
    
    Context mContext;
    /**
     * Static, so each constructor call replaces the list for every instance; getItemCount,
     * onBindViewHolder and the click copy all read whichever list was assigned last.
     */
    public static List<AllVideoModel> videoListModels;

    public AllVideoListAdapter(Context mContext, List<AllVideoModel> videoListModels) {
        this.mContext = mContext;
        this.videoListModels = videoListModels;
    }

    /**
     * Non-static inner class, so its constructor can read the adapter's mContext; the sizing runs
     * once per created holder, not on each bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView video_thumb,play_vid;
        TextView video_name,video_duration,video_size;
        LinearLayout img_bg,list_bg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            video_thumb=itemView.findViewById(R.id.video_thumb);
            video_name=itemView.findViewById(R.id.video_name);
            video_duration=itemView.findViewById(R.id.video_duration);
            video_size=itemView.findViewById(R.id.video_size);

            img_bg=itemView.findViewById(R.id.img_bg);
            list_bg=itemView.findViewById(R.id.list_bg);
            play_vid=itemView.findViewById(R.id.play_vid);

            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;


            //Thumbnail setting
            int tWidth=(width*245)/1080;
            int tHeight=(height*210)/1920;
          // Multiplying before dividing keeps integer precision: on a 720x1280 screen tWidth is
          // 720*245/1080 = 163 (truncated) and tHeight is 1280*210/1920 = 140. RelativeLayout
          // params assume video_thumb's parent is a RelativeLayout.
          video_thumb.setLayoutParams(new RelativeLayout.LayoutParams(tWidth,tHeight));

          //Play setting
            int pWidth=(width*55)/1080;
            int pHeight=(height*55)/1920;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pWidth,pHeight);
            // Centres the play icon within its RelativeLayout parent whatever size that parent
            // ends up.
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            play_vid.setLayoutParams(params);

            //ImgBGsetting
            img_bg.setLayoutParams(new LinearLayout.LayoutParams(tWidth,tHeight));

            //List_bg
            int lWidth=(width*1020)/1080;
            int lHeight=(height*182)/1920;
            // The row takes 1020/1080 of the screen width (680 px of 720), and Gravity.CENTER
            // centres it in its LinearLayout parent.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(lWidth,lHeight);
            params1.gravity= Gravity.CENTER;
            list_bg.setLayoutParams(params1);

        }
    }

    @NonNull
    @Override
    public AllVideoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_list_items,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AllVideoListAdapter.ViewHolder holder, int position) {

        AllVideoModel videoListModel = videoListModels.get(position);
        final String path = videoListModel.getPath();
        final String name = videoListModel.getName();
        final String time= videoListModel.getDuration();
        final String size= videoListModel.getSize();

        Log.d("Video_path",path);

        Glide.with(mContext).load(path).into(holder.video_thumb);
        holder.video_name.setText(name);
        // The duration string is shown as stored, with no parsing, unlike VideoListAdapter.
        holder.video_duration.setVisibility(View.VISIBLE);
        holder.video_duration.setText(time);
        holder.video_duration.setTextColor(Color.BLACK);
        // The size string is already in megabytes (MainActivity.getvideo), so "MB" is appended.
        holder.video_size.setText(size+" MB");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player steps through VideoListAdapter's list, so it gets this list.
                VideoListAdapter.videoListModels = new ArrayList<VideoListModel>(videoListModels);
                Intent intent=new Intent(mContext,VideoPlayActivity.class);
                // pos is the bind-time position, which matches the same row's index in the copied
                // list.
                intent.putExtra("pos",position);
                intent.putExtra("path",path);
                intent.putExtra("name",name);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return videoListModels.size();
    }
}
