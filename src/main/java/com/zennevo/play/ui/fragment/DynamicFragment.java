package com.zennevo.play.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity;
import com.zennevo.play.base.fragment.BaseLazyFragment;
import com.zennevo.play.commot.bean.DynamicBean;
import com.zennevo.play.commot.bean.DynamicCommentBean;
import com.zennevo.play.commot.bean.event.DynamicDel;
import com.zennevo.play.commot.bean.event.DynamicLike;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.utils.AndroidBug5497Workaround;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.FragmentDynamicBinding;
import com.zennevo.play.model.DynamicModel;
import com.zennevo.play.model.callback.dynamic.CommentCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicDelCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicListCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicReportCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicUnReadCallBack;
import com.zennevo.play.model.impl.DynamicModelImpl;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.VideoPlayActivity;
import com.zennevo.play.ui.activity.dynamic.DynamicDetailActivity;
import com.zennevo.play.ui.activity.dynamic.DynamicListActivity;
import com.zennevo.play.ui.activity.dynamic.DynamicMessageActivity;
import com.zennevo.play.ui.activity.dynamic.ReleaseActivity;
import com.zennevo.play.ui.adapter.dynamic.DynamicAdapter;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.listener.OnClickListenerEx;
import com.zennevo.play.ui.listener.adapter.OnDynamicComment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表. Without a userId it is the main screen's posts tab (all posts, notice badge, publish
 * button, first-run guide); with one it lists that user's posts inside DynamicListActivity.
 */
