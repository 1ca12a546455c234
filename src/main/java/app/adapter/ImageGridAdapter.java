/*
 * Shows a list of files as a grid of square cells, each filled by Glide from the file's path. The
 * adapter keeps the list it is given without copying it, so a caller that changes that list and
 * then calls notifyDataSetChanged sees the new contents. Each bound cell gets a GridClickListener
 * holding its position, and that listener sends taps through the ItemRouter built here from the
 * activity and the open listener.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.ralvitix.instagramdownloder.R;

import app.listener.ItemOpenListener;
import app.util.ItemRouter;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
    public Activity activity;
    public List<File> files;
    public String mediaType;
    public ItemRouter itemRouter;
    /**
     * Screen width in pixels, read once in the constructor and used only to size the cells.
     */
    public int screenWidth;

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.imageView_list_adapter);
        }
    }

    public ImageGridAdapter(Activity activity, List<File> list, String mediaType, ItemOpenListener listener) {
        this.activity = activity;
        this.files = list;
        this.mediaType = mediaType;
        this.itemRouter = new ItemRouter(activity, listener);
        Display defaultDisplay = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        point.x = defaultDisplay.getWidth();
        point.y = defaultDisplay.getHeight();
        this.screenWidth = point.x;
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int i) {
        // Each cell is half the screen wide and as tall as it is wide, which matches a two-column
        // grid; a 1080-pixel screen gives 540 by 540, and integer division drops the odd pixel of
        // a 1081-pixel screen.
        int dim = screenWidth / 2;
        ViewGroup.LayoutParams params = new ConstraintLayout.LayoutParams(dim, dim);
        imageViewHolder.imageView.setLayoutParams(params);
        Activity activity = this.activity;
        // A null activity ends the bind here with a NullPointerException carrying this message,
        // before Glide is asked for anything.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Load the file into the cell, showing a placeholder until it is ready
        String path = files.get(i).toString();
        Glide.with(activity).load(path).placeholder(R.drawable.place_holder).into(imageViewHolder.imageView);
        imageViewHolder.imageView.setOnClickListener(new GridClickListener(this, i));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without being attached, because the RecyclerView adds it itself.
        return new ImageViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.list_adapter, viewGroup, false));
    }
}
