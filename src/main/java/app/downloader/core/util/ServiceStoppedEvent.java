package app.downloader.core.util;

/**
 * Posted by ActiveService when it stops.
 */
public final class ServiceStoppedEvent {
}
