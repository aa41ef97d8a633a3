/*
 * Shared compile-time constants: debug and root flags, the download file name and directory type,
 * string keys with the EB_ prefix, the resource domain and H5 page addresses, an IM system user
 * id, and video length bounds in seconds. The order of arr_language matters, because
 * SugarConst.changeLanguage indexes it as 0 English, 1 simplified Chinese and 2 traditional
 * Chinese.
 */
package com.zennevo.play.app;

/**
 * 常量
 */

public interface Constant {

    boolean isDebug = false; //是否是debug 模式
    boolean isPowerRoot = false; //是否提升root 权限；

    String apk_name = "Pinder.apk";
    String apk_dirType = "download";

    /**
     * The EB_ values are plain string keys that are compared by their exact text, so renaming a
     * value breaks any code that matches on the old text.
     */
    String EB_newest = "newest";
    String EB_Recommend = "recommend";
    String EB_tokeFailure = "tokeFailure";
    String EB_changedData = "changedData";
    String EB_paySuccess = "paySuccess";

    String SP_QiNiuDomain = "http://resource.app.example/";
    String RY_sysUserId = "india61d5d2446829e77d44c317f3311";
    // H5
    String H5_agreement = "http://h5.app.example/h5/";
    // VIP详情
    String H5_LevelRules = "http://h5.app.example/VipExplain/index.html";

    // 常见问题
    String H5_CommonProblems = "http://h5.app.example/CommonProblems/index.html";

    //视频认证 要求视频长度
    int VIDEO_AUTH_MIN_TIME = 5; //秒
    /**
     * The authentication video must be between 5 and 10 seconds long, and a published video
     * between 3 and 15 seconds.
     */
    int VIDEO_AUTH_MAX_TIME = 10; //秒
    //发布 要求视频长度
    int VIDEO_DYNAMIC_MIN_TIME = 3; //秒
    int VIDEO_DYNAMIC_MAX_TIME = 15; //秒

    // 语言选择列表
    String[] arr_language = {"English", "简体中文", "繁体中文"};
}
