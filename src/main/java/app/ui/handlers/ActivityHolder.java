package app.ui.handlers;

import com.ralvitix.instagramdownloder.activity.MainActivity;

/**
 * Only keeps a reference to MainActivity and declares no methods of its own.
 */
public final class ActivityHolder implements c.c.b.d.a0.e_2.b_2 {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

}
