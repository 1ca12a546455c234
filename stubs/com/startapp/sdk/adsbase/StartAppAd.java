package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service's SDK, which is not rebuilt here: showAd shows no ad, and only logs
 * that it was asked.
 */
public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd: ad service stand-in, no ad shown");
    }
}
