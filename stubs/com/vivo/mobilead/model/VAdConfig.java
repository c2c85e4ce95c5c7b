/*
 * Stand-in for the vivo ad SDK, an ad service not rebuilt here: the init config.
 */
package com.vivo.mobilead.model;

public class VAdConfig {
    public VCustomController customController;

    public static class Builder {
        private final VAdConfig config = new VAdConfig();

        // The stand-in answers every media id alike and logs nothing, so these are dropped.
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setCustomController(VCustomController customController) {
            config.customController = customController;
            return this;
        }

        public VAdConfig build() {
            return config;
        }
    }
}
