/*
 * Shows the app's version name on an about screen with a white title bar and an empty title. It
 * also counts taps that reach onClick and opens InternalActivity on the tenth.
 */
package com.zennevo.play.ui.activity.setting;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.utils.PhoneUtils;
import com.zennevo.play.ui.activity.dome.InternalActivity;

public class AboutActivity extends SwipeBackActivity {
    private  AppCompatTextView  a_version;
    /**
     * Taps since the last launch of InternalActivity. It is reset to 0 after each launch, so taps
     * 10, 20, 30 each open the page once.
     */
    private int index=0;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        baseBinding.baseTitleLayout.setBackgroundColor(Color.WHITE);
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);
        setBaseTitle("");

        a_version=(AppCompatTextView)findViewById(R.id.a_version);

    }

    @Override
    protected void obtainData() {

        a_version.setText(PhoneUtils.getVersionName(getContext()));

    }




    @Override
    protected void initEvent() {

    }

    // Opens the internal page after ten clicks
    public void onClick(View v){
       index++;
       // Uses >= rather than ==, but the reset below means the count never goes past 10.
       if (index>=10){
           startActivity(InternalActivity.class);
           index=0;
       }
    }
}
