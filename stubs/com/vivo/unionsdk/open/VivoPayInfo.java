// Stand-in for the vivo union SDK (sign-in and billing service): an order to pay. It keeps the
// order number and the payer's open id; the other fields are taken and dropped.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    String cpOrderNo;
    String extUid;

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setAppId(String appId) { return this; }
        public Builder setExtInfo(String extInfo) { return this; }
        public Builder setNotifyUrl(String notifyUrl) { return this; }
        public Builder setOrderAmount(String orderAmount) { return this; }
        public Builder setProductDesc(String productDesc) { return this; }
        public Builder setProductName(String productName) { return this; }
        public Builder setBalance(String balance) { return this; }
        public Builder setServerName(String serverName) { return this; }
        public Builder setVivoSignature(String signature) { return this; }

        public VivoPayInfo build() {
            return info;
        }
    }
}
