/*
 * Launch screen: it applies the saved night-mode choice, lays out edge to edge behind a
 * transparent status bar, then runs SplashRunnable after a one-second delay.
 */
package com.ralvitix.instagramdownloder.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.ui.handlers.SplashRunnable;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.ralvitix.instagramdownloder.R;

public class SplashScreen extends AppCompatActivity {

    /**
     * Set to true in onDestroy; onCreate reads it before scheduling SplashRunnable.
     */
    public Boolean destroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("Instagram", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is spelled "them"; an unset value falls back to "system", and a value matching
        // none of the three cases leaves the night mode unchanged.
        String theme = sharedPreferences.getString("them", "system");
        // Apply the stored night mode: follow system, dark or light
        switch (theme) {
            case "system":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            case "dark":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "light":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
        }
        this.setContentView(R.layout.activity_splash_screen);
        View decorView = this.getWindow().getDecorView();
        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the content extend under the status bar, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (!destroyed) {
            new Handler().postDelayed(new SplashRunnable(this), 1000);
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
