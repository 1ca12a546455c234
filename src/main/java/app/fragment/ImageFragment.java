/*
 * Finds image files under the download folder on external storage and shows them in a two-column
 * grid whose taps go to ImageOpenListener. onCreateView wires the views and starts ImageLoadTask,
 * which walks the folder tree off the main thread. The task then replaces the shared
 * MediaCache.images list and shows either the grid or the no-data text. Because the adapter keeps
 * that very list, a RefreshEvent from EventBus either refreshes the existing grid or builds one if
 * none exists.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textview.MaterialTextView;
import com.ralvitix.instagramdownloder.R;

import app.adapter.ImageGridAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.listener.ItemOpenListener;
import app.util.MediaCache;
import app.util.RefreshEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ImageFragment extends Fragment {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Null until the first setupAdapter and again after onDestroyView; getNotify relies on this to
     * choose between refreshing and building.
     */
    public ImageGridAdapter adapter;
    public File folder;
    public LayoutAnimationController layoutAnimation;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public MaterialTextView noDataView;
    public ItemOpenListener openListener;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment, viewGroup, false);
        // This registration is balanced by unregister in onDestroyView; keep both calls or neither.
        EventBus.getDefault().register(this);
        // No separator is added between the storage root and the resource text, so the text must
        // start with its own slash.
        this.folder = new File(Environment.getExternalStorageDirectory() + getResources().getString(R.string.download_folder_path));
        this.layoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.layout_animation_from_bottom);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progressbar_fragment);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fragment);
        this.noDataView = (MaterialTextView) view.findViewById(R.id.textView_noData_fragment);
        // 8 is View.GONE; both stay hidden until the scan ends.
        this.noDataView.setVisibility(8);
        this.progressBar.setVisibility(8);
        this.recyclerView.setHasFixedSize(true);
        // Two columns fit the half-screen-width square cells that ImageGridAdapter sizes.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.recyclerView.setLayoutAnimation(this.layoutAnimation);
        this.openListener = new ImageOpenListener(this);
        getActivity().getSharedPreferences("Instagram", Context.MODE_PRIVATE).edit();
        // AsyncTask runs onPreExecute during this call on the calling thread, so folder and
        // progressBar must already be set above.
        new ImageLoadTask().execute(new String[0]);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The adapter belongs to the grid that goes with this view; the next view builds its own.
        this.adapter = null;
    }

    @Subscribe
    public void getNotify(RefreshEvent refreshEvent) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        } else {
            setupAdapter();
        }
    }

    /**
     * Needs the views from onCreateView and builds a fresh adapter on every call.
     */
    public final void setupAdapter() {
        this.noDataView.setVisibility(8);
        this.adapter = new ImageGridAdapter(getActivity(), MediaCache.images, "image", this.openListener);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutAnimation(this.layoutAnimation);
    }

    // Walks the download folder and collects the image files, newest name first
    @SuppressLint({"StaticFieldLeak"})
    public class ImageLoadTask extends AsyncTask<String, String, String> {
        // FIFO queue, so the walk is breadth-first: a folder holding a.jpg and sub/ with b.gif
        // yields a.jpg, then sub's entries are queued and b.gif follows.
        public Queue<File> pendingFiles;
        public List<File> found = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ImageFragment.this.progressBar.setVisibility(0);
            // A missing or unreadable folder lists nothing, so the walk finds no files.
            File[] listed = ImageFragment.this.folder.listFiles();
            this.pendingFiles = new LinkedList<>(listed == null ? new ArrayList<File>() : Arrays.asList(listed));
        }

        @Override
        public String doInBackground(String... params) {
            try {
                while (!this.pendingFiles.isEmpty()) {
                    File file = this.pendingFiles.remove();
                    if (file.isDirectory()) {
                        this.pendingFiles.addAll(Arrays.asList(file.listFiles()));
                    } else if (file.getName().endsWith(".jpg") || file.getName().endsWith(".gif")) {
                        this.found.add(file);
                    }
                }
            } catch (Exception e) {
                Log.d("error", e.toString());
            }
            // File.compareTo orders by path, so after the reverse the list runs in descending path
            // order, for example .../b.jpg before .../a.jpg.
            Collections.sort(this.found);
            Collections.reverse(this.found);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The shared list is replaced on the main thread, so a rescan adds no duplicates and
            // its readers never see it half built.
            MediaCache.images.clear();
            MediaCache.images.addAll(this.found);
            // When nothing is found the grid is left without an adapter, and a later RefreshEvent
            // builds one.
            if (MediaCache.images.size() == 0) {
                ImageFragment.this.noDataView.setVisibility(0);
            } else {
                ImageFragment.this.setupAdapter();
            }
            ImageFragment.this.progressBar.setVisibility(8);
            super.onPostExecute(result);
        }
    }
}
