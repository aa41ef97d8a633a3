package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.dialog.BaseDialog;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.network.OkHttpUtils;

import java.util.LinkedHashMap;

/**
 * Asks the user to mark five agreement items before opening a private chat with a target user.
 * Each of the five row buttons marks its icon selected once and counts it in authNum. The OK
 * button does nothing until all five are marked, then posts the target id to user/saveChatRel. On
 * success it saves the isChated flag, starts the private chat and dismisses. setTargetId must be
 * called before OK is pressed, since the id is read only at that point.
 */
public class ChatAuthDialog extends BaseDialog {

    private AppCompatTextView tip;
    private RelativeLayout respectSelectBtn;
    private RelativeLayout socialSelectBtn;
    private RelativeLayout loveSelectBtn;
    private RelativeLayout attentionSelectBtn;
    private RelativeLayout guardSelectBtn;
    private AppCompatImageView respectSelect;
    private AppCompatImageView socialSelect;
    private AppCompatImageView loveSelect;
    private AppCompatImageView attentionSelect;
    private AppCompatImageView guardSelect;
    private AppCompatImageView close;
    private AppCompatTextView ok;

    /**
     * Sent as aimUserId and passed to SugarConst.startPrivateChat; it stays null unless
     * setTargetId was called.
     */
    String mTargetId ;
    /**
     * 授权了几个，达到5个时才能确定
     */
    private int authNum = 0;

    /**
     * Neither the back key nor an outside touch cancels, so the close icon and a successful OK are
     * the only ways out.
     */
    public ChatAuthDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setCancelable(false);//返回键是否可以取消。
        setCanceledOnTouchOutside(false);
    }

    public ChatAuthDialog setTargetId(String mTargetId){
        this.mTargetId = mTargetId;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_auth;
    }

    @Override
    protected void initView() {
        tip = findViewById(R.id.ca_tip);

        respectSelectBtn = findViewById(R.id.ca_respectSelectBtn);
        socialSelectBtn = findViewById(R.id.ca_socialSelectBtn);
        loveSelectBtn = findViewById(R.id.ca_loveSelectBtn);
        attentionSelectBtn = findViewById(R.id.ca_attentionSelectBtn);
        guardSelectBtn = findViewById(R.id.ca_guardSelectBtn);
        respectSelect = findViewById(R.id.ca_respectSelect);
        socialSelect = findViewById(R.id.ca_socialSelect);
        loveSelect = findViewById(R.id.ca_loveSelect);
        attentionSelect = findViewById(R.id.ca_attentionSelect);
        guardSelect = findViewById(R.id.ca_guardSelect);

        close = findViewById(R.id.ca_close);
        ok = findViewById(R.id.ca_ok);
    }

    @Override
    protected void initData() {
        tip.setText(Html.fromHtml(getContext().getString(R.string.chat_authorization)));
    }

    @Override
    protected void initEvent() {
        close.setOnClickListener(v -> {
            dismiss();
        });

        ok.setOnClickListener(view -> {
            // authNum reaches 5 only when all five icons are selected, because each handler counts
            // its own icon once; tapping an already selected row leaves the count unchanged.
            if(authNum==5){
                LinkedHashMap<String, Object> json = new LinkedHashMap<>();
                json.put("aimUserId",mTargetId);
                // The dialog stays open while the request runs. A failure response leaves it open
                // and changes nothing.
                OkHttpUtils.postJson("user/saveChatRel", json, new OkHttpUtils.ResultCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Stored through the application context, so the flag outlives this
                        // dialog.
                        SP.putBoolean(App.getContext(),"isChated",true);
                        SugarConst.startPrivateChat(getContext(),mTargetId,null,true);
                        dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
            }
        });

        // Selection only goes one way: no handler clears an icon, so the count never goes down.
        respectSelectBtn.setOnClickListener(view -> {
            if(!respectSelect.isSelected()){
                respectSelect.setSelected(true);
                authNum++;
            }
        });
        socialSelectBtn.setOnClickListener(view -> {
            if(!socialSelect.isSelected()){
                socialSelect.setSelected(true);
                authNum++;
            }
        });
        loveSelectBtn.setOnClickListener(view -> {
            if(!loveSelect.isSelected()){
                loveSelect.setSelected(true);
                authNum++;
            }
        });
        attentionSelectBtn.setOnClickListener(view -> {
            if(!attentionSelect.isSelected()){
                attentionSelect.setSelected(true);
                authNum++;
            }
        });
        guardSelectBtn.setOnClickListener(view -> {
            if(!guardSelect.isSelected()){
                guardSelect.setSelected(true);
                authNum++;
            }
        });
    }
}
