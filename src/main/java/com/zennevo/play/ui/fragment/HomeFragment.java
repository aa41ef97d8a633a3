/*
 * Runs a swipeable deck of nearby users. It fetches pages from getRoundUserList using the stored
 * coordinates and the last card's keyId, appends them to the adapter, and shows a loading panel or
 * a finish panel when the deck runs out. Every swipe, whether by drag, by button or by a result
 * from the photo screen, goes into like and notLike JSON arrays, which are posted to strokeUser in
 * one batch 5 s after the last swipe. One Handler orders the work by message code: 1 loads a page,
 * 2 reloads after the countdown ends or a payment succeeds, 3 refreshes the finish-panel labels, 4
 * flushes swipes and 6 ticks the countdown. The callbacks and the handler share the flags
 * isRequest, isFinishData and endTime, which decide when a load may start and whether the last
 * card asks for more.
 */
package com.zennevo.play.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.bean.HomeTabBus;
import com.zennevo.play.commot.bean.StackBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.databinding.FragmentHomeBinding;
import com.zennevo.play.ui.activity.home.LookPhotoActivity;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.adapter.StackAdapter;
import com.zennevo.play.ui.listener.OnClickListenerEx;
import com.zennevo.play.widget.stack_layout.CardSlidePanel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe 主页
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Start of the current fast-swipe window; 0 makes the first vanish always open a new window.
     */
    private long loadTime = 0;//记录开始计数滑动的时间
    private int imgCount = 0;//时间段内滑过的卡片数量
    /**
     * Counts every vanished card and is never reset, so message 2 compares it with the last
     * adapter index to tell whether the last card is on top.
     */
    private int sugarCubesCount = 0;//已滑过的卡片数
    /**
     * Set after each successful load; when true, reaching the last card shows the finish panel
     * instead of requesting another page.
     */
    private boolean isFinishData;//是否结束刷新
    /**
     * -1 until a response supplies a value; only a value of exactly 0 triggers the reload in
     * setEndTime, so negative values just show zeros.
     */
    private long endTime = -1;//倒计时秒数

    private StackAdapter stackAdapter;
    /**
     * Stays -1 until the panel first reports a card, and the like and dislike buttons ignore
     * clicks until then.
     */
    private int showIndex = -1;//当前显示的位置
    private boolean isFirstRequest = true;
    /**
     * Set on each onShow and cleared by the first move that is not a full-progress report, so
     * onMove can tell a fresh card from a drag.
     */
    private boolean isShow = true;

    /**
     * Null whenever no swipe is pending; created lazily in strokeUser and detached by message 4
     * when a batch is sent.
     */
    private JSONArray like = null;
    private JSONArray notLike = null;

    /**
     * Single-flight flag for the card request: loadData returns while it is set, and onClick
     * ignores every button until the response arrives.
     */
    private boolean isRequest = false;

    /**
     * Card currently on top, read by the chat button; set to null once the deck is finished, so
     * the chat button does nothing.
     */
    private StackBean.UserListBean userListBean;

    private boolean isOne = true; //是否第一次加载

    @Override
    protected FragmentHomeBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView; the subscriber below reacts to payment and
        // profile-change strings.
        EventBusUtils.register(this);
        setStatusBarPadding(viewBinding.getRoot());
        stackAdapter = new StackAdapter(getContext(), new ArrayList<>());
        viewBinding.hStack.setAdapter(stackAdapter);
        // The swipe buttons stay disabled until a response carries a non-empty user list.
        viewBinding.hLike.setEnabled(false);
        viewBinding.hNoLike.setEnabled(false);
    }

    @Override
    protected void obtainData() {
        // Status -1 and 2 both show an upgrade prompt with different wording; any other value,
        // including 1, shows the find and chat labels.
        int i = UserSp.getSingleton().readVIPStatus();

        if (i == -1) {
            viewBinding.homeFinish2.setText(R.string.upgrade_auth);
            viewBinding.hStateCenterFinishChat.setText(R.string.upgrade_immediately);
        } else if (i == 2) {
            viewBinding.homeFinish2.setText(R.string.upgrade_vip);
            viewBinding.hStateCenterFinishChat.setText(R.string.upgrade_immediately);
        } else {
            viewBinding.homeFinish2.setText(R.string.go_find);
            viewBinding.hStateCenterFinishChat.setText(R.string.go_chat);
        }
    }

    /*设置时间*/
    private void setEndTime() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Once the countdown reaches 0 it stays there, because the tick below is no longer
        // scheduled; so the 2 s reload (message 2) is sent once per countdown.
        if (endTime <= 0) {
            viewBinding.hours.setText("00");
            viewBinding.minutes.setText("00");
            viewBinding.seconds.setText("00");
            if (endTime == 0) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        } else {
            // TimeUtils.timeFormat is expected to return three colon-separated parts, which are
            // read as hours, minutes and seconds.
            String[] time = TimeUtils.timeFormat(endTime).split(":");
            viewBinding.hours.setText(time[0]);
            viewBinding.minutes.setText(time[1]);
            viewBinding.seconds.setText(time[2]);
            // Decrements after displaying, so a value of 2 shows 2, then 1, and on the third call
            // shows zeros and fires the reload.
            endTime--;
            if (mHandler != null) {
                // Removing the pending tick first keeps a single countdown chain, even when a new
                // response calls this method while a tick is queued.
                mHandler.removeMessages(6);
                mHandler.sendEmptyMessageDelayed(6, 1000);
            }
        }
    }

    //请求第一个接口
    public void requestData() {
        // Only the first call schedules the initial load (message 1 with no key, so loadData(""));
        // later calls do nothing.
        if (isFirstRequest) {
            isFirstRequest = false;
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(1, 400);
            }
        }
    }

    @Override
    protected void initEvent() {
        stackAdapter.setOnStackListener(new StackAdapter.OnStackListener() {
            @Override
            public void onClickItem(int position, StackBean.UserListBean userListBean) {
                Intent intent = new Intent(getContext(), LookPhotoActivity.class);
                intent.putExtra("userId", userListBean.getUserId());
                intent.putExtra("name", userListBean.getName());
                // Request code 111 is matched in onActivityResult, where the photo screen can
                // return a swipe type.
                startActivityForResult(intent, 111);
            }

            @Override
            public void onClickPersonal(int position, StackBean.UserListBean userListBean) {
                // Opens the profile only when the panel reports isMove() as true.
                if (viewBinding.hStack.isMove()) {
                    MobClickAgentUtils.onEvent("BJ9_1", "卡片跳转个人主页");
                    PersonalActivity.startThis(getContext(), userListBean.getUserId());
                }
            }
        });
        viewBinding.hStack.setCardSwitchListener(new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(int index) {
                showIndex = index;
                isShow = true;
                Log.i("ceshi", "onShow：" + index + "   " + stackAdapter.getCount());
                // Clamps an index past the end to the last card, so the top card and the paging
                // key come from a real item.
                if (index >= stackAdapter.getCount()) {
                    index = stackAdapter.getCount() - 1;
                }
                userListBean = stackAdapter.getItem(index);
                // When the last loaded card is on top, either the deck ends or the next page is
                // requested after that card's keyId.
                if (stackAdapter.getCount() - 1 == index) {//最后一张后加载
                    if (isFinishData) {
                        viewBinding.hStateCenterFinish.setVisibility(View.VISIBLE);
                        obtainData();
                    } else {
                        viewBinding.hLoadCenter.setVisibility(View.VISIBLE);
                        // With a single card, no paging request is made here; the loading panel is
                        // still shown.
                        if (stackAdapter.getCount() != 1) {
                            loadData("" + stackAdapter.getItem(index).getKeyId());
                        }
                    }
                }
                // Clears the drag indicator left over from the previous card.
                viewBinding.hStateCenter.setImageResource(0);
                viewBinding.hLike.setSelected(false);
            }

            @Override
            public void onCardVanish(int index, int type) {
                Log.i("ceshi", "onCardVanish");
                // Fast-swipe check: the first vanish after a window ends restarts the window with
                // the count at 0, so 10 more vanishes within 5000 ms of that moment show the
                // warning panel.
                imgCount += 1;
                sugarCubesCount += 1;
                long l = (System.currentTimeMillis() - loadTime);
                Log.e("onCardVanish", "imgCount: " + imgCount + "     l: " + l);
                if (l <= 5000) {
                    if (imgCount >= 10) {
                        viewBinding.hStateCenterFast.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadTime = System.currentTimeMillis();
                    imgCount = 0;
                }
                // Only ends the deck when the vanished card was the last one and the server has
                // said there is no further page; otherwise the stack and buttons are made active
                // again.
                if (index >= stackAdapter.getCount() - 1 && isFinishData) {//滑动到最后一张后的处理
                    viewBinding.hStack.setVisibility(View.GONE);
                    viewBinding.hStateCenterFinish.setVisibility(View.VISIBLE);
                    obtainData();
                    //sys_time 刷新时间  防止一直刷
                    SP.putBoolean(getContext(), SP.getString(getContext(), "sysTime", ""), true);

                    userListBean = null;
                    viewBinding.hLike.setEnabled(false);
                    viewBinding.hNoLike.setEnabled(false);
                } else {
                    viewBinding.hStack.setVisibility(View.VISIBLE);
                    viewBinding.hStateCenterFinish.setVisibility(View.GONE);
                    viewBinding.hLike.setEnabled(true);
                    viewBinding.hNoLike.setEnabled(true);
                }
                viewBinding.hStateCenter.setImageResource(0);
                // The vanished card is recorded with the panel's direction code, where 1 counts as
                // like and anything else as not like.
                strokeUser(stackAdapter.getItem(index), type);
                viewBinding.hLike.setSelected(false);
            }

            @Override
            public void onMove(Boolean aBoolean, float per) {
                Log.i("ceshi", "onMove: " + per + "  " + aBoolean);
                // The like button looks pressed only while a true-direction drag is at full
                // progress.
                viewBinding.hLike.setSelected(aBoolean != null && aBoolean && per == 1.0f);
                if (aBoolean != null && viewBinding.hStack.getVisibility() == View.VISIBLE) {
                    viewBinding.hStateCenter.setImageResource(aBoolean ? R.drawable.ic_xindong_zuohua : R.drawable.ic_xindong_youhua);
                } else {
                    viewBinding.hStateCenter.setImageResource(0);
                }
                viewBinding.hStateCenter.setAlpha(per);
                // Equals 0.3 + 0.7 * per, so the indicator grows from 30% size at per 0 to full
                // size at per 1 (0.65 at per 0.5).
                float scale = per + 0.3f - 0.3f * per;
                viewBinding.hStateCenter.setScaleX(scale);
                viewBinding.hStateCenter.setScaleY(scale);
                // A full-progress report that arrives before any real drag of a newly shown card
                // clears the indicator instead of showing it.
                if (isShow && per == 1.0f) {//这样设置防止点击执行这样
                    viewBinding.hStateCenter.setImageResource(0);
                    viewBinding.hLike.setSelected(false);
                } else {
                    isShow = false;
                }
            }
        });
        viewBinding.hChat.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                try {
                    if (userListBean != null) {
                        String imgUrl = userListBean.getHeadPortrait();
                        String name = userListBean.getName();
                        String userId = userListBean.getUserId();
                        /*存入sp*/
                        RongUserSp.getSingleton().putAll(userId, imgUrl, name);
                        SugarConst.startPrivateChat(2, userId, name);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewBinding.hNoLike.setOnClickListener(this);
        viewBinding.hLike.setOnClickListener(this);
        viewBinding.hLoadCenter.setOnClickListener(this);
        viewBinding.hStateCenterFastKnow.setOnClickListener(this);
        viewBinding.hStateCenterFast.setOnClickListener(this);
        viewBinding.hStateCenterFinishChat.setOnClickListener(this);
        viewBinding.hStateCenterFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // While a page is loading, every click routed here is dropped, including the fast-swipe
        // dismiss button.
        if (isRequest) {
            return;
        }
        switch (v.getId()) {
            case R.id.h_noLike:
                if (showIndex >= 0 && showIndex < stackAdapter.getCount()) {
                    // Button swipes go through the panel, so they reach onCardVanish and
                    // strokeUser just like drags: 0 for not like, 1 for like.
                    viewBinding.hStack.vanishOnBtnClick(0);
                }
                break;
            case R.id.h_like:
                if (showIndex >= 0 && showIndex < stackAdapter.getCount()) {
                    viewBinding.hStack.vanishOnBtnClick(1);
                }
                break;
            case R.id.h_loadCenter://加载
                loadData("");
                break;
            case R.id.h_stateCenterFastKnow:
                loadTime = System.currentTimeMillis();
                imgCount = 0;
                viewBinding.hStateCenterFast.setVisibility(View.GONE);
                break;
            case R.id.h_stateCenterFinishChat://跳转聊天
                // Users whose VIP status is not 1 are sent to the VIP screen; status 1 gets the
                // event that switches tabs.
                if (UserSp.getSingleton().readVIPStatus() != 1) {//vip
                    PowerHelp.getPowerManager().startVipActivity(1, true);
                } else {
                    EventBusUtils.postEvent(new HomeTabBus(1));//切换到聊天
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo screen may return a type extra; -1 (absent) means no swipe, and any other
        // value is replayed as a button swipe on the top card.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            int type = data.getIntExtra("type", -1);
            if (type != -1) {
                viewBinding.hStack.vanishOnBtnClick(type);
            }
        }
    }

    private void strokeUser(StackBean.UserListBean bean, int type) {
        JSONObject object = new JSONObject();
        // Integer.valueOf receives whatever getKeyId returns; the server gets the key as a number.
        object.put("keyId", Integer.valueOf(bean.getKeyId()));
        object.put("strokeUserId", bean.getUserId());
        if (type == 1) { //喜欢
            // The arrays are created on demand, so message 4 can tell that nothing is pending when
            // both are null.
            if (like == null) {
                like = new JSONArray();
            }
            like.add(object);
        } else {//不喜欢
            if (notLike == null) {
                notLike = new JSONArray();
            }
            notLike.add(object);
        }
        /*重置时间 5秒调用一次*/
        if (mHandler != null) {
            // Debounces the flush: each swipe pushes the send 5 s later, so swipes made less than
            // 5 s apart all go out in one request.
            mHandler.removeMessages(4);
            mHandler.sendEmptyMessageDelayed(4, 5000);
        }
    }


    /**
     * 加载主页卡片用户
     */
    private void loadData(final String keyId) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // loadData refuses while the finish panel is visible, which is why message 2 hides that
        // panel before calling it.
        if (viewBinding.hStateCenterFinish.getVisibility() == View.VISIBLE) {//刷新完毕了
            return;
        }

        // The flag is set before the request and cleared in both callbacks, so only one card
        // request is in flight at a time.
        if (isRequest) {
            return;
        }
        isRequest = true;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The keyId is empty for the first page and is the last card's keyId for later pages.
        params.put("pox", SugarConst.LONGITUDE);
        params.put("poy", SugarConst.LATITUDE);
        params.put("keyId", keyId);
        OkHttpUtils.get("v13/user/getRoundUserList", params, new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        viewBinding.hStack.setVisibility(View.VISIBLE);
                        isRequest = false;
                        viewBinding.hLoadCenter.setVisibility(View.GONE);
                        // Restarts the fast-swipe window when the flag is still set at the time
                        // the response arrives.
                        if (isFirstRequest) {
                            loadTime = System.currentTimeMillis();
                            imgCount = 0;
                        }
                        StackBean bean = JSON.parseObject(response, StackBean.class);
                        List<StackBean.UserListBean> list = bean == null ? null : bean.getUserList();
                        // Each response restarts the countdown from its endTime; setEndTime
                        // replaces any queued tick.
                        if (bean != null) {//倒计时
                            endTime = bean.getEndTime();
                            setEndTime();
                        }
                        boolean isEmpty = CollectionUtils.isEmpty(list);
                        viewBinding.hLike.setEnabled(!isEmpty);
                        viewBinding.hNoLike.setEnabled(!isEmpty);
                        //sys_time 刷新时间  防止一直刷
                        SP.putBoolean(getContext(), SP.getString(getContext(), "sysTime", ""), isEmpty);
                        if (!isEmpty) {
                            // New users are appended to the adapter, and the panel is told to
                            // reset before they show.
                            viewBinding.hStack.setResetData(true);//再次请求重置
                            viewBinding.hStack.setVisibility(View.VISIBLE);
                            stackAdapter.addDatas(list);
                        } else {
                            // An empty page posts the chat-tab switch only when this fragment is
                            // visible and the VIP status is 1.
                            if (isVisible() && UserSp.getSingleton().readVIPStatus() == 1) {//如果首页可见就切换到聊天
                                EventBusUtils.postEvent(new HomeTabBus(1));//切换到聊天
                            }
                            viewBinding.hStack.setVisibility(View.GONE);
                            viewBinding.hStateCenterFinish.setVisibility(View.VISIBLE);
                            obtainData();
                            if (isOne) {
                            } else {
                            }
                        }
                        // The deck counts as finished when the response failed to parse, the list
                        // is empty or endKeyId is non-zero; endKeyId 0 with 20 users means the
                        // 20th card requests another page.
                        isFinishData = bean == null || bean.getEndKeyId() != 0 || CollectionUtils.isEmpty(list);
                        isOne = false;
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // A failed load is retried with the same key every 2 s, each attempt
                        // passing the guards above, until one succeeds or the view is destroyed.
                        viewBinding.hStack.setVisibility(View.GONE);
                        isRequest = false;
                        if (mHandler != null) {
                            // The key travels in obj so that message 1 can pass the same key back
                            // into loadData.
                            Message message = new Message();
                            message.what = 1;
                            message.obj = keyId;
                            mHandler.sendMessageDelayed(message, 2000);
                        }
                    }
                }
        );
    }

    /**
     * 可见时刷新资料完善状态
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, hence the null check on the binding.
        if (isVisibleToUser && viewBinding != null) {
            viewBinding.perfectRl.refreshStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        viewBinding.perfectRl.refreshStatus();
    }

    @Override
    public void onDestroyView() {
        EventBusUtils.unregister(this);
        // Dropping all queued messages and nulling the handler stops pending loads, ticks and
        // flushes; every post site checks for null, so late network callbacks post nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    /**
     * One handler sequences all delayed work by message code; the codes are scheduled by
     * setEndTime, requestData, strokeUser, loadData's failure path and the subscriber.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj == null) {
                        loadData("");
                    } else {
                        loadData(String.valueOf(msg.obj));
                    }
                    break;
                case 2:
                    try {//刚好在最后的时候处理这种情况
                        // Every card except the last has vanished: the next page is requested
                        // after the top card's keyId, for example after item 19 when 20 cards are
                        // loaded and 19 have vanished.
                        if (stackAdapter.getCount() - 1 == sugarCubesCount) {//刷新下一张
                            // The finish panel must be hidden first, or loadData would return
                            // without requesting.
                            viewBinding.hStateCenterFinish.setVisibility(View.GONE);
                            viewBinding.hLoadCenter.setVisibility(View.VISIBLE);
                            loadData("" + stackAdapter.getItem(sugarCubesCount).getKeyId());
                        } else {
                            // With the finish panel showing and no card pending, the deck is
                            // reloaded from the first page.
                            if (viewBinding.hStateCenterFinish.getVisibility() == View.VISIBLE) {//第一次进来，并且不弹不卡片
                                viewBinding.hStateCenterFinish.setVisibility(View.GONE);
                                viewBinding.hLoadCenter.setVisibility(View.VISIBLE);
                                loadData("");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    obtainData();
                    break;
                case 4:
                    // No swipes were recorded since the last flush, so no request is made.
                    if (like == null && notLike == null) {
                        return;
                    }
                    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                    // The sent batch is taken out of the buffers, so swipes made while it is in
                    // flight start new ones. On failure it is put back ahead of them, and the
                    // whole batch is retried 5 s later.
                    final JSONArray sentLike = like;
                    final JSONArray sentNotLike = notLike;
                    like = null;
                    notLike = null;
                    if (sentLike != null) {
                        params.put("like", sentLike);
                    }
                    if (sentNotLike != null) {
                        params.put("notLike", sentNotLike);
                    }
                    OkHttpUtils.postJson("v12/user/strokeUser", params, new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response) {
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            like = putBack(sentLike, like);
                            notLike = putBack(sentNotLike, notLike);
                            if (mHandler != null) {
                                mHandler.removeMessages(4);
                                mHandler.sendEmptyMessageDelayed(4, 5000);
                            }
                        }
                    });
                    break;
                case 6:
                    setEndTime();
                    break;
            }
        }
    };

    /** The unsent batch followed by the swipes made since; newer alone when nothing was sent. */
    private static JSONArray putBack(JSONArray sent, JSONArray newer) {
        if (sent == null) {
            return newer;
        }
        // The sent array is extended in place, so sent [a, b] plus newer [c] becomes [a, b, c],
        // keeping the original swipe order.
        if (newer != null) {
            sent.addAll(newer);
        }
        return sent;
    }

    /**
     * 订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void strings(String eventCenter) {
        // A payment reloads the deck after 1.3 s and, after 3 s, redraws the finish-panel labels
        // from the stored VIP status.
        if ("paySuccess".equals(eventCenter)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(2, 1300);
            }
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(3, 3000);
            }
        } else if ("changedData".equals(eventCenter)) {
            viewBinding.perfectRl.refreshStatus();
        }
    }

}
