/*
 * Starts a fetch for a link typed in MainActivity: for the getData action it shows a
 * non-cancelable loading dialog and hands the link to MediaFetcher, passing that dialog to a
 * FetchResultListener that handles the result and closes it.
 */
package app.ui.handlers;

import android.app.ProgressDialog;

import app.listeners.RequestListener;
import app.utils.MediaFetcher;

import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.activity.MainActivity;

import java.io.Serializable;
import java.util.Objects;

public final class FetchListener implements RequestListener, Serializable {
    public final MainActivity activity;

    @Override
    public final void startFetch(int requestCode, final String action, final String link) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Any other action returns before a dialog appears.
        if (!action.equals("getData")) {
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The fetcher gets the application context, while the result listener keeps the activity
        // for toasts and UI updates.
        new MediaFetcher(activity.getApplicationContext(), new FetchResultListener(activity, progressDialog)).fetch(link);
    }

    public FetchListener(MainActivity activity) {
        this.activity = activity;
    }
}
