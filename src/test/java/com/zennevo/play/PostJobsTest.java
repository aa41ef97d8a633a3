package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.VideoPlayActivity;
import com.zennevo.play.widget.imagewatcher.ImageWatcher;
import com.zennevo.play.ui.fragment.DynamicFragment;
import com.zennevo.play.widget.SwipeToLoadView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J10 (posts feed), J11 (a post's detail with comments), J12 (publishing), J13 (post notices). */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void feedPagesLikesReportsDeletesAndShowsPhotosAndVideo() {
        LoginBean ann = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        JSONObject bo = driver.signUp("Bo", 0, "bo@example.com");
        post(ann.getToken(), "Ann's own post", pic());
        for (int i = 1; i <= 9; i++) post(bo.getString("token"), "Bo post " + i, pic() + "," + pic());
        JSONObject video = new JSONObject();
        video.put("content", "Bo's video");
        video.put("video", driver.backend.url() + "files/clip.mp4");
        video.put("videoCapture", pic());
        video.put("wide", 720);
        video.put("high", 1280);
        driver.call("v14/user/addDynamicInfo", bo.getString("token"), video);

        Activity main = postsTab();
        RecyclerView list = feed(main);
        driver.until(() -> list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        driver.until(() -> list.getAdapter().getItemCount() == 11);
        list.smoothScrollToPosition(10);
        driver.settle();
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(1);
        driver.settle();
        row(list, 1).findViewById(R.id.likeIv).performClick();
        driver.settle();
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.like)).getText().toString());
        assertTrue(row(list, 1).findViewById(R.id.likeIv).isSelected());
        row(list, 1).findViewById(R.id.img1).performClick();
        driver.settle();
        assertTrue(shown((ViewGroup) main.findViewById(android.R.id.content), ImageWatcher.class));

        row(list, 1).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        driver.settle();
        assertEquals(main.getString(R.string.Report_success), ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(10);
        driver.settle();
        row(list, 10).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        driver.settle();
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        driver.settle();
        row(list, 0).findViewById(R.id.img1).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof VideoPlayActivity);
    }

    private Activity postsTab() {
        Activity main = driver.start(new Intent(driver.app, MainActivity.class));
        driver.settle();
        ViewGroup tabs = main.findViewById(R.id.mTabLayout);
        tabs.getChildAt(2).performClick();
        driver.settle();
        return main;
    }

    private RecyclerView feed(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) return ((SwipeToLoadView) f.getView().findViewById(R.id.swipeToLoad)).getRecyclerView();
        }
        throw new AssertionError("no posts tab");
    }

    private JSONObject post(String token, String content, String pictures) {
        JSONObject body = new JSONObject();
        body.put("content", content);
        body.put("picture", pictures);
        return (JSONObject) driver.call("v14/user/addDynamicInfo", token, body);
    }

    private String pic() {
        return driver.backend.url() + "files/" + driver.backend.store.openScreenKey;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean shown(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }
}
