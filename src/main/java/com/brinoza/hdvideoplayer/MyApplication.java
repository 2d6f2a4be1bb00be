package com.brinoza.hdvideoplayer;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Initialises the ad and analytics SDKs once per process and preloads one interstitial that the
 * whole app shares.
 */
public class MyApplication extends Application {
     public static InterstitialAd interstitialAd;
    public static ProgressDialog dialog;
    public static ProgressDialog dialog1;
    public static ProgressDialog dialog2;

    @Override
    public void onCreate() {
        super.onCreate();

        // The ads SDK is initialised before the interstitial below is created and loaded.
        AudienceNetworkAds.initialize(getApplicationContext());

        FacebookSdk.sdkInitialize(getApplicationContext());

        AppEventsLogger.activateApp(this);
        FacebookSdk.setIsDebugEnabled(true);



        AdSettings.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");
        // This single static instance is loaded at startup. FBTimerDialog later shows this same
        // instance once it has loaded, or loads it again.
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
        try {
            // log the signing key hash of this app
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // In the standard JCA provider, "SHA" means SHA-1. Base64.DEFAULT appends a line
                // break to the encoded hash.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                Log.e("HASHKEY", new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "WORK");
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
    }


    /**
     * Shows a progress dialog over the given activity. Three seconds later it dismisses the dialog
     * and shows the shared interstitial if it has loaded.
     */
    public static void FBADSDialog(Activity mContext) {
        dialog = new ProgressDialog(mContext);
        dialog.setOwnerActivity(mContext);
        dialog.setMessage("Ads Load");
        dialog.show();
        FBTimerDialog();
    }
    public static void FBTimerDialog() {
        // Each timer closes the dialog that was shown with it.
        final ProgressDialog shown = dialog;

        // Runs 3000 ms in total. The one-second ticks do nothing, and only onFinish acts.
        new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // The static field lets go of the dialog, and so of its activity.
                if (dialog == shown)
                    dialog = null;
                // An activity left or rotated within the three seconds is destroyed, and its
                // windows with it, so there is nothing to dismiss or to show over.
                if (shown.getOwnerActivity().isDestroyed())
                    return;
                // Dismisses only if the dialog is still showing, since it may already have been
                // closed.
                if (shown.isShowing())
                    shown.dismiss();
                // The ad shows only once it has loaded. Otherwise it loads again for a later call.
                if (interstitialAd.isAdLoaded())
                    interstitialAd.show();
                else
                    interstitialAd.loadAd();
            }

        }.start();

    }
}
