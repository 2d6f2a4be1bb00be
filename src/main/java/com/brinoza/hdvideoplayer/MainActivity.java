/*
 * Lists the videos on the device, filtered by a spinner of BucketModel entries from
 * VideoHelper.getVideoBuckets. Position 0 queries MediaStore directly on the main thread and shows
 * every video through AllVideoListAdapter. Any other position stores that bucket's id and runs the
 * VideoList task, which loads the bucket's videos in the background behind a non-cancelable
 * progress dialog and shows them through VideoListAdapter. Each selection also sets the list
 * background, gray for even positions and white for odd. Header and back button sizes scale from a
 * 1080x1920 reference.
 */
package com.brinoza.hdvideoplayer;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinoza.hdvideoplayer.Adapters.AllVideoListAdapter;
import com.brinoza.hdvideoplayer.Adapters.CustomSpinnerAdapter;
import com.brinoza.hdvideoplayer.Adapters.VideoBucketAdapter;
import com.brinoza.hdvideoplayer.Adapters.VideoListAdapter;
import com.brinoza.hdvideoplayer.Interfaces.VideoBucketInterface;
import com.brinoza.hdvideoplayer.Models.AllVideoModel;
import com.brinoza.hdvideoplayer.Models.BucketModel;
import com.brinoza.hdvideoplayer.Models.VideoListModel;
import com.brinoza.hdvideoplayer.helper.VideoHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements VideoBucketInterface {
    RelativeLayout header_bg;
    RecyclerView videos_recycler;
    VideoBucketAdapter videoBucketAdapter;
    ArrayList<BucketModel> bucketModels = new ArrayList<>();
    ArrayList<VideoListModel>videoListModels = new ArrayList<>();
    VideoListAdapter videoListAdapter;
    ImageView back;
    Context mContext=this;
    int more_flag = 0;
    private Spinner spinner;
    private String id;
    ProgressDialog pd;
    private RelativeLayout relative;
    List<AllVideoModel> vdo_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        vdo_list = new ArrayList<>();
        // Must run before Resize and the recycler setup, which use the views it looks up.
        init();
        Resize();

        relative = findViewById(R.id.relative);
        spinner = findViewById(R.id.spinner);

        videos_recycler.setHasFixedSize(true);
        videos_recycler.setLayoutManager(new LinearLayoutManager(mContext));

       bucketModels.clear();
        // Replaces the field with the helper's list; the spinner adapter gets this same list, and
        // onItemSelected reads it by spinner position.
        bucketModels = VideoHelper.getVideoBuckets(mContext);
        CustomSpinnerAdapter adapter = new CustomSpinnerAdapter(MainActivity.this, bucketModels, this);

        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {
                if (position == 0) {
                    List<AllVideoModel> listOfvideos = getvideo();
                    AllVideoListAdapter allVideoListAdapter = new AllVideoListAdapter(mContext, listOfvideos);
                    videos_recycler.setAdapter(allVideoListAdapter);
                    allVideoListAdapter.notifyDataSetChanged();
                } else {
                    // doInBackground reads id from this field, so it is set before execute.
                    id = bucketModels.get(position).getId();
                    // A new dialog for each selection. onPreExecute shows it and onPostExecute
                    // dismisses it, and setCancelable(false) stops back from closing it in
                    // between.
                    pd = new ProgressDialog(mContext);
                    pd.setMessage("Please Wait");
                    pd.setCancelable(false);

                    new VideoList().execute();
                }
                // Position 0 is even, so the all-videos view gets the gray background.
                if (position%2 == 0) {
                    relative.setBackground(getResources().getDrawable(R.drawable.gray_background));
                } else {
                    relative.setBackground(getResources().getDrawable(R.drawable.white_background));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Queries every row of MediaStore's external video table, with all columns and no sort order,
     * on the calling thread, and builds a fresh list of title, m:ss duration, file path and size.
     * A null cursor or an empty table gives an empty list.
     */
    private List<AllVideoModel> getvideo() {
        if (vdo_list.size() > 0) {
            vdo_list.clear();
        }
        vdo_list = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.
                        Media.EXTERNAL_CONTENT_URI,
                null, null, null,
                null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int nameColumn =
                        cursor.getColumnIndex
                                (MediaStore.Video.Media.TITLE);
                int durationColumn =
                        cursor.getColumnIndex
                                (MediaStore.Video.Media.DURATION);
                int pathColumn =
                        cursor.getColumnIndex
                                (MediaStore.Video.Media.DATA);
                int sizeColumn = cursor.getColumnIndex( MediaStore.Files.FileColumns.SIZE);
                do {
                    String thisName =
                            cursor.getString(nameColumn);
                    String thisDuration =
                            cursor.getString(durationColumn);
                    String thisPath = cursor.getString(pathColumn);
                    // A null duration or size (a file not scanned yet, or a broken one) reads as 0.
                    String time = millisecondsToTime(thisDuration == null ? 0 : Long.parseLong(thisDuration));
                    // size in megabytes
                    double size = cursor.getDouble(sizeColumn) / (1024.0 * 1024.0);
                    // Size is kept as the text of the raw double: 5,242,880 bytes gives "5.0",
                    // while other sizes can carry many decimal places.
                    vdo_list.add(new AllVideoModel(thisName, time, thisPath, String.valueOf(size)));
                }
                while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released even if reading a row throws.
                cursor.close();
            }
        }
        return vdo_list;
    }

    /**
     * Truncates to whole seconds and formats as minutes:seconds with seconds padded to two digits;
     * minutes never roll into hours. For 125,999 ms that is 125 s, so 2 minutes and 5 seconds,
     * giving "2:05".
     */
    public static String millisecondsToTime(long milliseconds) {
        long seconds = milliseconds / 1000;
        long minutes = seconds / 60;
        String srt_seconds = Long.toString(seconds % 60);
        // For non-negative input, seconds % 60 is 0 to 59, so the substring keeps two digits
        // whole; a single digit gets a leading zero below.
        if (srt_seconds.length() >= 2) {
            return minutes + ":" + srt_seconds.substring(0, 2);
        }
        return minutes + ":" +"0"+ srt_seconds;
    }

    public static String readableFileSize(long size) {
        if(size <= 0) {
            return "0";
        }
        final String[] units = new String[] { "B", "kB", "MB", "GB", "TB" };
        // digitGroups is the whole part of log base 1024 of size and picks the unit. For 1,536
        // bytes it is 1, and 1536 / 1024 = 1.5 shows as "1.5 kB"; the units array covers groups 0
        // to 4.
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];

    }

    Cursor videocursor;
    int video_column_index;
    int count;
    String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};

    @Override
    public void onBucketClick(int position) {

    }

    @SuppressLint("StaticFieldLeak")
    public class VideoList extends AsyncTask<Void, Void, Void>{

        VideoList() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // pd must already exist here; onItemSelected creates it just before execute.
            pd.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            videoListModels = VideoHelper.getVideosByBucketModified(mContext,id);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            videoListAdapter = new VideoListAdapter(mContext,videoListModels);
            videos_recycler.setAdapter(videoListAdapter);
            videoListAdapter.notifyDataSetChanged();
            pd.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        more_flag = 0;
    }

    private void init(){
        videos_recycler = findViewById(R.id.videos_recycler);
        header_bg = findViewById(R.id.header_bg);
        back = findViewById(R.id.back);
    }

    private void Resize() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        // The header is 300/1920 of the screen height, 200 pixels on a 1280-tall screen. The back
        // button is 60/1080 of the width by 60/1920 of the height, 40x40 pixels on 720x1280.
        header_bg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (height * 300 / 1920)));
        back.setLayoutParams(new LinearLayout.LayoutParams(width*60/1080,height*60/1920));
    }
}
