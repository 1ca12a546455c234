/*
 * onCreate gives the ViewPager a LayoutPagerAdapter over the guide layouts and wires Next and Skip
 * to listeners that get this activity. finishWelcome simply finishes it.
 */
package com.ralvitix.instagramdownloder.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.LayoutPagerAdapter;
import app.ui.handlers.WelcomeNextClickListener;
import app.ui.handlers.WelcomeSkipListener;

import com.ralvitix.instagramdownloder.R;

/**
 * The guide: pages on how to use the app, with Next and Skip.
 */
public class WelcomeActivity extends AppCompatActivity {
    public ViewPager viewPager;
    /**
     * The array order is the page order, so adding a layout here adds a page.
     */
    public int[] pages = {R.layout.guide_one, R.layout.guide_two, R.layout.guide_three};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_welcome);
        this.viewPager = findViewById(R.id.viewPager_guide);
        this.viewPager.setAdapter(new LayoutPagerAdapter(this, this.pages));
        findViewById(R.id.button_next).setOnClickListener(new WelcomeNextClickListener(this));
        findViewById(R.id.button_skip).setOnClickListener(new WelcomeSkipListener(this));
    }

    /**
     * Ends the guide; the main screen that opened it comes back.
     */
    public void finishWelcome() {
        finish();
    }
}
