/*
 * Converts a crash report map into a JSONObject, keying each entry by its key's string form and
 * using its value's a() result; a null report gives null.
 */
package com.greedygame.core.reporting.crash;

import com.greedygame.sdkx.core.dt;
import com.greedygame.sdkx.core.du;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ReportJsonConverter {
    public static final ReportJsonConverter INSTANCE = new ReportJsonConverter();

    private ReportJsonConverter() {
    }

    public final JSONObject toJson(dt report) {
        if (report == null) {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<d, du> entry : report.entrySet()) {
            // Two keys with the same string form collide, and the later one iterated overwrites
            // the earlier.
            map.put(entry.getKey().toString(), entry.getValue().a());
        }
        return new JSONObject(map);
    }
}
