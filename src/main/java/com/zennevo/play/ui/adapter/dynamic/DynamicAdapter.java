/*
 * Binds a feed of posts into item rows: the poster's avatar, name, badges and profile line, one
 * video cover or up to three photo thumbnails, the text and place, the like count and an inline
 * list of comments. A full bind runs through bindDataForView. onBindViewHolder redraws only the
 * like part or the comment part when notified with a "like" or "comment" payload. A like tap asks
 * DynamicModel to toggle the like and passes this adapter as the callback; requestKeyIds is shared
 * by the click handlers and onLikeDynamic so each post has at most one like request in flight.
 * onLikeDynamic then changes the bean and notifies with the "like" payload, which replays the
 * count animation. The listener setters are meant to be called before binding, and each listener
 * use is skipped while that listener is null.
 */
package com.zennevo.play.ui.adapter.dynamic;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.adapter.OnRecyclerItemListener;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.bean.DynamicBean;
import com.zennevo.play.commot.bean.DynamicCommentBean;
import com.zennevo.play.commot.bean.event.DynamicLike;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ItemDynamicBinding;
import com.zennevo.play.model.DynamicModel;
import com.zennevo.play.model.callback.dynamic.DynamicLikeCallBack;
import com.zennevo.play.model.impl.DynamicModelImpl;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.listener.OnClickListenerEx;
import com.zennevo.play.ui.listener.adapter.OnClickPhotoListener;
import com.zennevo.play.ui.listener.adapter.OnClickVideoListener;
import com.zennevo.play.ui.listener.adapter.OnDynamicComment;

import java.util.ArrayList;
import java.util.List;

public class DynamicAdapter extends RecyclerBaseAdapter<DynamicBean> implements DynamicLikeCallBack {
    /**
     * Callbacks supplied by the host screen through the setters below; each stays null until set,
     * and every click path checks for null before calling it.
     */
    private OnDynamicComment onDynamicComment;
    private OnClickVideoListener onClickVideoListener;
    private OnClickPhotoListener onClickPhotoListener;
    private OnRecyclerItemListener onMoreListener;
    private OnGuideListener onGuideListener;
    /**
     * 请求喜欢的动态
     */
    private List<Integer> requestKeyIds = new ArrayList<>();
    /**
     * Width of one photo thumbnail: the screen width minus the fixed margins and gaps around the
     * row, split three ways with integer division. For example, if those dimensions add up to 90
     * px on a 360 px wide screen, imgW is (360 - 90) / 3 = 90 px. It is computed once, when the
     * adapter is built.
     */
    private final int imgW = (UIUtil.getScreenWidth(getContext()) -
            (getDimen(R.dimen.dp15) + getDimen(R.dimen.dp34) + getDimen(R.dimen.dp10) +
                    getDimen(R.dimen.dp8) * 2 + getDimen(R.dimen.dp15))) / 3;
    /**
     * Thumbnails are 1.2 times as tall as they are wide, truncated to int; with imgW 90 this gives
     * 108 px.
     */
    private final int imgH = (int) (imgW * 1.2f);
    /**
     * 数据模型
     */
    private DynamicModel dynamicModel = new DynamicModelImpl();
    /**
     * 动态中用户id
     */
    private String userId;

    /**
     * userId is kept only to decide in onLikeDynamic whether a DynamicLike event is posted; a null
     * or empty value stops that event.
     */
    public DynamicAdapter(Context context, List<DynamicBean> list, String userId) {
        super(context, list);
        this.userId = userId;
    }

    public void setOnGuideListener(OnGuideListener onGuideListener) {
        this.onGuideListener = onGuideListener;
    }

    public void setOnDynamicComment(OnDynamicComment onDynamicComment) {
        this.onDynamicComment = onDynamicComment;
    }

    public void setOnClickVideoListener(OnClickVideoListener onClickVideoListener) {
        this.onClickVideoListener = onClickVideoListener;
    }

    public void setOnClickPhotoListener(OnClickPhotoListener onClickPhotoListener) {
        this.onClickPhotoListener = onClickPhotoListener;
    }

