/*
 * Backs a grid of picked photos, or a single video, for a post, and keeps a trailing empty-string
 * entry that is drawn as the add tile. bindDataForView turns that entry into an add button and
 * every other path into a rounded thumbnail with a close button, plus a play overlay for .mp4
 * paths; taps are reported through OnPhotosListener. The overridden insertItem, removeItem,
 * replaceData and removeAll re-check the list after each change. This keeps the add tile present
 * unless the first item is a video or nine real items are already held. getRealCount, getPhotos
 * and getPhotosUri report the list without the add tile.
 */
package com.zennevo.play.ui.adapter.dynamic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ItemDynamicPhotoBinding;

import java.util.ArrayList;
import java.util.List;

public class DynamicPhotoAdapter extends RecyclerBaseAdapter<String> {

    /**
     * Optional receiver for add, change, preview and video taps; every call site null-checks it,
     * so events are simply dropped when it is unset.
     */
    private OnPhotosListener onPhotosListener;

    public void setOnPhotosListener(OnPhotosListener onPhotosListener) {
        this.onPhotosListener = onPhotosListener;
    }

    private final int imgW;
    private final int imgH;

    public DynamicPhotoAdapter(Context context, List<String> strings) {
        super(context, strings);
        // Subtracts two dp15 and two dp10 margins from the screen width and splits the rest into
        // three columns; e.g. 1080 px with dp15=45 and dp10=30 gives (1080-150)/3 = 310 px wide
        // and 372 px high.
        imgW = (UIUtil.getScreenWidth(getContext()) - (getDimen(R.dimen.dp15) * 2 + getDimen(R.dimen.dp10) * 2)) / 3;
        imgH = (int) (imgW * 1.2F);
        // Uses the inherited two-argument insertItem to append the add tile after any paths passed
        // in.
        insertItem("", getItemCount());
        imageViewSparseArray = new SparseArray<>();
    }

    /**
     * Maps adapter position to the thumbnail view of each bound photo; video items and the add
     * tile are never stored.
     */
    private SparseArray<ImageView> imageViewSparseArray;

