/*
 * Dialog button handler whose onClick does nothing; holding no state, the single INSTANCE can
 * serve any dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class ExtraClickListener implements DialogInterface.OnClickListener {

    public static final ExtraClickListener INSTANCE = new ExtraClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
