package com.zennevo.play.ui.activity.dynamic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.DynamicCommentBean;
import com.zennevo.play.commot.bean.DynamicDetailBean;
import com.zennevo.play.commot.bean.event.DynamicDel;
import com.zennevo.play.commot.bean.event.DynamicLike;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.utils.AndroidBug5497Workaround;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ActivityDynamicDetailBinding;
import com.zennevo.play.databinding.ItemDynamicBinding;
import com.zennevo.play.model.DynamicModel;
import com.zennevo.play.model.callback.dynamic.CommentCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicDelCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicDetailCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicLikeCallBack;
import com.zennevo.play.model.callback.dynamic.DynamicReportCallBack;
import com.zennevo.play.model.impl.DynamicModelImpl;
import com.zennevo.play.ui.activity.VideoPlayActivity;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.adapter.dynamic.DynamicCommentAdapter;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.listener.OnClickListenerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one post: the post is shown as a header row above its comments, and this class
 * handles the detail, like, delete, report and comment results itself.
 */
public class DynamicDetailActivity extends ToolbarBaseActivity1<ActivityDynamicDetailBinding> implements DynamicDetailCallBack, DynamicLikeCallBack, DynamicDelCallBack, DynamicReportCallBack, CommentCallBack {
    private int keyId;
    private int imgW;
    private int imgH;
    private DynamicModel dynamicModel;
    private SparseArray<ImageView> images;
    private DynamicCommentAdapter adapter;
    private ItemDynamicBinding headViewBinding;
    private DynamicDetailBean dynamicDetailBean;

    /**
     * 评论的条目
     */
    private int commentPos = -1;

    public static void startThis(Context context, int keyId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra("keyId", keyId);
        context.startActivity(intent);
    }

