/*
 * Bottom-anchored, screen-wide sheet for choosing where a new head photo comes from: the photo
 * album or the camera. Both choices close the sheet first and then call the matching method on the
 * optional OnHeadSelectListener. It also fills a row of sample pictures, with one set for boys and
 * another for girls. The starting set comes from SugarConst.USER_IsBoy and can be changed by
 * calling setBoy.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.databinding.DialogHeadSelectBinding;

/***
 *  头像选择
 */
public class HeadSelectDialog extends BaseDialog1<DialogHeadSelectBinding> {
    /**
     * Gender used for the sample pictures. It starts from the app-wide constant and initData
     * passes it to setBoy, so the first render follows that value.
     */
    private boolean isBoy = SugarConst.USER_IsBoy;
    private OnHeadSelectListener onHeadSelectListener;

    /**
     * Returns this so the listener can be chained after the constructor. If it is never set, the
     * buttons only close the sheet.
     */
    public HeadSelectDialog setOnHeadSelectListener(OnHeadSelectListener onHeadSelectListener) {
        this.onHeadSelectListener = onHeadSelectListener;
        return this;
    }

    @Override
    protected DialogHeadSelectBinding getLayoutView() {
        return DialogHeadSelectBinding.inflate(getLayoutInflater());
    }

    public HeadSelectDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
    }

    @Override
    protected void initData() {
        setBoy(isBoy);
    }

    /**
     * Each child of standardLl must be a ViewGroup whose first child is an AppCompatImageView, or
     * the cast fails with ClassCastException. Pictures are looked up by a built name of type
     * "mipmap". For example, when isBoy is true the child at index 0 gets
     * "mu_photo_not_valid_nan_1", otherwise "mu_photo_not_valid_1".
     */
    public void setBoy(boolean isBoy) {
        this.isBoy = isBoy;
        int childCount = viewBinding.standardLl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            AppCompatImageView iv = (AppCompatImageView) ((ViewGroup) viewBinding.standardLl.getChildAt(i)).getChildAt(0);
            iv.setImageResource(UIUtil.getImgResources(isBoy ? "mu_photo_not_valid_nan_" + (i + 1) : "mu_photo_not_valid_" + (i + 1), "mipmap"));
        }
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDialogWight() {
        return StatusBarUtils.getScreenWidth(getContext());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        viewBinding.cancel.setOnClickListener(v -> dismiss());
        // Dismissing comes before the callback, so a screen opened by the listener does not appear
        // under this sheet.
        viewBinding.photoAlbum.setOnClickListener(v -> {
            dismiss();
            if (null != onHeadSelectListener) {
                onHeadSelectListener.onPhotoAlbum();
            }
        });
        viewBinding.takingPictures.setOnClickListener(v -> {
            dismiss();
            if (null != onHeadSelectListener) {
                onHeadSelectListener.onTakingPictures();
            }
        });
    }

    public interface OnHeadSelectListener {
        void onPhotoAlbum();

        void onTakingPictures();
    }
}
