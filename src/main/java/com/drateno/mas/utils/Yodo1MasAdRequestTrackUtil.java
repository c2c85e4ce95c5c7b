/*
 * Builds the tracking result of one ad request: its format, network, unit, outcome, load duration
 * and, on failure, the network's error code and message.
 */
package com.drateno.mas.utils;

import com.drateno.mas.Yodo1Mas;

import org.json.JSONException;
import org.json.JSONObject;

public class Yodo1MasAdRequestTrackUtil {
    /**
     * A null value leaves its key out.
     */
    public static JSONObject getYodo1MediationAdRequestResult(Yodo1Mas.AdType adType, String advertCode, String adUnitId,
                                                              boolean success, long duration, String errorCode, String errorMessage) {
        JSONObject result = new JSONObject();
        try {
            result.put("adType", adType.name());
            result.put("advertCode", advertCode);
            result.put("adUnitId", adUnitId);
            result.put("success", success);
            result.put("duration", duration);
            result.put("errorCode", errorCode);
            result.put("errorMessage", errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
