/*
 * Collects text and returns it through OnStringListener. setEditContent fills the field and sets
 * the hint, the single- or multi-line mode, the height and an optional length filter. The confirm
 * button dismisses and then passes the text read by StringUtils.getTextStringTrim. In mandatory
 * mode a text watcher enables the button only while the trimmed text is non-empty; otherwise it
 * keeps the button enabled.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog1;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.DialogEditBinding;
import com.zennevo.play.ui.dialog.listener.OnStringListener;
import com.zennevo.play.widget.sys.edittext.LimitLengthEdit;

/**
 * 编辑弹出框
 *
 */

public class EditDialog extends BaseDialog1<DialogEditBinding> {
    private OnStringListener listener;
    /**
     * The two-argument constructor forces this to true, so only the three-argument one can turn it
     * off.
     */
    private boolean isMandatory = false;


    public EditDialog(Context mContext, OnStringListener listener) {
        super(mContext);
        this.listener = listener;
        isMandatory = true;
    }
    public EditDialog(Context mContext, boolean isMandatory, OnStringListener listener) {
        super(mContext);
        this.isMandatory = isMandatory;
        this.listener = listener;
    }

    public EditDialog setTitleRes(int res){
        viewBinding.title.setText(res);
        return this;
    }

    /**
     * The chained overloads default to multi-line and a character limit of 0, which skips the
     * length filter.
     */
    public EditDialog setEditContent(String content, String hint){
        return setEditContent(content, hint, false);
    }
    public EditDialog setEditContent(String content, String hint, boolean isSingle){
        return setEditContent(content, hint, isSingle, 0);
    }
    public EditDialog setEditContent(String content, String hint, boolean isSingle, int character){
        viewBinding.editText.setText(content);
        if (!TextUtils.isEmpty(content)) {
            //光标位置
            viewBinding.editText.setSelection(viewBinding.editText.length());
        }
        // Works on lengths from LimitLengthEdit.getTextLength. When the existing plus the new
        // length would exceed character, it blocks input once dest reaches twice character. If
        // dest is empty, it keeps the first character chars of source. Otherwise it cuts source by
        // half of dest's length. Example: character 10, dest length 6, source length 8 gives 14 >
        // 10, and dest is even, so the first 10 - 3 = 7 chars are kept.
        if (character > 0) {
            viewBinding.editText.setFilters(new InputFilter[]{
                    (source, start, end, dest, dstart, dend) -> {
                        try {
                            // 超出字数限制时截断输入内容
                            if (LimitLengthEdit.getTextLength(dest.toString()) + LimitLengthEdit.getTextLength(source.toString()) > character) {
                                if (LimitLengthEdit.getTextLength(dest.toString()) >= character * 2) {
                                    return "";
                                } else if (LimitLengthEdit.getTextLength(dest.toString()) == 0) {
                                    return source.toString().substring(0, character);
                                } else {
                                    if (LimitLengthEdit.getTextLength(dest.toString()) % 2 == 0) {
                                        return source.toString().substring(0, character - LimitLengthEdit.getTextLength(dest.toString()) / 2);
                                    } else {
                                        return source.toString().substring(0, character - LimitLengthEdit.getTextLength(dest.toString()) / 2 - 1);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any exception, such as a substring end past the source length, is
                            // caught and the filter falls through to null.
                            e.printStackTrace();
                        }
                        // Returning null tells Android to accept the source text as typed.
                        return null;
                    }
            });
        }
        viewBinding.editText.setHint(hint);
        viewBinding.editText.setSingleLine(isSingle);
        viewBinding.editText.setGravity(isSingle?Gravity.CENTER_VERTICAL:Gravity.TOP);
        ViewGroup.LayoutParams layoutParams = viewBinding.editText.getLayoutParams();
        // 50 dp for single-line input and 130 dp otherwise; the gravity above follows the same
        // choice.
        layoutParams.height = (int) getDimension(isSingle?R.dimen.dp50:R.dimen.dp130);
        viewBinding.editText.setLayoutParams(layoutParams);
        return this;
    }


    @Override
    protected DialogEditBinding getLayoutView() {
        return DialogEditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        viewBinding.close.setOnClickListener(v -> {
            dismiss();
        });
        // dismiss runs before the listener, so the listener is called after the dialog has closed.
        viewBinding.btn.setOnClickListener(v -> {
            dismiss();
            if(null!=listener){
                listener.onString(StringUtils.getTextStringTrim(viewBinding.editText));
            }
        });

        viewBinding.editText.addTextChangedListener(new OnTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start) {
                // Blank text counts as empty; for example, three spaces give length 0 after trim
                // and disable the button.
                if(isMandatory){
                    int length = s.toString().trim().length();
                    viewBinding.btn.setEnabled(length>0);
                }else{
                    viewBinding.btn.setEnabled(true);
                }
            }
        });
    }
}
