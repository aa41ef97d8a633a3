/*
 * Runs the app's main screen: a five-tab pager of home, search, dynamic, message-list and me
 * fragments, with a title label that rises above the chosen tab and then fades out. Startup copies
 * stored credentials into SugarConst, connects to the RongIM server, binds the push registration
 * ID and asks for two permission groups. Launch and new intents can switch tabs or open a private
 * chat. One main-thread Handler runs delayed jobs by message code: token refetch with growing
 * delay (1), page refresh (2), push-binding retry (3) and conversation-list URI setup (4). Unread
 * counts from RongIM and two setters add up into one badge on the message tab.
 */
package com.zennevo.play.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.entity.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.HomeTabBus;
import com.zennevo.play.commot.developers.baidu.BDLocationUtils;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.LocationUtils;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.databinding.ActivityMainBinding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.ui.activity.chat.SayHelloActivity;
import com.zennevo.play.ui.adapter.ConversationListAdapterEx;
import com.zennevo.play.ui.adapter.FragmentAdapter;
import com.zennevo.play.ui.fragment.DynamicFragment;
import com.zennevo.play.ui.fragment.HomeFragment;
import com.zennevo.play.ui.fragment.MeFragment;
import com.zennevo.play.ui.fragment.chat.ConversationListFragment;
import com.zennevo.play.ui.fragment.search.SearchFragment;
import com.zennevo.play.ui.notify.NotificationManager;
import com.zennevo.play.widget.guide.DynamicGuideView;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.utils.UMUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：首页
 */
public class MainActivity extends ToolbarBaseActivity1<ActivityMainBinding> implements IUnReadMessageObserver {

    /**
     * Created in obtainData, where uploadStartInfo and special are each called once.
     */
    private SysModel sysModel;

    /**
     * 喜欢我的未读数
     */
    private int unreadLikeMeCount = 0;

    /**
     * 看过我的未读数
     */
    private int unreadSeeMeCount = 0;

    /**
     * 未读消息数
     */
    private int unreadMessageCount = 0;

    /**
     * Kept so a location result can call requestData on both pages once coordinates or a
     * permission decision arrive.
     */
    private HomeFragment homeFragment;
    private SearchFragment searchFragment;

    /**
     * The rise-in and fall-out title animations; each is held so that a new tab choice can cancel
     * whichever one is running.
     */
    private AnimatorSet animatorSetStart, animatorSetGone;

    /**
     * 延时时间
     */
    private int delayMillis = 1;

    /**
     * Tab titles, filled in the same order as the fragments and tab icons, so index i names page
     * i; its size gives the tab width used for the badge and title positions.
     */
    private List<String> tab = new ArrayList<>();

    /**
     * Location helper, fetched only after the location permission is granted and GPS or location
     * services are on.
     */
    private BDLocationUtils bdLocationUtils;
    /**
     * Created once and reused if initTabPager runs again; message 4 later gives it its list URI.
     */
    private ConversationListFragment conversationListFragment;

