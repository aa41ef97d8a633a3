/*
 * Checks helper rules on their own, without the backend. These are the MD5 request signature,
 * relative-time and duration strings, blank-string checks, chip selection limits in TagFlowLayout,
 * and clamping of CrystalRangeSeekbar start values. The widget tests build a Robolectric activity
 * only to have a Context.
 */
package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.commot.utils.encryption.SignatureUtils;
import com.zennevo.play.widget.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.zennevo.play.widget.flowlayout.FlowLayout;
import com.zennevo.play.widget.flowlayout.TagAdapter;
import com.zennevo.play.widget.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;

/** Rules of the own classes that the jobs rest on: request signing, shown times, chips, ranges. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void signatureIsMd5OfSortedParamsAndNotice() throws Exception {
        // Key b is inserted before a, so a match with "a=1&b=2..." shows that the keys are sorted
        // rather than kept in insertion order. The null-valued entry must be left out of the
        // signed text.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("b", 2);
        params.put("a", "1");
        params.put("skipped", null);
        // The expected value is the MD5 of the UTF-8 text, read as a positive BigInteger and
        // printed as lower-case hex padded to 32 digits, so a digest with leading zero bytes keeps
        // its width.
        String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest("a=1&b=2&notice=xY12ab".getBytes(StandardCharsets.UTF_8))));
        assertEquals(expected, SignatureUtils.getSignature(params, "xY12ab"));
        // A different notice must give a different digest, which shows the notice is part of the
        // signed text.
        assertNotEquals(expected, SignatureUtils.getSignature(params, "other1"));
    }

    @Test
    public void timesAndTextsAsTheScreensShowThem() {
        long now = System.currentTimeMillis();
        // A null Context is passed, so these formats must not need one.
        assertEquals("just now", TimeUtils.formatSomeAgo(null, now - 20_000));
        assertEquals("5 minutes ago", TimeUtils.formatSomeAgo(null, now - 5 * 60_000));
        // This call passes seconds while the others pass milliseconds, and both must give the same
        // kind of answer. Here 3 hours back in seconds is expected to read "3 hours ago".
        assertEquals("3 hours ago", TimeUtils.formatSomeAgo(null, (now - 3 * 3_600_000) / 1000));
        // 400 days back is past the relative wording, so only a yyyy-MM-dd shaped date is
        // expected.
        assertTrue(TimeUtils.formatSomeAgo(null, now - 400L * 24 * 3_600_000).matches("\\d{4}-\\d{2}-\\d{2}"));
        // 3725 seconds is 1 h, 2 min and 5 s, shown zero-padded as "01:02:05".
        assertEquals("01:02:05", TimeUtils.timeFormat(3725));
        assertTrue(TimeUtils.isToday(now));
        // 0 is the epoch instant, so it is never today.
        assertFalse(TimeUtils.isToday(0));
        // The literal text "null" and whitespace-only text both count as empty.
        assertTrue(StringUtils.isEmpty("null"));
        assertTrue(StringUtils.isEmpty(" "));
        assertFalse(StringUtils.isEmpty("a"));
    }

    @Test
    public void chipsSelectOneOrUpToTheLimit() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout tags = new TagFlowLayout(a);
        tags.setMaxSelectCount(1);
        tags.setAdapter(new TagAdapter<String>(Arrays.asList("a", "b", "c")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(a);
                tv.setText(s);
                return tv;
            }
        });
        // With a limit of 1, clicking position 0 and then position 2 must leave only 2 selected,
        // so the new click replaces the old choice.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        assertEquals(Collections.singleton(2), tags.getSelectedList());
        tags.setMaxSelectCount(2);
        // With a limit of 2, clicking 1 adds it to give {1, 2}. Clicking 0 would make three, so it
        // must be ignored rather than replace one of them.
        tags.getChildAt(1).performClick();
        tags.getChildAt(0).performClick();
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), tags.getSelectedList());
    }

    @Test
    public void rangeKeepsItsSelectedValuesInBounds() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CrystalRangeSeekbar range = new CrystalRangeSeekbar(a);
        Number[] got = new Number[2];
        // The listener keeps only the last values reported, in the got array.
        range.setOnRangeSeekbarChangeListener((min, max) -> {
            got[0] = min;
            got[1] = max;
        });
        // The bounds are 18 to 60. The start value 25 lies inside them and is reported unchanged,
        // while the max start of 99 lies above 60 and is expected to be reported as 60 after
        // apply.
        range.setMinValue(18).setMaxValue(60).setMinStartValue(25).setMaxStartValue(99).apply();
        assertEquals(25, got[0].intValue());
        assertEquals(60, got[1].intValue());
    }
}
