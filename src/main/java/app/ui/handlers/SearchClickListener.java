/*
 * Handles the search button in MainActivity: it reads the URL field, hides the keyboard, then
 * starts a getData fetch through toaster.requestListener, or toasts a prompt if the field is
 * empty.
 */
package app.ui.handlers;

import android.view.View;

import com.ralvitix.instagramdownloder.R;
import com.ralvitix.instagramdownloder.activity.MainActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        final String string = activity.editText.getText().toString();
        activity.editText.clearFocus();
        activity.inputMethodManager.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
        // Only a fully empty string is rejected; spaces alone still start a fetch.
        if (!string.equals("")) {
            activity.toaster.requestListener.startFetch(0, "getData", string);
        } else {
            activity.toaster.toast(activity.getResources().getString(R.string.please_enter_url));
        }
    }

    public SearchClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
