/*
 * Handles a tap on one grid cell by passing the position the cell was bound with and the adapter's
 * media type to the open listener of the adapter's item router.
 */
package app.adapter;

import android.view.View;

import app.util.ItemRouter;

public final class GridClickListener implements View.OnClickListener {
    public final ImageGridAdapter adapter;
    public final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageGridAdapter imageGridAdapter = adapter;
        int i = position;
        ItemRouter itemRouter = imageGridAdapter.itemRouter;
        String mediaType = imageGridAdapter.mediaType;
        // The third argument is always empty from this listener.
        itemRouter.openListener.openItem(i, mediaType, "");
    }

    public GridClickListener(ImageGridAdapter imageGridAdapter, int i) {
        adapter = imageGridAdapter;
        position = i;
    }
}
