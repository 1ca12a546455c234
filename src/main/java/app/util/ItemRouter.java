/*
 * Wraps one Activity for the screens' helpers. Each extra constructor sets either the grid-tap
 * listener or the request listener and leaves the other null. preferences stays null until init()
 * runs, so init() must come before any read of it. toast and share both use the wrapped activity
 * as their context.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.listener.ItemOpenListener;
import app.listeners.RequestListener;

import com.ralvitix.instagramdownloder.R;

import java.io.File;

/**
 * The screens' helper: hands grid taps to openListener and requests to requestListener, holds the
 * "Instagram" preferences once init() opened them, shows toasts and shares files.
 */
public class ItemRouter {
    public final Activity activity;
    public ItemOpenListener openListener;
    public RequestListener requestListener;
    /**
     * Null until init(); the theme dialog writes through this field.
     */
    public SharedPreferences preferences;

    public ItemRouter(Activity activity) {
        this.activity = activity;
    }

    public ItemRouter(Activity activity, ItemOpenListener openListener) {
        this(activity);
        this.openListener = openListener;
    }

    public ItemRouter(Activity activity, RequestListener requestListener) {
        this(activity);
        this.requestListener = requestListener;
    }

    public void init() {
        this.preferences = activity.getSharedPreferences("Instagram", Context.MODE_PRIVATE);
    }

    public void toast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the file through a chooser; type is "image" or "video". The file goes out through the
     * app's FileProvider, as other apps can't open a file:// Uri.
     */
    public void share(String path, String type) {
        // The authority is the package name plus ".provider", which must match the FileProvider in
        // the manifest. getUriForFile throws IllegalArgumentException for a path outside that
        // provider's configured roots.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND).setType(type + "/*").putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share)));
    }
}
