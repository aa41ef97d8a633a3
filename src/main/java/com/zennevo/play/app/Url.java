package com.zennevo.play.app;

/**
 * All values except URL_weChat are relative paths with no host and no leading slash. The vN
 * segment is part of the path, so the same endpoint name can appear under different versions.
 */
public interface Url {

    String URL_Login = "v12/user/login"; //新的登录地址

    String URL_sysTime = "user/getSysTime";//获取服务器时间戳

    String URL_register = "v13/user/register";// 注册

    String URL_vipinfo = "user/vipinfo";// 获取vip信息

    String URL_addBlacklist = "user/addBlacklist";// 添加黑名单

    String URL_removeBlacklist = "user/removeBlacklist";// 移除黑名单

    String URL_getBackList = "user/getBackList";// 获取黑名单

    String URL_getRoundUserList = "v13/user/getRoundUserList";//首页附近推荐

    String URL_iLikeList = "v10/user/iLikeList";// 我喜欢

    String URL_getHopeGetList = "v12/user/getHopeGetList";// 第一次 进入主页 谁想要认识我

    String URL_likeMeList = "v10/user/likeMeList";// 喜欢我

    String URL_seeMeList = "v10/user/seeMeList";// 看过我

    String URL_getLocationPrompt = "v14/user/getLocationPrompt";//获取位置相关弹窗提示

    String URL_bindPushId = "user/bindPushId";// 绑定移动端推送id

    String URL_getApplyStatus = "user/getApplyStatus";// 关注申请列表红点

    String URL_getApplyList = "user/getApplyList";// 获取关注申请列表

    /**
     * The path is user/seeApply, not checkApplyStatus. Per the comment, opening the list also
     * clears the red dot, so calling it has a side effect.
     */
    String URL_checkApplyStatus = "user/seeApply";// 查看关注申请列表并清除红点

    String URL_isLike = "user/isLike"; // 维护非陌生人列表

    String URL_getPreOrder = "user/getPreOrder";// 创建预订单

    String URL_getUserSimInfo = "v12/user/getUserSimInfo";// 获取缩略版 我和喜欢的人的个人详情  我看过的 喜欢我的 想要认识我的  推荐卡

    String URL_areaNumberList = "v7/user/areaNumberList";//根据经纬度获取圈子。返回两种类型

    String URL_sendVerCode = "v7/user/sendVerCode"; // 发送验证吗 登录和注册

    String URL_matchVerCode = "v7/user/matchVerCode";// 登录

    String URL_getAreaByPid = "v1/user/getAreaByPid";//根据省市区选择页面编码

    String URL_openScreenImg = "base/getOpenScreen";//获取开屏页封面

    String URL_isPopupSend = "v8/user/isPopupSend";// 推送用户引导界面 是否开启 还是不开启  传true到1  传false到2

    String URL_invitations = "v8/user/invitations";// 获取token  所有列表页面

    String URL_getInviteCode = "v8/user/getInviteCode";// 获取邀请码

    /**
     * This and URL_fastSaveUserInfo reach the same endpoint name, under v12 and v10. Changing one
     * does not change the other.
     */
    String URL_saveUserAllInfo = "v12/user/fastSaveUserInfo";//个人信息

    String URL_editNickname = "v10/user/editNickname";//注册补充用户信息昵称

    String URL_findUserNameHead = "v10/user/findUserNameHead";// 注册推荐用户名 和头像

    String URL_saveLoginInfo = "v10/user/saveLoginInfo";// 地址信息

    String URL_fastSaveUserInfo = "v10/user/fastSaveUserInfo";// 新手引导（完善用户信息）

    String URL_getChatUserInfo = "v10/user/getChatUserInfo";// 获取聊天列表用户个人信息

    String URL_getIdByLngLat = "v10/user/getIdByLngLat";// 附近定位  有bT  直接调用

    String URL_judgeInviteCode = "v8/user/judgeInviteCode";// 判断输入的邀请码是否正确

    String URL_choiceFriendAimList = "v10/user/choiceFriendAimList";// 首页设置底部按钮文字

    String URL_getEditUserInfo = "v12/user/getEditUserInfo";// 编辑页面

    String URL_addPhoneList = "v8/user/addPhoneList";

    String URL_getHobbieAimList = "v12/user/getHobbieAimList";// 获取爱好 目标列表

    String URL_userFeedBack = "user/userFeedBack";//意见反馈

    String URL_getReportContent = "v10/user/getReportContent";//举报

    String URL_addSeeInfo = "user/addSeeInfo";//首页点击关注 保存数据

    String URL_addDynamicInfo = "v14/user/addDynamicInfo";//发表新动态接口

    String URL_delDynamicInfoByKeyId = "v14/user/delDynamicInfoByKeyId";//删除个人空间的动态信息

    String URL_getDynamicInfoByKeyId = "v14/user/getDynamicInfoByKeyId";//获取自己动态的详细数据

