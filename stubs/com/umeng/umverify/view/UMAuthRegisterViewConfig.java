// Stand-in for umverify's custom view on the auth page (umeng one-click login SDK); the stand-in shows no page.
package com.umeng.umverify.view;

import android.view.View;

public class UMAuthRegisterViewConfig {

    public static final int RootViewId_ROOT_VIEW_ID_BODY = 0;

    public static class Builder {
        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(UMCustomInterface customInterface) {
            return this;
        }

        public UMAuthRegisterViewConfig build() {
            return new UMAuthRegisterViewConfig();
        }
    }
}
