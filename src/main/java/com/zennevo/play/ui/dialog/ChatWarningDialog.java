/*
 * Shows a chat warning in one of two forms chosen by setType. In type 1 the user must tick cw_know
 * before the button dismisses. In type 2 a shorter text is shown, and its button dismisses and
 * opens MainActivity. The dialog uses the dp275 width, is centered and ignores outside touches.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog;
import com.zennevo.play.ui.activity.MainActivity;

/**
 * 聊天警告弹出框
 */

public class ChatWarningDialog extends BaseDialog {

    private TextView cw_content;
    private TextView cw_know;
    private TextView cw_btn;
    /**
     * Read by the button handler; it stays 0 until setType is called.
     */
    private int type;
    public ChatWarningDialog(Context mContext) {
        super(mContext,R.style.NoDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_warning;
    }

    @Override
    protected void initView() {
        cw_content = findViewById(R.id.cw_content);
        cw_know = findViewById(R.id.cw_know);
        cw_btn = findViewById(R.id.cw_btn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        cw_know.setOnClickListener(v -> {
            cw_know.setSelected(!cw_know.isSelected());
        });
        // Only type 2 skips the tick check. Every other type, including the default 0, dismisses
        // only when cw_know is selected.
        cw_btn.setOnClickListener(v -> {
            if(type==2){
                dismiss();
                getContext().startActivity(new Intent(getContext(), MainActivity.class));
            }else if(cw_know.isSelected()){
                dismiss();
            }
        });
    }

    /**
     * Uses cw_btn, cw_content and cw_know, so it must be called after initView has bound them.
     */
    public ChatWarningDialog setType(int type){
        this.type = type;
        if(type==1){
            cw_btn.setText(R.string.Continue_chat);
            cw_content.setText(Html.fromHtml(getContext().getString(R.string.chat_warning)));
            cw_know.setVisibility(View.VISIBLE);
        }else{
            cw_btn.setText(R.string.Know_it);
            cw_content.setText(R.string.chat_warning2);
            cw_know.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected int getDialogWight() {
        return (int)getDimension(R.dimen.dp275);
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }
}
