/*
 * Reacts to a switch tied to a menu item: checking it sets the title to service_on and sends
 * ActiveService the com.action.serviceStart intent, while unchecking sets service_off and sends
 * com.action.serviceStop.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.service.ActiveService;

public final class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final MenuItem menuItem;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity activity = this.activity;
        MenuItem menuItem = this.menuItem;

        // Both states go through startService; stopping is requested by action string, not
        // stopService, so ActiveService has to act on the stop action itself.
        if (isChecked) {
            menuItem.setTitle(activity.getResources().getString(R.string.service_on));
            // The intent targets ActiveService through the application context, while the start
            // call is made on the activity.
            Intent intentService = new Intent(activity.getApplicationContext(), ActiveService.class);
            intentService.setAction("com.action.serviceStart");
            activity.startService(intentService);
        } else {
            menuItem.setTitle(activity.getResources().getString(R.string.service_off));
            Intent intentService = new Intent(activity.getApplicationContext(), ActiveService.class);
            intentService.setAction("com.action.serviceStop");
            activity.startService(intentService);
        }
    }

    public ServiceToggleListener(MainActivity activity, MenuItem menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }
}
