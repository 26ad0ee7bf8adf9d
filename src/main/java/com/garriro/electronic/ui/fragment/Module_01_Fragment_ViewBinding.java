/*
 * Connects Module_01_Fragment to its layout in one pass. Eleven views are assigned to fields by id
 * and type. Two more are looked up once, stored on the fragment and given click listeners, and
 * three others get click listeners only. Every listener debounces and forwards to one fragment
 * method. unbind reverses all of this: it clears the thirteen fragment fields, detaches the five
 * listeners, drops the binding's own view references, and throws on a second call.
 */
package com.garriro.electronic.ui.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.garriro.common.widget.shape.ShapeConstraintLayout;
import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.widget.banner.BannerNewLayout;

public class Module_01_Fragment_ViewBinding implements Unbinder {
    private Module_01_Fragment target;

    private View ivUploadGameView;
    private View sclEnterGameRoomView;
    private View btnRightView;
    private View etSosoView;
    private View tvCreateRoomView;

    public Module_01_Fragment_ViewBinding(final Module_01_Fragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the type does not match, and the quoted text
        // names the field in the message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.mViewStub, "field 'mViewStub'", ViewStub.class);
        target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.mBannerLayout, "field 'mBannerLayout'", BannerNewLayout.class);
        target.ctl_module01 = Utils.findRequiredViewAsType(source, R.id.ctl_module01, "field 'ctl_module01'", CommonTabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_room_name = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tv_room_name'", TextView.class);
        target.tv_remake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tv_remake'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.cv_member = Utils.findRequiredViewAsType(source, R.id.cv_member, "field 'cv_member'", ComplexView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        View view;
        // For a view that is both a field and a click target, findRequiredView returns a plain
        // View that castView then checks against ImageView. That same instance gets the listener
        // and is kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_upload_game, "field 'iv_upload_game' and method 'onClickUpladGame'");
        target.iv_upload_game = Utils.castView(view, R.id.iv_upload_game, "field 'iv_upload_game'", ImageView.class);
        ivUploadGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpladGame();
            }
        });
        // This uses the same pattern as above, with ShapeConstraintLayout as the checked type.
        view = Utils.findRequiredView(source, R.id.scl_enter_game_room, "field 'scl_enter_game_room' and method 'onClickEnterGameRoom'");
        target.scl_enter_game_room = Utils.castView(view, R.id.scl_enter_game_room, "field 'scl_enter_game_room'", ShapeConstraintLayout.class);
        sclEnterGameRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnterGameRoom();
            }
        });
        // The remaining three views need no field on the fragment, so only a plain lookup is made
        // and the result is kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClickBtnRight'");
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnRight();
            }
        });
        // et_soso is handled as a click target here and forwards to onClickEnterSoso.
        view = Utils.findRequiredView(source, R.id.et_soso, "method 'onClickEnterSoso'");
        etSosoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEnterSoso();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_create_room, "method 'onClickCreateRoom'");
        tvCreateRoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCreateRoom();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and clearing target first makes a second unbind fail fast with the exception
        // below.
        Module_01_Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen fragment fields set in the constructor are nulled here. iv_upload_game and
        // scl_enter_game_room also appear in the listener cleanup below.
        target.mRefreshLayout = null;
        target.root = null;
        target.mViewStub = null;
        target.mBannerLayout = null;
        target.ctl_module01 = null;
        target.mRecyclerView = null;
        target.tv_room_name = null;
        target.tv_remake = null;
        target.tv_type = null;
        target.cv_member = null;
        target.iv_icon = null;
        target.iv_upload_game = null;
        target.scl_enter_game_room = null;

        // Each listener is detached before its reference is dropped, so the views stop holding the
        // anonymous classes, which capture the fragment.
        ivUploadGameView.setOnClickListener(null);
        ivUploadGameView = null;
        sclEnterGameRoomView.setOnClickListener(null);
        sclEnterGameRoomView = null;
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        etSosoView.setOnClickListener(null);
        etSosoView = null;
        tvCreateRoomView.setOnClickListener(null);
        tvCreateRoomView = null;
    }
}