    String URL_setDynamicLike = "v14/user/setDynamicLike";//点赞接口

    /**
     * The path ends in getDynamicMsgByUserIdNew, not the constant's name. Search by path when
     * tracing the server side.
     */
    String URL_getDynamicMsgByUserId = "v14/user/getDynamicMsgByUserIdNew";//获取别人发的动态，和粉丝动态

    String URL_addDynamicComment = "v14/user/addDynamicComment";//发表评论接口

    /**
     * The path ends in getDynamicHomepageNew, which differs from the constant's name.
     */
    String URL_getDynamicHomepage = "v14/user/getDynamicHomepageNew";//获取自己空间首页

    String URL_modifySetting = "user/modifySetting"; //设置里面的编辑

    String URL_logout = "user/logout";//退出登录

    String URL_strokeUser = "v12/user/strokeUser";//other用户点赞

    String URL_getQiniuyunToken = "v1/user/getQiniuyunToken"; // 七牛云token

    String URL_addBindingInfo = "v8/user/addBindingInfo"; //实木头像

    String URL_getBindingInfo = "v8/user/getBindingInfo";//获取真实头像

    /**
     * The path is buyVipProgramme, not buyVipMessage.
     */
    String URL_buyVipMessage = "v10/user/buyVipProgramme";//购物成功后上传系统服务器

    /**
     * The path is user/getRyInfo, not getRytoken.
     */
    String URL_getRytoken = "user/getRyInfo";//获取融云的uid token 头像 名字 using

    String URL_msgList = "user/msgList";//获取动态有无红点提示以及数量

    String URL_saveChatRel = "user/saveChatRel"; // 记录从哪里打开的聊天界面

    String URL_payFailPrompt = "v12/user/payFailPrompt"; // 支付失败弹窗

    String URL_savePayFailPrompt = "v12/user/savePayFailPrompt"; // 保存支付失败弹窗

    String URL_checkImg = "v1/user/checkImg";// 提交认证的图片

    String URL_saveReportDynamic = "v14/user/saveReportDynamic";//举报评论的用户

    String URL_googlePayVerify = "v9/user/googlePayVerify";// 校验google订单

    String URL_sendMessage = "v12/user/sendMessage";//发消息前校验权限接口

    String URL_hideAndNumber = "v12/user/hideAndNumber";

    String URL_getStrokeUserInfo = "v9/user/getStrokeUserInfo";// 获取双击左上角的用户信息

    String URL_saveLoginStartUpInfo = "v12/user/saveLoginStartUpInfo"; // 进入app保存数据

    String URL_selfApprove = "v12/user/selfApprove"; // 保存头像，播放完成后请求点亮头像框接口

    String URL_getAuthSocialCount = "v12/user/getAuthSocialCount";// 合作点亮的头像 的列表

    /**
     * The path names India and month, which the constant name does not show.
     */
    String URL_getAuthPriceInfo = "v12/user/getIndiaAuthPriceInfoByMonth";// 获取印度认证的 商品信息

    String URL_knowSugarWays = "v10/user/knowSugarWays";// 登陆页面点击上面三条线出现的选项 两个选项出现不同的图标

    String URL_addChannelSurvey = "v10/user/addChannelSurvey"; // 上传渠道记录信息

    String URL_getMyAlbums = "v12/user/getMyAlbums"; // 获取我的群聊 点击跳转详情

    String URL_getGroupSendInfo = "v12/user/getGroupSendInfo"; // 获取群发列表

    String URL_closeSendWindows = "v8/user/closeSendWindows"; // 关闭群聊推送弹窗

    String URL_getUserInfo = "v12/user/getUserInfo"; // 跟新后的个人信息 进去主页的时候

    String URL_getPeopleApprove = "v12/user/getPeopleApprove"; // 获取审核的人员列表

    String URL_getUserPageList = "v13/user/getUserPageList"; // 动图页 无限列表

    String URL_special = "v13/user/special";

    String URL_addReport = "v12/user/addReport"; // 举报用户

    /**
     * This is the only absolute URL here, on an outside host. It must not be joined to the app's
     * own server base.
     */
    String URL_weChat = "https://api.weixin.qq.com/sns/oauth2/access_token"; // 微信获取openid的地址


    String URL_entryInformation = "v12/user/entryInformation"; // 谷歌和facebook登陆 进入信息保存的判断接口

    String URL_saveVideoAuthUrl = "v14/user/saveVideoAuthUrl";//视频认证上传服务器

    String URL_logOffUser = "v10/user/logOffUser";//注销账号接口

    String URL_certificationCenter = "v12/user/certificationCenter";// 获取认证中心数据

    String URL_modifyPrivateInformation = "v12/user/modifyPrivateInformation";//修改隐身设置

    String URL_changeEmailPassword = "v12/user/changeEmailPassword";  // 修改账号的密码

    String URL_checkFace = "user/checkFace";

}