    /**
     * Inflates the layout binding for this screen.
     */
    protected ActivityMainBinding setContentBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // connect's onSuccess reads the stored intent; when the IM connection is already up it
        // does not run again, so the sender's private chat opens here.
        setIntent(intent);
        // Handles the new intent's registration, URL, tab and notification extras the same way as
        // at launch.
        intent(intent);
        // Any other connection status opens nothing here; only connect's onSuccess can then open
        // the chat, by reading the intent stored above.
        if (intent.getBooleanExtra("isGoConversation", false) && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            SugarConst.startPrivateChat(intent.getStringExtra("senderId"), intent.getStringExtra("senderName"));
        }
    }

    /**
     * Checks each extra on its own, so one intent can open the greeting screen, a web page and a
     * tab switch together before the notification click is handled.
     */
    private void intent(Intent intent) {
        if (intent.getBooleanExtra("isRegister", false)) {
            startActivity(SayHelloActivity.class);
        }

        String toUrl = intent.getStringExtra("toUrl");
        if (!TextUtils.isEmpty(toUrl)) {
            WebActivity.startThis(this, toUrl);
        }

        // A conversation push without a sender only switches to the message list. One with a
        // sender opens the private chat in connect's onSuccess, after the IM connection is up
        // (in onNewIntent when it is up already).
        if (intent.getBooleanExtra("isGoConversation", false) && TextUtils.isEmpty(intent.getStringExtra("senderId"))) {
            // Index 3 is the message-list page, the fourth one added in initTabPager.
            getHomeTabBus(new HomeTabBus(3));
        }

        // getStringExtra gives null when "SugarJG" is absent; the value is passed on as it is.
        NotificationManager.clickNotify(this, intent.getStringExtra("SugarJG"));
    }

    @SuppressWarnings("all")
    @Override
    protected void initView() {
        //禁止右滑
        setSwipeBackEnable(false);
        OkHttpUtils.tokenFailureLogin = true;

        // These statics are read later by requests, e.g. bindPushId sends USER_USERID as userId.
        SugarConst.USER_TOKEN = UserSp.getSingleton().readToken();
        SugarConst.USER_IsBoy = UserSp.getSingleton().readIsBoy();
        SugarConst.USER_USERID = UserSp.getSingleton().readUserId();

        // 初始化tab
        initTabPager();

        // Must follow initTabPager: a tab switch here indexes the title list and the pager, which
        // are empty before it runs.
        intent(getIntent());

        // The string stored under "sysTime" is itself the key of a boolean flag; if that flag is
        // true, the search tab (index 1) is selected. E.g. if "sysTime" holds "k", the flag read
        // is the one stored under "k".
        if (SP.getBoolean(getContext(), SP.getString(getContext(),
                "sysTime", ""), false)) {
            getHomeTabBus(new HomeTabBus(1));
        }
    }

    @Override
    protected void obtainData() {
        // A zero in either coordinate counts as no known position, and BDLocationUtils.isOne is
        // raised.
        if (SugarConst.LONGITUDE == 0 || SugarConst.LATITUDE == 0) {
            BDLocationUtils.isOne = true;
        }

        sysModel = new SysModelImpl();
        sysModel.uploadStartInfo();
        sysModel.special();

        // A wrong-token error from this connect starts the refetch loop through message 1.
        connect(UserSp.getSingleton().readRyToken());

        // Retries through message 3 every 500 ms until the push SDK has a registration ID.
        bindPushId();

        // Outcomes come back through authorizationSuccess or authorizationFailure with the same
        // request code; only location is acted on in this class.
        requestPermissions(external, false, externals);
        requestPermissions(location, true, locations);

        // The image folder is cleared on a plain background thread so file deletion does not block
        // the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileUtils.getFileObj().deleteFolderFile(FileUtils.getImgFiles().getPath(), false);
            }
        }.start();
    }

    @Override
    protected void initEvent() {
        // Counts for private conversations arrive in onCountChanged until onDestroy removes this
        // observer.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, Conversation.ConversationType.PRIVATE);

        viewBinding.mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // false switches pages without the scroll animation; the title label then animates
                // over the new tab.
                viewBinding.mViewpager.setCurrentItem(position, false);
                startTabTv(position);
            }

            // Tapping the current tab again does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 添加新手引导
     */
    public void addDynamicGuideView(Rect headRect, Rect likeRect, Rect moreRect, Rect releaseRect) {
        // Lays a full-screen guide view over the root, marking the four given rectangles.
        DynamicGuideView guideView = new DynamicGuideView(getContext());
        guideView.setRect(headRect, likeRect, moreRect, releaseRect);

        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The root takes RelativeLayout params, here matched to its full size.
        viewBinding.getRoot().addView(guideView, mParams);

        // On dismiss the guide removes itself, so each call adds one fresh overlay and leaves none
        // behind.
        guideView.setOnDismissListener(popupMenu -> viewBinding.getRoot().removeView(guideView));
    }

    //========================================================================================
    // Tab
    //========================================================================================

    private void initTabPager() {
        // Builds three lists in step, fragments, tab icons and tab titles, so one index picks the
        // same tab in all of them; getHomeTabBus and startTabTv rely on that.
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

        tab.add(getString(R.string.Homepage));
        homeFragment = new HomeFragment();
        fragments.add(homeFragment);
        // Only the home tab gets a separate second icon; the other four pair an icon with a copy
        // of it tinted by #99191919.
        mTabEntities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_shouye),
                ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_shouye_s)));

        tab.add(getString(R.string.search));
        searchFragment = new SearchFragment();
        fragments.add(searchFragment);
        mTabEntities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_sousuo),
                UIUtil.tintDrawable(R.mipmap.ic_tab_sousuo, Color.parseColor("#99191919"))));

        tab.add(getString(R.string.dynamic));
        fragments.add(new DynamicFragment());
        mTabEntities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_dongtai),
                UIUtil.tintDrawable(R.mipmap.ic_tab_dongtai, Color.parseColor("#99191919"))));

        tab.add(getString(R.string.message_list));
        // Reuses the existing fragment if one was made earlier.
        if (conversationListFragment == null) {
            conversationListFragment = new ConversationListFragment();
            conversationListFragment.setAdapter(new ConversationListAdapterEx(this));
        }
        // After 500 ms message 4 builds and sets the conversation-list URI; the null check covers
        // a handler already cleared in onDestroy.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(4, 500);
        }
        fragments.add(conversationListFragment);
        mTabEntities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_liaotian),
                UIUtil.tintDrawable(R.mipmap.ic_tab_liaotian, Color.parseColor("#99191919"))));

        tab.add(getString(R.string.my));
        fragments.add(new MeFragment());
        mTabEntities.add(new TabEntity(ContextCompat.getDrawable(getContext(), R.mipmap.ic_tab_wode),
                UIUtil.tintDrawable(R.mipmap.ic_tab_wode, Color.parseColor("#99191919"))));

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewBinding.mViewpager.setAdapter(fragmentAdapter);
        // A limit equal to the page count (5) keeps every page alive, so no page is torn down when
        // the user switches tabs.
        viewBinding.mViewpager.setOffscreenPageLimit(fragments.size());

        viewBinding.mTabLayout.setTabData(mTabEntities);

        // measure(0, 0) passes UNSPECIFIED specs, giving the badge's natural width before layout.
        viewBinding.mMessageNum.measure(0, 0);
        int measuredWidth = viewBinding.mMessageNum.getMeasuredWidth();
        int tabWidth = UIUtil.getScreenWidth(getContext()) / tab.size();
        // The margin centres the badge on the second-to-last tab, the message list. E.g. screen
        // 1080 px, 5 tabs, badge 40 px: tabWidth 216, margin = 216*4 - 108 - 20 = 736, so its
        // centre lands at 756, the middle of tab index 3.
        int margin = (int) (tabWidth * (tab.size() - 1) - tabWidth / 2f - measuredWidth / 2f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewBinding.mMessageNum.getLayoutParams();
        layoutParams.leftMargin = margin;
        viewBinding.mMessageNum.setLayoutParams(layoutParams);
    }

    private void startTabTv(int position) {
        // Cancelling both sets first stops an earlier rise or fall from fighting the new one; a
        // cancelled set still fires onAnimationEnd, which the flag below handles.
        if (animatorSetGone != null) {
            animatorSetGone.cancel();
            animatorSetGone = null;
        }
        if (animatorSetStart != null) {
            animatorSetStart.cancel();
            animatorSetStart = null;
        }

        viewBinding.mTabTv.setText(tab.get(position));
        viewBinding.mTabTv.measure(0, 0);
        // The rise distance is the label height plus 10 dp, so it lifts fully above its resting
        // spot.
        int y = (int) (viewBinding.mTabTv.getMeasuredHeight() + getDimension(R.dimen.dp10));
        // 切换tab时改变标题位置和透明度
        int tabWidth = StatusBarUtils.getScreenWidth(MainActivity.this) / tab.size();
        // x centres the label over the chosen tab. E.g. screen 1080 px, 5 tabs, label 60 px,
        // position 2: 2*216 + 108 - 30 = 510.
        int x = position * tabWidth + tabWidth / 2 - viewBinding.mTabTv.getMeasuredWidth() / 2;

        ObjectAnimator translationY = ObjectAnimator.ofFloat(viewBinding.mTabTv, "translationY", 0, -y);
        // The same start and end value pins the label horizontally while it rises.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(viewBinding.mTabTv, "translationX", x, x);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(viewBinding.mTabTv, "alpha", 0.3f, 1f);

        animatorSetStart = new AnimatorSet();
        animatorSetStart.play(translationY).with(translationX).with(alpha);
        animatorSetStart.setDuration(500);
        animatorSetStart.start();

        // A one-element array, so the anonymous listener can set a flag that the enclosing method
        // captured.
        boolean[] isCancel = {false};
        animatorSetStart.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isCancel[0] = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a rise that ran to completion chains into the fall; a cancelled one ends
                // without it.
                if (!isCancel[0]) {
                    gonePagerTitle(x, y);
                }
            }
        });
    }

    /**
     * Reverses the rise after a 1000 ms pause: the label drops back by y and fades to 0 over 500
     * ms.
     */
    private void gonePagerTitle(int x, int y) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(viewBinding.mTabTv, "translationY", -y, 0);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(viewBinding.mTabTv, "translationX", x, x);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(viewBinding.mTabTv, "alpha", 1f, 0f);

        animatorSetGone = new AnimatorSet();
        animatorSetGone.play(translationY).with(translationX).with(alpha);
        animatorSetGone.setStartDelay(1000);
        animatorSetGone.setDuration(500);
        animatorSetGone.start();
        animatorSetGone.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field means startTabTv finds nothing to cancel once the fall is
                // done.
                animatorSetGone = null;
            }
        });
    }

    //========================================================================================
    // 生命周期
    //========================================================================================

    @Override
    protected void onDestroy() {
        // Dropping queued messages and nulling the handler stops late retries and refreshes; every
        // send in this class checks for null first.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Pairs with the registration in initEvent.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(this);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Goes to the home screen instead of finishing, so the activity and its pages stay in the
        // task; super is not called.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    //========================================================================================
    // 权限
    //========================================================================================

    @Override
    protected void authorizationSuccess(int requestCode) {
        super.authorizationSuccess(requestCode);
        if (requestCode == location) {
            // With both GPS and location services off, it calls permissionManager(locationService)
            // and returns. On this path the home and search pages are not refreshed here.
            if (!LocationUtils.isGpsEnabled(this) && !LocationUtils.isLocationEnabled(this)) {
                permissionManager(locationService);
                return;
            }

            // Starts a location request through the singleton helper.
            bdLocationUtils = BDLocationUtils.getInstance(this);
            bdLocationUtils.doLocation();

            // With coordinates already known, both pages refresh after 300 ms via message 2;
            // otherwise they wait for the helper's first callback.
            if (SugarConst.LONGITUDE != 0 && SugarConst.LATITUDE != 0) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(2, 300);
                }
            } else {
                bdLocationUtils.setOnBDCallBack(() -> {
                    // Clears the callback first, so the refresh runs once per grant, not on every
                    // later fix.
                    bdLocationUtils.setOnBDCallBack(null);
                    if (homeFragment != null) {
                        homeFragment.requestData();
                    }
                    if (searchFragment != null) {
                        searchFragment.requestData();
                    }
                });
            }
        }
    }

    @Override
    protected void authorizationFailure(int requestCode) {
        super.authorizationFailure(requestCode);
        // A denied location permission still loads both pages, only without a position.
        if (requestCode == location) {
            if (homeFragment != null) {
                homeFragment.requestData();
            }
            if (searchFragment != null) {
                searchFragment.requestData();
            }
        }
    }

    //========================================================================================
    // 推送绑定推送id
    //========================================================================================

    /**
     * 绑定推送id
     */
    private void bindPushId() {
        // Stops the retry chain once the activity is finishing.
        if (isFinishing()) return;
        String registrationID = JPushInterface.getRegistrationID(this);
        // An empty ID means the push SDK has not registered yet; message 3 calls back here after
        // 500 ms, with no retry limit.
        if (TextUtils.isEmpty(registrationID)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(3, 500);
            }
        } else {
            // LinkedHashMap keeps the parameters in insertion order.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("registrationId", registrationID);
            map.put("userId", SugarConst.USER_USERID);
            // No callback is passed, so the result is not read.
            OkHttpUtils.get("user/bindPushId", map, null);
        }
    }

    //========================================================================================
    // 融云
    //========================================================================================

    /**
     * 连接融云服务器
     */
    private void connect(String token) {
        // 仅在主进程连接
        if (UMUtils.isMainProgress(App.getContext())) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    // Success resets the refetch delay to 1 s for any later wrong-token error.
                    delayMillis = 1;

                    // On each success, one fixed private conversation is removed and another fixed
                    // one is pinned to the top.
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "e7523c3d5d2446829e77d44c317f3310", null);

                    // 设置会话置顶
                    RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE,
                            "india61d5d2446829e77d44c317f3311", true, null);

                    // Reads the activity's stored intent, which onNewIntent replaces.
                    if (getIntent().getBooleanExtra("isGoConversation", false)) {
                        String senderId = getIntent().getStringExtra("senderId");
                        String senderName = getIntent().getStringExtra("senderName");
                        SugarConst.startPrivateChat(senderId, senderName);
                    }
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    // Only a wrong-token error is retried. Message 1 doubles delayMillis before
                    // refetching, so the waits between attempts run 1, 2, 4, 8, 16, 32 s and then
                    // stay at 32 s.
                    if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
                        //从 APP 服务获取新 token，并重连
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(1, delayMillis * 1000);
                        }
                    } else {
                        // Any other error is shown and logged with its code, and no retry follows.
                        ToastUtils.show("connect RongIM fail, code: " + errorCode.getValue());
                        Logger.e("连接融云失败  code: " + errorCode.getValue());
                    }
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                }
            });
        }
    }

    /**
     * Fetches a fresh token, saves it and reconnects; a failure is ignored, which ends the retry
     * chain.
     */
    public void getRyToke() {
        OkHttpUtils.get("user/getRyInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                String ryToken = JSON.parseObject(response).getString("ryToken");
                UserSp.getSingleton().saveRyToken(ryToken);
                connect(ryToken);
            }

            @Override
            public void onFailure(int ret, String msg) {

            }
        });
    }

    //========================================================================================
    // IUnReadMessageObserver接口
    //========================================================================================

    @Override
    public void onCountChanged(int count) {
        // RongIM callback with the private-conversation unread count; it replaces the stored
        // count.
        this.unreadMessageCount = count;
        isHaveUnread();
    }

    /**
     * 喜欢我的未读消息数
     */
    public void setLikeMeMsgCount(int msgCount) {
        // Replaces, not adds to, the like count and then redraws the badge.
        this.unreadLikeMeCount = msgCount;
        isHaveUnread();
    }

    /**
     * 看过我的未读消息数
     */
    public void setSeeMeMsgCount(int msgCount) {
        this.unreadSeeMeCount = msgCount;
        isHaveUnread();
    }

    /**
     * 是否有未读消息
     */
    private void isHaveUnread() {
        //未读数
        int count = unreadMessageCount + unreadLikeMeCount + unreadSeeMeCount;
        //更新“消息”后面数字的显示
        if (count == 0) {
            // A zero total hides the badge with INVISIBLE, so it keeps its layout space.
            viewBinding.mMessageNum.setVisibility(View.INVISIBLE);
        } else if (count > 0 && count < 100) {
            viewBinding.mMessageNum.setVisibility(View.VISIBLE);
            // E.g. 3 messages, 2 likes and 0 views show "5".
            viewBinding.mMessageNum.setText(String.valueOf(count));
        } else {
            // A total of 100 or more shows "99+", e.g. 80 messages and 30 likes.
            viewBinding.mMessageNum.setVisibility(View.VISIBLE);
            viewBinding.mMessageNum.setText("99+");
        }
    }

    //========================================================================================
    // Handler
    //========================================================================================

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 token refetch, 2 page refresh, 3 push-binding retry, 4
            // conversation-list URI.
            switch (msg.what) {
                case 1:
                    // Doubles the wait before this fetch, capped at 32; connect's onError reads it
                    // as seconds.
                    delayMillis = delayMillis * 2;
                    if (delayMillis >= 32) {
                        delayMillis = 32;
                    }
                    getRyToke();
                    break;
                case 2:
                    if (homeFragment != null) {
                        homeFragment.requestData();
                    }
                    if (searchFragment != null) {
                        searchFragment.requestData();
                    }
                    break;
                case 3:
                    bindPushId();
                    break;
                case 4:
                    if (conversationListFragment != null) {
                        // The URI uses the app package as host, carries a per-type aggregation
                        // flag for each conversation type and is handed to the conversation-list
                        // fragment.
                        Uri uri = Uri.parse("rong://" + getContext().getPackageName()).buildUpon()
                                .appendPath("conversationlist")
                                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话非聚合显示
                                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号非聚合显示
                                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//设置订阅号
                                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//设置系统会话聚合显示
                                .build();
                        conversationListFragment.setUri(uri);
                    }
                    break;
            }
        }
    };

    //========================================================================================
    // EventBus
    //========================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String event) {
        // Only the "tokeFailure" event is acted on, by calling SugarConst.quit; other strings are
        // ignored.
        if ("tokeFailure".equals(event)) {
            SugarConst.quit(getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeTabBus(HomeTabBus homeTabBus) {
        // Also called directly from intent() and initView. tabIndex must lie in 0 to 4, since
        // startTabTv reads the title list at that index.
        int tabIndex = homeTabBus.getTabIndex();
        if (viewBinding != null) {
            // Sets the tab strip and the pager separately, then animates the title, matching a
            // user tap.
            viewBinding.mTabLayout.setCurrentTab(tabIndex);
            viewBinding.mViewpager.setCurrentItem(tabIndex, false);
            startTabTv(tabIndex);
        }
    }
}
