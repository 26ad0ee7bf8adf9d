/*
 * Connects a PlayFilterDialog to its inflated view. The constructor resolves every id the dialog
 * uses, fills the dialog's view fields, and sends clicks from thirteen views to onClickSort,
 * onClickSex, onClickPrice, onClickReset, onClickConfirm or onClickCancel through debounced
 * listeners. The clicked views are remembered here so unbind can detach them. unbind clears the
 * dialog fields and listeners and may be called only once.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class PlayFilterDialog_ViewBinding implements Unbinder {
    private PlayFilterDialog target;

    /**
     * Keeps one reference per clicked view, used only so unbind can remove its listener. The
     * dialog's own fields cannot serve for this because reset, confirm and the cancel views have
     * no field.
     */
    private View llSort1View;
    private View llSort2View;
    private View llSort3View;
    private View llSex1View;
    private View llSex2View;
    private View llSex3View;
    private View tvPrice1View;
    private View tvPrice2View;
    private View tvPrice3View;
    private View tvResetView;
    private View tvConfirmView;
    private View vCancel1View;
    private View vCancel2View;

    public PlayFilterDialog_ViewBinding(PlayFilterDialog target, View source) {

        this.target = target;

        View view;

        // Container views are looked up and type-checked in one step and get no listener;
        // initialize toggles their visibility.
        target.ll_sort = Utils.findRequiredViewAsType(source,R.id.ll_sort,"field 'll_sort'", LinearLayout.class);

        // Every panel's views are required whichever type the dialog is opened with, so the layout
        // must contain all three panels. A missing id throws with this description.
        view = Utils.findRequiredView(source,R.id.ll_sort1,"field 'll_sort1' and method 'onClickSort'");
        // castView checks the found view against LinearLayout and throws with the field
        // description if it is a different class.
        target.ll_sort1 = Utils.castView(view,R.id.ll_sort1,"field 'll_sort1'", LinearLayout.class);
        llSort1View = view;
        // Each row passes the clicked view along so that onClickSort can tell the three rows apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickSort(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.ll_sort2,"field 'll_sort2' and method 'onClickSort'");
        target.ll_sort2 = Utils.castView(view,R.id.ll_sort2,"field 'll_sort2'", LinearLayout.class);
        llSort2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickSort(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.ll_sort3,"field 'll_sort3' and method 'onClickSort'");
        target.ll_sort3 = Utils.castView(view,R.id.ll_sort3,"field 'll_sort3'", LinearLayout.class);
        llSort3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickSort(v);
            }
        });

        // The sex rows mirror the sort rows: each gets a field plus a listener that forwards the
        // view to onClickSex.
        target.ll_sex = Utils.findRequiredViewAsType(source,R.id.ll_sex,"field 'll_sex'", LinearLayout.class);

        view = Utils.findRequiredView(source,R.id.ll_sex1,"field 'll_sex1' and method 'onClickSex'");
        target.ll_sex1 = Utils.castView(view,R.id.ll_sex1,"field 'll_sex1'", LinearLayout.class);
        llSex1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickSex(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.ll_sex2,"field 'll_sex2' and method 'onClickSex'");
        target.ll_sex2 = Utils.castView(view,R.id.ll_sex2,"field 'll_sex2'", LinearLayout.class);
        llSex2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickSex(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.ll_sex3,"field 'll_sex3' and method 'onClickSex'");
        target.ll_sex3 = Utils.castView(view,R.id.ll_sex3,"field 'll_sex3'", LinearLayout.class);
        llSex3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickSex(v);
            }
        });

        // rv_level gets its adapter and decoration later, in initialize, and only for the filter
        // type.
        target.ll_filter = Utils.findRequiredViewAsType(source,R.id.ll_filter,"field 'll_filter'", LinearLayout.class);
        target.rv_level = Utils.findRequiredViewAsType(source,R.id.rv_level,"field 'rv_level'", RecyclerView.class);

        view = Utils.findRequiredView(source,R.id.tv_price1,"field 'tv_price1' and method 'onClickPrice'");
        target.tv_price1 = Utils.castView(view,R.id.tv_price1,"field 'tv_price1'", TextView.class);
        tvPrice1View = view;
        // Price clicks stay inside the dialog: onClickPrice updates the selection state without
        // closing.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickPrice(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_price2,"field 'tv_price2' and method 'onClickPrice'");
        target.tv_price2 = Utils.castView(view,R.id.tv_price2,"field 'tv_price2'", TextView.class);
        tvPrice2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickPrice(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_price3,"field 'tv_price3' and method 'onClickPrice'");
        target.tv_price3 = Utils.castView(view,R.id.tv_price3,"field 'tv_price3'", TextView.class);
        tvPrice3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickPrice(v);
            }
        });

        // Reset and confirm have no field on the dialog, only a listener, and their handlers take
        // no view argument.
        view = Utils.findRequiredView(source,R.id.tv_reset,"method 'onClickReset'");
        tvResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickReset();
            }
        });

        view = Utils.findRequiredView(source,R.id.tv_confirm,"method 'onClickConfirm'");
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickConfirm();
            }
        });

        // Both cancel views go to the same handler, which also serves as the close step for sort,
        // sex and confirm.
        view = Utils.findRequiredView(source,R.id.v_cancel1,"method 'onClickCancel'");
        vCancel1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickCancel(v);
            }
        });

        view = Utils.findRequiredView(source,R.id.v_cancel2,"method 'onClickCancel'");
        vCancel2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickCancel(v);
            }
        });
    }

    @Override
    public void unbind() {
        PlayFilterDialog target = this.target;
        // A repeated call fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the dialog's view fields are null, so handlers that use them, such as
        // onClickReset, must not run after unbind.
        target.ll_sort = null;
        target.ll_sort1 = null;
        target.ll_sort2 = null;
        target.ll_sort3 = null;
        target.ll_sex = null;
        target.ll_sex1 = null;
        target.ll_sex2 = null;
        target.ll_sex3 = null;
        target.ll_filter = null;
        target.rv_level = null;
        target.tv_price1 = null;
        target.tv_price2 = null;
        target.tv_price3 = null;

        // Listeners are removed before the references are dropped, so a late click on a view that
        // is still attached no longer reaches the dialog.
        llSort1View.setOnClickListener(null);
        llSort1View = null;

        llSort2View.setOnClickListener(null);
        llSort2View = null;

        llSort3View.setOnClickListener(null);
        llSort3View = null;

        llSex1View.setOnClickListener(null);
        llSex1View = null;

        llSex2View.setOnClickListener(null);
        llSex2View = null;

        llSex3View.setOnClickListener(null);
        llSex3View = null;

        tvPrice1View.setOnClickListener(null);
        tvPrice1View = null;

        tvPrice2View.setOnClickListener(null);
        tvPrice2View = null;

        tvPrice3View.setOnClickListener(null);
        tvPrice3View = null;

        tvResetView.setOnClickListener(null);
        tvResetView = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        vCancel1View.setOnClickListener(null);
        vCancel1View = null;

        vCancel2View.setOnClickListener(null);
        vCancel2View = null;
    }
}
