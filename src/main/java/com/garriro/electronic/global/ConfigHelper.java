/*
 * Returns the chat UI kit's configuration from its static accessor.
 */
package com.garriro.electronic.global;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        return TUIKitConfigs.getConfigs();
    }
}