    @Override
    protected ActivityDynamicDetailBinding setContentBinding() {
        return ActivityDynamicDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.dynamic_detail));
        keyId = getIntent().getIntExtra("keyId", 0);
        // Horizontal space beside the three thumbnails, 90dp in total (15 + 34 + 10 + 2×8 + 15).
        float padding = getDimension(R.dimen.dp15) + getDimension(R.dimen.dp34) + getDimension(R.dimen.dp10) + 2 * getDimension(R.dimen.dp8) + getDimension(R.dimen.dp15);
        // Example: a 1080px-wide screen at 3px per dp gives (1080 - 270) / 3 = 270px per
        // thumbnail.
        imgW = (UIUtil.getScreenWidth(getContext()) - (int) padding) / 3;
        // Thumbnails are 1.2 times as tall as they are wide, so 270px wide gives 324px tall.
        imgH = (int) (imgW * 1.2F);

        dynamicModel = new DynamicModelImpl();
        viewBinding.swipeToLoad.setRefreshEnabled(false);
        adapter = new DynamicCommentAdapter(getContext(), new ArrayList<>());
        viewBinding.swipeToLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.swipeToLoad.setAdapter(adapter);
        RecyclerView recyclerView = viewBinding.swipeToLoad.getRecyclerView();
        // Inflated against the RecyclerView but not attached to it, so the header gets that
        // parent's layout params; the adapter adds it as a header below.
        headViewBinding = ItemDynamicBinding.inflate(LayoutInflater.from(getContext()), recyclerView, false);
        //默认隐藏，获取到动态后再显示
        headViewBinding.getRoot().setVisibility(View.INVISIBLE);
        adapter.addHeaderView(headViewBinding.getRoot());
        // Gives the list 40dp of bottom padding, and turns clipping off so rows still draw into
        // it; the last comment can then scroll clear of the bottom edge.
        recyclerView.setPadding(0, 0, 0, UIUtil.dip2px(40));
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected void obtainData() {
        dynamicModel.getDynamicDetail(keyId, this);
    }

    @Override
    protected void initEvent() {
        viewBinding.send.setOnClickListener(v -> {
            // The post and comment ids come from the loaded detail, so nothing is sent before it
            // arrives.
            if (dynamicDetailBean == null) {
                return;
            }

            String msg = StringUtils.getTextStringTrim(viewBinding.comment);
            if (TextUtils.isEmpty(msg)) {
                return;
            }

            String toUserId = null;
            int toKeyId = -1;
            int leaveId = -1;

            // commentPos is -1 when commenting on the post itself; otherwise it is the index of
            // the comment being replied to, as set in onClickComment.
            boolean isRePlyOne = commentPos >= 0;
            int dynamicId = dynamicDetailBean.getKeyId();
            if (isRePlyOne) {
                DynamicCommentBean item = dynamicDetailBean.getUserCommentList().get(commentPos);
                toUserId = item.getComUserId();
                toKeyId = item.getKeyId();
                leaveId = item.getCommentId();
            }

            // commentPos is passed along with the request, and the reply ids stay null/-1 for a
            // comment on the post.
            dynamicModel.comment(msg, dynamicId, SugarConst.USER_USERID, toUserId, toKeyId, leaveId, -1, commentPos, this);
        });

        // A height above 0 means the soft keyboard is open. The comment bar is shown only while
        // the keyboard is open, and the root's bottom padding equals the keyboard height so the
        // bar sits just above it.
        AndroidBug5497Workaround.assistActivity(this, height -> {
            boolean isShow = height > 0;
            viewBinding.commentLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            viewBinding.getRoot().setPadding(0, 0, 0, height);
        });

        // Reply rules: you can never reply to your own comment. You can reply only when the
        // comment's author is the post owner, or when the comment was addressed to you.
        adapter.setOnRecyclerItemListener((v, position) -> {
            DynamicCommentBean item = adapter.getItem(position);
            String targetUserId = item.getComUserId();
            if (TextUtils.isEmpty(targetUserId)) {
                return;
            }
            //自己的评论不能回复
            if (targetUserId.equals(SugarConst.USER_USERID)) {
                ToastUtils.show(R.string.no_del);
                return;
            }

            boolean isDynamicHost = targetUserId.equals(dynamicDetailBean.getUserId());
            String fromUserId = item.getFromUserId();
            boolean isMySelf = !TextUtils.isEmpty(fromUserId) && fromUserId.equals(SugarConst.USER_USERID);

            if (!isDynamicHost && !isMySelf) {
                //只能回复动态的主人或回复自己的评论
                ToastUtils.show(R.string.just_interact_host);
                return;
            }

            onClickComment(item, position);
        });
    }

    /**
     * 动态相关ui
     */
    private void initDynamicLayout() {
        headViewBinding.getRoot().setVisibility(View.VISIBLE);
        GlideUtil.loadCircle(getContext(), dynamicDetailBean.getHeadPortrait(), R.dimen.dp34, headViewBinding.head);

        headViewBinding.name.setText(dynamicDetailBean.getName());
        headViewBinding.vip.setVisibility(dynamicDetailBean.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        headViewBinding.certification.setVisibility(dynamicDetailBean.getIsApprove() == 1 ? View.VISIBLE : View.GONE);

        //年龄    身高    星座    体重
        StringBuilder itemTitle = new StringBuilder();
        int age = dynamicDetailBean.getAge();
        // A value of 0 or an empty string counts as unset and is left out. Example: age 25, height
        // 170cm and weight 0 give "25 old    170cm    ".
        if (age != 0) {
            itemTitle.append(age).append(" old").append("    ");
        }
        int height = dynamicDetailBean.getHeight();
        if (height != 0) {
            itemTitle.append(height).append("cm").append("    ");
        }
        String constellation = dynamicDetailBean.getConstellation();
        if (!TextUtils.isEmpty(constellation)) {
            itemTitle.append(constellation).append("    ");
        }
        int weight = dynamicDetailBean.getWeight();
        if (weight != 0) {
            itemTitle.append(weight).append("kg");
        }
        headViewBinding.attribute.setText(itemTitle.toString());
        headViewBinding.time.setText(TimeUtils.formatSomeAgo(getContext(), dynamicDetailBean.getCreateTimeStamp()));

        setPhotoOrVideo(headViewBinding, dynamicDetailBean);
        headViewBinding.content.setText(dynamicDetailBean.getContent());

        String address = dynamicDetailBean.getLocation();
        if (!TextUtils.isEmpty(address)) {
            headViewBinding.address.setVisibility(View.VISIBLE);
            headViewBinding.address.setText(address);
        } else {
            // INVISIBLE rather than GONE, so the row keeps its space when there is no location.
            headViewBinding.address.setVisibility(View.INVISIBLE);
        }
        headViewBinding.like.setText(String.valueOf(dynamicDetailBean.getThumbs()));
        headViewBinding.likeIv.setSelected(dynamicDetailBean.isLike());
        headViewBinding.line.setVisibility(View.GONE);

        // Disabled until onLikeDynamic re-enables it, so repeated taps can't send several toggles.
        // The request asks for the opposite of the current state.
        headViewBinding.like.setOnClickListener(v -> {
            headViewBinding.like.setEnabled(false);
            headViewBinding.likeIv.setEnabled(false);
            int keyId = dynamicDetailBean.getKeyId();
            boolean isLike = !dynamicDetailBean.isLike();
            dynamicModel.likeDynamic(keyId, isLike, -1, this);
        });
        headViewBinding.likeIv.setOnClickListener(v -> {
            headViewBinding.like.setEnabled(false);
            headViewBinding.likeIv.setEnabled(false);
            int keyId = dynamicDetailBean.getKeyId();
            boolean isLike = !dynamicDetailBean.isLike();
            dynamicModel.likeDynamic(keyId, isLike, -1, this);
        });

        headViewBinding.head.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                MobClickAgentUtils.onEvent("BJ9_6", "动态跳转个人主页");
                PersonalActivity.startThis(getContext(), dynamicDetailBean.getUserId());
            }
        });

        headViewBinding.more.setOnClickListener(v -> {
            // Only the post's owner is offered delete; everyone else, including an unset current
            // user, is offered report.
            boolean isMySelf = SugarConst.USER_USERID != null && SugarConst.USER_USERID.equals(dynamicDetailBean.getUserId());
            if (isMySelf) {
                new Alert2Dialog(getContext())
                        .setTitle(getString(R.string.delete_myself_dynamic))
                        .setPositiveButton(getString(R.string.delete), getResources().getColor(R.color.s_red), v1 -> {
                            showProgress("", false, true);
                            // Deletes by the id this screen was opened with, not by the id in the
                            // loaded bean.
                            dynamicModel.delDynamic(keyId, -1, this);
                        }).setNegativeButton(getString(R.string.mCancel), null).show();
            } else {
                new Alert2Dialog(getContext())
                        .setTitle(String.format(getString(R.string.report_other_dynamic), dynamicDetailBean.getName()))
                        .setPositiveButton(getString(R.string.Report), getResources().getColor(R.color.s_red), v1 -> {
                            dynamicModel.reportDynamic(keyId, this);
                        }).setNegativeButton(getString(R.string.mCancel), null).show();
            }
        });

        // A null item with position -1 means a comment on the post rather than a reply.
        headViewBinding.comment.setOnClickListener(v -> onClickComment(null, -1));
        headViewBinding.commentIv.setOnClickListener(v -> onClickComment(null, -1));
    }

    /**
     * The header's inline comment list stays hidden because comments are shown as adapter rows;
     * only the count and icon state are set here.
     */
    private void setCommentList(ItemDynamicBinding holder, DynamicDetailBean item) {
        List<DynamicCommentBean> userCommentList = item.getUserCommentList();
        holder.commentList.setVisibility(View.GONE);
        if (CollectionUtils.isEmpty(userCommentList)) {
            holder.commentIv.setSelected(false);
            holder.comment.setText("0");
            adapter.removeAll();
        } else {
            holder.commentIv.setSelected(true);
            holder.comment.setText(String.valueOf(userCommentList.size()));
            adapter.replaceData(userCommentList);
        }
    }

    private void setPhotoOrVideo(ItemDynamicBinding holder, DynamicDetailBean item) {
        String video = item.getVideo();
        if (!TextUtils.isEmpty(video)) {
            holder.play.setVisibility(View.VISIBLE);
            holder.img1.setVisibility(View.VISIBLE);
            holder.img2.setVisibility(View.GONE);
            holder.img3.setVisibility(View.GONE);
            holder.imgNum.setVisibility(View.GONE);

            // Absolute values are used. Equal sides give a 200×200dp square. Landscape keeps 280dp
            // width, so 1920×1080 gives 280 × 0.5625 ≈ 157dp of height. Portrait keeps 200dp
            // width, so 1080×1920 gives about 355dp.
            int wide = Math.abs(item.getWide());
            int high = Math.abs(item.getHigh());
            ViewGroup.LayoutParams params = holder.img1.getLayoutParams();
            if (wide == high) {
                //>正好
                params.width = UIUtil.dip2px(200);
                params.height = UIUtil.dip2px(200);
            } else if (wide > high) {
                //>横着
                params.width = UIUtil.dip2px(280);
                params.height = (int) (UIUtil.dip2px(280) * ((float) high / wide));
            } else {
                //>竖着
                params.width = UIUtil.dip2px(200);
                params.height = (int) (UIUtil.dip2px(200) * ((float) high / wide));
            }
            holder.img1.setLayoutParams(params);

            String cover = item.getVideoCapture();
            // When there is no capture image, the video URL itself is used for the cover.
            GlideUtil.loadRound(getContext(), !TextUtils.isEmpty(cover) ? cover : video, params.width, params.height, holder.img1);
            holder.img1.setOnClickListener(v -> {
                VideoPlayActivity.startThis(getContext(), cover, video, v);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            });
        } else {
            holder.play.setVisibility(View.GONE);
            List<String> urls = item.getPictureUrl();
            if (CollectionUtils.isEmpty(urls)) {
                holder.img1.setVisibility(View.GONE);
                holder.img2.setVisibility(View.GONE);
                holder.img3.setVisibility(View.GONE);
                holder.imgNum.setVisibility(View.GONE);
            } else {
                int size = urls.size();
                if (size >= 1) {
                    setImgW(holder.img1);
                    holder.img1.setVisibility(View.VISIBLE);
                    GlideUtil.loadRound(getContext(), urls.get(0), imgW, imgH, holder.img1);
                } else {
                    holder.img1.setVisibility(View.GONE);
                }

                if (size >= 2) {
                    setImgW(holder.img2);
                    holder.img2.setVisibility(View.VISIBLE);
                    GlideUtil.loadRound(getContext(), urls.get(1), imgW, imgH, holder.img2);
                } else {
                    holder.img2.setVisibility(View.GONE);
                }

                if (size >= 3) {
                    setImgW(holder.img3);
                    holder.img3.setVisibility(View.VISIBLE);
                    GlideUtil.loadRound(getContext(), urls.get(2), imgW, imgH, holder.img3);
                } else {
                    holder.img3.setVisibility(View.GONE);
                }

                if (size >= 4) {
                    // At most three thumbnails are shown; 5 pictures show "+2" for the rest.
                    holder.imgNum.setText("+" + (size - 3));
                    holder.imgNum.setVisibility(View.VISIBLE);
                } else {
                    holder.imgNum.setVisibility(View.GONE);
                }

                holder.img1.setOnClickListener(v -> onClickImage(holder, item, 0));
                holder.img2.setOnClickListener(v -> onClickImage(holder, item, 1));
                holder.img3.setOnClickListener(v -> onClickImage(holder, item, 2));
            }
        }
    }

    private void onClickImage(ItemDynamicBinding holder, DynamicDetailBean item, int index) {
        List<Uri> uris = item.getPictureUri();
        if (!CollectionUtils.isEmpty(uris)) {
            // The index-to-view map is built once per screen. Every picture from index 2 up maps
            // to img3, so with 5 pictures, indices 2, 3 and 4 all share the third thumbnail.
            if (images == null || images.size() == 0) {
                int count = uris.size();
                images = new SparseArray<>(count);
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        images.put(i, holder.img1);
                    } else if (i == 1) {
                        images.put(i, holder.img2);
                    } else {
                        images.put(i, holder.img3);
                    }
                }
            }
            showPhoto(index, uris, images);
        }
    }

    /**
     * 点击了评论
     */
    private void onClickComment(DynamicCommentBean item, int position) {
        //没有评论权限
        if (!PowerHelp.getPowerManager().isCanComment()) {
            return;
        }

        commentPos = position;
        boolean replyOne = item != null;
        viewBinding.commentLayout.setVisibility(View.VISIBLE);
        viewBinding.comment.requestFocus();

        if (replyOne) {
            String nikName = item.getComUserName();
            viewBinding.comment.setHint(getString(R.string.reply) + " " + nikName + ":");
        } else {
            viewBinding.comment.setHint(R.string.Post_your_comments);
        }

        UIUtil.softInputHideOrShow(getContext(), viewBinding.comment, true);
    }

    private void setImgW(ImageView iv) {
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = imgW;
        params.height = imgH;
        iv.setLayoutParams(params);
    }

    //======================================================= 网络回调 =======================================================

    @Override
    public void getDynamicDetail(DynamicDetailBean dynamicDetailBean) {
        // A null result is still stored, which keeps the send button inactive.
        if (isFinishing()) {
            return;
        }

        this.dynamicDetailBean = dynamicDetailBean;
        if (dynamicDetailBean == null) {
            return;
        }

        initDynamicLayout();
        setCommentList(headViewBinding, this.dynamicDetailBean);
    }

    @Override
    public void getDynamicDetailFail() {
    }

    @Override
    public void onLikeDynamic(int keyId, boolean isLike, int commentId, boolean success) {
        if (isFinishing()) {
            return;
        }

        AppCompatTextView like = headViewBinding.like;
        AppCompatImageView likeIv = headViewBinding.likeIv;
        like.setEnabled(true);
        likeIv.setEnabled(true);
        if (!success) {
            return;
        }

        // The count is adjusted by ±1 on this side, not reloaded. The DynamicLike event lets other
        // screens show the same state and count.
        dynamicDetailBean.setIsLike(isLike ? 1 : 0);
        int thumbs = dynamicDetailBean.getThumbs();
        dynamicDetailBean.setThumbs(isLike ? thumbs + 1 : thumbs - 1);
        likeIv.setSelected(isLike);
        like.setText(String.valueOf(dynamicDetailBean.getThumbs()));
        EventBusUtils.postEvent(new DynamicLike(dynamicDetailBean.getKeyId(), dynamicDetailBean.isLike(), dynamicDetailBean.getThumbs()));

        // Only a new like plays the cue: likeCount rises 7dp while its alpha goes 0.3 → 1 → 0 over
        // 500ms.
        if (isLike) {
            int distance = (int) getDimension(R.dimen.dp7);

            ObjectAnimator upOa = ObjectAnimator.ofFloat(headViewBinding.likeCount, "translationY", distance, 0);
            ObjectAnimator alphaOa = ObjectAnimator.ofFloat(headViewBinding.likeCount, "alpha", .3f, 1, 0);

            AnimatorSet set = new AnimatorSet();
            set.play(upOa).with(alphaOa);
            set.setDuration(500);
            set.start();
        }
    }

    @Override
    public void onDelDynamic(boolean success, int position) {
        if (isFinishing()) {
            return;
        }
        // Dismisses the progress shown when the delete was confirmed, even if the delete failed.
        dismissProgress();
        if (success) {
            // The DynamicDel event carries the opening id so lists can drop the post before this
            // screen closes.
            EventBusUtils.postEvent(new DynamicDel(keyId));
            ToastUtils.show(R.string.delete_succeed);
            finish();
        }
    }

    @Override
    public void onReportDynamic(boolean success) {
        if (success) {
            ToastUtils.show(R.string.Report_success);
        }
    }

    @Override
    public void onComment(int keyId, int commentId, DynamicCommentBean commentBean) {
        if (isFinishing()) {
            return;
        }

        //null时就是失败
        if (commentBean != null) {
            ToastUtils.show(R.string.comment_suc);
            UIUtil.softInputHideOrShow(getContext(), viewBinding.comment, false);
            viewBinding.comment.setText("");
            adapter.insertItem(commentBean);

            headViewBinding.commentIv.setSelected(true);
            // The count shown is read from the adapter after the insert.
            headViewBinding.comment.setText(String.valueOf(adapter.getRealItemCount()));
        }
    }

    @Override
    public void onCommentFail() {
    }
}
