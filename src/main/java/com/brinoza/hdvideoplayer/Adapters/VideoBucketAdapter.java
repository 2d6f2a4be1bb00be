/*
 * Lists video buckets as rows showing each bucket's name and how many videos it holds, and
 * forwards taps to a VideoBucketInterface as the tapped position. Row views are sized once per
 * holder against a 1080x1920 reference screen. The count comes from VideoHelper.getVideosByBucket
 * on every bind, so each rebind during scrolling repeats that lookup.
 */
package com.brinoza.hdvideoplayer.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.hdvideoplayer.Interfaces.VideoBucketInterface;
import com.brinoza.hdvideoplayer.Models.BucketModel;
import com.brinoza.hdvideoplayer.R;
import com.brinoza.hdvideoplayer.helper.VideoHelper;

import java.util.ArrayList;

public class VideoBucketAdapter extends RecyclerView.Adapter<VideoBucketAdapter.ViewHolder> {

    Context mContext;
    VideoBucketInterface anInterface;


    ArrayList<BucketModel> bucketModels;
    /**
     * Overwritten by each onBindViewHolder, so it only ever holds the videos of the most recently
     * bound bucket.
     */
    ArrayList<String>strings;

    public VideoBucketAdapter(Context mContext, ArrayList<BucketModel> bucketModels, VideoBucketInterface anInterface) {
        this.mContext = mContext;
        this.bucketModels = bucketModels;
        this.anInterface = anInterface;
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView name,size;
        LinearLayout list_bg;
        ImageView folder_btn,next;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.folder_name);
            size=itemView.findViewById(R.id.size);
            list_bg=itemView.findViewById(R.id.list_bg);
            folder_btn=itemView.findViewById(R.id.folder_btn);
            next=itemView.findViewById(R.id.next);

            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;

            // Width and height scale independently, so shapes change with aspect ratio: next is
            // 60x60 on 1080x1920 but 40x45 on 720x1440 (720*60/1080, 1440*60/1920). These
            // LinearLayout params assume each view's parent is a LinearLayout.
            list_bg.setLayoutParams(new LinearLayout.LayoutParams((width*1020)/1080,(height*182)/1920));
            folder_btn.setLayoutParams(new LinearLayout.LayoutParams((width*74)/1080,(height*59)/1920));
            next.setLayoutParams(new LinearLayout.LayoutParams((width*60)/1080,(height*60)/1920));
        }
    }

    @NonNull
    @Override
    public VideoBucketAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder (LayoutInflater.from(mContext).inflate(R.layout.video_bucket_items,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoBucketAdapter.ViewHolder holder, final int position) {

           BucketModel bucketModel=bucketModels.get(position);
           String name=bucketModel.getName();
           strings = VideoHelper.getVideosByBucket(mContext,bucketModel.getId());
           // Only the size of the returned list is used, e.g. 12 entries shows "12 Videos".
           String size = String.valueOf(strings.size());

           holder.name.setText(name);
           holder.size.setText(size+" Videos");
           holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Passes the bind-time index rather than the BucketModel, so the receiver must
                   // resolve it against its own bucket list in the same order.
                   anInterface.onBucketClick(position);
               }
           });
    }

    @Override
    public int getItemCount() {
        return bucketModels.size();
    }

}
