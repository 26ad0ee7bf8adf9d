// Stand-in for umverify's custom-layout delegate (umeng one-click login SDK).
package com.umeng.umverify.view;

import android.content.Context;
import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    /**
     * Never set here, unlike the SDK's inflated view.
     */
    private View view;

    public abstract void onViewCreated(View view);

    public View getView() {
        return view;
    }

    public Context getContext() {
        return view == null ? null : view.getContext();
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }
}
