/*
 * A one-method callback that receives a request code, an action and a link together.
 */
package app.listeners;

/**
 * Receives a request from the main screen, such as the "getData" action with a post link.
 */
public interface RequestListener {
    void startFetch(int requestCode, String action, String link);
}
