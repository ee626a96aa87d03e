// Stand-in for the mini-program SDK (com.finogeeks.lib.applet.client.FinAppConfig): the SDK's configuration.
package com.finogeeks.lib.applet.client;

import java.util.ArrayList;
import java.util.List;

public class FinAppConfig {
    private final List<FinStoreConfig> storeConfigs;
    private final UIConfig uiConfig;

    private FinAppConfig(List<FinStoreConfig> storeConfigs, UIConfig uiConfig) {
        this.storeConfigs = storeConfigs;
        this.uiConfig = uiConfig;
    }

    public List<FinStoreConfig> getFinStoreConfigs() {
        return storeConfigs;
    }

    public UIConfig getUiConfig() {
        return uiConfig;
    }

    public static class UIConfig {
        private boolean hideBackHome;
        private boolean hideFeedbackAndComplaints;
        private boolean hideForwardMenu;

        public void setHideBackHome(boolean hide) {
            hideBackHome = hide;
        }

        public void setHideFeedbackAndComplaints(boolean hide) {
            hideFeedbackAndComplaints = hide;
        }

        public void setHideForwardMenu(boolean hide) {
            hideForwardMenu = hide;
        }
    }

    public static class Builder {
        private List<FinStoreConfig> storeConfigs = new ArrayList<>();
        private UIConfig uiConfig = new UIConfig();

        public Builder setFinStoreConfigs(List<FinStoreConfig> configs) {
            storeConfigs = configs;
            return this;
        }

        public Builder setUiConfig(UIConfig config) {
            uiConfig = config;
            return this;
        }

        public FinAppConfig build() {
            return new FinAppConfig(storeConfigs, uiConfig);
        }
    }
}
