/*
 * fetch checks the link and rebuilds a JSON address from its scheme, host, post kind and code. It
 * then starts a new, unpooled thread that downloads the body with read and get, and pulls the URLs
 * out with mediaUrls. Every outcome, including a rejected link, goes through deliver, so the
 * listener always runs on the main thread and gets exactly one answer per fetch. get also streams
 * file bodies for DownloadService, which is why it writes to any OutputStream.
 */
package app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.listeners.ResultListener;

import com.ralvitix.instagramdownloder.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds the media of a post from its link: off the main thread it reads the post's JSON from the
 * link's own host, then hands the listener the media URLs on the main thread.
 */
public class MediaFetcher {
    /**
     * These are the allowed first path segments. contains is case-sensitive, so "/P/code" is
     * rejected.
     */
    public static final List<String> POST_KINDS = Arrays.asList("p", "reel", "tv");
    public final Context context;
    public final ResultListener listener;
    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread calls
     * deliver.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public MediaFetcher(Context context, ResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A post link is scheme://host/p/code/ (or /reel/, /tv/); anything else fails at once.
     */
    public void fetch(String link) {
        // Trims the whitespace that a copied link often carries before parsing.
        Uri uri = Uri.parse(link.trim());
        List<String> segments = uri.getPathSegments();
        if (uri.getScheme() == null || uri.getEncodedAuthority() == null || segments.size() < 2
                || !POST_KINDS.contains(segments.get(0))) {
            deliver(new ArrayList<String>(), context.getString(R.string.invalid_url), false);
            return;
        }
        final String address = uri.getScheme() + "://" + uri.getEncodedAuthority() + "/" + segments.get(0) + "/"
                + segments.get(1) + "/?__a=1";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception lands in the catch below, so a failure still produces a
                    // result. That covers network errors, a non-200 answer, bad JSON and a missing
                    // key.
                    deliver(mediaUrls(new JSONObject(read(address))), "", true);
                } catch (Exception e) {
                    deliver(new ArrayList<String>(), context.getString(R.string.wrong), false);
                }
            }
        }).start();
    }

    /**
     * The URLs of graphql.shortcode_media: each child of a GraphSidecar, else the media itself.
     */
    public static ArrayList<String> mediaUrls(JSONObject post) throws Exception {
        JSONObject media = post.getJSONObject("graphql").getJSONObject("shortcode_media");
        ArrayList<String> urls = new ArrayList<>();
        // optString returns "" when __typename is missing, so such media are read as a single
        // item.
        if ("GraphSidecar".equals(media.optString("__typename"))) {
            JSONArray edges = media.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
            for (int i = 0; i < edges.length(); i++) {
                // The child order is kept, so the URLs follow the order of the edges array.
                urls.add(mediaUrl(edges.getJSONObject(i).getJSONObject("node")));
            }
        } else {
            urls.add(mediaUrl(media));
        }
        return urls;
    }

    public static String mediaUrl(JSONObject node) throws Exception {
        // optBoolean defaults to false, so a node without is_video is read as a picture; a missing
        // URL key throws.
        return node.optBoolean("is_video") ? node.getString("video_url") : node.getString("display_url");
    }

    public static String read(String address) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        get(address, body);
        // The whole body is buffered in memory before it is decoded as UTF-8.
        return body.toString("UTF-8");
    }

    /**
     * Copies the body of a GET of address to out; any answer but 200 fails.
     */
    public static void get(String address, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            // getResponseCode sends the request. Any code other than 200, such as 404 or 204,
            // becomes an IOException that names the address.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(address + ": HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                // Copies in 8192-byte chunks until read returns -1. out is not closed here, so the
                // caller owns it.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            // Runs on both success and failure, releasing the connection.
            connection.disconnect();
        }
    }

    /**
     * Posts rather than calls, so onResult runs on the main thread even when this is invoked from
     * the worker thread. The same list object is passed to the listener.
     */
    public void deliver(final ArrayList<String> urls, final String message, final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(urls, message, success);
            }
        });
    }
}
