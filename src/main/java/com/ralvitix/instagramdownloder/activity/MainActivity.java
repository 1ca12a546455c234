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
import android.util.Log;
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
import app.downloader.core.util.ItemRouter;
import app.downloader.core.util.ServiceStoppedEvent;

import b.b.c.l;

import c.c.b.d.o.b_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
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

import g.a.a.m;

import java.io.File;
import java.util.ArrayList;

/**
 * Main screen: hosts the image/video pager with its tabs, the navigation drawer with the service
 * switch, and the search button. It also receives drawer item selection and the storage-permission
 * result.
 */
public class MainActivity extends l implements NavigationView.a_2, PermissionListener {

    public NavigationView navigationView;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public TextInputEditText editText;
    public String[] tabTitles = null;
    public ItemRouter toaster;
    public DrawerLayout drawerLayout;
    public PagerStateAdapter pagerAdapter;
    public SwitchMaterial drawerSwitch;
    public InputMethodManager inputMethodManager;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Runs when a ServiceStoppedEvent arrives and unchecks the drawer switch so it matches the
     * stopped service. The null check covers events that arrive before onCreate has found the
     * switch.
     */
    @m
    public void getService(ServiceStoppedEvent event) {
        if (this.drawerSwitch != null) {
            this.drawerSwitch.setChecked(false);
        }
    }

    /**
     * Back never finishes directly. The dialog is not cancelable, so only Yes or No can dismiss
     * it.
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

        // Paired with the k(this) call in onDestroy on the same q() instance; without it
        // getService receives nothing.
        c.c.b.d.a_2.q().i(this);

        this.inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the keyboard closed on entry even though the search field is on screen.
        this.getWindow().setSoftInputMode( WindowManager.LayoutParams.
                SOFT_INPUT_STATE_HIDDEN);


        // Image first, then video. The array length becomes the pager's page count in
        // onPermissionGranted, so the order and size must match the pages.
        this.tabTitles = new String[] {
                this.getResources().getString(R.string.image),
                this.getResources().getString(R.string.video)};

        this.toaster = new ItemRouter(this,
                new FetchListener(this));

        this.drawerLayout = findViewById(R.id.drawer_layout);
        this.navigationView = findViewById(R.id.nav_view);
        MaterialToolbar toolbar = findViewById(R.id.toolbar_main);
        this.viewPager = findViewById(R.id.viewPager_welcome);
        this.tabLayout = findViewById(R.id.tab_layout);
        this.editText = findViewById(R.id.editText_main);
        MaterialButton button = findViewById(R.id.button_submit_main);
        ConstraintLayout layout = findViewById(R.id.con_main);

        toolbar.setTitle(this.getResources().getString(R.string.app_name));

        this.r().z(toolbar);

        b.b.c.c_2 toggle = new b.b.c.c_2(
                this, this.drawerLayout, toolbar,  R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        if (this.drawerLayout.t == null) {
            this.drawerLayout.t = new ArrayList<>();
        }
        this.drawerLayout.t.add(toggle);

        // Sync the toggle's arrow with the drawer's current open state
        DrawerLayout drawerLayout3 = toggle.b;
        // 8388611 is Gravity.START, so the lookups here and below use the start-edge drawer.
        View navI = drawerLayout3.d(8388611);
        boolean delegateDrawable4 = navI != null ? drawerLayout3.m(navI) : false;
        if (delegateDrawable4) {
            toggle.e(1.0F);
        } else {
            toggle.e(0.0F);
        }

        b.b.e.a.d_2 arrowDrawable = toggle.c;
        DrawerLayout drawerLayout4 = toggle.b;
        View navigation = drawerLayout4.d(8388611);
        int contentDescRes = (navigation != null ? drawerLayout4.m(navigation) : false) ? toggle.e : toggle.d;
        // Both branches apply the indicator. Setting f first means a later sync on this toggle
        // skips the warning.
        if (toggle.f || toggle.a.b()) {
            toggle.a.a(arrowDrawable, contentDescRes);
        } else {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f = true;
            toggle.a.a(arrowDrawable, contentDescRes);
        }

        // Set after the toggle sync above, so this is the last icon applied to the toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_side_nav);
        this.navigationView.setNavigationItemSelectedListener(this);
        // The first drawer item and con_main are never shown together. API 29 is also the
        // threshold below which onPermissionGranted may start the service.
        if(Build.VERSION.SDK_INT>=29){
            navigationView.getMenu().getItem(0).setVisible(false);
            layout.setVisibility(View.VISIBLE);
        }else {
            navigationView.getMenu().getItem(0).setVisible(true);
            layout.setVisibility(View.GONE);
        }

        MenuItem checkable = this.navigationView.getMenu().findItem(R.id.drawer_switch);
        // Assumes the drawer_switch item has an action view containing switch_view; otherwise this
        // throws.
        this.drawerSwitch = (SwitchMaterial) checkable.getActionView().findViewById(R.id.switch_view);
        this.drawerSwitch.setOnCheckedChangeListener(new ServiceToggleListener(this, checkable));

        // 0 is TabLayout.GRAVITY_FILL for the tabs and ViewPager2.ORIENTATION_HORIZONTAL for the
        // pager.
        this.tabLayout.setTabGravity(0);
        this.viewPager.setOrientation(0);

        // Only c acts: it moves the pager to the index taken from the selected tab. a and b do
        // nothing.
        TabLayout.d_2 tabSelectedListener = new TabLayout.d_2() {

            @Override
            public void c(TabLayout.g_2 tab) {
                MainActivity.this.viewPager.setCurrentItem(tab.d);
            }

            @Override
            public void a(TabLayout.g_2 tab) {
            }

            @Override
            public void b(TabLayout.g_2 tab) {
            }
        };
        // The contains check keeps a second registration from firing the listener twice.
        if (!this.tabLayout.G.contains(tabSelectedListener)) {
            this.tabLayout.G.add(tabSelectedListener);
        }
        button.setOnClickListener(new SearchClickListener(this));
        // The pager gets its adapter and tabs only in onPermissionGranted, so until the permission
        // is granted the pager stays empty.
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
        // If the switch was on, unchecking it runs its ServiceToggleListener. This relies on
        // onCreate having set drawerSwitch.
        drawerSwitch.setChecked(false);
        c.c.b.d.a_2.q().k(this);
        super.onDestroy();
    }

    /**
     * Returns true for every item, so all menu clicks count as handled.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.open_app_menu) {
            // A null launch intent means the package is not installed and shows app_not_install.
            // Failures while starting it show the wrong message.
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

    /**
     * Permanently denied or not, the same non-cancelable dialog appears. It offers exit through
     * FinishAffinityClickListener or allow through PermissionClickListener.
     */
    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        if(response.isPermanentlyDenied()){
        }
        b_2 builder = new b_2(MainActivity.this,  R.style.DialogTitleTextStyle);
        builder.a.g = this.getResources().getString(R.string.pleas_allow_permission);
        builder.a.c = R.mipmap.ic_launcher_round;
        builder.a.l = false;
        String string = this.getResources().getString(R.string.exit);
        FinishAffinityClickListener listener = new FinishAffinityClickListener(this);
        builder.a.j = string;
        builder.a.k = listener;
        builder.a(this.getResources().getString(R.string.allow_permission), new PermissionClickListener(this));
        builder.create().show();
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Below API 29, checking the switch turns the service on through its listener. This
        // happens only when ActiveService is not already listed as running, so it is never started
        // twice from here.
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

