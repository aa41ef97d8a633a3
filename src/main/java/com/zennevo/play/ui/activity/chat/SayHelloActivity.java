/*
 * Builds a group greeting screen: it loads a batch of users and a list of greeting texts, lets the
 * user tick users and pick a random greeting, then posts one message to all selected user ids.
 * loadData is guarded by isRequest; it fills the adapter and counters and picks a greeting only on
 * the first load. The send button first checks that notifications are enabled and that weekNum is
 * above zero, then sendMessage builds a comma-joined id list and closes the screen on success. A
 * popup opened from the toolbar explains the feature and dims the window while it is shown.
 */
package com.zennevo.play.ui.activity.chat;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.SayHelloBean;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.SettingUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.databinding.ActivitySayHelloBinding;
import com.zennevo.play.databinding.PopupVipWhyBinding;
import com.zennevo.play.ui.adapter.SayHelloAdapter;
import com.zennevo.play.ui.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SayHelloActivity extends ToolbarBaseActivity1<ActivitySayHelloBinding> {

    /**
     * Weekly sends left, taken from the server; it starts at 0, so a send tapped before the first
     * response only shows the send_finish toast.
     */
    private int weekNum;

    private PopupWindow popupView;//弹出框
    /**
     * True while getGroupSendInfo is in flight; both callbacks clear it, and repeated "change
     * batch" taps are dropped until then.
     */
    private boolean isRequest = false;

    private SayHelloAdapter sayHelloAdapter;
    /**
     * Latest response; while it is null, setMessage and sendMessage return without doing anything.
     */
    private SayHelloBean sayHelloBean;

    @Override
    protected ActivitySayHelloBinding setContentBinding() {
        return ActivitySayHelloBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.say_hello));
        baseBinding.baseBigRightTv.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_vip_jieshi);
        baseBinding.baseBigRightTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        viewBinding.shList.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.shList.setNestedScrollingEnabled(false);
        sayHelloAdapter = new SayHelloAdapter(getContext(), new ArrayList<>());
        viewBinding.shList.setAdapter(sayHelloAdapter);
        // 弹出框
        initPop();
    }

    @Override
    protected void obtainData() {
        loadData();
    }

    @Override
    protected void initEvent() {
        baseBinding.baseBigRightTv.setOnClickListener(view -> {
            // Dims the window while the popup is open; the dismiss listener set in initPop
            // restores alpha 1.
            popupView.showAsDropDown(baseBinding.baseBigRightTv, 0, 0, Gravity.END);
            backgroundAlpha(0.4f);
        });

        // 申请换一批
        viewBinding.shChangeLots.setOnClickListener(v -> {
            // Loads a new batch of users; the current greeting text is kept because isFirst is
            // false after the first load.
            loadData();

        });

        // item
        sayHelloAdapter.setOnSayHelloAdapter(count -> {
            // The adapter reports the selected count whenever the selection changes.
            viewBinding.shSelectNum.setText(String.format(getContext().getString(R.string.select_num), count + ""));
        });

        // 申请换一句
        viewBinding.shSayUpdate.setOnClickListener(v -> {
            // Picks another greeting from the last loaded list; it does nothing before the first
            // response.
            setMessage();

        });

        // 发送
        viewBinding.shSend.setOnClickListener(v -> {
            // 通知权限未开启
            if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                MobClickAgentUtils.onEvent("BJ4_1_2", "通知权限未开打招呼失败");
                AlertDialog alertDialog = new AlertDialog(getContext());
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
                alertDialog.setTitle(getString(R.string.notify_premiss))
                        .setPositiveButton(getString(R.string.open_msg_notify), getResources().getColor(R.color.s_red), v1 -> SettingUtils.goNotify(getContext(), -1, null))
                        .setNegativeButton(getString(R.string.no_send), getContext().getResources().getColor(R.color.s_black), null).show();
                return;
            }


            // Sending requires at least one remaining weekly greeting.
            if (weekNum > 0) {
                // 发送
                sendMessage();
            } else {
                ToastUtils.show(getString(R.string.send_finish));
            }
        });
    }

    /**
     * 设置打招呼内容
     */
    private void setMessage() {
        if (sayHelloBean == null) {
            return;
        }
        List<String> msgList = sayHelloBean.getMsgList();
        if (CollectionUtils.isEmpty(msgList)) {
            return;
        }
        int index = NumberUtils.getRandomInteger(0, msgList.size());
        viewBinding.shSayMessage.setText(msgList.get(index));
        // 未完成排版时行数为 0，待布局后再设置对齐方式
        int lineCount = viewBinding.shSayMessage.getLineCount();
        if (lineCount == 0) {
            viewBinding.shSayMessage.post(() -> viewBinding.shSayMessage.setGravity(viewBinding.shSayMessage.getLineCount() == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL));
        } else {
            // For example, a one-line greeting is centred, while a two-line greeting is
            // start-aligned and vertically centred.
            viewBinding.shSayMessage.setGravity(lineCount == 1 ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * 请求数据
     */
    private void loadData() {
        if (isRequest) {
            return;
        }
        isRequest = true;
        OkHttpUtils.get(true, "v12/user/getGroupSendInfo", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // Checked before sayHelloBean is replaced, so only the first successful load sets
                // a greeting automatically.
                boolean isFirst = SayHelloActivity.this.sayHelloBean == null;
                // Scrolls back to the top so the new batch starts in view.
                viewBinding.shScroll.smoothScrollTo(0, 0);
                isRequest = false;
                sayHelloBean = JSON.parseObject(response, SayHelloBean.class);
                List<SayHelloBean.UserListBean> userList = sayHelloBean.getUserList();
                int userListSize = userList.size();

                sayHelloAdapter.replaceData(userList);
                // The label starts at the batch size; the adapter callback updates it as the
                // selection changes.
                viewBinding.shSelectNum.setText(String.format(getContext().getString(R.string.select_num), userListSize + ""));
                if (isFirst) {
                    setMessage();
                }

                // 每周剩余
                weekNum = sayHelloBean.getSurplusSayHiNum();
                // Shows the remaining and total weekly counts, for example "3" of "5".
                viewBinding.shRestOfTheWeek.setText(String.format(getContext().getString(R.string.Rest_of_the_week), weekNum + "", sayHelloBean.getSayHiNum() + ""));
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure only clears the guard; the previous batch and greeting stay on screen.
                isRequest = false;
            }
        });
    }

    /**
     * 发送
     */
    private void sendMessage() {
        if (sayHelloBean == null) {
            return;
        }
        // 话
        String charSequence = viewBinding.shSayMessage.getText().toString().trim();
        // An empty or blank greeting stops the send without any message.
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        // ids
        StringBuilder stringBuilder = new StringBuilder();
        List<SayHelloBean.UserListBean> userList = sayHelloBean.getUserList();
        for (SayHelloBean.UserListBean listBean : userList) {
            if (listBean.isSelect()) {
                // A comma is added only before the second and later ids, so selected ids 12, 34
                // and 56 become "12,34,56".
                if (!stringBuilder.toString().equals("")) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(listBean.getUserId());
            }
        }
        String receiveIds = stringBuilder.toString();
        // With no user selected, a toast is shown and no request is sent.
        if (TextUtils.isEmpty(receiveIds)) {
            ToastUtils.show(getString(R.string.select_least_one_user));
            return;
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("message", charSequence);
        map.put("from", 0);
        map.put("receiveIds", receiveIds);
        OkHttpUtils.postJson(true, "v12/user/sendMessage", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                MobClickAgentUtils.onEvent("BJ4_1_1", "打招呼成功");
                ToastUtils.show(getString(R.string.send_success));
                // The screen closes only after the server accepts the message.
                finish();
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    /**
     * 声明弹出框
     */
    private void initPop() {
        PopupVipWhyBinding popupVipWhyBinding = PopupVipWhyBinding.inflate(getLayoutInflater());
        LinearLayout root = popupVipWhyBinding.getRoot();

        // 内容
        popupVipWhyBinding.vwContent.setText(R.string.say_hello_tip);

        popupVipWhyBinding.vwTop.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) popupVipWhyBinding.vwTop.getLayoutParams();
        // Shifts vwTop 3dp in from the right edge of the popup.
        layoutParams.rightMargin = (int) getDimension(R.dimen.dp3);
        popupVipWhyBinding.vwTop.setLayoutParams(layoutParams);
        // 声明
        popupView = new PopupWindow(getContext());
        popupView.setContentView(root);
        popupView.setWidth((int) getDimension(R.dimen.dp250));
        popupView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with focusable and the background drawable set below, this lets a tap outside
        // the popup dismiss it.
        popupView.setOutsideTouchable(true);
        popupView.setTouchable(true);
        popupView.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent));
        popupView.setBackgroundDrawable(dw);
        // Every way of closing the popup restores the window alpha that was dimmed to 0.4 when it
        // opened.
        popupView.setOnDismissListener(() -> backgroundAlpha(1F));
    }

}
