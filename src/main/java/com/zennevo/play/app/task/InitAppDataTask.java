/*
 * Sets up toast, crash handling and network monitoring on the app context, then configures Logger
 * and AutoSize, timing the whole run and logging the elapsed milliseconds. The logger adapter
 * rejects every log, so its format settings never show. sHA1 is a separate helper that run does
 * not call.
 */
package com.zennevo.play.app.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zennevo.play.app.App;
import com.zennevo.play.commot.help.CrashHelp;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.net.NetWorkMonitorManager;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import org.jay.launchstarter.Task;

public class InitAppDataTask extends Task {
    @Override
    public void run() {
        long start = System.currentTimeMillis();
        ToastUtils.init(App.getContext());
        CrashHelp.getInstance().init(App.getContext());
        NetWorkMonitorManager.getInstance().init(App.getApp());
        //深度定制Logger
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false) // 是否选示线程信息
                .methodCount(1) // 多少行方法
                .methodOffset(0) // 显示行数偏移
                .tag("Pinder") // 全局的讯息填加可修改
                .build();
        // Returning false for every priority and tag makes Logger drop all output; the format
        // strategy above only matters if this returns true.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // 关闭日志输出
                return false;
            }
        });

        // Subunits.NONE restricts AutoSize to adapting dp and sp only, with custom fragment sizing
        // switched on.
        AutoSizeConfig.getInstance().setCustomFragment(true).
                getUnitsManager()
                .setSupportDP(true)
                .setSupportSP(true)
                .setSupportSubunits(Subunits.NONE);


        Log.i("Displayed ", "InitAppDataTask 初始化完成 : " + (System.currentTimeMillis() - start));

    }
    /**
     * Builds the signing certificate's SHA-1 fingerprint as uppercase hex pairs joined by colons,
     * e.g. bytes 0x0A and 0xFF give "0A:FF"; returns null if the package lookup or SHA1 algorithm
     * fails.
     */
    public String sHA1(Context context) {
        try {
            // Only the first signature of the package is hashed.
            byte[] cert = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0]
                    .toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving "FF" rather
                // than "FFFFFFFF".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // Pads single-digit values, so 0x0A yields "0A" and every byte takes two
                // characters.
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Strips the colon appended after the last byte.
            return result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
