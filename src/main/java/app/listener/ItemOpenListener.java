/*
 * A one-method callback whose implementers get a grid position, a media type and an extra string.
 */
package app.listener;

/**
 * Opens the saved file at a position of a grid, for the given media type.
 */
public interface ItemOpenListener {
    void openItem(int position, String mediaType, String extra);
}
