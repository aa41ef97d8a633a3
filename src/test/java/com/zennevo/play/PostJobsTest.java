/*
 * Robolectric tests of posts: the feed's paging, likes, reports, deletion and viewers for photos
 * and video; a post's detail with comments and replies; unread notices; and publishing text,
 * pictures, a place or a video. Other users' posts, likes and comments are made through
 * driver.call on the backend. The tests then drive the main screen's posts tab (index 2) or other
 * screens by taps. Each step waits on adapter counts and view states. Helpers scroll rows into
 * view, write pictures and minimal MP4 files to shared storage, and find views by type and text.
 */
package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.Constant;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.VideoPlayActivity;
import com.zennevo.play.ui.activity.dynamic.DynamicDetailActivity;
import com.zennevo.play.ui.activity.dynamic.DynamicListActivity;
import com.zennevo.play.ui.activity.dynamic.DynamicMessageActivity;
import com.zennevo.play.ui.activity.dynamic.ReleaseActivity;
import com.zennevo.play.ui.activity.dynamic.SelectAddressActivity;
import com.zennevo.play.ui.activity.dynamic.ShootActivity;
import com.zennevo.play.ui.adapter.dynamic.DynamicPhotoAdapter;
import com.zennevo.play.ui.fragment.DynamicFragment;
import com.zennevo.play.widget.SwipeToLoadView;
import com.zennevo.play.widget.imagewatcher.ImageWatcher;
import com.zhihu.matisse.internal.entity.Item;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Posts feed, a post's detail with comments, publishing, post notices. */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {
    /**
     * A new instance is made per test method, and close() releases it after each test.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void feedPagesLikesReportsDeletesAndShowsPhotosAndVideo() {
        LoginBean ann = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        JSONObject bo = driver.signUp("Bo", 0, "bo@example.com");
        // Ann posts first, then Bo adds nine two-picture posts and a video post, eleven in all.
        // The feed lists the newest first, so Bo's video is row 0 and Ann's post is row 10.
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
        // The first page holds ten posts. Scrolling to row 9 loads the eleventh, and scrolling to
        // row 10 loads no more.
        driver.until(() -> list.getAdapter().getItemCount() == 10);
        list.smoothScrollToPosition(9);
        driver.until(() -> list.getAdapter().getItemCount() == 11);
        list.smoothScrollToPosition(10);
        driver.settle();
        assertEquals(11, list.getAdapter().getItemCount());

        // Liking row 1, Bo's ninth post, sets its count to 1 and selects the like icon.
        row(list, 1).findViewById(R.id.likeIv).performClick();
        driver.settle();
        assertEquals("1", ((TextView) row(list, 1).findViewById(R.id.like)).getText().toString());
        assertTrue(row(list, 1).findViewById(R.id.likeIv).isSelected());
        // Tapping a picture shows an ImageWatcher over the activity's content view.
        row(list, 1).findViewById(R.id.img1).performClick();
        driver.settle();
        assertTrue(shown((ViewGroup) main.findViewById(android.R.id.content), ImageWatcher.class));

        // On another user's post, the dialog's positive button reports the post.
        row(list, 1).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        driver.settle();
        assertEquals(main.getString(R.string.Report_success), ShadowToast.getTextOfLatestToast());

        // On Ann's own post, the same button removes it, leaving ten rows.
        row(list, 10).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        driver.settle();
        assertEquals(10, list.getAdapter().getItemCount());

        // The video post's picture opens the video player.
        row(list, 0).findViewById(R.id.img1).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof VideoPlayActivity);
    }

    @Test
    public void detailShowsCommentsTakesACommentAndAReplyAndRefusesAnEmptyOne() {
        // Ann is certified so that she may comment. Bo's post then gets Bo's comment first and
        // Cy's second.
        LoginBean ann = certifiedSignIn("Ann", "ann@example.com");
        JSONObject bo = driver.signUp("Bo", 0, "bo@example.com"), cy = driver.signUp("Cy", 0, "cy@example.com");
        int keyId = post(bo.getString("token"), "Bo's walk", pic()).getIntValue("keyId");
        comment(bo, keyId, "Welcome");
        comment(cy, keyId, "Lovely");

        RecyclerView feed = feed(postsTab());
        driver.until(() -> feed.getAdapter().getItemCount() == 1);
        row(feed, 0).performClick();
        driver.settle();
        Activity detail = driver.current();
        assertTrue(detail instanceof DynamicDetailActivity);
        RecyclerView list = ((SwipeToLoadView) detail.findViewById(R.id.swipeToLoad)).getRecyclerView();
        // The detail rows are the post followed by its two comments, and a comment row reads
        // name:text.
        driver.until(() -> list.getAdapter().getItemCount() == 3);
        driver.settle();
        assertEquals("Bo's walk", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
        assertEquals("Bo:Welcome", text(list, 1));

        // Tapping Cy's comment gives the just_interact_host toast instead of starting a reply.
        row(list, 2).performClick();
        assertEquals(detail.getString(R.string.just_interact_host), ShadowToast.getTextOfLatestToast());
        TextView input = detail.findViewById(R.id.commentLayout).findViewById(R.id.comment);
        // Sending with an empty input adds nothing, so the count stays at 3.
        detail.findViewById(R.id.send).performClick();
        driver.settle();
        assertEquals(3, list.getAdapter().getItemCount());

        // A comment through the post's comment icon is appended as row 3 and raises the post's
        // comment count to 3.
        row(list, 0).findViewById(R.id.commentIv).performClick();
        input.setText("Where is it?");
        detail.findViewById(R.id.send).performClick();
        driver.until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Ann:Where is it?", text(list, 3));
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.comment)).getText().toString());

        // Tapping Bo's comment turns the input into a reply whose hint names Bo.
        row(list, 1).performClick();
        assertEquals(detail.getString(R.string.reply) + " Bo:", input.getHint().toString());
        input.setText("Thanks!");
        detail.findViewById(R.id.send).performClick();
        driver.until(() -> list.getAdapter().getItemCount() == 5);
        // A reply row joins the replier's name, a fixed word and the replied-to name before the
        // colon.
        assertEquals("Ann回复Bo:Thanks!", text(list, 4));
        // The backend keeps the reply as comment 3: written by Ann, addressed to Bo, with parentid
        // equal to its own commentId.
        JSONObject reply = ((JSONObject) driver.call("v14/user/getDynamicInfoByKeyId", bo.getString("token"), key(keyId)))
                .getJSONArray("userCommentList").getJSONObject(3);
        assertEquals(ann.getUserId(), reply.getString("comUserId"));
        assertEquals(bo.getString("userId"), reply.getString("fromUserId"));
        assertEquals(reply.getIntValue("commentId"), reply.getIntValue("parentid"));

        // Tapping Ann's own reply gives the no_del toast.
        row(list, 4).performClick();
        assertEquals(detail.getString(R.string.no_del), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likesAndCommentsOnMyPostsRaiseTheUnreadCountAndListAsNotices() {
        LoginBean ann = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        JSONObject bo = driver.signUp("Bo", 0, "bo@example.com"), cy = driver.signUp("Cy", 0, "cy@example.com");
        // Bo likes Ann's post and Cy comments on it, giving two unread notices; Bo's own post adds
        // nothing to them.
        int keyId = post(ann.getToken(), "Ann's garden", pic()).getIntValue("keyId");
        post(bo.getString("token"), "Bo's walk", pic());
        JSONObject like = key(keyId);
        like.put("isDeleted", 0);
        driver.call("v14/user/setDynamicLike", bo.getString("token"), like);
        comment(cy, keyId, "So green");

        Activity main = postsTab();
        TextView badge = main.findViewById(R.id.unRead);
        // The posts tab badge appears and shows 2.
        driver.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(4).performClick();
        // From tab 4, the dynamic entry opens Ann's own posts. The list holds one post, and its
        // title bar shows the unread 2.
        main.findViewById(R.id.dynamic).performClick();
        driver.settle();
        Activity mine = driver.current();
        assertTrue(mine instanceof DynamicListActivity);
        RecyclerView list = ((SwipeToLoadView) mine.findViewById(R.id.swipeToLoad)).getRecyclerView();
        driver.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ann's garden", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
        assertTrue(shownText((ViewGroup) mine.findViewById(R.id.baseTitleLayout), "2"));

        // The title bar's right text opens the notices, newest first: Cy's comment, then Bo's
        // like.
        mine.findViewById(R.id.baseRightTv).performClick();
        driver.settle();
        Activity notices = driver.current();
        assertTrue(notices instanceof DynamicMessageActivity);
        RecyclerView rows = ((SwipeToLoadView) notices.findViewById(R.id.swipeToLoad)).getRecyclerView();
        driver.until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("So green", ((TextView) row(rows, 0).findViewById(R.id.content)).getText().toString());
        assertEquals("评论了你", ((TextView) row(rows, 0).findViewById(R.id.type)).getText().toString());
        assertEquals("Bo", ((TextView) row(rows, 1).findViewById(R.id.name)).getText().toString());
        assertEquals("赞了你", ((TextView) row(rows, 1).findViewById(R.id.type)).getText().toString());
        // Once the notices have been seen, the 2 is no longer shown in the posts list's title bar.
        assertFalse(shownText((ViewGroup) mine.findViewById(R.id.baseTitleLayout), "2"));

        // A notice opens the post's detail, and the backend then reports no unread notices for
        // Ann.
        row(rows, 1).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof DynamicDetailActivity);
        JSONObject unread = new JSONObject();
        unread.put("isLookUnRead", 1);
        assertEquals(0, ((JSONObject) driver.call("v14/user/getDynamicHomepageNew", ann.getToken(), unread)).getIntValue("noReadNum"));
    }

    /**
     * Native graphics give bitmaps real pixels, so the green of the picked pictures can be checked
     * on the feed's image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishesTextWithPickedPhotosAndAPlace() throws Exception {
        driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        grant();
        // Two 400 by 300 green PNGs in the Pictures folder are the only pictures the picker lists.
        picture("a.png");
        picture("b.png");
        Activity main = postsTab();
        main.findViewById(R.id.release).performClick();
        driver.settle();
        Activity release = driver.current();
        assertTrue(release instanceof ReleaseActivity);
        TextView publish = release.findViewById(R.id.baseRightTv);
        // Publishing is refused first with no text and then with text but no picture.
        publish.performClick();
        assertEquals(release.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        ((TextView) release.findViewById(R.id.content)).setText("Sunday in the park");
        // The app's clock moves on 1000 ms before each further tap on publish.
        driver.run(1000);
        publish.performClick();
        assertEquals(release.getString(R.string.please_add_photo), ShadowToast.getTextOfLatestToast());

        RecyclerView photos = release.findViewById(R.id.photos);
        row(photos, 0).findViewById(R.id.image).performClick();
        driver.settle();
        Activity picker = driver.current();
        GridView grid = find((ViewGroup) picker.getWindow().getDecorView(), GridView.class);
        driver.until(() -> grid.getCount() == 2);
        // Items are clicked by position with no view. After two picks, the confirm button must
        // read OK (2/9).
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        find((ViewGroup) picker.getWindow().getDecorView(), Button.class, "OK (2/9)").performClick();
        driver.settle();
        // The photo list grows to three items once the two pictures arrive.
        driver.until(() -> photos.getAdapter().getItemCount() == 3);

        // The place picker relies on the coarse location granted above. Row 1 of the nearby list
        // must replace the Where_are_you prompt with a real place name.
        release.findViewById(R.id.address).performClick();
        driver.settle();
        Activity places = driver.current();
        assertTrue(places instanceof SelectAddressActivity);
        RecyclerView nearby = ((SwipeToLoadView) places.findViewById(R.id.swipeToLoad)).getRecyclerView();
        driver.until(() -> nearby.getAdapter().getItemCount() > 1);
        row(nearby, 1).performClick();
        driver.settle();
        String place = ((TextView) release.findViewById(R.id.address)).getText().toString();
        assertFalse(place.isEmpty() || place.equals(release.getString(R.string.Where_are_you)));

        driver.run(1000);
        // Publishing finishes the release screen. The feed's single post must then show the text,
        // the place and a second image, and once loaded, a green first image.
        publish.performClick();
        driver.until(release::isFinishing);
        driver.settle();
        RecyclerView list = feed(main);
        driver.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Sunday in the park", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
        assertEquals(place, ((TextView) row(list, 0).findViewById(R.id.address)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img2).getVisibility());
        driver.until(() -> AppDriver.shows(row(list, 0).findViewById(R.id.img1), Color.GREEN));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void publishesAVideoShotInTheRecorder() {
        LoginBean ann = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        grant();
        Activity main = postsTab();
        main.findViewById(R.id.release).performClick();
        driver.settle();
        Activity release = driver.current();
        ((TextView) release.findViewById(R.id.content)).setText("My first clip");
        RecyclerView photos = release.findViewById(R.id.photos);
        row(photos, 0).findViewById(R.id.image).performClick();
        driver.settle();
        Activity picker = driver.current();
        // The picker's Shoot button opens the recorder. Video mode with 4000 ms of recording must
        // bring up the finish button.
        find((ViewGroup) picker.getWindow().getDecorView(), Button.class, "Shoot").performClick();
        driver.settle();
        Activity shoot = driver.current();
        assertTrue(shoot instanceof ShootActivity);
        shoot.findViewById(R.id.recordModeVideo).performClick();
        record(shoot, 4000);
        driver.until(() -> shoot.findViewById(R.id.finish).getVisibility() == View.VISIBLE);
        shoot.findViewById(R.id.finish).performClick();
        driver.until(shoot::isFinishing);
        driver.settle();
        // Back in the picker, the recorded clip is the single selection, shown as OK (1/1).
        find((ViewGroup) picker.getWindow().getDecorView(), Button.class, "OK (1/1)").performClick();
        driver.settle();

        // The adapter's first entry is the recorded clip's path.
        String video = ((DynamicPhotoAdapter) photos.getAdapter()).getPhotos().get(0);
        assertTrue(video.endsWith(".mp4"));
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLUE);
        // Robolectric's retriever answers only for data registered for a path. A blue 72 by 128
        // frame at time 1 and a 720 by 1280 size are therefore registered for the clip before
        // publishing.
        ShadowMediaMetadataRetriever.addFrame(video, 1, frame); // the platform's decoder: the first frame and size
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        release.findViewById(R.id.baseRightTv).performClick();
        driver.until(release::isFinishing);
        driver.settle();
        RecyclerView list = feed(main);
        driver.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.play).getVisibility());
        driver.until(() -> AppDriver.shows(row(list, 0).findViewById(R.id.img1), Color.BLUE)); // the uploaded cover
        // The store's first post, keyId 1, must keep the video, a cover and the registered size.
        JSONObject post = (JSONObject) driver.call("v14/user/getDynamicInfoByKeyId", ann.getToken(), key(1));
        assertTrue(post.getString("video").endsWith(".mp4"));
        assertFalse(post.getString("videoCapture").isEmpty());
        assertEquals(720, post.getIntValue("wide"));
        assertEquals(1280, post.getIntValue("high"));
    }

    @Test
    public void videosKeepToTheLengthLimits() throws Exception {
        driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        grant();
        // Three clips: one 1 ms under the minimum length, one a full second over the maximum, and
        // one exactly at the maximum.
        video("short.mp4", Constant.VIDEO_DYNAMIC_MIN_TIME * 1000 - 1);
        video("long.mp4", (Constant.VIDEO_DYNAMIC_MAX_TIME + 1) * 1000);
        video("fits.mp4", Constant.VIDEO_DYNAMIC_MAX_TIME * 1000);
        Activity release = driver.start(new Intent(driver.app, ReleaseActivity.class));
        driver.settle();
        row((RecyclerView) release.findViewById(R.id.photos), 0).findViewById(R.id.image).performClick();
        driver.settle();
        Activity picker = driver.current();
        GridView grid = find((ViewGroup) picker.getWindow().getDecorView(), GridView.class);
        driver.until(() -> grid.getCount() == 3);
        pick(grid, "short.mp4");
        // Each out-of-range clip is refused with a toast. The clip at the maximum adds no toast,
        // so the count stays at two, and it becomes the one selection.
        assertEquals("视频时间最短3s", ShadowToast.getTextOfLatestToast());
        pick(grid, "long.mp4");
        assertEquals("视频时间不能超过15s", ShadowToast.getTextOfLatestToast());
        pick(grid, "fits.mp4");
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(find((ViewGroup) picker.getWindow().getDecorView(), Button.class, "OK (1/1)") != null);
        pick(grid, "fits.mp4");

        find((ViewGroup) picker.getWindow().getDecorView(), Button.class, "Shoot").performClick();
        driver.settle();
        Activity shoot = driver.current();
        shoot.findViewById(R.id.recordModeVideo).performClick();
        // Recording half a second short of the minimum toasts the minimum and keeps finish hidden.
        // Recording five seconds past the maximum still brings up finish.
        record(shoot, Constant.VIDEO_DYNAMIC_MIN_TIME * 1000 - 500);
        assertEquals(shoot.getString(R.string.Shortest_video_recording) + " " + Constant.VIDEO_DYNAMIC_MIN_TIME + "s", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, shoot.findViewById(R.id.finish).getVisibility());
        record(shoot, (Constant.VIDEO_DYNAMIC_MAX_TIME + 5) * 1000);
        driver.until(() -> shoot.findViewById(R.id.finish).getVisibility() == View.VISIBLE);
        shoot.findViewById(R.id.finish).performClick();
        driver.until(shoot::isFinishing);
        driver.settle();
        // The recorded clip ends as the single selection in the picker.
        assertTrue(find((ViewGroup) picker.getWindow().getDecorView(), Button.class, "OK (1/1)") != null);
    }

    @Test
    public void aDeletedPostCanNeitherBeLikedNorOpenedAndCommentsNeedCertification() {
        driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        JSONObject bo = driver.signUp("Bo", 0, "bo@example.com");
        int keyId = post(bo.getString("token"), "Soon gone", pic()).getIntValue("keyId");
        Activity main = postsTab();
        RecyclerView list = feed(main);
        driver.until(() -> list.getAdapter().getItemCount() == 1);

        // Ann is not certified, so the comment icon shows a dialog and the comment input stays
        // hidden.
        row(list, 0).findViewById(R.id.commentIv).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, main.findViewById(R.id.commentLayout).getVisibility());

        // After Bo deletes the post, a like from the stale feed row neither counts nor selects.
        // The detail shows only one invisible row.
        driver.call("v14/user/delDynamicInfoByKeyId", bo.getString("token"), key(keyId));
        row(list, 0).findViewById(R.id.likeIv).performClick();
        driver.settle();
        assertEquals("0", ((TextView) row(list, 0).findViewById(R.id.like)).getText().toString());
        assertFalse(row(list, 0).findViewById(R.id.likeIv).isSelected());
        row(list, 0).performClick();
        driver.settle();
        Activity detail = driver.current();
        assertTrue(detail instanceof DynamicDetailActivity);
        RecyclerView rows = ((SwipeToLoadView) detail.findViewById(R.id.swipeToLoad)).getRecyclerView();
        assertEquals(View.INVISIBLE, row(rows, 0).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aCommentFromTheFeedShowsUnderThePost() {
        certifiedSignIn("Ann", "ann@example.com");
        JSONObject bo = driver.signUp("Bo", 0, "bo@example.com");
        post(bo.getString("token"), "Bo's walk", pic());
        Activity main = postsTab();
        RecyclerView list = feed(main);
        driver.until(() -> list.getAdapter().getItemCount() == 1);
        // For a certified user, the comment icon shows the input under the feed. The sent text
        // appears in the row's own comment list and raises its count to 1.
        row(list, 0).findViewById(R.id.commentIv).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.commentLayout).getVisibility());
        ((TextView) main.findViewById(R.id.commentLayout).findViewById(R.id.comment)).setText("Nice view");
        main.findViewById(R.id.send).performClick();
        driver.until(() -> "1".contentEquals(((TextView) row(list, 0).findViewById(R.id.comment)).getText()));
        RecyclerView comments = row(list, 0).findViewById(R.id.commentList);
        assertEquals("Ann:Nice view", text(comments, 0));
    }

    /**
     * Starts the main screen directly and taps tab 2, the posts tab.
     */
    private Activity postsTab() {
        Activity main = driver.start(new Intent(driver.app, MainActivity.class));
        driver.settle();
        ViewGroup tabs = main.findViewById(R.id.mTabLayout);
        tabs.getChildAt(2).performClick();
        driver.settle();
        return main;
    }

    /**
     * The feed is the SwipeToLoadView list inside the DynamicFragment, and a missing fragment
     * fails the test.
     */
    private RecyclerView feed(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicFragment) return ((SwipeToLoadView) f.getView().findViewById(R.id.swipeToLoad)).getRecyclerView();
        }
        throw new AssertionError("no posts tab");
    }

    /**
     * pictures is a comma-separated list of URLs, and the reply JSON carries the new post's keyId.
     */
    private JSONObject post(String token, String content, String pictures) {
        JSONObject body = new JSONObject();
        body.put("content", content);
        body.put("picture", pictures);
        return (JSONObject) driver.call("v14/user/addDynamicInfo", token, body);
    }

    /** Signs up, is certified as a real person (as the video certification ends) and signs in again. */
    private LoginBean certifiedSignIn(String name, String email) {
        // Certification is marked by an entry under key 0 in the store's certs map. A fresh e-mail
        // login (type 3) follows so that the app receives the updated login.
        JSONObject user = driver.signUp(name, 1, email);
        driver.backend.store.byId(user.getString("userId")).certs.put(0, new JSONObject());
        JSONObject login = new JSONObject();
        login.put("type", 3);
        login.put("loginEmail", email);
        login.put("emailPassWord", "secret123");
        return driver.signIn((JSONObject) driver.call("v12/user/login", null, login));
    }

    private void comment(JSONObject from, int keyId, String text) {
        JSONObject body = new JSONObject();
        body.put("dynamicId", keyId);
        body.put("content", text);
        driver.call("v14/user/addDynamicComment", from.getString("token"), body);
    }

    private static JSONObject key(int keyId) {
        JSONObject body = new JSONObject();
        body.put("keyId", keyId);
        return body;
    }

    /**
     * Post rows and comment rows both keep their text in R.id.content.
     */
    private String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.content)).getText().toString();
    }

    private String pic() {
        // The URL of the store file under openScreenKey, served at files/ on the backend; every
        // test picture uses it.
        return driver.backend.url() + "files/" + driver.backend.store.openScreenKey;
    }

    /** The row at position, scrolled into view. */
    private View row(RecyclerView list, int position) {
        // scrollToPosition binds the row only on a later layout pass, so the holder is awaited
        // before use.
        list.scrollToPosition(position);
        driver.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void grant() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Holds the recorder's button down for ms of the app's clock. */
    private void record(Activity shoot, long ms) {
        // The button is R.id.percent. The touches carry time 0, while the main looper runs ms of
        // app time between down and up, so the recorder's timers fire as if the button were held.
        View button = shoot.findViewById(R.id.percent);
        driver.until(button::isEnabled);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void pick(GridView grid, String name) {
        for (int i = 0; i < grid.getCount(); i++) {
            // Every item whose path ends in /name is clicked, without stopping at the first.
            if (((Item) grid.getItemAtPosition(i)).getPath().endsWith("/" + name)) grid.performItemClick(null, i, i);
        }
    }

    /** A video in the phone's shared Movies folder: an MP4 header (ftyp, moov/mvhd) of the given length. */
    private static void video(String name, int ms) throws Exception {
        // Writes two MP4 boxes. ftyp is 16 bytes: size, type, brand isom and minor version 0. moov
        // is 36 bytes and holds a 28-byte mvhd: size, type, version and flags 0, both times 0,
        // timescale 1000 and the duration. With timescale 1000 the duration is in ms, so 15000
        // means 15 s.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, name)))) {
            out.writeInt(16);
            out.writeBytes("ftypisom");
            out.writeInt(0);
            out.writeInt(8 + 28);
            out.writeBytes("moov");
            out.writeInt(28);
            out.writeBytes("mvhd");
            out.writeInt(0);
            out.writeLong(0);
            out.writeInt(1000);
            out.writeInt(ms);
        }
    }

    /** A picture in the phone's shared Pictures folder, where the picker finds it. */
    private static void picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The 400 by 300 bitmap is filled green and saved as a lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(ViewGroup group, Class<T> type, String... text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v) && (text.length == 0 || text[0].contentEquals(((TextView) v).getText()))) return (T) v;
            T inner = v instanceof ViewGroup ? find((ViewGroup) v, type, text) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Looks only at direct children and requires isShown, so a hidden parent hides the text too.
     */
    private static boolean shownText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        }
        return false;
    }

    /**
     * Looks only at direct children, and a match must itself be VISIBLE.
     */
    private static boolean shown(ViewGroup group, Class<?> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return true;
        }
        return false;
    }
}
