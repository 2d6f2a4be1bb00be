/*
 * Splash screen that runs fullscreen with the screen kept on and asks for storage and internet
 * permissions on newer Android releases. Once every permission is granted, it waits three seconds,
 * opens HomeActivity and closes itself. On older releases it skips the request and starts the wait
 * at once. Any denial, or an empty result, closes it instead.
 */
package com.brinoza.hdvideoplayer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class Start extends AppCompatActivity{


    Context mContext=this;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Title removal must happen before setContentView, because window features cannot be
        // requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_start);
        checkPermissions();
    }

    private void checkPermissions() {
        String[] permissions = {

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,


                android.Manifest.permission.INTERNET
        };
        int currentAPIVersion = Build.VERSION.SDK_INT;
        // Runtime permission requests exist only above API 22. Below that, permissions are granted
        // at install, so the code goes straight to the delayed hand-off.
        if (currentAPIVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            onSuccess();
        }
    }


    /**
     * Tags the request so that onRequestPermissionsResult acts only on its own answer; other
     * request codes fall through the switch untouched.
     */
    private static final int REQUEST_CODE = 101;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                // An empty result array means the request was interrupted, so it is handled like a
                // denial.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            finish();
                            return;
                        }
                    }
                    onSuccess();
                } else {
                    finish();
                }
            }
        }
    }

    public void onSuccess() {
        // The Handler binds to the calling thread's looper, which is the main thread for both
        // callers, so run executes on the UI thread after 3000 ms. finish then removes the splash
        // from the back stack.
        new Handler().postDelayed(new Runnable() {


            @Override
            public void run() {
                startActivity(new Intent(mContext, HomeActivity.class));
                finish();
            }
        }, 3000);
    }


}
