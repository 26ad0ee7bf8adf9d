/*
 * Binds SelectRoomDialog's views and click handlers through ButterKnife. The constructor looks up
 * each view in the source hierarchy and stores it in the dialog's matching field. It attaches
 * debounced click listeners to the four clickable views and keeps those views in fields so unbind
 * can detach them. unbind clears the dialog's fields and listeners and may run only once per
 * binding.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class SelectRoomDialog_ViewBinding implements Unbinder {
    private SelectRoomDialog target;

    private View view7f0906cf;
    private View view7f09063c;
    private View view7f0903a8;
    private View view7f0903a9;

    public SelectRoomDialog_ViewBinding(SelectRoomDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so binding fails at once instead of leaving a null field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The cancel field uses the tv_reset id. The view is looked up once and then cast, so the
        // field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_cancel' and method 'onClickCancel'");
        target.tv_cancel = Utils.castView(view, R.id.tv_reset, "field 'tv_cancel'", TextView.class);
        view7f0906cf = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_enter, "field 'tv_confirm' and method 'onClickConfirm'");
        target.tv_confirm = Utils.castView(view, R.id.tv_enter, "field 'tv_confirm'", TextView.class);
        view7f09063c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickConfirm();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_room_1, "field 'll_room_1' and method 'onClickRoom1'");
        target.ll_room_1 = Utils.castView(view, R.id.ll_room_1, "field 'll_room_1'", LinearLayout.class);
        view7f0903a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRoom1();
            }
        });
        // The image views get no listeners, so only their enclosing room rows respond to taps.
        target.iv_room_1 = Utils.findRequiredViewAsType(source, R.id.iv_room_1, "field 'iv_room_1'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ll_room_2, "field 'll_room_2' and method 'onClickRoom2'");
        target.ll_room_2 = Utils.castView(view, R.id.ll_room_2, "field 'll_room_2'", LinearLayout.class);
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickRoom2();
            }
        });
        target.iv_room_2 = Utils.findRequiredViewAsType(source, R.id.iv_room_2, "field 'iv_room_2'", ImageView.class);


    }

    @Override
    public void unbind() {
        SelectRoomDialog target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding no longer holds the dialog.
        this.target = null;

        target.tv_title = null;
        target.tv_cancel = null;
        target.tv_confirm = null;
        target.ll_room_1 = null;
        target.iv_room_1 = null;
        target.ll_room_2 = null;
        target.iv_room_2 = null;

        // Removing each listener drops its reference to the captured target dialog.
        view7f0906cf.setOnClickListener(null);
        view7f0906cf = null;
        view7f09063c.setOnClickListener(null);
        view7f09063c = null;
        view7f0903a8.setOnClickListener(null);
        view7f0903a8 = null;
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;

    }
}
