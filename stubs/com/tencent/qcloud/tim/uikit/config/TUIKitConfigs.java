// Stand-in for TUIKit's TUIKitConfigs (TUIKit is not served by any registry): the config object TUIKit.init takes.
package com.tencent.qcloud.tim.uikit.config;

public class TUIKitConfigs {

    private static final TUIKitConfigs sConfigs = new TUIKitConfigs();

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }
}
