/*
 * Stand-in for the vivo ad SDK, an ad service not rebuilt here: one ad request's parameters.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {
    /**
     * The stand-in serves every request alike, so the parameters are taken and dropped.
     */
    public static class Builder {
        public Builder(String posId) {
        }

        public Builder setFetchTimeout(int fetchTimeout) {
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
