/*
 * Built by FetchListener with the activity and the loading dialog it showed, and passed to
 * MediaFetcher as its result callback. A non-empty successful list is copied into the static
 * DownloadItems.items before DownloadService is started with the START action, so the service
 * works from that shared list.
 */
package app.ui.handlers;

import android.app.ProgressDialog;
import android.content.Intent;

import app.listeners.ResultListener;
import app.utils.DownloadItems;

import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.activity.MainActivity;
import com.ralvitix.instagramdownloder.service.DownloadService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Handles a fetch outcome: success starts saving the URLs, failure shows message.
 */
public final class FetchResultListener implements ResultListener, Serializable {
    public final MainActivity activity;
    public final ProgressDialog progressDialog;

    @Override
    public final void onResult(ArrayList arrayList, String message, boolean success) {
        MainActivity mainActivity = this.activity;
        final ProgressDialog dialog = this.progressDialog;
        Objects.requireNonNull(mainActivity);
        if (success) {
            // A success with zero items is reported as no data found instead of starting the
            // service.
            if (arrayList.size() != 0) {
                // Clearing first means the service sees only this fetch's items, not leftovers
                // from an earlier one.
                DownloadItems.items.clear();
                DownloadItems.items.addAll(arrayList);
                final Intent startIntent = new Intent(mainActivity, DownloadService.class);
                startIntent.setAction("com.download.action.START");
                mainActivity.startService(startIntent);
            } else {
                mainActivity.toaster.toast(mainActivity.getResources().getString(R.string.no_data_found));
            }
        } else {
            mainActivity.toaster.toast(message);
        }
        // Runs after every branch, so the field empties and the dialog closes even on failure.
        mainActivity.editText.setText("");
        dialog.dismiss();
    }

    public FetchResultListener(MainActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
