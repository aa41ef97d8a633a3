/*
 * Static helpers for the server-side blacklist. addBlack and removeBlack each post the target ID
 * under the key blackId to their own user endpoint. On success they show a toast and then call the
 * optional listener. getBlackStatus asks the RongIM SDK for a user's blacklist status, and the
 * answer arrives asynchronously in a callback.
 */
package com.zennevo.play.commot.developers.rong;

import android.app.Activity;

import com.zennevo.play.R;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.LinkedHashMap;

/**
 * <p>
 * 融云  屏蔽消息   取消屏蔽
 */
public class SealManager {
    /**
     * The activity is used only for the success toast. The listener may be null, and when present
     * it is called after the toast.
     */
    public static void addBlack(final Activity activity, final String addId, final OnSealManagerListener mOnSealManagerListener) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("blackId", addId);
        OkHttpUtils.postJson(true, "user/addBlacklist", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String responseString) {
                ToastUtils.show(activity, R.string.add_to_blacklist);
                if (mOnSealManagerListener != null) {
                    mOnSealManagerListener.onSuccess();
                }
            }

            // The failure handler is empty: on error neither a toast nor the listener fires, so a
            // caller waiting on onSuccess gets no signal.
            @Override
            public void onFailure(int code, String errorMessage) {
            }
        });
    }

    /**
     * Mirrors addBlack against the remove endpoint, using the same blackId key and the same
     * success and failure behavior.
     */
    public static void removeBlack(final Activity activity, final String removeId, final OnSealManagerListener mOnSealManagerListener) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("blackId", removeId);
        OkHttpUtils.postJson(true, "user/removeBlacklist", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String responseString) {
                ToastUtils.show(activity, R.string.Remove_the_blacklist);
                if (mOnSealManagerListener != null) {
                    mOnSealManagerListener.onSuccess();
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
            }
        });
    }

    public static void getBlackStatus(String userid) {
        // The method returns before the status is known; the result is delivered only to this
        // callback.
        RongIM.getInstance().getBlacklistStatus(userid, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (blacklistStatus.equals(RongIMClient.BlacklistStatus.IN_BLACK_LIST)) {//在黑名单中
                } else if (blacklistStatus.equals(RongIMClient.BlacklistStatus.NOT_IN_BLACK_LIST)) {//不在黑名单中
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * Takes no arguments and is called only after an add or remove request succeeds.
     */
    public interface OnSealManagerListener {
        public void onSuccess();
    }
}