public class DynamicFragment extends BaseLazyFragment<FragmentDynamicBinding> implements DynamicListCallBack,
        DynamicDelCallBack, DynamicReportCallBack, CommentCallBack, DynamicUnReadCallBack {
    private static final int REQUEST_RELEASE = 21;

    private String userId;
    private DynamicAdapter adapter;
    private DynamicModel dynamicModel;
    /** Last page loaded; load-more asks for page + 1. */
    private int page = 1;
    /** Post being commented on, and the comment replied to (-1 = the post itself). */
    private int commentDynamicPos = -1;
    private int commentPos = -1;
    private int deletingKeyId;
    private boolean guideShown;

    public static DynamicFragment getInstance(String userId) {
        DynamicFragment fragment = new DynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        // Added straight into an activity (no pager), so it is visible from the start.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    private boolean isMainTab() {
        return TextUtils.isEmpty(userId);
    }

    @Override
    protected FragmentDynamicBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentDynamicBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);
        userId = getArguments() == null ? null : getArguments().getString("userId");
        dynamicModel = new DynamicModelImpl();
        if (isMainTab()) {
            // Drawn under the status bar like the other tabs.
            viewBinding.getRoot().setPadding(0, StatusBarUtils.getStatusHeight(getContext()), 0, 0);
        } else {
            // The hosting list screen has its own title and notice button.
            viewBinding.tv.setVisibility(View.GONE);
            viewBinding.message.setVisibility(View.GONE);
            viewBinding.release.setVisibility(View.GONE);
        }
        viewBinding.unRead.setVisibility(View.GONE);
        viewBinding.commentLayout.setVisibility(View.GONE);

        adapter = new DynamicAdapter(getContext(), new ArrayList<>(), userId);
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.swipeToLoad.setAdapter(adapter);
        viewBinding.swipeToLoad.setLoadMoreEnabled(false);
    }

    @Override
    protected void obtainData() {
        viewBinding.swipeToLoad.setRefreshing(true);
    }

    @Override
    protected void initEvent() {
        viewBinding.swipeToLoad.setOnRefreshListener(() -> dynamicModel.getDynamicList(userId, 1, this));
        viewBinding.swipeToLoad.setOnLoadMoreListener(() -> dynamicModel.getDynamicList(userId, page + 1, this));

        adapter.setOnRecyclerItemListener((v, position) -> {
            DynamicBean item = adapter.getItem(position);
            if (item != null) {
                DynamicDetailActivity.startThis(getContext(), item.getKeyId());
            }
        });
        adapter.setOnMoreListener((v, position) -> onMore(position));
        adapter.setOnDynamicComment(new OnDynamicComment() {
            @Override
            public void onComment(int dynamicPos, int commentPos, DynamicCommentBean data) {
                openComment(dynamicPos, commentPos, data);
            }

            @Override
            public void onDelete(int dynamicPos, int commentPos) {
                // Own comments can't be answered.
                ToastUtils.show(R.string.no_del);
            }
        });
        adapter.setOnClickPhotoListener((position, imageList, views) -> {
            if (getActivity() instanceof ToolbarBaseActivity) {
                ((ToolbarBaseActivity) getActivity()).showPhoto(position, imageList, views);
            }
        });
        // The adapter hands over the cover first, then the video address.
        adapter.setOnClickVideoListener((position, cover, video, imageView) -> {
            VideoPlayActivity.startThis(getContext(), cover, video, imageView);
            if (getActivity() != null) {
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        if (isMainTab()) {
            adapter.setOnGuideListener((head, comment, like, more) -> showGuide(head, like, more));
        }

        viewBinding.release.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                startActivityForResult(new Intent(getContext(), ReleaseActivity.class), REQUEST_RELEASE);
            }
        });
        viewBinding.message.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                showUnread(0);
                startActivity(DynamicMessageActivity.class);
            }
        });
        viewBinding.send.setOnClickListener(v -> sendComment());

        // The comment bar lives while the keyboard is up.
        if (getActivity() != null) {
            AndroidBug5497Workaround.assistActivity(getActivity(), height -> {
                if (viewBinding == null) {
                    return;
                }
                if (height == 0) {
                    viewBinding.commentLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notices may have been read meanwhile.
        if (isLoadedData && viewBinding != null && isMainTab()) {
            dynamicModel.getUnRead(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RELEASE && viewBinding != null) {
            viewBinding.swipeToLoad.setRefreshing(true);
        }
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    /**
     * Own post: offer delete; someone else's: offer report.
     */
    private void onMore(int position) {
        DynamicBean item = adapter.getItem(position);
        if (item == null || getContext() == null) {
            return;
        }
        boolean isMySelf = SugarConst.USER_USERID != null && SugarConst.USER_USERID.equals(item.getUserId());
        if (isMySelf) {
            new Alert2Dialog(getContext())
                    .setTitle(getString(R.string.delete_myself_dynamic))
                    .setPositiveButton(getString(R.string.delete), getResources().getColor(R.color.s_red), v -> {
                        deletingKeyId = item.getKeyId();
                        dynamicModel.delDynamic(item.getKeyId(), position, this);
                    }).setNegativeButton(getString(R.string.mCancel), null).show();
        } else {
            new Alert2Dialog(getContext())
                    .setTitle(String.format(getString(R.string.report_other_dynamic), item.getName()))
                    .setPositiveButton(getString(R.string.Report), getResources().getColor(R.color.s_red),
                            v -> dynamicModel.reportDynamic(item.getKeyId(), this))
                    .setNegativeButton(getString(R.string.mCancel), null).show();
        }
    }

    /**
     * Opens the comment bar for a post (data null) or for a reply to one of its comments.
     */
    private void openComment(int dynamicPos, int replyPos, DynamicCommentBean data) {
        if (!PowerHelp.getPowerManager().isCanComment()) {
            return;
        }
        commentDynamicPos = dynamicPos;
        commentPos = data == null ? -1 : replyPos;
        viewBinding.commentLayout.setVisibility(View.VISIBLE);
        viewBinding.comment.requestFocus();
        if (data != null) {
            viewBinding.comment.setHint(getString(R.string.reply) + " " + data.getComUserName() + ":");
        } else {
            viewBinding.comment.setHint(R.string.Post_your_comments);
        }
        UIUtil.softInputHideOrShow(getContext(), viewBinding.comment, true);
    }

    private void sendComment() {
        DynamicBean item = adapter.getItem(commentDynamicPos);
        String msg = StringUtils.getTextStringTrim(viewBinding.comment);
        if (item == null || TextUtils.isEmpty(msg)) {
            return;
        }
        String toUserId = null;
        int toKeyId = -1;
        int leaveId = -1;
        List<DynamicCommentBean> comments = item.getUserCommentList();
        if (commentPos >= 0 && comments != null && commentPos < comments.size()) {
            DynamicCommentBean reply = comments.get(commentPos);
            toUserId = reply.getComUserId();
            toKeyId = reply.getKeyId();
            leaveId = reply.getCommentId();
        }
        dynamicModel.comment(msg, item.getKeyId(), SugarConst.USER_USERID, toUserId, toKeyId, leaveId,
                commentDynamicPos, commentPos, this);
    }

    private void showUnread(int count) {
        if (viewBinding == null) {
            return;
        }
        if (isMainTab()) {
            viewBinding.unRead.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            viewBinding.unRead.setText(count > 99 ? "99+" : String.valueOf(count));
        } else if (getActivity() instanceof DynamicListActivity && userId.equals(SugarConst.USER_USERID)) {
            ((DynamicListActivity) getActivity()).setUnreadMessage(count);
        }
    }

    /**
     * First-run guide over the first post (head, like, more) and the publish button, once.
     */
    private void showGuide(View head, View like, View more) {
        if (guideShown || !isFragmentVisible || !SysSp.readShowDynamicGuide() || !(getActivity() instanceof MainActivity)) {
            return;
        }
        guideShown = true;
        head.post(() -> {
            if (viewBinding == null || !(getActivity() instanceof MainActivity)) {
                return;
            }
            int[] loc = new int[2];
            viewBinding.release.getLocationInWindow(loc);
            Rect releaseRect = new Rect(loc[0], loc[1], loc[0] + viewBinding.release.getWidth(), loc[1] + viewBinding.release.getHeight());
            ((MainActivity) getActivity()).addDynamicGuideView(rectInList(head), rectInList(like), rectInList(more), releaseRect);
        });
    }

    /** The view's bounds relative to the list, which sits right below the title bar. */
    private Rect rectInList(View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        viewBinding.swipeToLoad.offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    //======================================================= 网络回调 =======================================================

    @Override
    public void getDynamicList(List<DynamicBean> list, int unReadNum, int page, boolean hasMore) {
        if (viewBinding == null) {
            return;
        }
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
            adapter.replaceData(list);
            viewBinding.swipeToLoad.setNoData(adapter.getItemCount() == 0 ? getString(R.string.no_data_1) : null);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
            adapter.insertItems(list);
        }
        viewBinding.swipeToLoad.setLoadMoreEnabled(hasMore);
        this.page = page;
        showUnread(unReadNum);
    }

    @Override
    public void getDynamicListFail(int page) {
        if (viewBinding == null) {
            return;
        }
        if (page == 1) {
            viewBinding.swipeToLoad.setRefreshing(false);
        } else {
            viewBinding.swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    public void onDelDynamic(boolean success, int position) {
        if (success) {
            ToastUtils.show(R.string.delete_succeed);
            // Removes the post here and in every other open list.
            EventBusUtils.postEvent(new DynamicDel(deletingKeyId));
        }
    }

    @Override
    public void onReportDynamic(boolean success) {
        if (success) {
            ToastUtils.show(R.string.Report_success);
        }
    }

    @Override
    public void onComment(int dynamicPos, int replyPos, DynamicCommentBean result) {
        if (viewBinding == null || result == null) {
            return;
        }
        ToastUtils.show(R.string.comment_suc);
        UIUtil.softInputHideOrShow(getContext(), viewBinding.comment, false);
        viewBinding.comment.setText("");
        viewBinding.commentLayout.setVisibility(View.GONE);
        DynamicBean item = adapter.getItem(dynamicPos);
        if (item != null) {
            List<DynamicCommentBean> comments = item.getUserCommentList();
            if (comments == null) {
                comments = new ArrayList<>();
                item.setUserCommentList(comments);
            }
            comments.add(result);
            adapter.notifyItemChanged(dynamicPos, "comment");
        }
    }

    @Override
    public void onCommentFail() {
    }

    @Override
    public void onUnRead(int count) {
        showUnread(count);
    }

    //======================================================= EventBus =======================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicDel(DynamicDel event) {
        if (adapter == null) {
            return;
        }
        int index = adapter.indexOfKeyId(event.keyId);
        if (index >= 0) {
            adapter.removeItem(index);
        }
        if (viewBinding != null && adapter.getItemCount() == 0) {
            viewBinding.swipeToLoad.setNoData(getString(R.string.no_data_1));
        }
    }

    /**
     * A like changed elsewhere (detail screen, another list): take over state and count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dynamicLike(DynamicLike event) {
        if (adapter == null) {
            return;
        }
        int index = adapter.indexOfKeyId(event.keyId);
        if (index < 0) {
            return;
        }
        DynamicBean item = adapter.getItem(index);
        if (item.isLike() != event.isLike || item.getThumbs() != event.thumbs) {
            item.setIsLike(event.isLike ? 1 : 0);
            item.setThumbs(event.thumbs);
            adapter.notifyItemChanged(index, "like");
        }
    }
}
