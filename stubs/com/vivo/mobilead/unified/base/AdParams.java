/*
 * Stand-in for the vivo ad SDK, an ad service not rebuilt here: one ad request's parameters.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {
    public String posId;
    public int fetchTimeout;
    public int splashOrientation;

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String posId) {
            params.posId = posId;
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            params.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            params.splashOrientation = splashOrientation;
            return this;
        }

        public AdParams build() {
            return params;
        }
    }
}