    public void setOnMoreListener(OnRecyclerItemListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (CollectionUtils.isEmpty(payloads)) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            String payload = String.valueOf(payloads.get(0));
            ItemDynamicBinding viewBinding = (ItemDynamicBinding) holder.viewBinding;
            DynamicBean dynamicBean = getItem(position);
            if ("like".equals(payload)) {
                // The text and the heart state come from the bean that onLikeDynamic has already
                // updated.
                viewBinding.like.setText(String.valueOf(dynamicBean.getThumbs()));
                viewBinding.likeIv.setSelected(dynamicBean.isLike());
                // The rising, fading count animation plays only when the post has just become
                // liked; unliking only updates the number and the icon.
                if (dynamicBean.isLike()) {
                    int dimen = getDimen(R.dimen.dp7);
                    // The view moves up from dimen px below its place back to rest while its alpha
                    // goes from 0.3 to 1 to 0, both over the same 500 ms.
                    ObjectAnimator animTrsY = ObjectAnimator.ofFloat(viewBinding.likeCount, "translationY", dimen, 0);
                    ObjectAnimator animAlpha = ObjectAnimator.ofFloat(viewBinding.likeCount, "alpha", 0.3f, 1f, 0f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(animTrsY).with(animAlpha);
                    set.setDuration(500);
                    set.start();
                }
            } else if ("comment".equals(payload)) {
                setCommentList(viewBinding, dynamicBean, position);
            }
        }
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, DynamicBean dataBean, int position) {
        ItemDynamicBinding viewBinding = (ItemDynamicBinding) viewHolder.viewBinding;
        GlideUtil.loadCircle(getContext(), dataBean.getHeadPortrait(),
                R.dimen.dp34, viewBinding.head);
        viewBinding.name.setText(dataBean.getName());
        viewBinding.vip.setVisibility(dataBean.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        viewBinding.certification.setVisibility(dataBean.getIsApprove() == 1 ? View.VISIBLE : View.GONE);
        // Builds the profile line from the fields that are set, skipping a zero age, height or
        // weight and an empty sign. Every kept part except the weight is followed by four spaces.
        // For age 25, height 170, no sign and weight 0 the text is "25 old    170cm    ".
        StringBuilder attributeBuilder = new StringBuilder();
        int age = dataBean.getAge();
        if (age != 0) {
            attributeBuilder.append(age).append(" old").append("    ");
        }
        int height = dataBean.getHeight();
        if (height != 0) {
            attributeBuilder.append(height).append("cm").append("    ");
        }
        String constellation = dataBean.getConstellation();
        if (!TextUtils.isEmpty(constellation)) {
            attributeBuilder.append(constellation).append("    ");
        }
        int weight = dataBean.getWeight();
        if (weight != 0) {
            attributeBuilder.append(weight).append("kg");
        }
        viewBinding.attribute.setText(attributeBuilder.toString());
        viewBinding.time.setText(TimeUtils.formatSomeAgo(getContext(), dataBean.getCreateTimeStamp()));
        setPhotoOrVideo(viewBinding, dataBean, position);
        viewBinding.content.setText(dataBean.getContent());
        if (!TextUtils.isEmpty(dataBean.getLocation())) {
            viewBinding.address.setVisibility(View.VISIBLE);
            viewBinding.address.setText(dataBean.getLocation());
        } else {
            // INVISIBLE rather than GONE keeps the space the place row takes in the layout when a
            // post has no location.
            viewBinding.address.setVisibility(View.INVISIBLE);
        }
        viewBinding.like.setText(String.valueOf(dataBean.getThumbs()));
        viewBinding.likeIv.setSelected(dataBean.isLike());
        setCommentList(viewBinding, dataBean, position);
        viewBinding.line.setVisibility(View.VISIBLE);
        viewBinding.more.setOnClickListener(view -> {
            if (onMoreListener != null) {
                onMoreListener.onItemClick(view, position);
            }
        });
        // Tapping the count or the heart sends the opposite of the current like state. keyId is
        // added to requestKeyIds before the request and removed in onLikeDynamic, so taps on a
        // post whose request is still pending are ignored.
        viewBinding.like.setOnClickListener(view -> {
            int keyId = dataBean.getKeyId();
            if (!requestKeyIds.contains(keyId)) {
                boolean isLike = !dataBean.isLike();
                requestKeyIds.add(keyId);
                dynamicModel.likeDynamic(keyId, isLike, position, DynamicAdapter.this);
            }
        });
        // Same handler as the count above, bound to the heart icon.
        viewBinding.likeIv.setOnClickListener(view -> {
            int keyId = dataBean.getKeyId();
            if (!requestKeyIds.contains(keyId)) {
                boolean isLike = !dataBean.isLike();
                requestKeyIds.add(keyId);
                dynamicModel.likeDynamic(keyId, isLike, position, DynamicAdapter.this);
            }
        });
        // Comment taps start a new top-level comment, passing -1 as the comment index and no
        // target comment. A tap on a comment in the inline list passes that comment's index and
        // bean instead.
        viewBinding.comment.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                if (onDynamicComment != null) {
                    onDynamicComment.onComment(position, -1, null);
                }
            }
        });
        viewBinding.commentIv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                if (onDynamicComment != null) {
                    onDynamicComment.onComment(position, -1, null);
                }
            }
        });
        // Opening the poster's profile also logs an analytics event with a fixed id and label.
        viewBinding.head.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View view) {
                MobClickAgentUtils.onEvent("BJ9_6", "动态跳转个人主页");
                PersonalActivity.startThis(getContext(), dataBean.getUserId());
            }
        });
        // The guide callback gets the first row's avatar, comment icon, like count and more
        // button; it runs on every bind of position 0, not just once.
        if (onGuideListener != null && position == 0) {
            onGuideListener.onGuide(viewBinding.head, viewBinding.commentIv, viewBinding.like, viewBinding.more);
        }
    }

    /**
     * Chooses between the video layout and the photo layout. A non-empty video URL wins even if
     * the post also has pictures: img1 then shows the cover under the play badge, and the other
     * image views and the count badge are hidden.
     */
    private void setPhotoOrVideo(ItemDynamicBinding viewBinding, DynamicBean dataBean, int position) {
        String videoUrl = dataBean.getVideo();
        if (!TextUtils.isEmpty(videoUrl)) {
            /* 显示视频播放按钮 */
            viewBinding.play.setVisibility(View.VISIBLE);
            viewBinding.img1.setVisibility(View.VISIBLE);
            viewBinding.img2.setVisibility(View.GONE);
            viewBinding.img3.setVisibility(View.GONE);
            viewBinding.imgNum.setVisibility(View.GONE);
            /* 设置图片宽高 */
            int videoWide = Math.abs(dataBean.getWide());
            int videoHigh = Math.abs(dataBean.getHigh());
            ViewGroup.LayoutParams lp = viewBinding.img1.getLayoutParams();
            if (videoWide == videoHigh || videoWide == 0) {// 正方形
                lp.width = UIUtil.dip2px(200);
                lp.height = UIUtil.dip2px(200);
            } else if (videoWide > videoHigh) {// 横向
                lp.width = UIUtil.dip2px(280);
                lp.height = (int) (UIUtil.dip2px(280) * ((float) videoHigh / (float) videoWide));
            } else {// 竖向
                lp.width = UIUtil.dip2px(200);
                lp.height = (int) (UIUtil.dip2px(200) * ((float) videoHigh / (float) videoWide));
            }
            viewBinding.img1.setLayoutParams(lp);
            /* 设置图片资源 */
            String videoCapture = dataBean.getVideoCapture();
            // When there is no capture image, the video URL itself is given to Glide as the cover
            // source.
            String url = TextUtils.isEmpty(videoCapture) ? videoUrl : videoCapture;
            GlideUtil.loadRound(getContext(), url, lp.width, lp.height, viewBinding.img1);
            // The video listener gets the capture URL as it was, possibly empty, along with the
            // video URL and img1.
            viewBinding.img1.setOnClickListener(new OnClickListenerEx() {
                @Override
                public void onOverClick(View view) {
                    if (onClickVideoListener != null) {
                        onClickVideoListener.onClickPhoto(position, videoCapture, videoUrl, viewBinding.img1);
                    }
                }
            });
        } else {// 不是视频，隐藏视频按钮，根据图片张数显示样式
            // Photo layout: img1 to img3 show the first three pictures at the fixed thumbnail
            // size, and none of them are shown for an empty list.
            viewBinding.play.setVisibility(View.GONE);
            List<String> imgList = dataBean.getPictureUrl();
            if (CollectionUtils.isEmpty(imgList)) {
                viewBinding.img1.setVisibility(View.GONE);
                viewBinding.img2.setVisibility(View.GONE);
                viewBinding.img3.setVisibility(View.GONE);
                viewBinding.imgNum.setVisibility(View.GONE);
            } else {
                int imgSize = imgList.size();
                /* 第一张图片 */
                if (imgSize >= 1) {
                    setImgW(viewBinding.img1);
                    viewBinding.img1.setVisibility(View.VISIBLE);
                    String url = imgList.get(0);
                    GlideUtil.loadRound(getContext(), url, imgW, imgH, viewBinding.img1);
                } else {
                    viewBinding.img1.setVisibility(View.GONE);
                }
                /* 第二张图片 */
                if (imgSize >= 2) {
                    setImgW(viewBinding.img2);
                    viewBinding.img2.setVisibility(View.VISIBLE);
                    String url = imgList.get(1);
                    GlideUtil.loadRound(getContext(), url, imgW, imgH, viewBinding.img2);
                } else {
                    viewBinding.img2.setVisibility(View.GONE);
                }
                /* 第三张图片 */
                if (imgSize >= 3) {
                    setImgW(viewBinding.img3);
                    viewBinding.img3.setVisibility(View.VISIBLE);
                    String url = imgList.get(2);
                    GlideUtil.loadRound(getContext(), url, imgW, imgH, viewBinding.img3);
                } else {
                    viewBinding.img3.setVisibility(View.GONE);
                }
                /* 默认显示3张图片，大于3张显示剩余张数角标 */
                if (imgSize >= 4) {
                    viewBinding.imgNum.setText("+" + (imgSize - 3));
                    viewBinding.imgNum.setVisibility(View.VISIBLE);
                } else {
                    viewBinding.imgNum.setVisibility(View.GONE);
                }
                // Each thumbnail opens the viewer at its own index, 0 to 2.
                viewBinding.img1.setOnClickListener(view -> onClickImage(viewBinding, dataBean, 0));
                viewBinding.img2.setOnClickListener(view -> onClickImage(viewBinding, dataBean, 1));
                viewBinding.img3.setOnClickListener(view -> onClickImage(viewBinding, dataBean, 2));
            }
        }
    }

    /**
     * Applies the shared thumbnail size to the image view's existing layout params, so the params
     * keep their type and their other fields.
     */
    private void setImgW(ImageView imageView) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = imgW;
        lp.height = imgH;
        imageView.setLayoutParams(lp);
    }

    /**
     * 点击图片
     *
     * @param viewBinding rv视图Binding
     * @param dataBean    动态对象
     * @param selectPos   选择图片索引
     */
    private void onClickImage(ItemDynamicBinding viewBinding, DynamicBean dataBean, int selectPos) {
        // Reads the picture URIs, not the URL list used for the thumbnails, and does nothing when
        // they are empty. Each URI index is paired with a view for the viewer: 0 with img1, 1 with
        // img2, and every later index with img3.
        List<Uri> uriList = dataBean.getPictureUri();
        if (!CollectionUtils.isEmpty(uriList)) {
            int viewListCount = uriList.size();
            SparseArray<ImageView> viewList = new SparseArray<>(viewListCount);
            for (int i = 0; i < viewListCount; i++) {
                if (i == 0) {
                    viewList.put(i, viewBinding.img1);
                } else if (i == 1) {
                    viewList.put(i, viewBinding.img2);
                } else {
                    viewList.put(i, viewBinding.img3);
                }
            }
            if (onClickPhotoListener != null) {
                onClickPhotoListener.onClickPhoto(selectPos, uriList, viewList);
            }
        }
    }

    /**
     * Fills the comment count, the icon state and the inline comment list. A new
     * LinearLayoutManager and a new DynamicCommentAdapter are made on each call, so a recycled row
     * always shows this bean's comments.
     */
    private void setCommentList(ItemDynamicBinding viewBinding, DynamicBean dynamicBean, int position) {
        List<DynamicCommentBean> commentList = dynamicBean.getUserCommentList();
        if (CollectionUtils.isEmpty(commentList)) {
            viewBinding.commentIv.setSelected(false);
            viewBinding.comment.setText("0");
            viewBinding.commentList.setVisibility(View.GONE);
        } else {
            viewBinding.commentIv.setSelected(true);
            viewBinding.comment.setText(String.valueOf(commentList.size()));
            // Nested scrolling and focus are turned off so scrolling goes to the outer feed and
            // the inner list takes no focus.
            viewBinding.commentList.setNestedScrollingEnabled(false);
            viewBinding.commentList.setFocusable(false);
            viewBinding.commentList.setFocusableInTouchMode(false);
            viewBinding.commentList.clearFocus();
            viewBinding.commentList.setVisibility(View.VISIBLE);
            viewBinding.commentList.setLayoutManager(new LinearLayoutManager(getContext()));
            DynamicCommentAdapter cmtAdapter = new DynamicCommentAdapter(getContext(), commentList);
            // Tap rules for a comment: an empty author id does nothing, and the current user's own
            // comment goes to onDelete. A comment by the post's owner, or one whose fromUserId is
            // the current user, opens a reply through onComment with its index and bean. Any other
            // comment shows a toast instead.
            cmtAdapter.setOnRecyclerItemListener((view, choose) -> {
                DynamicCommentBean commentBean = cmtAdapter.getItem(choose);
                String comUserId = commentBean.getComUserId();
                if (!TextUtils.isEmpty(comUserId)) {
                    if (comUserId.equals(SugarConst.USER_USERID)) {
                        if (onDynamicComment != null) {
                            onDynamicComment.onDelete(position, choose);
                        }
                    } else {
                        boolean isDynamicMaster = comUserId.equals(dynamicBean.getUserId());
                        String fromUserId = commentBean.getFromUserId();
                        boolean isCommentMaster = !TextUtils.isEmpty(fromUserId) && fromUserId.equals(SugarConst.USER_USERID);
                        if (isDynamicMaster || isCommentMaster) {
                            if (onDynamicComment != null) {
                                onDynamicComment.onComment(position, choose, commentBean);
                            }
                        } else {
                            ToastUtils.show(R.string.just_interact_host);
                        }
                    }
                }
            });
            viewBinding.commentList.setAdapter(cmtAdapter);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same item layout, so viewType is not read.
        ItemDynamicBinding viewBinding = ItemDynamicBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        return new ViewHolder(viewBinding);
    }

    /** Position of the post with this keyId, or -1 when the list does not hold it. */
    public int indexOfKeyId(int keyId) {
        // A linear scan from the top that returns the first match, so its cost grows with the size
        // of the list.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).getKeyId() == keyId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 点赞回调
     *
     * @param keyId      动态id
     * @param isLike     是否喜欢
     * @param pos        位置
     * @param isCallBack 是否回调
     */
    @Override
    public void onLikeDynamic(int keyId, boolean isLike, int pos, boolean isCallBack) {
        // The key is freed first, whatever isCallBack is, so the post can be tapped again even
        // when isCallBack is false and nothing is applied.
        requestKeyIds.remove((Integer) keyId);
        if (isCallBack) {
            // The post is looked up again by keyId, as the list may have changed while the request
            // was in flight.
            int index = indexOfKeyId(keyId);
            if (index < 0) {
                return;
            }
            DynamicBean dynamicBean = getItem(index);
            dynamicBean.setIsLike(isLike ? 1 : 0);
            // The count is changed locally by one in the chosen direction rather than read back:
            // 12 thumbs become 13 on a like and 11 on an unlike.
            int thumbs = isLike ? dynamicBean.getThumbs() + 1 : dynamicBean.getThumbs() - 1;
            dynamicBean.setThumbs(thumbs);
            // The "like" payload sends the row through the partial path of onBindViewHolder, which
            // updates the count and plays the animation without a full rebind.
            notifyItemChanged(index, "like");
            if (!TextUtils.isEmpty(userId)) {
                // Posts the new like state and count for other subscribers, but only when this
                // adapter was given a user id.
                EventBusUtils.postEvent(new DynamicLike(dynamicBean.getKeyId(), dynamicBean.isLike(), dynamicBean.getThumbs()));
            }
        }
    }

    /**
     * Receives the first row's avatar, comment icon, like count and more button views, as
     * bindDataForView passes them for position 0.
     */
    public interface OnGuideListener {
        void onGuide(View head, View comment, View like, View more);
    }
}
