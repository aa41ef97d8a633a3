/*
 * Base activity that wraps every screen's layout inside a shared frame from ActivityBaseBinding,
 * with a title bar, a back button and a no-network overlay. Both setContentView paths end in the
 * two-view overload, which also registers the activity with EventBusUtils and App; onDestroy
 * undoes both. It offers a reusable loading dialog and a full-screen image viewer built lazily on
 * the first showPhoto call. While the viewer is visible, the back key goes to the viewer instead
 * of the activity. Subclasses hook into the no-network overlay by overriding reload.
 */
package com.zennevo.play.base.activity;

import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import cn.jpush.android.api.CustomMessage;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.databinding.ActivityBaseBinding;
import com.zennevo.play.ui.dialog.LoadingDialog;
import com.zennevo.play.widget.imagewatcher.ImageWatcher;
import com.zennevo.play.widget.imagewatcher.ImageWatcherHelper;
import com.zennevo.play.widget.imagewatcher.helper.DecorationLayout;
import com.zennevo.play.widget.imagewatcher.helper.DotIndexProvider;
import com.zennevo.play.widget.imagewatcher.helper.GlideSimpleLoader;
import com.zennevo.play.widget.imagewatcher.helper.LoadingUIProvider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ToolbarBaseActivity extends PermissionsActivity {

    private DecorationLayout layDecoration;
    private ImageWatcherHelper iwHelper;
    private LoadingDialog progressDialog;

    public ActivityBaseBinding baseBinding;

    /**
     * Inflates the given layout without a parent, so the content container's default layout params
     * apply when it is added, and then hands both roots to the two-view overload.
     */
    @Override
    public void setContentView(int layoutResID) {
        ActivityBaseBinding base = ActivityBaseBinding.inflate(getLayoutInflater());
        this.baseBinding = base;
        View inflate = getLayoutInflater().inflate(layoutResID, null);
        setContentView(base.getRoot(), inflate);
    }

    /**
     * Expects baseBinding to be set already; the int overload and ToolbarBaseActivity1 each assign
     * it before calling here.
     */
    public void setContentView(View view, View contentView) {
        super.setContentView(view);
        // Registration here is undone in onDestroy, as is the App list entry added next.
        EventBusUtils.register(this);
        App.addActivity(this);
        baseBinding.baseContentLayout.addView(contentView);
        baseBinding.baseBack.setOnClickListener(view1 -> {
                    finish();
                }
        );

        //设置加载失败布局的点击事件
        baseBinding.baseNoNetLayout.getRoot().setOnClickListener(view13 -> {
            baseBinding.baseNoNetLayout.getRoot().setVisibility(View.GONE);
            reload();
        });
    }

    //使用沉浸式状态栏时解决 顶部被状态栏覆盖 需要： 设置高度使其居于状态栏之下
    protected void setStatusBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Replaces all padding, setting the top to the status bar height and the other sides
            // to zero.
            view.setPadding(0, StatusBarUtils.getStatusHeight(getContext()), 0, 0);
        }
    }

    /**
     * The view with this id must exist in the current layout; it is made visible and sized to
     * exactly the status bar height.
     */
    protected void setStatusBar(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View viewById = findViewById(id);
            viewById.setVisibility(View.VISIBLE);
            int statusBarHeight = StatusBarUtils.getStatusHeight(getContext());
            ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewById.setLayoutParams(layoutParams);
        }
    }

    protected void showTitleView() {

        // Padding is added only while the title bar is still hidden, so repeated title calls do
        // not pad it again.
        if (baseBinding.baseTitleLayout.getVisibility() == View.GONE) {
            // Activities whose toString contains "ConversationActivity" get the title bar without
            // the status bar padding.
            if (!toString().contains("ConversationActivity")) {
                setStatusBarPadding(baseBinding.baseTitleLayout);
            }
            baseBinding.baseTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    protected AppCompatImageView getBaseBack() {
        return baseBinding.baseBack;
    }

    /**
     * The big title and the normal title are mutually exclusive; each setter hides the other.
     */
    protected void setBaseBigTitle(String string) {
        showTitleView();
        baseBinding.baseBigTitle.setText(string);
        baseBinding.baseBigTitle.setVisibility(View.VISIBLE);
        baseBinding.baseTitle.setVisibility(View.GONE);
    }

    public void setBaseTitle(String string) {
        showTitleView();
        baseBinding.baseTitle.setText(string);
        baseBinding.baseBigTitle.setVisibility(View.GONE);
        baseBinding.baseTitle.setVisibility(View.VISIBLE);
    }


    protected void loadFailedLaout() {
        // Does nothing once the activity is finishing; otherwise shows the overlay and swaps the
        // back icon.
        if (!isFinishing()) {
            baseBinding.baseNoNetLayout.getRoot().setVisibility(View.VISIBLE);
            baseBinding.baseBack.setImageResource(R.drawable.ic_fanhui);

        }
    }

    protected void reload() {
    }


    /**
     * One LoadingDialog is created lazily and reused. alow controls closing by outside touch, and
     * backDismiss controls whether back can close it.
     */
    public void showProgress(String str, final boolean alow, final boolean backDismiss) {

        if (progressDialog == null)
            progressDialog = new LoadingDialog(getContext());
        progressDialog.setCanceledOnTouchOutside(alow);
        progressDialog.setText(str);
        // Returning true consumes the key, so while the dialog shows, back is swallowed only when
        // backDismiss is false. Each call replaces the listener with one capturing the new flag.
        progressDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> progressDialog != null && progressDialog.isShowing() && i == KeyEvent.KEYCODE_BACK && !backDismiss);
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the image viewer is open it handles back itself, and super.onKeyDown is skipped
            // for that press.
            if (isShowLookPhoto()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when the viewer has been built and its decoration layer is shown, and in
     * that case it also passes the back press to the viewer.
     */
    public boolean isShowLookPhoto() {
        if (null != iwHelper && null != layDecoration && layDecoration.isShown()) {
            iwHelper.handleBackPressed();
            return true;
        }
        return false;
    }

    public void showPhoto(int curIndex, List<Uri> uriList) {
        showPhoto(curIndex, uriList, null, null);
    }

    public void showPhoto(int curIndex, List<Uri> urlList, SparseArray<ImageView> originImgList) {
        showPhoto(curIndex, urlList, originImgList, null);
    }

    public void showPhoto(int curIndex, List<Uri> uriList, ImageWatcher.Loader loader) {
        showPhoto(curIndex, uriList, null, loader);
    }

    /**
     * 查看大图
     */
    public void showPhoto(int curIndex, List<Uri> uriList, SparseArray<ImageView> originImgList, ImageWatcher.Loader loader) {
        // Out-of-range indexes are clamped: with 5 URIs, index 7 becomes 4 and -2 becomes 0. An
        // empty list gives size 0, so the index becomes -1 and is passed on unchanged.
        if (uriList == null) {
            return;
        }
        if (curIndex < 0) {
            curIndex = 0;
        } else if (curIndex >= uriList.size()) {
            curIndex = uriList.size() - 1;
        }
        // The viewer is built once, so the loader only counts on the first call; later calls keep
        // the first loader.
        if (layDecoration == null || iwHelper == null) {
            initImageWatcher(loader);
        }

        // Origin thumbnails, when given, select the show overload that takes them, and an empty
        // array counts as absent.
        if (originImgList == null || originImgList.size() == 0) {
            iwHelper.show(uriList, curIndex);
        } else {
            iwHelper.show(curIndex, originImgList, uriList);
        }
        fitsSystemWindow();
    }

    /**
     * Defaults to GlideSimpleLoader when no loader is given. The decoration layout serves as the
     * overlay view and the page-change listener, and is then linked back to the helper.
     */
    private void initImageWatcher(ImageWatcher.Loader loader) {
        layDecoration = new DecorationLayout(this);
        iwHelper = ImageWatcherHelper.with(this, loader == null ? new GlideSimpleLoader() : loader)
                .setTranslucentStatus(0)
                .setErrorImageRes(R.drawable.a_moren_fang) // 配置error图标
                .setOnPictureLongPressListener((iv, uri, pos) -> {
                    // 图片长按事件监听
                })
                .setOnStateChangedListener(new ImageWatcher.OnStateChangedListener() {
                    @Override
                    public void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionFlag) {
                        // 图片切换状态的监听器
                    }

                    @Override
                    public void onStateChanged(ImageWatcher watcher, int position, Uri uri, int state) {
                        // State 3 is only logged; the long-press and state-update callbacks do
                        // nothing.
                        if (state == 3) {
                            // 点击了图片
                            Log.d("查看大图", "点击了图片 [" + position + "]" + uri);
                        }
                    }
                })
                .setOtherView(layDecoration)
                .addOnPageChangeListener(layDecoration)
                .setIndexProvider(new DotIndexProvider())   // 自定义页签样式
                .setLoadingUIProvider(new LoadingUIProvider()) // 自定义加载样式
        ;
        layDecoration.attachImageWatcher(iwHelper);
    }

    /**
     * 处理状态栏和虚拟导航的付贴问题
     */
    private void fitsSystemWindow() {
        // Must run after initImageWatcher, since it works on layDecoration.
        View content = layDecoration;
        View contentParent = findViewById(android.R.id.content);
        //independent为true表示设置过android:fitsSystemWindow
        boolean independent = false;
        if (contentParent instanceof ViewGroup) {
            View childView = ((ViewGroup) contentParent).getChildAt(0);
            // If the screen's first content child uses fitsSystemWindows, its padding is copied to
            // the overlay so the two line up; otherwise the overlay asks for window insets itself.
            if (childView != null && ViewCompat.getFitsSystemWindows(childView)) {
                independent = true;
                content.setPadding(childView.getPaddingLeft(), childView.getPaddingTop(),
                        childView.getPaddingRight(), childView.getPaddingBottom());
            }
        }
        if (!independent) {
            ViewCompat.requestApplyInsets(content);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so App always records the most recently resumed activity.
        App.setCurActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity tears down, and the EventBus and App entries
        // made in setContentView are removed.
        dismissProgress();
        super.onDestroy();
        App.removeActivity(this);
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(CustomMessage event) {

    }
}
