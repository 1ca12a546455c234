/*
 * Gets one call per fetch; MediaFetcher makes that call on the main thread, for failures as well.
 */
package app.listeners;

import java.util.ArrayList;

/**
 * Receives a fetch outcome: the media URLs, the message to show on failure, and whether it
 * succeeded.
 */
public interface ResultListener {
    void onResult(ArrayList urls, String message, boolean success);
}
