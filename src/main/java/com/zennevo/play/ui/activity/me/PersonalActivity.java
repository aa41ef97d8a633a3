/*
 * Shows a user's profile page, either another user's or the signed-in user's own. The page has a
 * photo banner, basic details, verification badges, a self-introduction, lifestyle and hobby tags,
 * and like, chat, report and private-photo actions. initView sets up the banner and registers the
 * page per user id. obtainData starts the blacklist and private-photo permission lookups and then
 * getUserInfo, whose result fills userDetailsBean and drives the five set*Layout methods in order.
 * Paid lookups of verification data and contact details all go through the single-flight
 * getPeopleApprove, EventBus subscribers refresh data when other parts of the app post events, and
 * onDestroy reports how long the profile was viewed.
 */
package com.zennevo.play.ui.activity.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.Constant;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.HobbyLabelBean;
import com.zennevo.play.commot.bean.LabelBean;
import com.zennevo.play.commot.bean.PersonalCertificationBean;
import com.zennevo.play.commot.bean.UserDetailsBean;
import com.zennevo.play.commot.bean.event.SocialAccountNum;
import com.zennevo.play.commot.developers.rong.SealManager;
import com.zennevo.play.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.listener.OnPageChangeListener;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ActivityPersonalBasisBinding;
import com.zennevo.play.databinding.ActivityPersonalBinding;
import com.zennevo.play.databinding.ActivityPersonalCertificationBinding;
import com.zennevo.play.databinding.ActivityPersonalIntroduceBinding;
import com.zennevo.play.databinding.ActivityPersonalSpecialtyBinding;
import com.zennevo.play.databinding.ItemHobby2Binding;
import com.zennevo.play.ui.activity.dynamic.DynamicListActivity;
import com.zennevo.play.ui.activity.home.ReportReasonsActivity;
import com.zennevo.play.ui.adapter.PersonalCertificationAdapter;
import com.zennevo.play.ui.dialog.AccountDialog;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.AuthDialog;
import com.zennevo.play.ui.dialog.RealPeopleDialog;
import com.zennevo.play.ui.dialog.VideoDialog;
import com.zennevo.play.widget.flowlayout.FlowLayout;
import com.zennevo.play.widget.flowlayout.TagAdapter;
import com.zennevo.play.widget.imagewatcher.helper.GlideSimpleLoader;
import com.zennevo.play.widget.sys.viewpager.banner.GlideImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * viewBinding holds this page's layout and baseBinding the inherited toolbar frame; both come from
 * the base class, and most fields below are state that the asynchronous callbacks read and write.
 */
public class PersonalActivity extends ToolbarBaseActivity1<ActivityPersonalBinding> {

    // 模糊
    public static final String blurStr = "BannerBlur";
    /**
     * Profile owner's id from the launching intent; it keys the server requests, the IM calls and
     * the activityMap entry.
     */
    String userId = "";
    /**
     * Number of self-introduction lines shown while collapsed; longer text gets the view-all
     * toggle.
     */
    private final int minLine = 3;
    private boolean isMySelf;
    /**
     * Set in initView and read in onDestroy to report the viewing time in whole minutes.
     */
    private long startTime;
    /**
     * Null until the first getUserInfo succeeds; the set*Layout methods and the menu, chat and
     * like taps check it before use.
     */
    private UserDetailsBean userDetailsBean;
    // 1 能看私密照
    private int canSeePriPhoto = 0;

    /**
     * Whether the IM client reports this user as blacklisted; stays false until the lookup in
     * obtainData answers, and hides the add-to-blacklist menu item when true.
     */
    private boolean isOnBlack = false;
    /**
     * True when user/getApplyStatus answered "1", meaning the signed-in user has granted this user
     * access to private photos; it picks the menu label and the applyStatus sent, and flips after
     * each successful change.
     */
    boolean meToHePublic;

    /**
     * Banner loader and full-screen viewer loader; both always get the same blur setting when
     * private photos are loaded or access changes.
     */
    private GlideImageLoader glideImageLoader;
    private GlideSimpleLoader glideSimpleLoader;

    /**
     * isCanSendPrivate turns false after one private-photo request succeeds, so later taps only
     * show the toast; isSendingPrivate is false while a request is in flight, so double taps send
     * nothing.
     */
    private boolean isCanSendPrivate = true;
    private boolean isSendingPrivate = true;

    //轮播列表
    private List<String> photos = new ArrayList<>();

    /**
     * Non-null while a getPeopleApprove request runs; it acts as the lock that keeps a second
     * request from starting.
     */
    private Call getPeopleApproveCall;

    /**
     * Hobby rows added to the specialty layout by the last load, kept so the next load can remove
     * them before adding fresh ones.
     */
    private final List<View> hobbyViews = new ArrayList<>();

    /**
     * Runs the 3-second restore of the hidden-contact hint; onDestroy clears and nulls it, which
     * is why its users check it for null.
     */
    private Handler mHandler = new Handler();

    public PersonalActivity() {
    }

