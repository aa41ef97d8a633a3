package com.zennevo.play.commot.utils.conversion;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts. Timestamps are epoch milliseconds; values below 1e11 are taken as epoch seconds.
 */
public class TimeUtils {
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;

    private static long toMillis(long time) {
        return time < 100_000_000_000L ? time * 1000 : time;
    }

    /**
     * How long ago, as a post or notice shows it: under a minute (or in the future) "just now",
     * then "5 minutes ago", "3 hours ago" (under 24 h), "yesterday" (previous calendar day),
     * "03-15" within this year, else "2023-03-15". Chinese texts for a zh locale.
     */
    public static String formatSomeAgo(Context context, long time) {
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        long diff = now - millis;
        Locale locale = context != null ? context.getResources().getConfiguration().locale : Locale.getDefault();
        boolean zh = locale != null && "zh".equals(locale.getLanguage());
        boolean tw = zh && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()));
        if (diff < MINUTE) {
            return zh ? (tw ? "剛剛" : "刚刚") : "just now";
        }
        if (diff < HOUR) {
            long m = diff / MINUTE;
            return zh ? m + (tw ? "分鐘前" : "分钟前") : m + (m == 1 ? " minute ago" : " minutes ago");
        }
        if (diff < 24 * HOUR) {
            long h = diff / HOUR;
            return zh ? h + (tw ? "小時前" : "小时前") : h + (h == 1 ? " hour ago" : " hours ago");
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now);
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, yesterday)) {
            return zh ? "昨天" : "yesterday";
        }
        boolean thisYear = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
        return new SimpleDateFormat(thisYear ? "MM-dd" : "yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /**
     * Whether time falls on today's calendar date (local time zone); 0 never does.
     */
    public static boolean isToday(long time) {
        if (time <= 0) {
            return false;
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(toMillis(time));
        return sameDay(then, Calendar.getInstance());
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "yyyy-MM-dd HH:mm", e.g. "2024-05-01 18:30".
     */
    public static String longToYMDHM(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(toMillis(time)));
    }

    /**
     * A count of seconds as "HH:mm:ss" for a countdown: 3725 -> "01:02:05"; hours may pass 24
     * ("26:00:00"); negative counts as 0.
     */
    public static String timeFormat(long seconds) {
        seconds = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
