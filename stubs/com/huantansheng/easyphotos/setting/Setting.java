// Stand-in for EasyPhotos' shared album settings (com.huantansheng.easyphotos).
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class Setting {
    public static ImageEngine imageEngine;
}
