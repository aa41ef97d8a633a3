/*
 * Shows picked photo paths in a grid, followed by an empty-string entry that draws as the add
 * button, and holds at most six photos. The constructor appends that placeholder.
 * insertItem(String) puts new paths just before it and drops it once six photos are present, and
 * removeItem puts it back when a slot frees up. The placeholder's tap calls onAdd, a photo's tap
 * calls onLook with all paths joined by getPhotos, and each close icon removes its own row.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;

import java.util.List;

public class PhotosAdapter extends RecyclerBaseAdapter<String> {
    /**
     * Cells are square, with three per row: the screen width minus the dp75 margin, divided by
     * three. A 1080 px screen with a 225 px margin gives 285 px cells.
     */
    private final int imgW = (UIUtil.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.dp75)) / 3;

    private OnPhotosListener onPhotosListener;
    //布局中的ImageiView集合
    private SparseArray<ImageView> imageViewSparseArray;

    public SparseArray<ImageView> getImageViewSparseArray() {
        return imageViewSparseArray;
    }

    public void setOnPhotosListener(OnPhotosListener onPhotosListener) {
        this.onPhotosListener = onPhotosListener;
    }

    public PhotosAdapter(Context context, List<String> data) {
        super(context, data);
        // This calls the base class's two-argument insert, not the override below, so the
        // placeholder lands at the end without the six-photo check.
        insertItem("", getItemCount());
        imageViewSparseArray = new SparseArray<>();
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, String item, int position) {
        AppCompatImageView imageView = viewHolder.getView(R.id.i_p_image);
        AppCompatImageView closeView = viewHolder.getView(R.id.i_p_close);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = imgW;
        params.width = imgW;
        imageView.setLayoutParams(params);
        if (item.equals("")) {
            closeView.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.btn_shangchuantupian);
            imageView.setOnClickListener(v -> {
                if (onPhotosListener != null) {
                    onPhotosListener.onAdd(position);
                }
            });
        } else {
            imageViewSparseArray.put(position, imageView);
            closeView.setVisibility(View.VISIBLE);
            GlideUtil.loadRound(getContext(), item, R.dimen.dp100, imageView);
            imageView.setOnClickListener(v -> {
                if (onPhotosListener != null) {
                    onPhotosListener.onLook(getPhotos(), position);
                }
            });
        }
        closeView.setOnClickListener(v -> {
            removeItem(position);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(getView(R.layout.item_photos, viewGroup));

    }


    @Override
    public void insertItem(String data) {
        // Inserts at count-1, just before the placeholder. With five photos plus the placeholder,
        // the new path goes to index 5 and the count becomes 7. Index 6, which is the placeholder,
        // is then removed.
        super.insertItem(data, getItemCount() - 1);
        if (getItemCount() >= 7) {
            removeItem(6);
        }
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        imageViewSparseArray.remove(position);
        // The placeholder is re-added only when the last entry is a photo, as after removing a
        // photo from a full list of six. Removing index 6 from insertItem skips this, because 6 >
        // 5.
        if (position <= 5 && !getItem(getItemCount() - 1).equals("")) {
            insertItem("", getItemCount());
        }
    }

    public interface OnPhotosListener {
        void onAdd(int position);

        void onLook(String imagePath, int position);
    }

    public String getPhotos() {
        StringBuilder photos = new StringBuilder();
        // Empty entries, including the placeholder, are skipped, so ["a", "b", ""] yields "a,b".
        for (String path : getDataList()) {
            if (!StringUtils.isEmpty(path)) {
                if (!photos.toString().equals("")) {
                    photos.append(",");
                }
                photos.append(path);
            }
        }
        return photos.toString();
    }
}
