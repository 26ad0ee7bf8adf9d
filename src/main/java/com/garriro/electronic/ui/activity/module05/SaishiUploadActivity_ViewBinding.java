/*
 * Finds the views of a SaishiUploadActivity layout and stores them in the activity's fields, and
 * sends taps on its two confirm views to the activity's handlers through debouncing listeners.
 * Construct it after the activity's layout is in place: each lookup is required, and a missing
 * view or a view of the wrong type fails during construction. unbind reverses the work and can run
 * once; a second call throws.
 */
package com.garriro.electronic.ui.activity.module05;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

public class SaishiUploadActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private SaishiUploadActivity target;
    /**
     * Kept only so unbind can remove the click listener; the activity's own field is cleared
     * separately.
     */
    private View confirmView;
    private View confirm1View;

    public SaishiUploadActivity_ViewBinding(SaishiUploadActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    public SaishiUploadActivity_ViewBinding(final SaishiUploadActivity target, View source) {
        this.target = target;

        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // Looked up as a plain View first because it serves as both the field and the click
        // source; the description string names both so a failure message points at each.
        View confirm = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
        // Cast to ComplexView; if the layout uses another type for this id, construction fails
        // here.
        target.confirm = Utils.castView(confirm, R.id.confirm, "field 'confirm'", ComplexView.class);
        this.confirmView = confirm;
        // The debouncing listener filters quick repeated taps before it calls onClickConfirm.
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        // Same pattern as confirm, but confirm1 is cast to TextView and calls onClickConfirm1.
        View confirm1 = Utils.findRequiredView(source, R.id.confirm1, "field 'confirm1' and method 'onClickConfirm1'");
        target.confirm1 = Utils.castView(confirm1, R.id.confirm1, "field 'confirm1'",TextView.class);
        this.confirm1View = confirm1;
        confirm1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm1();
            }
        });
        // Plain field bindings with no listener; each id must exist in the layout with the given
        // type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMushi = Utils.findRequiredViewAsType(source, R.id.tv_mushi, "field 'tvMushi'", TextView.class);
        target.ivMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'ivMap'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvRoomname = Utils.findRequiredViewAsType(source, R.id.tv_roomname, "field 'tvRoomname'", TextView.class);
        target.tvPricename = Utils.findRequiredViewAsType(source, R.id.tv_pricename, "field 'tvPricename'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAddNum = Utils.findRequiredViewAsType(source, R.id.tv_add_num, "field 'tvAddNum'", TextView.class);
        target.tvGz = Utils.findRequiredViewAsType(source, R.id.tv_gz, "field 'tvGz'", TextView.class);
        target.tvLc = Utils.findRequiredViewAsType(source, R.id.tv_lc, "field 'tvLc'", TextView.class);
        // The two WebViews are bound like the text fields; only the references are assigned.
        target.wbGz = Utils.findRequiredViewAsType(source, R.id.wb_gz, "field 'wbGz'", WebView.class);
        target.wbLc = Utils.findRequiredViewAsType(source, R.id.wb_lc, "field 'wbLc'", WebView.class);
        target.rl_map = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rl_map'", RelativeLayout.class);
        target.rl_people_rc = Utils.findRequiredViewAsType(source, R.id.rl_people_rc, "field 'rl_people_rc'", RelativeLayout.class);
        target.rl_people_dw = Utils.findRequiredViewAsType(source, R.id.rl_people_dw, "field 'rl_people_dw'", RelativeLayout.class);
        target.rl_people_level = Utils.findRequiredViewAsType(source, R.id.rl_people_level, "field 'rl_people_level'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SaishiUploadActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear fields of an activity that
        // is no longer bound.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The binding releases the activity first; the activity's fields are then nulled so
            // its views can be collected.
            this.target = null;
            target.tv_bar_title = null;
            target.confirm = null;
            target.confirm1 = null;
            target.tvName = null;
            target.tvMushi = null;
            target.ivMap = null;
            target.tvTime = null;
            target.tvPeople = null;
            target.tvPeopleNum = null;
            target.tvLevel = null;
            target.tvRoomname = null;
            target.tvPricename = null;
            target.tvPrice = null;
            target.tvAddNum = null;
            target.tvGz = null;
            target.tvLc = null;
            target.wbGz = null;
            target.wbLc = null;
            target.rl_map = null;
            target.rl_people_rc = null;
            target.rl_people_dw = null;
            target.rl_people_level = null;
            // Removing the listeners drops the anonymous classes that hold the activity, so the
            // views no longer keep it alive.
            this.confirmView.setOnClickListener(null);
            this.confirmView = null;
            this.confirm1View.setOnClickListener(null);
            this.confirm1View = null;
        }
    }
}