    public SparseArray<ImageView> getImageViewSparseArray() {
        return imageViewSparseArray;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, String path, int position) {
        ItemDynamicPhotoBinding viewBinding = (ItemDynamicPhotoBinding) holder.viewBinding;
        ViewGroup.LayoutParams layoutParams = viewBinding.image.getLayoutParams();
        layoutParams.height = imgH;
        layoutParams.width = imgW;
        viewBinding.image.setLayoutParams(layoutParams);

        // The empty path is the add tile, so it gets no close or play icon and its tap asks the
        // listener to add media.
        if (path.equals("")) {
            viewBinding.close.setVisibility(View.GONE);
            viewBinding.play.setVisibility(View.GONE);
            viewBinding.image.setImageResource(R.mipmap.ic_dongtai_tianjiazhaopian);
            viewBinding.image.setOnClickListener(view -> {
                if (onPhotosListener != null) {
                    onPhotosListener.onAdd(position);
                }
            });
        } else {
            viewBinding.close.setVisibility(View.VISIBLE);
            boolean isVideo = false;
            // A path counts as a video only by a literal, case-sensitive .mp4 suffix.
            if (path.endsWith(".mp4")) {
                isVideo = true;
            }
            GlideUtil.loadRound(getContext(), path, imgW, imgH, viewBinding.image);
            if (isVideo) {
                viewBinding.play.setVisibility(View.VISIBLE);
                viewBinding.image.setOnClickListener(view -> {
                    if (onPhotosListener != null) {
                        onPhotosListener.onVideo(path, view);
                    }
                });
            } else {
                viewBinding.play.setVisibility(View.GONE);
                imageViewSparseArray.put(position, viewBinding.image);
                viewBinding.image.setOnClickListener(view -> {
                    if (onPhotosListener != null) {
                        // Passes the full Uri list from getPhotosUri together with this item's
                        // adapter position.
                        onPhotosListener.onLook(getPhotosUri(), position);
                    }
                });
            }
        }
        // The handler is attached to every row, but only real items show the close icon; it
        // removes the row, then reports the new real count.
        viewBinding.close.setOnClickListener(view -> {
            removeItem(position);
            if (onPhotosListener != null) {
                onPhotosListener.onChange(getRealCount(), false, position);
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDynamicPhotoBinding viewBinding = ItemDynamicPhotoBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }

    @Override
    public void removeAll() {
        super.removeAll();
        // Puts the add tile back so a cleared grid still offers adding.
        insertItem("", getItemCount());
    }

    @Override
    public void replaceData(List<String> data) {
        super.replaceData(data);
        // An empty result gets just the add tile; otherwise the tile is appended only if the first
        // path is not a video, no tile is already last, and at most 8 items are held.
        if (getItemCount() <= 0) {
            insertItem("", getItemCount());
        } else {
            String s = getItem(0);
            boolean video = false;
            if (!TextUtils.isEmpty(s)) {
                if (s.endsWith(".mp4")) {
                    video = true;
                }
            }
            boolean replace = true;
            if (getItem(getItemCount() - 1).equals("")) {
                replace = false;
            }
            if (!video && replace) {
                if (getItemCount() <= 8) {
                    insertItem("", getItemCount());
                }
            }
        }
    }

    @Override
    public void insertItem(String data) {
        // Inserts one slot before the last entry, so new media lands ahead of the add tile.
        int position = getItemCount() - 1;
        super.insertItem(data, position);

        String s = getItem(0);
        Log.i("insertItem", "item:" + s);
        // A video takes the grid alone: removeItem(1) drops the add tile, and the overridden
        // removeItem does not add it back because the first item is now a video.
        if (!TextUtils.isEmpty(s) && s.endsWith(".mp4")) {
            removeItem(1);
        } else if (getItemCount() >= 10) {
            removeItem(9);
        }

        if (onPhotosListener != null) {
            onPhotosListener.onChange(getRealCount(), true, position);
        }
    }

    @Override
    public void removeItem(int position) {
        super.removeItem(position);
        // Drops the cached view for the removed position; entries for later positions keep their
        // old keys.
        imageViewSparseArray.remove(position);

        if (getItemCount() <= 0) {
            // Removing the last entry leaves the grid empty, so the add tile is restored.
            insertItem("", getItemCount());
        } else {
            String s = getItem(0);
            boolean video = false;
            if (!TextUtils.isEmpty(s)) {
                if (s.endsWith(".mp4")) {
                    video = true;
                }
            }
            boolean replace = true;
            if (getItem(getItemCount() - 1).equals("")) {
                replace = false;
            }
            if (!video && replace) {
                // E.g. removing position 3 from 9 photos leaves 8 photos with no tile last, so the
                // add tile is appended again.
                if (position <= 8) {
                    insertItem("", getItemCount());
                }
            }
        }
    }

    /**
     * 获取照片
     */
    public List<String> getPhotos(){
        // Returns null when only the add tile remains; otherwise returns the entries that
        // StringUtils.isEmpty does not report as empty.
        if (getItemCount()==1 && TextUtils.isEmpty(getItem(0))){
            return null;
        }
        List<String> data = new ArrayList<>();
        for (String s : getDataList()) {
            if (!StringUtils.isEmpty(s)){
                data.add(s);
            }
        }
        return data;
    }

    /**
     * 获取照片
     */
    public List<Uri> getPhotosUri(){
        // Returns null whenever the adapter holds exactly one entry; otherwise each non-empty path
        // is converted with Uri.parse.
        if (getItemCount()==1){
            return null;
        }
        List<Uri> data = new ArrayList<>();
        for (String s : getDataList()) {
            if (!StringUtils.isEmpty(s)){
                data.add(Uri.parse(s));
            }
        }
        return data;
    }

    public int getRealCount() {
        // Subtracts one only when the last entry is the empty add tile.
        boolean empty = getItem(getItemCount() - 1).equals("");
        return getItemCount() - (empty ? 1 : 0);
    }

    public interface OnPhotosListener {
        void onAdd(int position);

        void onChange(int count, boolean add, int position);

        void onLook(List<Uri> datas, int position);

        void onVideo(String path, View v);
    }


}
