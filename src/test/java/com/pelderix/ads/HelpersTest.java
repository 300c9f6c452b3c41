/*
 * Unit tests for the SDK's standalone helpers, each called directly with no server. They cover
 * form encoding and parsing, template filling, unicode unescaping, the JSON text of TrackingEvent,
 * AdRecord and AdConfig3, AdConfig3 ordering, TaskExecutor scheduling and ConfigStore lookups.
 * Each test pins a helper's contract with exact expected values.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The helpers the SDK offers as public calls.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void formBuilderEncodesAndParsesBack() {
        // A space becomes "+", "&" becomes "%26", a null value becomes an empty value and the int
        // 5 its decimal text.
        String body = new FormBuilder().add("pid", "1 0&1").add("flag", null).add("n", 5).encodeUtf8();
        assertEquals("pid=1+0%261&flag=&n=5", body);
        // Values are split off at the first "=" only, so "k=a=b" keeps "a=b" whole; index 2 is n.
        List<FormBuilder.NameValuePair> pairs = FormBuilder.parsePairs(body + "&k=a=b&p=5%");
        assertEquals("1 0&1", pairs.get(0).value);
        assertEquals("", pairs.get(1).value);
        assertEquals("a=b", pairs.get(3).value);
        // a '%' that starts no escape is kept as a literal
        assertEquals("5%", pairs.get(4).value);
    }

    public static class Holder {
        /**
         * Reachable only through reflection, since the class has no getter for it.
         */
        private final String secret = "field";

        public Map<String, Object> getUser() {
            return Collections.singletonMap("name", "Ann $1");
        }
    }

    @Test
    public void templateFillerResolvesMapsGettersAndFields() {
        // {user.name} goes through getUser and then the map key, {secret} through the private
        // field, and {missing} stays as written; the "$1" in the value comes through literally.
        String filled = TemplateFiller.fillTemplate(java.util.regex.Pattern.compile("[{]([^{}]+)[}]"),
                "{user.name}/{secret}/{missing}", new Holder());
        assertEquals("Ann $1/field/{missing}", filled);
        // A null target leaves every placeholder as it is.
        assertEquals("{a}", TemplateFiller.fillTemplate(java.util.regex.Pattern.compile("[{]([^{}]+)[}]"), "{a}", null));
    }

    @Test
    public void unicodeUnescaperDecodesEscapes() {
        char[] chars = "x\\u0041\\t\\n\\\"\\q".toCharArray();
        assertEquals("xA\t\n\"q", UnicodeUnescaper.unescape(chars, 0, chars.length));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unicodeUnescaperRejectsBadHex() {
        char[] chars = "\\u00G1".toCharArray();
        // G is not a hex digit, so the four-digit escape is rejected.
        UnicodeUnescaper.unescape(chars, 0, chars.length);
    }

    @Test
    public void trackingEventRecordAndConfigAreJsonText() throws Exception {
        AdRecord record = new AdRecord();
        record.setId(3);
        record.setUrl("http://a/b");
        record.setContent("say \"hi\"");
        TrackingEvent event = new TrackingEvent();
        event.setErrorInfo("line\n\"quoted\"");
        event.getNavs().add(record);
        // An AdRecord with all defaults must still serialize to parseable JSON.
        event.getNavs().add(new AdRecord());
        JSONObject json = new JSONObject(event.toString());
        // Parsing the text back proves toString escaped the newline and the quotes.
        assertEquals("line\n\"quoted\"", json.getString("errorInfo"));
        assertEquals("say \"hi\"", json.getJSONArray("navs").getJSONObject(0).getString("content"));
        assertEquals("3", json.getJSONArray("navs").getJSONObject(0).getString("id"));

        AdConfig3 config = new AdConfig3();
        config.setItemId(7);
        config.setExecRate(2);
        config.setSleepTime("10");
        // setExecRate shows up under the key exec_rate.
        assertEquals(2, new JSONObject(config.toString()).getInt("exec_rate"));
    }

    @Test
    public void adConfig3OrdersByItemIdWithoutOverflow() {
        List<AdConfig3> configs = new ArrayList<>();
        // With a subtracting comparator, Integer.MIN_VALUE minus Integer.MAX_VALUE wraps to 1 and
        // would sort MIN after MAX; these three values catch that.
        for (int id : new int[]{Integer.MAX_VALUE, Integer.MIN_VALUE, 0}) {
            AdConfig3 config = new AdConfig3();
            config.setItemId(id);
            configs.add(config);
        }
        Collections.sort(configs);
        assertEquals(Integer.MIN_VALUE, configs.get(0).getItemId());
        assertEquals(Integer.MAX_VALUE, configs.get(2).getItemId());
    }

    @Test
    public void taskExecutorRunsAndRepeats() throws Exception {
        CountDownLatch once = new CountDownLatch(1);
        TaskExecutor.submitTask(once::countDown);
        assertTrue(once.await(5, TimeUnit.SECONDS));
        CountDownLatch thrice = new CountDownLatch(3);
        // No delay and a 10 ms period; three counts prove the task repeats, and the cancel keeps
        // it from running on into later tests.
        ScheduledFuture<?> future = TaskExecutor.scheduleRepeating(thrice::countDown, 0, 10, TimeUnit.MILLISECONDS);
        assertTrue(thrice.await(5, TimeUnit.SECONDS));
        future.cancel(false);
    }

    @Test
    public void configStoreLooksUpAndReadsLevelFlags() {
        ConfigStore store = new ConfigStore();
        assertNull(store.findPlacement("12"));
        AdConfig2 placement = new AdConfig2();
        Map<Integer, AdConfig2> records = new HashMap<>();
        records.put(12, placement);
        store.setPlacements(records);
        assertEquals(placement, store.findPlacement("12"));
        // A non-numeric id and null both give null instead of an exception.
        assertNull(store.findPlacement("x12"));
        assertNull(store.findPlacement(null));
        store.setHosts(Collections.singletonMap(AdHostType.sdk, "http://h"));
        assertEquals("http://h", store.getHost(AdHostType.sdk));
        // 5 is binary 101, so bits 0 and 2 are set and bit 1 is clear.
        store.setLevel(5);
        // the level flags have no getter, so they are read by reflection
        assertTrue(bit(store, "bitZero"));
        assertFalse(bit(store, "bitOne"));
        assertTrue(bit(store, "bitTwo"));
    }

    private static boolean bit(ConfigStore store, String name) {
        try {
            java.lang.reflect.Field field = ConfigStore.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.getBoolean(store);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of reading as false.
            throw new AssertionError(e);
        }
    }
}
