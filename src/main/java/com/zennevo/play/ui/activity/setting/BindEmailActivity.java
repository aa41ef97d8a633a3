/*
 * Lets the user type an email address, checks it with CheckRegularUtils.isEmail, and sends a valid
 * one as "userEmail" to v8/user/addBindingInfo. The server reply is parsed into an AccountBindBean
 * and posted through EventBusUtils, and then the screen closes. An invalid address shows a toast
 * and sends no request.
 */
package com.zennevo.play.ui.activity.setting;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.bean.AccountBindBean;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.CheckRegularUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ToastUtils;

import java.util.LinkedHashMap;

public class BindEmailActivity extends SwipeBackActivity {
    private AppCompatEditText be_email;
    private AppCompatTextView be_finish;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_bind_email);
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.bind_email));
        be_email=(AppCompatEditText)findViewById(R.id.be_email);
        be_finish=(AppCompatTextView)findViewById(R.id.be_finish);
    }



    @Override
    protected void initEvent() {
        be_finish.setOnClickListener(v->{
             submit();
        });
    }
    private void submit(){
        // Trimmed so spaces before or after the address do not fail the format check and are not
        // sent to the server.
        String email= be_email.getText().toString().trim();
        if (!CheckRegularUtils.isEmail(email)){
            ToastUtils.show(getContext(),R.string.input_correct_email);
            return;
        }
        LinkedHashMap<String,Object> map = new LinkedHashMap<>();
        map.put("userEmail",email);
        OkHttpUtils.postJson(true, "v8/user/addBindingInfo", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                AccountBindBean  bean = JSON.parseObject(s,AccountBindBean.class);
                // Posted before finish(), so any subscriber receives the new binding data even
                // though this screen is closing.
                EventBusUtils.postEvent(bean);
                finish();
            }

            // On failure nothing is shown and the screen stays open with the typed address, so the
            // user can press finish again.
            @Override
            public void onFailure(int error, String msg) {

            }
        });
    }

    @Override
    protected void obtainData() {

    }
}
