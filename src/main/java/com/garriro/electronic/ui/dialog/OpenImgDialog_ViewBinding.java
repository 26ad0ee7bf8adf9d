/*
 * Binds an OpenImgDialog to its inflated view. The constructor looks up two required views, stores
 * them in the dialog's iv_cancel and iv_img fields, and sends their clicks to onClickCancel and
 * onClickEnter through debounced listeners. The view references are also kept here so that unbind
 * can detach the listeners later. unbind may run only once.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.widget.RoundAngleImageView;

public class OpenImgDialog_ViewBinding implements Unbinder {
    private OpenImgDialog target;

    private View ivCancelView;
    private View ivImgView;

    public OpenImgDialog_ViewBinding(OpenImgDialog target, View source) {

        this.target = target;

        View view;

        // The lookup throws if the layout lacks this id, and the description string names the
        // field and the method in that error.
        view = Utils.findRequiredView(source,R.id.iv_cancel,"field 'iv_cancel' and method 'onClickCancel'");
        target.iv_cancel = Utils.castView(view,R.id.iv_cancel,"field 'iv_cancel'", ImageView.class);
        ivCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickCancel();
            }
        });

        view = Utils.findRequiredView(source,R.id.iv_img,"field 'iv_img' and method 'onClickEnter'");
        target.iv_img = Utils.castView(view,R.id.iv_img,"field 'iv_img'", RoundAngleImageView.class);
        ivImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickEnter();
            }
        });
    }

    @Override
    public void unbind() {
        OpenImgDialog target = this.target;
        // Clearing target first makes a second unbind call fail here instead of touching views
        // that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_cancel = null;
        target.iv_img = null;

        ivCancelView.setOnClickListener(null);
        ivCancelView = null;

        ivImgView.setOnClickListener(null);
        ivImgView = null;
    }
}