    /**
     * NEW_TASK lets a non-Activity context start the page, and CLEAR_TOP finishes activities above
     * an existing instance in the task; repeated opens for the same user are also handled through
     * SugarConst.activityMap in initView.
     */
    public static void startThis(Context context, String userId) {
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("userId", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected ActivityPersonalBinding setContentBinding() {
        return ActivityPersonalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Start of the viewing period reported in onDestroy.
        startTime = System.currentTimeMillis();
        setBaseTitle("");
        // Dropping the BELOW rule lets the content start at the top of the screen under the
        // toolbar instead of below it; the back icon is switched to the white variant.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) baseBinding.baseContentLayout.getLayoutParams();
        params.removeRule(RelativeLayout.BELOW);
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);

        userId = getIntent().getStringExtra("userId");
        // Own profile when the id matches the signed-in user; this changes blur handling, the
        // toolbar buttons, chat and like visibility, and whether verification data loads without
        // VIP checks.
        isMySelf = SugarConst.USER_USERID.equals(userId);

        // The banner loader is told at construction whether this is the own profile.
        glideImageLoader = new GlideImageLoader(isMySelf);
        glideSimpleLoader = new GlideSimpleLoader();
        // The banner starts with the empty list and auto play off; pBanner.update in
        // setOtherLayout fills it once data arrives.
        viewBinding.pBanner.setImages(photos)
                .isAutoPlay(false)//设置自动轮播
                .setImageLoader(glideImageLoader)//设置图片加载器
                .setOnBannerListener(position -> {
                    // Builds a Uri list for the full-screen viewer from every non-empty entry,
                    // including blurStr-prefixed private ones, and opens it at the tapped position
                    // with the blur-aware loader.
                    List<Uri> list = new ArrayList<>();
                    for (String url : photos) {
                        if (!url.equals("")) {
                            Uri uri = Uri.parse(url);
                            list.add(uri);
                        }
                    }
                    showPhoto(position, list, glideSimpleLoader);
                })
                .setOnPageChangeListener(new OnPageChangeListener() {

                    // Kept across page changes so a new slide can end the previous one before
                    // starting.
                    private ObjectAnimator animator;

                    @Override
                    public void onPageSelected(int position) {
                        // On the own profile or with access granted, the private-photo request
                        // button is hidden on every page.
                        boolean isPublic = isMySelf || canSeePriPhoto == 1;
                        if (isPublic) {
                            viewBinding.pLookPrivateLook.setVisibility(View.GONE);
                        } else {
                            // Private pages are recognised by the blurStr prefix added in
                            // setOtherLayout. Example: with a head portrait, two life photos and
                            // one private photo, index 3 has the prefix and slides the button in.
                            boolean blur = photos.get(position).startsWith(blurStr);
                            // Slide distance: the button moves in on translationX from dp180 to 0,
                            // and out from 0 to dp180.
                            float distance = getDimension(R.dimen.dp180);
                            if (blur) {
                                // The selected state marks the button as slid in, so moving
                                // between two private pages does not replay the slide.
                                if (viewBinding.pLookPrivateLook.getVisibility() == View.GONE || !viewBinding.pLookPrivateLook.isSelected()) {
                                    // Ending a running slide-out first runs its end listener,
                                    // which sets GONE; setting VISIBLE after that keeps the button
                                    // showing.
                                    if (animator != null) {
                                        if (animator.isRunning())
                                            animator.end();
                                        animator = null;
                                    }
                                    viewBinding.pLookPrivateLook.setSelected(true);
                                    viewBinding.pLookPrivateLook.setVisibility(View.VISIBLE);
                                    animator = ObjectAnimator.ofFloat(viewBinding.pLookPrivateLook, "translationX", distance, 0);
                                    animator.setDuration(300);
                                    animator.start();
                                }
                            } else {
                                // Only a shown, slid-in button is slid out; it becomes GONE after
                                // the animation ends, so it no longer receives touches.
                                if (viewBinding.pLookPrivateLook.getVisibility() == View.VISIBLE) {
                                    if (viewBinding.pLookPrivateLook.isSelected()) {
                                        if (animator != null) {
                                            if (animator.isRunning()) animator.end();
                                            animator = null;
                                        }
                                        viewBinding.pLookPrivateLook.setSelected(false);
                                        animator = ObjectAnimator.ofFloat(viewBinding.pLookPrivateLook, "translationX", 0, distance);
                                        animator.setDuration(300);
                                        animator.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                viewBinding.pLookPrivateLook.setVisibility(View.GONE);
                                            }
                                        });
                                        animator.start();
                                    }
                                }
                            }
                        }
                    }
                }).start();

        // Keeps one profile page per user id: an earlier live instance for the same id is finished
        // and this one takes its place in the shared map; onDestroy removes the entry only while
        // it still points here.
        String activityTag = "Personal-" + userId;
        if (SugarConst.activityMap.containsKey(activityTag)) {
            Activity activity = SugarConst.activityMap.get(activityTag);
            if (activity != null && !activity.isDestroyed()) activity.finish();
            SugarConst.activityMap.remove(activityTag);
        }
        SugarConst.activityMap.put(activityTag, this);
    }

    @Override
    protected void obtainData() {
        // Asynchronous; until it answers, isOnBlack stays false and the menu offers add to
        // blacklist.
        RongIM.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                isOnBlack = blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("applyId", userId);
        // A result of "1" means access to private photos is already granted to this user; any
        // other value or a failure leaves meToHePublic false.
        OkHttpUtils.get("user/getApplyStatus", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                meToHePublic = "1".equals(result);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });

        // Runs alongside the two lookups above and does not wait for them.
        getUserInfo();
    }

    /**
     * Handles the toolbar buttons wired in setOtherLayout and the page's own clickable views,
     * dispatched by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baseRightIv:
                // The more menu needs loaded user data, because the report item passes the user's
                // name.
                if (userDetailsBean != null) {
                    ActionSheetDialog dialog = new ActionSheetDialog();
                    // The blacklist item appears only while not already blacklisted; confirming
                    // calls SealManager.addBlack, whose callback sets isOnBlack, so the item is
                    // gone the next time the menu opens.
                    if (!isOnBlack) {
                        dialog.addItem(getString(R.string.add_blacklist), v -> {
                            new Alert2Dialog(getContext())
                                    .setTitle(getString(R.string.After_adding_blacklist))
                                    .setPositiveButton(getString(R.string.Determine_black), getResources().getColor(R.color.s_red), v1 -> {
                                        // isOnBlack changes only through the callback given to
                                        // addBlack, not when the dialog closes.
                                        SealManager.addBlack(this, userId, () -> isOnBlack = true);
                                    })
                                    .setNegativeButton(getString(R.string.mCancel), getResources().getColor(R.color.s_black60), null)
                                    .show();
                        });
                    }
                    dialog.addItem(getString(R.string.Report), v -> {
                                Intent intent = new Intent(getContext(), ReportReasonsActivity.class);
                                intent.putExtra("userId", userId);
                                // The report screen receives both the id and the display name of
                                // this user.
                                intent.putExtra("userName", userDetailsBean.getUser().getName());
                                getContext().startActivity(intent);
                            })
                            .addItem(meToHePublic ? getString(R.string.Reclaim_private_permission) : getString(R.string.Open_private_permission), v -> {
                                // applyStatus 1 grants access and 2 takes it back, chosen from the
                                // current meToHePublic.
                                int status = meToHePublic ? 2 : 1;
                                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                                params.put("applyId", userId);
                                params.put("applyStatus", status);
                                OkHttpUtils.postJson(true, "user/seeApply", params, new OkHttpUtils.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // After granting, an invite text is sent over IM only if
                                        // the power manager allows chatting with this user; the
                                        // toast shows either way.
                                        if (!meToHePublic) {
                                            if (PowerHelp.getPowerManager().checkCanChat(false, userId)) {
                                                TextMessage myMessage = TextMessage.obtain(getString(R.string.I_invite_you_to_view_private_photos));
                                                myMessage.setUserInfo(RongUserSp.getSingleton().getUserInfo(SugarConst.USER_USERID));
                                                Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, myMessage);
                                                RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
                                            }
                                            ToastUtils.show(getContext(), R.string.Open_private_access);
                                        } else {
                                            ToastUtils.show(getContext(), R.string.Take_back_private_photos);
                                        }
                                        // The flag flips only on success, so a failed request
                                        // keeps the label and the next status unchanged.
                                        meToHePublic = !meToHePublic;
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String msg) {
                                    }
                                });
                            });
                    dialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.baseRightTv:
                // Edit button shown only on the own profile by setOtherLayout.
                EditDataNewActivity.startThis(getContext());
                break;
            case R.id.introduceLookAll:
                // Toggles the self-introduction between the collapsed height set in
                // setIntroduceLayout and its full height, swapping the label to match.
                if (viewBinding.introduceLayout.introduceExpand.isExpand()) {
                    viewBinding.introduceLayout.introduceExpand.collapse();
                    viewBinding.introduceLayout.introduceLookAll.setText(R.string.view_all);
                } else {
                    viewBinding.introduceLayout.introduceExpand.expand();
                    viewBinding.introduceLayout.introduceLookAll.setText(R.string.Collapse);
                }
                break;
            // Both chat buttons open the same private chat with the user's IM id; which one is
            // visible depends on the mutual-like state.
            case R.id.p_chat:
            case R.id.p_chat2:
                if (userDetailsBean != null && !isMySelf) {
                    SugarConst.startPrivateChat(2, userDetailsBean.getUser().getRyId(), null);
                }
                break;
            case R.id.p_likeRl:
                if (userDetailsBean != null && !isMySelf) {
                    // Like works only on another user's loaded profile; setLike itself checks the
                    // bean again.
                    setLike();
                }
                break;
            case R.id.p_lookPrivateLook:
                // Nothing happens unless the power manager allows private-photo requests.
                if (PowerHelp.getPowerManager().isCanPrivatePhoto()) {
                    if (!isCanSendPrivate) {
                        ToastUtils.show(getContext(), R.string.Apply_for_private_photos);
                        break;
                    }
                    // Taps are dropped while a request is in flight.
                    if (!isSendingPrivate) break;
                    isSendingPrivate = false;
                    // The request goes out as a private-photo IM message to this user. On success,
                    // later taps only repeat the toast for the rest of this page's life; on error,
                    // both flags reset so the user can retry.
                    RYPrivatePhotoMessage photoMessage = RYPrivatePhotoMessage.obtain(0);
                    Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, photoMessage);
                    RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onSuccess(Message message) {
                            isCanSendPrivate = false;
                            isSendingPrivate = true;
                            ToastUtils.show(getContext(), R.string.Apply_for_private_photos);
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            isCanSendPrivate = true;
                            isSendingPrivate = true;
                            ToastUtils.show(errorCode.getMessage());
                        }

                        @Override
                        public void onAttached(Message message) {
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Fetches the full profile, sending the stored longitude and latitude as pox and poy; called
     * from obtainData, reload and the changedData event.
     */
    private void getUserInfo() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("aimUserId", userId);
        params.put("pox", SugarConst.LONGITUDE);
        params.put("poy", SugarConst.LATITUDE);
        OkHttpUtils.get(true, "v12/user/getUserInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Responses that arrive after the page started finishing are dropped, so no views
                // of a closing activity are touched.
                if (isFinishing()) return;

                // The parsed result replaces the previous bean; the layout methods then read only
                // from it, and setOtherLayout, run last, rebuilds photos and the banner.
                userDetailsBean = JSON.parseObject(result, UserDetailsBean.class);

                setBasisLayout();
                setCertificationLayout();
                setIntroduceLayout();
                setSpecialtyLayout();
                setOtherLayout();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (isFinishing()) return;
                // On failure the base class's load-failed layout is shown; reload below fetches
                // again.
                loadFailedLaout();
            }
        });
    }

    @Override
    protected void reload() {
        // Restores the white back icon before fetching again.
        baseBinding.baseBack.setImageResource(R.drawable.ic_fanhui_bai);
        getUserInfo();
    }

    /**
     * 基本信息
     */
    private void setBasisLayout() {
        // Fills the header card: name, badges, note, sex-coloured age chip, height, constellation,
        // weight, short id, income range and localized address. Zero height or weight and empty
        // strings hide their views.
        if (userDetailsBean == null) return;
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();

        ActivityPersonalBasisBinding basisLayout = viewBinding.basisLayout;

        // Text and widths are reset first, so a reload does not keep values from the previous
        // load.
        basisLayout.basisTv.setText("");
        basisLayout.basisLl.setVisibility(View.VISIBLE);
        basisLayout.name.setMinWidth(0);
        basisLayout.name.setMinimumWidth(0);
        basisLayout.name.setText(user.getName());
        // Each badge shows only when its flag equals 1.
        basisLayout.vip.setVisibility(user.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        basisLayout.certification.setVisibility(user.getIsApprove() == 1 ? View.VISIBLE : View.GONE);

        // 备注
        String note = user.getNickname();
        if (TextUtils.isEmpty(note)) {
            basisLayout.note.setVisibility(View.GONE);
        } else {
            basisLayout.note.setVisibility(View.VISIBLE);
            note = getString(R.string.note) + note;
            basisLayout.note.setText(note);
        }

        //年龄
        int sex = user.getSex();
        // Sex 1 selects the red chip and the female icon; any other value gets the blue chip and
        // the male icon.
        boolean isNv = sex == 1;
        basisLayout.year.setBackgroundResource(isNv ? R.drawable.round_red : R.drawable.round_blue);
        Drawable drawable = ContextCompat.getDrawable(getContext(), isNv ? R.drawable.ic_zhuye_nv : R.drawable.ic_zhuye_nan);
        basisLayout.year.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The age number is shown with no unit.
        basisLayout.year.setText(String.valueOf(user.getAge()));

        // 身高
        int height = user.getHeight();
        if (height == 0) {
            basisLayout.height.setVisibility(View.GONE);
        } else {
            // Example: 170 becomes "170cm"; 0 hides the chip.
            String height_str = height + "cm";
            basisLayout.height.setVisibility(View.VISIBLE);
            basisLayout.height.setText(height_str);
        }

        // 星座
        String constellation = user.getConstellation();
        if (TextUtils.isEmpty(constellation)) {
            basisLayout.constellation.setVisibility(View.GONE);
        } else {
            basisLayout.constellation.setVisibility(View.VISIBLE);
            basisLayout.constellation.setText(constellation);
        }

        // 体重
        int weight = user.getWeight();
        if (weight == 0) {
            basisLayout.weight.setVisibility(View.GONE);
        } else {
            String weight_str = weight + "kg";
            basisLayout.weight.setVisibility(View.VISIBLE);
            basisLayout.weight.setText(weight_str);
        }

        String userId = user.getUserId();
        // Only the first 8 characters are shown, upper-cased and prefixed with "ID:". Example:
        // "a1b2c3d4e5f6" becomes "ID:A1B2C3D4". Tapping copies the displayed text, prefix
        // included.
        userId = !StringUtils.isEmpty(userId) && userId.length() > 8 ? userId.substring(0, 8) : userId;
        userId = "ID:" + userId.toUpperCase();
        basisLayout.userId.setText(userId);
        basisLayout.userId.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_gerenzhuye_idfuzhi, 0);
        basisLayout.userId.setOnClickListener(v -> UIUtil.copyStr(StringUtils.getTextStringTrim(basisLayout.userId)));

        // 年收益
        StringBuilder annualIncomeSb = new StringBuilder();
        annualIncomeSb.append(getString(R.string.annual_income)).append("  ");

        int low = userPrivate.getAnnualIncomeLow();
        int up = userPrivate.getAnnualIncomeHigh();

        // Both bounds zero or below show the unfilled text; 0 to 10 and a lower bound of 300 each
        // use their own fixed strings; anything else prints as a range. Example: 20 and 50 give
        // "20~50" followed by the unit string.
        if (low <= 0 && up <= 0) {
            annualIncomeSb.append(getString(R.string.unfilled));
        } else if (low == 0 && up == 10) {
            annualIncomeSb.append(getString(R.string.income_low));
        } else if (low == 300) {
            annualIncomeSb.append(getString(R.string.income_high));
        } else {
            annualIncomeSb.append(low).append('~').append(up).append(getString(R.string.income_unit));
        }
        basisLayout.annualIncome.setText(annualIncomeSb.toString());
        //国际化地址
        //国家-省份-城市
        String language = SysSp.readLanguage();
        String lan;
        if (language.equals(Constant.arr_language[1])) {
            lan = "zh";
        } else if (language.equals(Constant.arr_language[2])) {
            lan = "cht";
        } else {
            lan = "en";
        }
        // Country, province and city arrive as JSON objects holding one name per language key.
        JSONObject countryName = user.getCountryName();
        JSONObject provinceName = user.getProvinceName();
        JSONObject cityName = user.getCityName();
        String country = "";
        String province = "";
        String city = "";
        country = countryName != null ? countryName.getString(lan) : "";
        province = provinceName != null ? provinceName.getString(lan) : "";
        city = cityName != null ? cityName.getString(lan) : "";

        // The address is rebuilt from empty on each load. Parts are joined with a middle dot and
        // the distance follows after two spaces, e.g. "country·province·city  3.5km"; a distance
        // of "0" or empty is left off, and an empty country still leaves a leading dot before the
        // province.
        basisLayout.address.setText("");
        //国家
        if (!StringUtils.isEmpty(country)) {
            basisLayout.address.append(country);
        }
        //省份
        if (!StringUtils.isEmpty(province)) {
            basisLayout.address.append("·" + province);
        }
        //城市
        if (!StringUtils.isEmpty(city)) {
            basisLayout.address.append("·" + city);
        }
        //距离
        if (!TextUtils.isEmpty(user.getDistanceStr()) && !user.getDistanceStr().equals("0")) {
            basisLayout.address.append("  " + user.getDistanceStr() + "km");
        }
        basisLayout.address.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_zhuye_dizhi, 0, 0, 0);
    }

    /**
     * 认证信息
     */
    private void setCertificationLayout() {
        // Builds the moments preview, the contact-details tile and the five-item verification
        // grid, and wires their taps to the VIP checks, the unlock-count dialogs and
        // getPeopleApprove.
        if (userDetailsBean == null) return;
        UserDetailsBean.UserBean user = userDetailsBean.getUser();

        ActivityPersonalCertificationBinding certificationLayout = viewBinding.certificationLayout;

        certificationLayout.getRoot().setVisibility(View.VISIBLE);
        // 动态
        String dynamicPictures = user.getDynamicPictures();
        // With no pictures the whole card is hidden, not just the moments row, so the contact tile
        // and the grid inside it are hidden too.
        if (!TextUtils.isEmpty(dynamicPictures)) {
            // split can return an empty array: "," yields no elements, which is the case the
            // isEmpty check catches.
            List<String> photos = Arrays.asList(dynamicPictures.split(","));
            if (CollectionUtils.isEmpty(photos)) {
                certificationLayout.dynamicLayout.setVisibility(View.GONE);
                certificationLayout.getRoot().setVisibility(View.GONE);
            } else {
                certificationLayout.dynamicLayout.setVisibility(View.VISIBLE);
                certificationLayout.getRoot().setVisibility(View.VISIBLE);

                boolean sex = user.getSex() == 1;// true 女
                certificationLayout.dynamicTv.setText(isMySelf ? R.string.you_dynamic : sex ? R.string.she_dynamic : R.string.he_dynamic);
                int size = photos.size();
                // Up to three thumbnails are shown and empty slots are hidden; further pictures
                // get no preview.
                if (size >= 1) {
                    certificationLayout.dynamicImg1.setVisibility(View.VISIBLE);
                    GlideUtil.loadRound(getContext(), photos.get(0), R.dimen.dp60, certificationLayout.dynamicImg1);
                } else {
                    certificationLayout.dynamicImg1.setVisibility(View.GONE);
                }
                if (size >= 2) {
                    certificationLayout.dynamicImg2.setVisibility(View.VISIBLE);
                    GlideUtil.loadRound(getContext(), photos.get(1), R.dimen.dp60, certificationLayout.dynamicImg2);
                } else {
                    certificationLayout.dynamicImg2.setVisibility(View.GONE);
                }
                if (size >= 3) {
                    certificationLayout.dynamicImg3.setVisibility(View.VISIBLE);
                    GlideUtil.loadRound(getContext(), photos.get(2), R.dimen.dp60, certificationLayout.dynamicImg3);
                } else {
                    certificationLayout.dynamicImg3.setVisibility(View.GONE);
                }
                // Opens the moments list with the sex flag and this user's id.
                certificationLayout.dynamicLayout.setOnClickListener(view -> DynamicListActivity.startThis(getContext(), sex, userId));
            }
        } else {
            certificationLayout.dynamicLayout.setVisibility(View.GONE);
            certificationLayout.getRoot().setVisibility(View.GONE);
        }

        // 联系方式
        if (isMySelf) {
            // The tile image is the same in each branch; only the text depends on own profile or
            // sex, and the image changes only while the hidden hint shows.
            certificationLayout.accountImg.setImageResource(R.mipmap.img_gerenzhuye_huoqulianxifangshi);
            certificationLayout.accountTxt.setText(R.string.click_look_account);
        } else {
            certificationLayout.accountImg.setImageResource(R.mipmap.img_gerenzhuye_huoqulianxifangshi);
            if (user.getSex() == 1) {
                certificationLayout.accountTxt.setText(R.string.get_account);
            } else {
                certificationLayout.accountTxt.setText(R.string.get_account2);
            }
        }

        // 认证中心
        certificationLayout.authList.setNestedScrollingEnabled(false);
        // Four columns, so the five items wrap onto a second row.
        certificationLayout.authList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<PersonalCertificationBean> beans = new ArrayList<>();

        boolean check;

        // 真人
        check = (!TextUtils.isEmpty(user.getVideoAuth()) && user.getVideoAuth().endsWith(".mp4")) || user.getCheckManually() == 1;
        // Arguments: icon, label, the user's hide flag, whether verified, and a type code.
        // getPeopleApprove sends that code: real person 0, education 1, estate 2, car 3,
        // enterprise 4, and the contact tile uses 5. Grid order differs from type order, since car
        // comes before estate.
        PersonalCertificationBean authBean = new PersonalCertificationBean(check ? R.mipmap.ic_renzhengzhongxin_zhenren_yirenzheng : R.mipmap.ic_renzhengzhongxin_zhenren_weirenzheng, getString(check ? R.string.auth1 : R.string.auth_no1), user.getHideAuthentication(), check, 0);
        beans.add(authBean);

        // 学历
        check = user.getEducationCheck() == 1;
        authBean = new PersonalCertificationBean(check ? R.mipmap.ic_renzhengzhongxin_xueli_yirenzheng : R.mipmap.ic_renzhengzhongxin_xueli_weirenzheng, getString(check ? R.string.auth2 : R.string.auth_no2), user.getHideEducation(), check, 1);
        beans.add(authBean);

        // 车辆
        check = user.getCarCheck() == 1;
        authBean = new PersonalCertificationBean(check ? R.mipmap.ic_renzhengzhongxin_cheliang_yirenzheng : R.mipmap.ic_renzhengzhongxin_cheliang_weirenzheng, getString(check ? R.string.auth3 : R.string.auth_no3), user.getHideCar(), check, 3);
        beans.add(authBean);

        // 房产
        check = user.getEstateCheck() == 1;
        authBean = new PersonalCertificationBean(check ? R.mipmap.ic_renzhengzhongxin_fangchan_yirenzheng : R.mipmap.ic_renzhengzhongxin_fangchan_weirenzheng, getString(check ? R.string.auth4 : R.string.auth_no4), user.getHideEstate(), check, 2);
        beans.add(authBean);

        // 公司
        check = user.getEnterpriseCheck() == 1;
        authBean = new PersonalCertificationBean(check ? R.mipmap.ic_renzhengzhongxin_qiye_yirenzheng : R.mipmap.ic_renzhengzhongxin_qiye_weirenzheng, getString(check ? R.string.auth5 : R.string.auth_no5), user.getHideEnterprise(), check, 4);
        beans.add(authBean);

        PersonalCertificationAdapter adapter = new PersonalCertificationAdapter(getContext(), beans);
        certificationLayout.authList.setAdapter(adapter);
        // Tap flow: unverified items do nothing; on the own profile the data loads at once; other
        // viewers need VIP status 1 or get the power manager's dialog; hidden items offer a chat;
        // otherwise a dialog shows the remaining unlocks and either loads the data or, with none
        // left, opens a chat.
        adapter.setOnRecyclerItemListener((view, position) -> {
            PersonalCertificationBean bean = adapter.getItem(position);
            if (!bean.isCheck()) return;
            int authType = bean.getType();
            if (authType == 0) {
                // Analytics event for real-person taps, logged before any other check.
                MobClickAgentUtils.onEvent("BJ3_2_1", "点击个人中心真人认证按钮");
            }
            if (isMySelf) {
                getPeopleApprove(authType);
                return;
            }
            if (UserSp.getSingleton().readVIPStatus() != 1) {
                PowerHelp.getPowerManager().showDialog(4, authType == 0 ? 12 : -1);
                return;
            }
            if (bean.isHide()) {
                //已隐藏
                new Alert2Dialog(getContext())
                        .setMessage(getString(R.string.hide_auth))
                        .setNegativeButton(getString(R.string.mCancel), null)
                        .setPositiveButton(getString(R.string.immediately_chat), getResources().getColor(R.color.s_red), v1 -> {
                            SugarConst.startPrivateChat(userId, user.getName());
                        })
                        .show();
                return;
            }
            // Read when the dialog opens; getPeopleApprove stores the server's new count after
            // each lookup.
            int remainingTimes = userDetailsBean.getRemainingTimes();
            new Alert2Dialog(getContext())
                    .setMessage(String.format(getString(R.string.unlock_auth_count), String.valueOf(remainingTimes)))
                    .setNegativeButton(getString(R.string.mCancel), null)
                    .setPositiveButton(getString(remainingTimes > 0 ? R.string.immediately_look : R.string.immediately_chat), getResources().getColor(R.color.s_red), v1 -> {
                        if (remainingTimes <= 0) {
                            SugarConst.startPrivateChat(userId, user.getName());
                        } else {
                            getPeopleApprove(authType);
                        }
                    })
                    .show();
        });

        // The contact tile follows the same pattern as the grid with type 5, except that a hidden
        // account briefly shows a hint instead of a dialog.
        certificationLayout.accountImg.setOnClickListener(v -> {
            MobClickAgentUtils.onEvent("BJ3_1_1", "点击个人中心联系方式按钮");
            if (isMySelf) {
                getPeopleApprove(5);
                return;
            }
            if (UserSp.getSingleton().readVIPStatus() != 1) {
                PowerHelp.getPowerManager().showDialog(3, 11);
                return;
            }
            // Any non-zero hide flag counts as hidden.
            boolean isSocialAccountHide = user.getHideSocialAccount() != 0;
            if (isSocialAccountHide) {
                //已隐藏
                certificationLayout.accountImg.setImageResource(R.mipmap.img_gerenzhuye_yincanglianxifangshi);
                if (user.getSex() == 1) {
                    certificationLayout.accountTxt.setText(R.string.hide_account);
                } else {
                    certificationLayout.accountTxt.setText(R.string.hide_account2);
                }
                if (mHandler != null) {
                    // Pending restores are removed first, so repeated taps restart the 3-second
                    // timer instead of stacking; the restore does nothing once the page is
                    // finishing.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(() -> {
                        if (isFinishing()) return;
                        certificationLayout.accountImg.setImageResource(R.mipmap.img_gerenzhuye_huoqulianxifangshi);
                        if (user.getSex() == 1) {
                            certificationLayout.accountTxt.setText(R.string.get_account);
                        } else {
                            certificationLayout.accountTxt.setText(R.string.get_account2);
                        }
                    }, 3000);
                }
                return;
            }
            // Zero shows the no-unlocks text with a chat button; a positive count shows the count
            // and a view button that calls getPeopleApprove(5). The count is kept current by
            // previous lookups and by the SocialAccountNum event.
            int socialAccountNum = userDetailsBean.getSocialAccountNum();
            new Alert2Dialog(getContext())
                    .setMessage(socialAccountNum == 0 ? getString(R.string.lock_account_count_0) : String.format(getString(R.string.unlock_account_count), String.valueOf(socialAccountNum)))
                    .setNegativeButton(getString(R.string.mCancel), null)
                    .setPositiveButton(getString(socialAccountNum <= 0 ? R.string.immediately_chat : R.string.immediately_look), getResources().getColor(R.color.s_red), v1 -> {
                        if (socialAccountNum <= 0) {
                            SugarConst.startPrivateChat(userId, user.getName());
                        } else {
                            getPeopleApprove(5);
                        }
                    })
                    .show();
        });
    }

    /**
     * Loads unlocked verification or contact data for this user: type 5 is contact details and any
     * type below 5 is a verification item. Only one request runs at a time; getPeopleApproveCall
     * is set when the call starts and cleared in the callbacks, and calls made while it is set
     * return at once.
     */
    private void getPeopleApprove(int type) {
        if (getPeopleApproveCall != null) return;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("targetUserId", userId);
        params.put("type", type);
        getPeopleApproveCall = OkHttpUtils.get(true, "v12/user/getPeopleApprove", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Dropped when the page is finishing; otherwise the lock is released first so
                // later taps can request again.
                if (isFinishing()) return;
                getPeopleApproveCall = null;

                JSONObject object = JSON.parseObject(result);
                if (type == 5) {
                    // 联系方式
                    int socialAccountNum = object.getIntValue("socialAccountNum");
                    userDetailsBean.setSocialAccountNum(socialAccountNum);
                    String qq = object.getString("qq");
                    String wechat = object.getString("wechat");
                    String facebook = object.getString("facebook");
                    object.getString("email");
                    // The contact dialog receives wechat, qq and facebook in that order.
                    AccountDialog dialog = new AccountDialog(getContext());
                    dialog.setContent(wechat, qq, facebook);
                    dialog.show();
                    MobClickAgentUtils.onEvent("BJ3_1_1_1", "个人中心查看联系方式成功");
                } else if (type < 5) {
                    // Verification lookups return the remaining unlock count, stored for the next
                    // grid dialog.
                    int remainingTimes = object.getIntValue("remainingTimes");
                    userDetailsBean.setRemainingTimes(remainingTimes);
                    if (type == 0) {
                        // Real person shows the .mp4 video when there is one; otherwise the
                        // headImage from the response is shown as a picture, or failing that the
                        // videoAuth value; with both empty, no dialog appears.
                        String videoAuth = userDetailsBean.getUser().getVideoAuth();
                        if (!TextUtils.isEmpty(videoAuth) && videoAuth.endsWith(".mp4")) {
                            new VideoDialog(getContext(), videoAuth).show();
                        } else {
                            String headImage = object.getString("headImage");
                            if (!TextUtils.isEmpty(headImage)) {
                                RealPeopleDialog dialog = new RealPeopleDialog(getContext());
                                dialog.setHead(headImage);
                                dialog.show();
                            } else if (!TextUtils.isEmpty(videoAuth)) {
                                RealPeopleDialog dialog = new RealPeopleDialog(getContext());
                                dialog.setHead(videoAuth);
                                dialog.show();
                            }
                        }
                        MobClickAgentUtils.onEvent("BJ3_2_1_1", "个人中心查看真人认证成功");
                    } else {
                        // The other verification types pass the whole response to AuthDialog
                        // together with the type.
                        AuthDialog dialog = new AuthDialog(getContext());
                        dialog.setContent(type, object);
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure only frees the lock; no message is shown here.
                getPeopleApproveCall = null;
            }
        });
    }

    /**
     * 自我介绍
     */
    private void setIntroduceLayout() {
        // Fills the dating-purpose and hope tag rows, with headings chosen by own profile or sex,
        // and the self-introduction with its collapse handling.
        if (userDetailsBean == null) return;
        UserDetailsBean.UserBean user = userDetailsBean.getUser();

        ActivityPersonalIntroduceBinding binding = viewBinding.introduceLayout;
        binding.getRoot().setVisibility(View.VISIBLE);
        boolean sex = user.getSex() == 1;// true 女
        // Heading pattern used across the page: own profile uses the "you" string, sex 1 the "she"
        // string, and anything else the "he" string.
        binding.datingPurposeTv.setText(isMySelf ? getString(R.string.you_happy) : getString(sex ? R.string.she_happy : R.string.he_happy));
        binding.hopeTv.setText(isMySelf ? getString(R.string.you_hope) : getString(sex ? R.string.she_hope : R.string.he_hope));

        List<LabelBean> aimList = user.getAimList();
        // An empty list sets no new adapter, so the row keeps whatever it showed before.
        if (!CollectionUtils.isEmpty(aimList)) {
            binding.datingPurposeTag.setAdapter(new TagAdapter<LabelBean>(aimList) {
                @Override
                public View getView(FlowLayout parent, int position, LabelBean labelBean) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, binding.datingPurposeTag, false);
                    textView.setBackgroundResource(R.drawable.round_vip_t20);
                    textView.setTextColor(0xffe9bf87);
                    textView.setText(labelBean.getValue());
                    return textView;
                }
            });
        }

        List<LabelBean> wantedList = user.getWantedList();
        if (!CollectionUtils.isEmpty(wantedList)) {
            binding.hopeTag.setAdapter(new TagAdapter<LabelBean>(wantedList) {
                @Override
                public View getView(FlowLayout parent, int position, LabelBean labelBean) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, binding.hopeTag, false);
                    textView.setBackgroundResource(R.drawable.round_vip_t20);
                    textView.setTextColor(0xffe9bf87);
                    textView.setText(labelBean.getValue());
                    return textView;
                }
            });
        }

        String introduce = user.getSelfIntroduction();
        // Empty text is replaced by the unfilled string, so the expand logic always has at least
        // one line to measure.
        if (StringUtils.isEmpty(introduce)) {
            introduce = getString(R.string.unfilled);
        }
        binding.introduce.setText(introduce);
        // Measured after layout, when height and line count are known. Example with minLine 3:
        // five lines set the collapsed height to three line heights, show view all and start
        // collapsed; two lines use the full height, hide the toggle and start expanded.
        binding.introduce.post(() -> {
            int desHeight = binding.introduce.getHeight();
            int lineCount = binding.introduce.getLineCount();
            int lineHeight = binding.introduce.getLineHeight();
            // The full measured height is what expand returns to.
            binding.introduceExpand.setViewHeight(desHeight);
            if (lineCount > minLine) {
                //大于指定行
                binding.introduceLookAll.setVisibility(View.VISIBLE);
                binding.introduceExpand.setMinHeight(lineHeight * minLine);
            } else {
                //小于指定行
                binding.introduceExpand.setMinHeight(desHeight);
                binding.introduceLookAll.setVisibility(View.GONE);
            }
            boolean isExpand = lineCount <= minLine;
            binding.introduceExpand.initExpand(isExpand);
        });
    }

    /**
     * 专长
     */
    private void setSpecialtyLayout() {
        // Fills the job, marriage, smoking and drinking lines as a label plus a dark-coloured
        // value, the hobby heading with its shared count, and one tag row per hobby group.
        if (userDetailsBean == null) return;
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();

        ActivityPersonalSpecialtyBinding specialtyLayout = viewBinding.specialtyLayout;

        specialtyLayout.getRoot().setVisibility(View.VISIBLE);

        // 工作
        String job = userPrivate.getJob();
        if (StringUtils.isEmpty(job)) {
            job = getString(R.string.unfilled);
        }
        // The label string and the coloured value are joined as HTML and parsed with
        // Html.fromHtml.
        specialtyLayout.job.setText(Html.fromHtml(getString(R.string.personal_job) + setHtmlColor(job)));

        // 婚姻状况
        String marriage = getString(R.string.unfilled);
        String marriageCode = userPrivate.getMaritalStatus();
        if (!StringUtils.isEmpty(marriageCode)) {
            List<String> marriageList = SugarConst.getMarriageList(getContext());
            int code = NumberUtils.toInt(marriageCode);
            // Codes are string indexes into lists from SugarConst. Example: code "2" with a 4-item
            // list shows item 2, while code "7" falls back to item 0. An empty code keeps the
            // unfilled text.
            int index = marriageList.size() > code ? code : 0;
            marriage = marriageList.get(index);
        }
        specialtyLayout.marriage.setText(Html.fromHtml(getString(R.string.personal_marriage) + setHtmlColor(marriage)));

        // 抽烟
        String smoke = getString(R.string.unfilled);
        String smokeCode = userPrivate.getSmoke();
        if (!StringUtils.isEmpty(smokeCode)) {
            List<String> smokeList = SugarConst.getSmokeList(getContext());
            int code = NumberUtils.toInt(smokeCode);
            int index = smokeList.size() > code ? code : 0;
            smoke = smokeList.get(index);
        }
        specialtyLayout.smoke.setText(Html.fromHtml(getString(R.string.personal_smoking) + setHtmlColor(smoke)));

        // 喝酒
        String drink = getString(R.string.unfilled);
        String drinkCode = userPrivate.getDrink();
        if (!StringUtils.isEmpty(drinkCode)) {
            List<String> drinkList = SugarConst.getDrinkList(getContext());
            int code = NumberUtils.toInt(drinkCode);
            int index = drinkList.size() > code ? code : 0;
            drink = drinkList.get(index);
        }
        specialtyLayout.drink.setText(Html.fromHtml(getString(R.string.personal_drinking) + setHtmlColor(drink)));

        // 兴趣爱好
        boolean sex = user.getSex() == 1;// true 女
        specialtyLayout.hobbySameCount.setText(isMySelf ? R.string.you_hobby : sex ? R.string.she_hobby : R.string.he_hobby);
        // The same-hobby count is appended to the heading only when it is not zero.
        String samHobbyNum = String.valueOf(userDetailsBean.getSamHobbyNum());
        if (!"0".equals(samHobbyNum)) {
            specialtyLayout.hobbySameCount.append(String.format(getString(R.string.hobby_same_count), samHobbyNum));
        }

        // Hobby rows are inflated straight into the specialty root, so rows from a previous load
        // are removed first; without this, a refresh would show them twice.
        for (View hobbyView : hobbyViews) specialtyLayout.getRoot().removeView(hobbyView);
        hobbyViews.clear();
        List<HobbyLabelBean> hobbyList = userPrivate.getHobbyList();
        if (!CollectionUtils.isEmpty(hobbyList)) {
            int size = hobbyList.size();
            for (int i = 0; i < size; i++) {
                HobbyLabelBean bean = hobbyList.get(i);
                List<LabelBean> list = bean.getList();
                // Groups with no labels get no row.
                if (CollectionUtils.isEmpty(list)) continue;

                // attachToParent true adds the row to the root at once; its root view is recorded
                // so the next load can remove it.
                ItemHobby2Binding itemHobby = ItemHobby2Binding.inflate(getLayoutInflater(), specialtyLayout.getRoot(), true);
                hobbyViews.add(itemHobby.getRoot());
                GlideUtil.load(getContext(), bean.getUrl(), itemHobby.img);

                itemHobby.tab.setAdapter(new TagAdapter<LabelBean>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, LabelBean labelBean) {
                        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, itemHobby.tab, false);
                        textView.setBackgroundResource(R.drawable.round_vip_t20);
                        // Hobby tags use the s_vip colour resource, unlike the fixed colour on the
                        // introduction tags.
                        textView.setTextColor(getResources().getColor(R.color.s_vip));
                        textView.setText(labelBean.getValue());
                        return textView;
                    }
                });
            }
        }
    }

    /**
     * Wraps text in a font tag with the dark colour used for every value in the specialty section;
     * the text goes into the HTML unchanged.
     */
    private String setHtmlColor(String text) {
        return "<font color='#1a1a1a'>" + text + "</font>";
    }

    /**
     * 其他信息
     */
    private void setOtherLayout() {
        // Rebuilds the banner photos with their blur setting, caches the user's display data, and
        // sets up the chat, like and toolbar buttons for the own or another profile.
        if (userDetailsBean == null) return;
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        UserDetailsBean.UserPrivateBean userPrivate = userDetailsBean.getUserPrivate();

        // Resets the like icon and the empty-banner image to transparent.
        viewBinding.pLikeIv.setImageResource(android.R.color.transparent);
        viewBinding.pBannerNo.setImageResource(android.R.color.transparent);

        photos = new ArrayList<>();

        //是否可见私密照
        canSeePriPhoto = user.getCanSeePriPhoto();
        // Stores id, head portrait, name and note in RongUserSp.
        RongUserSp.getSingleton().putAll(user.getUserId(), user.getHeadPortrait(), user.getName(), user.getNickname());
        // 头像
        photos.add(user.getHeadPortrait());
        //生活美照
        String lifePhotos = user.getLifePhotos();
        if (!StringUtils.isEmpty(lifePhotos)) {
            String[] lpArr = lifePhotos.split(",");
            photos.addAll(Arrays.asList(lpArr));
        }
        //私密照
        String privatePhotos = userPrivate.getPrivatePhotos();
        if (!StringUtils.isEmpty(privatePhotos)) {
            // Each private URL gets the blurStr prefix. The blur decision is the same on every
            // pass, so both loaders get one setting; with no private photos the loaders keep their
            // previous setting.
            String[] ppArr = privatePhotos.split(",");
            for (String p : ppArr) {
                photos.add(blurStr + p);
                //模糊
                boolean blur = !isMySelf && canSeePriPhoto != 1;
                glideImageLoader.setCancelBlur(!blur);
                glideSimpleLoader.setCancelBlur(!blur);
            }
        }
        // The banner gets the new list; the click and page listeners read the photos field, which
        // now points at the same list.
        viewBinding.pBanner.update(photos);
        // Own profile: chat and like are hidden and the toolbar's right text becomes an edit
        // button, its height set to dp25 and routed to onClick.
        if (isMySelf) {
            viewBinding.pChatIv.setImageResource(android.R.color.transparent);
            viewBinding.pChat.setVisibility(View.GONE);
            viewBinding.pChat2.setVisibility(View.GONE);
            baseBinding.baseRightTv.setVisibility(View.VISIBLE);
            baseBinding.baseRightTv.setText(R.string.edit_data);
            baseBinding.baseRightTv.setTextColor(getResources().getColor(R.color.s_black60));
            baseBinding.baseRightTv.setBackgroundResource(R.drawable.round_black_t20);
            ViewGroup.LayoutParams params = baseBinding.baseRightTv.getLayoutParams();
            params.height = (int) getDimension(R.dimen.dp25);
            baseBinding.baseRightTv.setLayoutParams(params);
            baseBinding.baseRightTv.setOnClickListener(this::onClick);
            baseBinding.baseRightIv.setVisibility(View.GONE);
            viewBinding.pLikeRl.setVisibility(View.GONE);
        } else {
            String likedEach = user.getLikedEach();
            // A mutual like of "1" shows pChat2, otherwise pChat; the raw value is stored in
            // pLike's tag, where setLike's callback reads it.
            boolean isLikedEach = "1".equals(likedEach);
            viewBinding.pChatIv.setImageResource(android.R.color.transparent);
            viewBinding.pChat.setVisibility(isLikedEach ? View.GONE : View.VISIBLE);
            viewBinding.pChat2.setVisibility(!isLikedEach ? View.GONE : View.VISIBLE);
            viewBinding.pLike.setTag(likedEach);
            // isLiked "1" selects the like button and its filled background; the count string is
            // shown as received.
            boolean selected = user.getIsLiked().equals("1");
            viewBinding.pLike.setSelected(selected);
            viewBinding.pLikeStateIv.setBackgroundResource(selected ? R.drawable.like_bg_s : R.drawable.like_bg);
            viewBinding.pLike.setText(user.getLikedNum());
            baseBinding.baseRightTv.setVisibility(View.GONE);
            baseBinding.baseRightIv.setVisibility(View.VISIBLE);
            baseBinding.baseRightIv.setImageResource(R.drawable.ic_shouye_gengduo);
            // The more button opens the blacklist, report and private-permission menu in onClick.
            baseBinding.baseRightIv.setOnClickListener(this::onClick);
            viewBinding.pLikeRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 喜欢 / 取消喜欢
     */
    private void setLike() {
        // Toggles like optimistically: the button state and background flip and hearts fly at
        // once, then the server call confirms or reverts. The like row stays disabled until the
        // response, so only one toggle is in flight.
        if (userDetailsBean == null) return;
        UserDetailsBean.UserBean user = userDetailsBean.getUser();
        if (user == null) return;

        viewBinding.pLikeRl.setEnabled(false);
        boolean likeBefore = viewBinding.pLike.isSelected();

        // isDeleted is 1 when unliking a previously liked user and 0 when liking.
        int isLike = likeBefore ? 1 : 0;
        if (!likeBefore) {
            // Hearts play only when liking, one for each of the three positions.
            startHeart(1);
            startHeart(2);
            startHeart(3);
        }
        viewBinding.pLike.setSelected(!likeBefore);
        viewBinding.pLikeStateIv.setBackgroundResource(likeBefore ? R.drawable.like_bg : R.drawable.like_bg_s);

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("likeUserId", userId);
        params.put("isDeleted", isLike);
        OkHttpUtils.postJson(true, "user/isLike", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) return;
                viewBinding.pLikeRl.setEnabled(true);
                int likedNum = NumberUtils.toInt(user.getLikedNum());
                // The count follows the new state. Example: "10" becomes "11" after a like and "9"
                // after an unlike.
                likedNum = viewBinding.pLike.isSelected() ? likedNum + 1 : likedNum - 1;
                user.setLikedNum(likedNum + "");
                viewBinding.pLike.setText(user.getLikedNum());
                //如果喜欢彼此
                boolean likedEach = NumberUtils.toInt(viewBinding.pLike.getTag()) == 1;
                if (likedEach) {
                    boolean isLike = viewBinding.pLike.isSelected();
                    viewBinding.pChat.setVisibility(!isLike ? View.VISIBLE : View.GONE);
                    viewBinding.pChat2.setVisibility(!isLike ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (isFinishing()) return;
                viewBinding.pLikeRl.setEnabled(true);
                // Failure restores the previous selected state and background; the count has not
                // changed yet, so it needs no undo.
                viewBinding.pLike.setSelected(likeBefore);
                viewBinding.pLikeStateIv.setBackgroundResource(likeBefore ? R.drawable.like_bg_s : R.drawable.like_bg);
            }
        });
    }

    /**
     * 爱心
     */
    private void startHeart(int position) {
        // Adds one heart image centred in pHeartRl, moves it along a path, fades it, then removes
        // it. The path-based ObjectAnimator.ofFloat below needs API 21, so older devices get no
        // hearts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_zhuye_xin_d);
        // Positions 1 and 2 are the side hearts at 0.75 scale; position 3 is full size.
        imageView.setScaleX(position == 3 ? 1 : 0.75f);
        imageView.setScaleY(position == 3 ? 1 : 0.75f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        viewBinding.pHeartRl.addView(imageView);

        Path path = new Path();
        // Each path starts at the image's centred resting point, so the hearts begin at the centre
        // of pHeartRl.
        path.moveTo(0, 0);

        float dpx50 = getResources().getDimension(R.dimen.dp50);
        float dpy40 = getResources().getDimension(R.dimen.dp40);
        float dpx25 = getResources().getDimension(R.dimen.dp25);
        float dpy80 = getResources().getDimension(R.dimen.dp80);
        if (position == 1) {
            path.quadTo(-dpx50, -dpy40, -dpx25, -dpy80);
        } else if (position == 2) {
            path.quadTo(dpx50, -dpy40, dpx25, -dpy80);
        } else {
            path.lineTo(0, -dpy80);
        }

        // The path is read as X and Y translations from the centred position, in pixels from the
        // dimension resources; negative y moves upward. Heart 1 curves up to the left, heart 2 curves up to
        // the right, heart 3 rises straight by dp80.
        ObjectAnimator mAnimator = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, View.TRANSLATION_Y, path);
        // Timing: heart 3 moves at once, heart 1 after 200 ms and heart 2 after 400 ms, each for
        // 1200 ms. Every heart fades from 0.8 to 0 over 500 ms starting at 500 ms. Example: heart
        // 2 moves from 400 to 1600 ms and is invisible from 1000 ms.
        mAnimator.setDuration(1200);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.8f, 0.f);
        alpha.setDuration(500);
        if (position == 1) {
            mAnimator.setStartDelay(200);
            alpha.setStartDelay(500);
        } else if (position == 2) {
            mAnimator.setStartDelay(400);
            alpha.setStartDelay(500);
        } else {
            alpha.setStartDelay(500);
        }

        // Both animators run together, so the set ends when the later of the move and the fade
        // ends.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(mAnimator).with(alpha);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The image is removed when the whole set ends, so heart views do not pile up in
                // the layout.
                if (isFinishing()) return;
                viewBinding.pHeartRl.removeView(imageView);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Another user's profile reports the viewing time in minutes, rounded down plus one.
        // Example: 90 seconds gives 90000 / 1000 / 60 = 1, plus 1 = 2, and 20 seconds gives 1. No
        // callback is passed, so the result is not handled.
        if (!isMySelf) {
            LinkedHashMap<String, Object> params = new LinkedHashMap<>();
            params.put("seeUserId", userId);
            long time = System.currentTimeMillis();
            long m = (time - startTime) / 1000 / 60 + 1;
            params.put("stopTime", m);
            OkHttpUtils.postJson("user/addSeeInfo", params, null);
        }
        // Stops any pending contact-hint restore before the page goes away.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        String activityTag = "Personal-" + userId;
        // Removed only while the map still points at this instance; a newer page for the same user
        // may already have taken the entry in its initView.
        if (SugarConst.activityMap.get(activityTag) == this) SugarConst.activityMap.remove(activityTag);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String event) {
        // Only the own profile reloads on "changedData"; other strings are ignored.
        if (isMySelf && "changedData".equals(event)) {
            //修改完资料 重新获取资料
            getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPrivatePhotoMessage(RYPrivatePhotoMessage photoMessage) {
        if (photoMessage != null) {
            canSeePriPhoto = photoMessage.getType();
            boolean blur = canSeePriPhoto != 1;

            glideImageLoader.setCancelBlur(!blur);
            glideSimpleLoader.setCancelBlur(!blur);

            viewBinding.pBanner.update(photos);

            // The request button is shown only when the first entry of photos has the blurStr
            // prefix and blur is still on; in every other case it is hidden.
            if (photos.get(0).startsWith(blurStr) && blur) {
                viewBinding.pLookPrivateLook.setVisibility(View.VISIBLE);
            } else {
                viewBinding.pLookPrivateLook.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void socialAccountNum(SocialAccountNum event) {
        // Ignored without an id or for another user; otherwise the new contact-unlock count is
        // stored so the next contact dialog shows it.
        String userId = event.userId;
        if (TextUtils.isEmpty(userId)) return;
        if (!userId.equals(this.userId)) return;
        userDetailsBean.setSocialAccountNum(event.num);
    }
}
