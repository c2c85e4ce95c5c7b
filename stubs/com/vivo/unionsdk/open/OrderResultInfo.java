// Stand-in for the vivo union SDK (sign-in and billing service): the result of one payment, as pay
// and the missed-order query hand it back.
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

public class OrderResultInfo {
    private final String cpOrderNumber;
    private final String transNo;
    final String openId;

    OrderResultInfo(String cpOrderNumber, String transNo, String openId) {
        this.cpOrderNumber = cpOrderNumber;
        this.transNo = transNo;
        this.openId = openId;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getTransNo() {
        return transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("cpOrderNumber", cpOrderNumber);
        map.put("transNo", transNo);
        return map;
    }

    @Override
    public String toString() {
        return "OrderResultInfo" + toMapParams();
    }
}
