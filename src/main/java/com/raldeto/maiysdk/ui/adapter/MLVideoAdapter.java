/*
 * Fills a RecyclerView from two lists that run side by side. The list of video files sets the row
 * count and names, and each thumbnail is matched to its file by index. Taps go to a single
 * OnCallBackListener as a VideoCallBackBean, which pairs the row's position with an action code.
 * The owner calls update to swap in both lists at once, and the whole list is then redrawn.
 */
package com.raldeto.maiysdk.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeto.maiysdk.interfaces.OnCallBackListener;
import com.raldeto.maiysdk.util.ResourceUtil;

import java.io.File;
import java.util.List;

/**
 * One row a video: its thumbnail and name. Tapping the row reports type 0 (play), its delete
 * control type 1 (delete), each with the row's position.
 */
public class MLVideoAdapter extends RecyclerView.Adapter<MLVideoAdapter.VideoHolder> {
    private final Context context;
    /**
     * The item count comes from this list alone. The thumbnail list may be shorter than it.
     */
    private List<File> files;
    /**
     * Each index matches the file at the same index in files.
     */
    private List<Bitmap> thumbs;
    private final OnCallBackListener listener;

    public MLVideoAdapter(Context context, List<File> files, List<Bitmap> thumbs, OnCallBackListener listener) {
        this.context = context;
        this.files = files;
        this.thumbs = thumbs;
        this.listener = listener;
    }

    /**
     * Both lists are swapped together so their indexes stay matched. notifyDataSetChanged rebinds
     * every row and does no diffing.
     */
    public void update(List<File> files, List<Bitmap> thumbs) {
        this.files = files;
        this.thumbs = thumbs;
        notifyDataSetChanged();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "ml_item_video"), parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        holder.tvName.setText(files.get(position).getName());
        // A file whose first frame could not be read keeps the empty thumbnail frame.
        holder.ivThumb.setImageBitmap(position < thumbs.size() ? thumbs.get(position) : null);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time and not captured at bind. This way a row that
                // later updates have moved reports its current index.
                listener.callBack(new VideoCallBackBean(holder.getAdapterPosition(), 0));
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.callBack(new VideoCallBackBean(holder.getAdapterPosition(), 1));
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, with 3 files and 2 thumbnails there are 3 rows, and the third row has no
        // image.
        return files.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final TextView tvName;
        final TextView tvDelete;

        VideoHolder(View itemView) {
            super(itemView);
            Context context = itemView.getContext();
            ivThumb = itemView.findViewById(ResourceUtil.getId(context, "iv_thumb"));
            tvName = itemView.findViewById(ResourceUtil.getId(context, "tv_name"));
            tvDelete = itemView.findViewById(ResourceUtil.getId(context, "tv_delete"));
        }
    }

    /**
     * The payload sent to the listener. pos is the adapter position at tap time, and type is 0 for
     * a row tap or 1 for the delete control.
     */
    public static class VideoCallBackBean {
        private final int pos;
        private final int type;

        public VideoCallBackBean(int pos, int type) {
            this.pos = pos;
            this.type = type;
        }

        public int getPos() {
            return pos;
        }

        public int getType() {
            return type;
        }
    }
}
