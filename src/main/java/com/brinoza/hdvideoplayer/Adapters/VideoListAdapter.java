/*
 * Binds VideoListModel rows to video_list_items, formatting the stored duration and size strings
 * through MainActivity's static helpers. A tap starts VideoPlayActivity with the row's position,
 * path and name. The list is a static field that this constructor and AllVideoListAdapter's click
 * handler both overwrite, so the list in use is whichever was assigned last.
 */
package com.brinoza.hdvideoplayer.Adapters;

import android.content.Context;
import android.content.Intent;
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
import com.brinoza.hdvideoplayer.MainActivity;
import com.brinoza.hdvideoplayer.Models.VideoListModel;
import com.brinoza.hdvideoplayer.R;
import com.brinoza.hdvideoplayer.VideoPlayActivity;

import java.util.ArrayList;

/**
 * Same layout sizing and click behaviour as AllVideoListAdapter, but for VideoListModel, with
 * duration and size formatted through MainActivity.
 */
public class VideoListAdapter extends RecyclerView.Adapter <VideoListAdapter.ViewHolder>{
    
    Context mContext;
    /**
     * Shared by all instances and written from outside this class; when either adapter starts the
     * player, the pos extra it sends matches an index in this list.
     */
    public static ArrayList<VideoListModel> videoListModels;

    public VideoListAdapter(Context mContext, ArrayList<VideoListModel> videoListModels) {
        this.mContext = mContext;
        this.videoListModels = videoListModels;
    }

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
            // On a 1440x2560 screen the thumbnail comes to 1440*245/1080 = 326 by 2560*210/1920 =
            // 280 px (integer division truncates).
            video_thumb.setLayoutParams(new RelativeLayout.LayoutParams(tWidth,tHeight));

            //Play setting
            int pWidth=(width*55)/1080;
            int pHeight=(height*55)/1920;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pWidth,pHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The play icon scales to 73x73 on that same screen and sits centred in its
            // RelativeLayout parent.
            play_vid.setLayoutParams(params);

            //ImgBGsetting
            img_bg.setLayoutParams(new LinearLayout.LayoutParams(tWidth,tHeight));

            //List_bg
            int lWidth=(width*1020)/1080;
            int lHeight=(height*182)/1920;
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(lWidth,lHeight);
            params1.gravity= Gravity.CENTER;
            // 1020/1080 of the width, e.g. 1360 px of 1440, centred in its LinearLayout parent.
            list_bg.setLayoutParams(params1);

        }
    }

    @NonNull
    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_list_items,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoListAdapter.ViewHolder holder, int position) {
        VideoListModel videoListModel = videoListModels.get(position);
        String path = videoListModel.getPath();
        String name = videoListModel.getName();
        String duration=videoListModel.getDuration();
        String size=videoListModel.getSize();

        Glide.with(mContext).load(path).into(holder.video_thumb);
        holder.video_name.setText(name);
        // Both strings must hold plain decimal integers: Long.parseLong throws
        // NumberFormatException on null, empty or non-numeric text, failing this bind. For
        // example, duration "90000" reaches millisecondsToTime as 90000L.
        holder.video_duration.setText(MainActivity.millisecondsToTime(Long.parseLong(duration)));
        holder.video_size.setText(MainActivity.readableFileSize(Long.parseLong(size)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike AllVideoListAdapter, nothing is copied before launch, because pos already
                // indexes this class's static list.
                Intent intent=new Intent(mContext,VideoPlayActivity.class);
                intent.putExtra("pos",position);
                intent.putExtra("path",path);
                intent.putExtra("name",name);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts the static list, so constructing a later adapter changes the count reported by
        // earlier ones.
        return videoListModels.size();
    }
}
