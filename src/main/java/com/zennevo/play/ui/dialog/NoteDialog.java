/*
 * Dialog for writing a remark about a user. initView looks up the views, and initEvent wires them:
 * a close button, a clear button that is shown only while the field has text, and a confirm
 * button. Confirming closes the dialog and hands the entered text to the optional
 * OnStringListener. setEditNote can fill the field with the remark already saved for a user id in
 * RongUserSp.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.ui.dialog.listener.OnStringListener;
import com.zennevo.play.widget.sys.edittext.LimitLengthEdit;

/***
 *  输入备注
 */
public class NoteDialog extends BaseDialog {
    private OnStringListener onStringListener;

    public NoteDialog setOnStringListener(OnStringListener onStringListener) {
        this.onStringListener = onStringListener;
        return this;
    }

    public NoteDialog(Context context) {
        super(context, R.style.NoDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_note;
    }

    @Override
    protected int getDialogWight() {
        // Fixed width taken from the dp300 dimension resource, not from the screen size.
        return (int) getDimension(R.dimen.dp300);
    }

    @Override
    protected void initView() {
        nClose = findViewById(R.id.n_close);
        nEditNote = findViewById(R.id.n_editNote);
        nEditNoteClear = findViewById(R.id.n_editNoteClear);
        nNote = findViewById(R.id.n_note);
    }

    @Override
    protected void initEvent() {
        nClose.setOnClickListener(v -> dismiss());

        nEditNote.addTextChangedListener(new OnTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int length) {
                // The watcher's length argument drives the clear button, so deleting the last
                // character hides it again.
                nEditNoteClear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }
        });

        nEditNoteClear.setOnClickListener(v -> nEditNote.setText(""));

        // The text is read after dismiss and may be an empty string; callers decide what an empty
        // remark means.
        nNote.setOnClickListener(v -> {
            dismiss();
            if (null != onStringListener) {
                onStringListener.onString(nEditNote.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {

    }

    private LimitLengthEdit nEditNote;
    private AppCompatImageView nClose, nEditNoteClear;
    private AppCompatTextView nNote;

    /**
     * Works only after initView has found the field, since a null nEditNote makes this a no-op. If
     * no remark is stored for the id, the field is left as it is. The clear button is shown
     * directly because a saved remark is never empty here.
     */
    public NoteDialog setEditNote(String userId) {
        String note = RongUserSp.getSingleton().getNote(userId);
        if (!TextUtils.isEmpty(note) && nEditNote != null) {
            nEditNote.setText(note);
            nEditNoteClear.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
