/*
 * Shows a full-screen exit screen with two image buttons, one that closes the whole task and one
 * that goes back, above a grid of suggested apps. On create it saves the screen size. If a network
 * is connected, it starts a background task that fetches a JSON list of entries for a package name
 * held in resources. The task keeps only entries whose package, the text before the first
 * underscore, is not installed, and stores them in the shared static Java_Grid_Utils.packArr2.
 * When the task ends the list is shuffled and the grid gets a fresh SimpleAdapter2. Each onResume
 * drops entries whose package has since been installed, then shuffles again.
 */
package com.brinoza.hdvideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.brinoza.hdvideoplayer.appicon.Java_Grid_Utils;
import com.brinoza.hdvideoplayer.appicon.SimpleAdapter2;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Exit extends Activity {

    private LinearLayout add_scroll;
    public static final int NUMBER_OF_ADS = 1;
    public GridView gridViewapps;
    public SimpleAdapter2 adapter;
    ImageView yes, no;
    TextView text;
    /**
     * Screen size in pixels, written by storeScreenSize on every create; being static, it holds
     * the values from the most recently created Exit.
     */
    static int widths, heights;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.exit_dialog);
        storeScreenSize();
        // Looks up the ad row and grid and may start the fetch; its result arrives later on the
        // main thread, after onCreate has returned.
        getAppIcons();
        yes = findViewById(R.id.ivok);
        no = findViewById(R.id.ivcancel);
        text = findViewById(R.id.tvtext);

        // Sizes scale from a 1080x1920 reference: width is 300/1080 of the screen width and height
        // is 120/1920 of the screen height, so a 720x1280 screen gives 200x80 pixels. The top
        // margin scales by width (70/1080), not height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 300 / 1080, getResources().getDisplayMetrics().heightPixels * 120 / 1920);
        // The 170/1080 left margin pushes yes in from the left edge; no below mirrors it with the
        // same right margin.
        params.setMargins(getResources().getDisplayMetrics().widthPixels * 170 / 1080, getResources().getDisplayMetrics().widthPixels * 70 / 1080, 0, 0);
        yes.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 300 / 1080, getResources().getDisplayMetrics().heightPixels * 120 / 1920);
        params1.setMargins(0, getResources().getDisplayMetrics().widthPixels * 70 / 1080, getResources().getDisplayMetrics().widthPixels * 170 / 1080, 0);
        no.setLayoutParams(params1);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and those below it in the task that share
                // its affinity, not only the exit screen.
                finishAffinity();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Matches are collected first and removed after the loop, because removing from packArr2
        // while stepping through it by index would skip the element after each removal.
        ArrayList<String> tempArray = new ArrayList<>();
        for (int i = 0; i < Java_Grid_Utils.packArr2.size(); i++) {
            try {
                // Entries take the form package_rest; split keeps the text before the first
                // underscore, and an entry with no underscore is checked whole.
                boolean is_installed = checkPackageExist(Java_Grid_Utils.packArr2.get(i).split("_")[0]);
                if (is_installed) {
                    tempArray.add(Java_Grid_Utils.packArr2.get(i));
                }
            } catch (Exception e) {
                try {
                    Log.e(">-->", e.toString());
                } catch (Exception e1) {
                    return;
                }
            }
        }
        // removeAll drops every element equal to a collected entry, so duplicates of an installed
        // entry go as well.
        Java_Grid_Utils.packArr2.removeAll(tempArray);
        Collections.shuffle(Java_Grid_Utils.packArr2);
    }

    private void setDynamicWidth(GridView gridView) {
        ListAdapter gridViewAdapter = gridView.getAdapter();
        if (gridViewAdapter != null) {
            int totalWidth = 0;
            int items = gridViewAdapter.getCount();
            View listItem = gridViewAdapter.getView(0, null, gridView);
            listItem.measure(0, 0);
            totalWidth = items * listItem.getMeasuredWidth();
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.width = totalWidth;
            gridView.setLayoutParams(params);
        }
    }

    /**
     * Any exception from getPackageInfo, including NameNotFoundException for a package that is not
     * installed, is treated as not installed.
     */
    private boolean checkPackageExist(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Expects JSON shaped {"data":{"posts":[...]}} and returns the post strings whose package is
     * not installed. A missing data or posts key, or text that is not JSON, throws JSONException
     * before the loop and yields an empty list; an entry that fails on its own is logged and
     * skipped.
     */
    public ArrayList<String> getAppList(String responseData) {
        ArrayList<String> icons = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(responseData).getJSONObject("data");

            if (data != null) {
                icons.clear();
                // keep only entries whose package is not installed yet
                JSONArray posts = data.getJSONArray("posts");
                for (int j = 0; j < posts.length(); j++) {
                    try {
                        if (!checkPackageExist(posts.getString(j).split("_")[0])) {
                            icons.add(posts.getString(j));
                        }
                    } catch (Exception e3) {
                        Log.e("Error", e3.toString());
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("Error2", e.toString());
        }
        return icons;
    }

    /**
     * The ad row starts GONE. It turns VISIBLE only when a network is connected; offline it is
     * INVISIBLE, keeping its space, and a toast asks for a connection.
     */
    private void getAppIcons() {
        add_scroll = findViewById(R.id.add_scroll1);
        add_scroll.setVisibility(View.GONE);
        gridViewapps = findViewById(R.id.gridView);
        if (isNetworkAvailable()) {
            add_scroll.setVisibility(View.VISIBLE);
            try {
                new GetImagebennerIcon().execute(getResources().getString(R.string.app_icon_packagename_exitscreen));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            add_scroll.setVisibility(View.INVISIBLE);
            Toast.makeText(Exit.this, "Please connect to Internet", Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class GetImagebennerIcon extends AsyncTask<String, Void, Boolean> {
        public GetImagebennerIcon() {
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public Boolean doInBackground(String... params) {
            try {
                // A null or empty package name skips the request: the list becomes empty and the
                // result is false.
                if (params[0] != null && !params[0].equalsIgnoreCase("")) {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url("http://appads-backend.example/getappads.php?package=" + params[0])
                            .get()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("cache-control", "no-cache").build();

                    // Reset before the call, so a failed request or a non-success status leaves
                    // the shared list empty rather than holding an earlier fetch.
                    Java_Grid_Utils.packArr2 = new ArrayList<>();
                    try {
                        Response response = client.newCall(request).execute();
                        if (!response.isSuccessful()) {
                            // Closes the response before throwing; the throw is caught just below
                            // and only printed.
                            response.close();
                            throw new Exception("Unexpected code " + response);
                        } else {
                            Java_Grid_Utils.packArr2 = getAppList(response.body().string());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Java_Grid_Utils.packArr2 = new ArrayList<>();
                }
                if (Java_Grid_Utils.packArr2.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Records on the shared class whether any entries were loaded, set even when the
            // result is false.
            Java_Grid_Utils.packageisLoad2 = result;
            try {

                gridViewapps.setNumColumns(3);
                adapter = new SimpleAdapter2(Exit.this);
                // The shared list is shuffled before the grid gets its adapter; SimpleAdapter2 is
                // given only this activity, not a list.
                Collections.shuffle(Java_Grid_Utils.packArr2);
                gridViewapps.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only when there is an active network and it reports connected; getActiveNetworkInfo
     * returns null when no network is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressLint("WrongConstant")
    private void storeScreenSize() {
        widths = getResources().getDisplayMetrics().widthPixels;
        heights = getResources().getDisplayMetrics().heightPixels;
    }
}
