package com.zennevo.play.ui.service;

import cn.jpush.android.service.JCommonService;

/**
 * 文件描述：极光推送服务
 */
public class JGPushService extends JCommonService {
}
