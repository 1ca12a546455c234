/*
 * Button handler with an empty onClick, for buttons that should only let the dialog close; the
 * stateless INSTANCE is shared.
 */
package app.ui.handlers;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
