// Stand-in for umverify's custom-view click callback (umeng one-click login SDK).
package com.umeng.umverify.view;

import android.content.Context;

public interface UMCustomInterface {
    void onClick(Context context);
}
