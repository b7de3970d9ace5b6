/*
 * Checks that ReportJsonConverter turns a report into a JSONObject with one entry per key, named
 * by the text each key was built from, keeping string and number values as they are, and that it
 * maps null to null.
 */
package com.greedygame.core.reporting.crash;

import static org.junit.Assert.*;

import com.greedygame.sdkx.core.dt;
import com.greedygame.sdkx.core.du;

import org.json.JSONObject;
import org.junit.Test;

public class ReportJsonConverterTest {

    @Test
    public void reportBecomesJsonKeyedByKeyText() throws Exception {
        dt report = new dt();
        report.put(new d("sdk_version"), new du("2.1"));
        report.put(new d("crash_count"), new du(3));
        JSONObject json = ReportJsonConverter.INSTANCE.toJson(report);
        assertEquals(2, json.length());
        assertEquals("2.1", json.get("sdk_version"));
        assertEquals(3, json.get("crash_count"));
        assertNull(ReportJsonConverter.INSTANCE.toJson(null));
    }
}
