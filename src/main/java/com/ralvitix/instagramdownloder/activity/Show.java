/*
 * Full-screen pager over one list of downloaded files, picked by the "type" extra from
 * MediaCache.images or MediaCache.videos and opened at the "position" extra. The field holds the
 * shared cache list itself, so a delete here also changes it for other screens; a RefreshEvent is
 * posted so they redraw, and this screen listens for the same event to refresh its own adapter.
 * The bottom actions go to the crop, delete and share listeners, and the wallpaper is set when an
 * activity result with request code 203 comes back.
 */
package com.ralvitix.instagramdownloder.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.adapter.VideoPagerAdapter;
import app.ui.handlers.CropClickListener;
import app.ui.handlers.DeleteClickListener;
import app.ui.handlers.ShareClickListener;
import app.util.ItemRouter;
import app.util.MediaCache;
import app.util.RefreshEvent;
import app.downloader.core.util.ShowPageTransformer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralvitix.instagramdownloder.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Show extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public ViewPager viewPager;
    public ImageView lineTwoImage;
    public ImageView  setAsWallImage;
    public ImageView deleteImage;
    public ImageView shareImage;
    public ConstraintLayout setAsWallLayout;
    public ItemRouter toaster;
    public Animation bounceAnimation;
    public VideoPagerAdapter adapter;
    /**
     * Starts as an empty list and is replaced by the shared cache list for "image" or "video"; for
     * any other type it stays empty.
     */
    public List<File> files;
    /**
     * The launching intent must carry this extra: onCreate switches on it and
     * updateButtonVisibility compares it.
     */
    public String type;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Any RefreshEvent redraws the adapter, whatever its type, including the event this screen
     * posts after its own delete.
     */
    @Subscribe
    public void getNotify(RefreshEvent event) {
        if (Show.this.adapter != null) {
            Show.this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only request code 203 is handled.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        CropImageView.b_2 activityResult;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 203) {
            if (intent != null) {
                activityResult = (c.g.a.a.d_2) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            } else {
                activityResult = null;
            }
            // On RESULT_OK the image behind the returned Uri is decoded into a bitmap and set as
            // the wallpaper; an IOException from opening or setting is only logged, and result
            // code 204 is only logged too.
            if (resultCode == RESULT_OK) {
                Uri resultUri = activityResult.b;
                // try-with-resources closes the stream whether decoding and the wallpaper call
                // succeed or throw.
                try (InputStream stream = getContentResolver().openInputStream(resultUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);
                } catch (IOException e) {
                    Log.d("data_app",e.toString());
                }

            } else if (resultCode == 204) {
                Log.d("data_app",activityResult.c.toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_image_show);

        this.toaster = new ItemRouter(this);
        this.toaster.init();

        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // A missing extra opens the first page, index 0.
        int position = intent.getIntExtra("position", 0);
        this.type= intent.getStringExtra("type");

        this.files = new ArrayList<>();

        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        this.toolbar = findViewById(R.id.toolbar_imageShow);
        this.viewPager = findViewById(R.id.viewpager_imageShow);
        this.lineTwoImage = findViewById(R.id.imageView_line_two_imageShow);
        this.setAsWallLayout = findViewById(R.id.con_setAsWall_imageShow);
        ConstraintLayout deleteLayout = findViewById(R.id.con_delete_imageShow);
        ConstraintLayout shareLayout = findViewById(R.id.con_share_imageShow);

        this.setAsWallImage = findViewById(R.id.imageView_setAsWall_imageShow);
        this.deleteImage = findViewById(R.id.imageView_delete_imageShow);
        this.shareImage = findViewById(R.id.imageView_share_imageShow);

        this.toolbar.setTitle("");
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        switch (this.type) {
            case "image":
                this.files = MediaCache.images;
                break;
            case "video":
                this.files = MediaCache.videos;
                break;
            default:
                break;
        }

        ShowPageTransformer pageTransformer = new ShowPageTransformer();
        // true makes the pager draw its pages in reverse order while the transformer runs.
        this.viewPager.setPageTransformer(true, pageTransformer);
        this.adapter = new VideoPagerAdapter(this, this.files, this.type);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.addOnPageChangeListener(pageChangeListener);
        // Jumping without smooth scroll reports no page change when the start page is already
        // current (position 0), so the buttons are set by the direct call below instead of by the
        // listener.
        this.viewPager.setCurrentItem(position, false);
        updateButtonVisibility();
        setAsWallLayout.setOnClickListener(new CropClickListener(this));
        deleteLayout.setOnClickListener(new DeleteClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * Only onPageSelected acts. Visibility depends on type alone, so every page of one type looks the same.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }
        @Override
        public void onPageSelected(int position) {
            updateButtonVisibility();
        }
        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Videos hide the wallpaper action and its divider line; every other type, image included,
     * shows them.
     */
    public void updateButtonVisibility() {
        if (this.type.equals("video")) {
            this.lineTwoImage.setVisibility(View.GONE);
            this.setAsWallLayout.setVisibility(View.GONE);
            return;
        }
        this.lineTwoImage.setVisibility(View.VISIBLE);
        this.setAsWallLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An empty list returns at once. Both index reads happen before the remove, so they name the
     * same page. The RefreshEvent is posted even after leaving on the last file, so other screens
     * still see the removal. A file that can't be deleted stays listed, with a failure toast.
     */
    public final void deleteCurrentFile() {
        if (files.size() == 0) return;
        try {
            if (!new File(files.get(viewPager.getCurrentItem()).toString()).delete()) {
                toaster.toast(this.getResources().getString(R.string.wrong));
                return;
            }
            // Example: with [f0, f1, f2] and page 1 showing, f1's file is deleted and the list
            // becomes [f0, f2] before the adapter redraws.
            files.remove(viewPager.getCurrentItem());
            adapter.notifyDataSetChanged();
            if (files.size() == 0) {
                onBackPressed();
            }
            RefreshEvent event = new RefreshEvent(this.type);
            EventBus.getDefault().post(event);
            Toast.makeText(this,this.getResources().getString(R.string.delete),Toast.LENGTH_SHORT).show();
        } catch (Exception e){
            toaster.toast(this.getResources().getString(R.string.wrong));
        }
    }

}