        // The path is the storage root with the string appended, so the string must start with a
        // separator. mkdir makes one level only, so the parent must already exist.
        File isFolder = new File(Environment.getExternalStorageDirectory() + this.getResources().getString(R.string.download_folder_path));
        if (!isFolder.exists()) {
            isFolder.mkdir();
        }

        // One page per tab title, which is 2.
        this.pagerAdapter = new PagerStateAdapter(this.n(), c_4, this.tabTitles.length);
        this.viewPager.setAdapter(this.pagerAdapter);

        // Attach the tabs to the pager
        c.c.b.d.a0.e_2 mediator = new c.c.b.d.a0.e_2(
                this.tabLayout, this.viewPager, true, new ActivityHolder(this));
        // A mediator attaches once, and only after the pager has an adapter, which is why
        // setAdapter comes first.
        if (mediator.e) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        mediator.d = this.viewPager.getAdapter();
        if (mediator.d == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        mediator.e = true;
        c.c.b.d.a0.e_2.c_2 pageCallback = new c.c.b.d.a0.e_2.c_2(mediator.a);
        mediator.f = pageCallback;
        mediator.b.c.a.add(pageCallback);
        c.c.b.d.a0.e_2.d_2 tabListener = new c.c.b.d.a0.e_2.d_2(mediator.b, true);
        mediator.g = tabListener;
        // The contains check avoids adding the same tab listener twice.
        if (!mediator.a.G.contains(tabListener)) {
            mediator.a.G.add(tabListener);
        }
        c.c.b.d.a0.e_2.a_2 adapterObserver = mediator.new a_2();
        mediator.h = adapterObserver;
        mediator.d.a.registerObserver(adapterObserver);
        mediator.a();
        mediator.a.m(mediator.b.getCurrentItem(), 0.0F, true, true);

    }

    /**
     * Always continues, so the system prompt shows again with no custom rationale.
     */
    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.continuePermissionRequest();
    }

}
