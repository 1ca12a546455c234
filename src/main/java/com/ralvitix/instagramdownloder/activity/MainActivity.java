/*
 * Main screen: it sets up a toolbar with a navigation drawer, a search field with a submit button,
 * and a two-tab pager for image and video pages, then asks for storage write permission through
 * Dexter. The pager and its tab mediator are only built in onPermissionGranted, so until
 * permission is granted the pager has no adapter; a denial shows a dialog offering to exit or to
 * ask again. A drawer switch wired to ServiceToggleListener is turned on below API 29 when
 * ActiveService is not found running, and turned off when a ServiceStoppedEvent arrives on the
 * default EventBus. Drawer choices are stored in the preferences held by the ItemRouter field.
 */
package com.ralvitix.instagramdownloder.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.adapter.PagerStateAdapter;
import app.ui.handlers.ActivityHolder;
import app.ui.handlers.ExitClickListener;
import app.ui.handlers.ExtraClickListener;
import app.ui.handlers.FetchListener;
import app.ui.handlers.FinishAffinityClickListener;
import app.ui.handlers.PermissionClickListener;
import app.ui.handlers.SearchClickListener;
import app.ui.handlers.ServiceToggleListener;
import app.ui.handlers.ThemeClickListener;
import app.util.ItemRouter;
import app.downloader.core.util.ServiceStoppedEvent;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.textfield.TextInputEditText;
import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.service.ActiveService;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.startapp.sdk.adsbase.StartAppAd;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, PermissionListener {

    public NavigationView navigationView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public TextInputEditText editText;
    /**
     * Filled in onCreate with the image and video labels before the permission check starts; its
     * length sets the pager's page count in onPermissionGranted.
     */
    public String[] tabTitles = null;
    /**
     * Built with a FetchListener in onCreate; it shows this screen's toasts and holds the
     * preferences that the drawer's delete item reads and writes.
     */
    public ItemRouter toaster;
    public DrawerLayout drawerLayout;
    public PagerStateAdapter pagerAdapter;
    /**
     * Found inside the action view of the drawer_switch menu item; it is checked from
     * onPermissionGranted and unchecked by getService and onDestroy.
     */
    public SwitchMaterial drawerSwitch;
    public InputMethodManager inputMethodManager;

    public static final int DEFAULT_FLAG = 0;

    /**
     * The null check covers an event delivered after registration in onCreate but before the
     * switch has been looked up.
     */
    @Subscribe
    public void getService(ServiceStoppedEvent event) {
        if (this.drawerSwitch != null) {
            this.drawerSwitch.setChecked(false);
        }
    }

    /**
     * Back never closes the screen directly: it opens a dialog that cannot be dismissed by
     * touching outside, so the user must choose Yes (ExitClickListener) or No (the shared
     * ExtraClickListener instance).
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm Exit..!!");
        builder.setIcon(R.drawable.ic_exit);
        builder.setMessage("Are you sure you want to exit");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new ExitClickListener(this));
        builder.setNegativeButton("No", ExtraClickListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        StartAppAd.showAd(this);

        // Paired with the unregister call in onDestroy on the same bus; without it
        // getService receives nothing.
        EventBus.getDefault().register(this);

        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard stays hidden on entry even though the screen has a text field.
        this.getWindow().setSoftInputMode( WindowManager.LayoutParams.
                SOFT_INPUT_STATE_HIDDEN);


        this.tabTitles = new String[] {
                this.getResources().getString(R.string.image),
                this.getResources().getString(R.string.video)};

        this.toaster = new ItemRouter(this,
                new FetchListener(this));
        // The router is initialised here, before the drawer code below reads its preferences.
        this.toaster.init();

        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.nav_view);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_main);
        this.viewPager = findViewById(R.id.viewPager_welcome);
        this.tabLayout = findViewById(R.id.tab_layout);
        this.editText = findViewById(R.id.editText_main);
        MaterialButton button = findViewById(R.id.button_submit_main);
        ConstraintLayout layout = findViewById(R.id.con_main);

        toolbar.setTitle(this.getResources().getString(R.string.app_name));

        this.setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, this.drawerLayout, toolbar,  R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        this.drawerLayout.addDrawerListener(toggle);

        // Sync the toggle's arrow with the drawer's current open state
        toggle.syncState();

        toolbar.setNavigationIcon(R.drawable.ic_side_nav);
        this.navigationView.setNavigationItemSelectedListener(this);
        // The delete confirmation item shows the stored choice, on unless turned off.
        if (this.toaster.preferences.getBoolean("isDelete", true)) {
            this.navigationView.setCheckedItem(R.id.drawer_delete);
        }
        // The two branches mirror each other, so only one of the first drawer item and the
        // con_main layout is visible at a time.
        if(Build.VERSION.SDK_INT>=29){
            navigationView.getMenu().getItem(0).setVisible(false);
            layout.setVisibility(View.VISIBLE);
        }else {
            navigationView.getMenu().getItem(0).setVisible(true);
            layout.setVisibility(View.GONE);
        }

        MenuItem checkable = this.navigationView.getMenu().findItem(R.id.drawer_switch);
        // The switch lives in the menu item's action view, so it is reached through getActionView;
        // its listener also receives the menu item itself.
        this.drawerSwitch = (SwitchMaterial) checkable.getActionView().findViewById(R.id.switch_view);
        this.drawerSwitch.setOnCheckedChangeListener(new ServiceToggleListener(this, checkable));

        // 0 is GRAVITY_FILL for the tabs and ORIENTATION_HORIZONTAL for the pager on the next
        // line.
        this.tabLayout.setTabGravity(0);
        this.viewPager.setOrientation(0);

        // Only onTabSelected acts: it moves the pager to the index taken from the selected tab.
        // The other two do nothing.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MainActivity.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        this.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        button.setOnClickListener(new SearchClickListener(this));
        // The check runs last because the granted callback uses tabTitles, viewPager, tabLayout
        // and drawerSwitch, all set above; this activity is the listener, so the result arrives in
        // onPermissionGranted or onPermissionDenied.
        Dexter.withContext(MainActivity.this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(MainActivity.this).check();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // If the switch is still on, unchecking it here fires its ServiceToggleListener as the
        // screen goes away.
        drawerSwitch.setChecked(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The drawer's items: the guide, the theme choice that SplashScreen applies, and the delete
     * confirmation that Show reads. Every item closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.drawer_guide) {
            startActivity(new Intent(this, WelcomeActivity.class));
        } else if (item.getItemId() == R.id.drawer_theme) {
            new MaterialAlertDialogBuilder(this, R.style.DialogTitleTextStyle).setTitle(R.string.theme)
                    .setItems(R.array.themes, new ThemeClickListener(this)).show();
        } else if (item.getItemId() == R.id.drawer_delete) {
            // The new state is written to isDelete, the key onCreate reads with a default of true,
            // so the choice survives restarts.
            item.setChecked(!item.isChecked());
            this.toaster.preferences.edit().putBoolean("isDelete", item.isChecked()).apply();
        }
        this.drawerLayout.closeDrawers();
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_app_menu) {
            // The launch intent is looked up twice: once to pick the "not installed" toast when
            // the package is missing, and again inside the try, where any failure to start it
            // shows the generic "wrong" toast.
            if (getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                try {
                    PackageManager packageManager = getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.instagram.android");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startActivity(intent);

                } catch (Exception e) {
                    this.toaster.toast(this.getResources().getString(R.string.wrong));
                }
            } else {
                this.toaster.toast(this.getResources().getString(R.string.app_not_install));
            }
        }
        return true;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if(response.isPermanentlyDenied()){
        }
        // Every denial, permanent or not, ends in the same dialog that cannot be cancelled: Exit
        // goes to FinishAffinityClickListener, and the other button to PermissionClickListener.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.this,  R.style.DialogTitleTextStyle);
        builder.setMessage(this.getResources().getString(R.string.pleas_allow_permission));
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setCancelable(false);
        String string = this.getResources().getString(R.string.exit);
        FinishAffinityClickListener listener = new FinishAffinityClickListener(this);
        builder.setNegativeButton(string, listener);
        builder.setPositiveButton(this.getResources().getString(R.string.allow_permission), new PermissionClickListener(this));
        builder.create().show();
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Below API 29 the running services are scanned (MAX_VALUE means no limit) for one whose
        // class name matches ActiveService; only when none matches is the switch checked, which
        // hands over to its ServiceToggleListener.
        if(Build.VERSION.SDK_INT<29){
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            boolean serviceNotRunning = true;
            for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (ActiveService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    serviceNotRunning = false;
                }
            }

            if(serviceNotRunning){
                drawerSwitch.setChecked(true);

            }
        }

        // The path resource is appended to the external storage root by plain string
        // concatenation, so it must begin with a separator; mkdir creates only the last folder
        // level.
        File isFolder = new File(Environment.getExternalStorageDirectory() + this.getResources().getString(R.string.download_folder_path));
        if (!isFolder.exists()) {
            isFolder.mkdir();
        }

        // tabTitles has two entries, so the adapter is built with two pages, one per tab.
        this.pagerAdapter = new PagerStateAdapter(this.getSupportFragmentManager(), this.getLifecycle(), this.tabTitles.length);
        this.viewPager.setAdapter(this.pagerAdapter);

        // Attach the tabs to the pager
        // A mediator attaches once, and only after the pager has an adapter, which is why
        // setAdapter comes first.
        new TabLayoutMediator(this.tabLayout, this.viewPager, true, new ActivityHolder(this)).attach();

    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the request at once lets the system permission dialog appear without a
        // rationale first.
        token.continuePermissionRequest();
    }

}
