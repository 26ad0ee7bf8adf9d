/*
 * Connects DiscoverFilterDialog1 to its layout. The constructor looks up four views into the
 * dialog's fields and puts click listeners on four more views, each calling one of the dialog's
 * handlers. It keeps each clickable view so that unbind can detach its listener. unbind may run
 * only once; it clears the target, the bound fields and every listener.
 */
package com.garriro.electronic.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.electronic.R;

public class DiscoverFilterDialog1_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here means the bindings have already been released.
     */
    private DiscoverFilterDialog1 target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners.
     */
    private View view7f0900af;
    private View view7f090643;
    private View view7f0906cf;
    private View view7f0906a1;

    @UiThread
    public DiscoverFilterDialog1_ViewBinding(DiscoverFilterDialog1 target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is missing
        // from the layout.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView1, "field 'mRecyclerView1'", RecyclerView.class);
        target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
        target.et_soso = Utils.findRequiredViewAsType(source, R.id.et_soso, "field 'et_soso'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        view7f0900af = view;
        // DebouncingOnClickListener drops a click that arrives right after one it has just
        // handled, so a double tap does not run a handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onClickFilter'");
        view7f090643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFilter();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'OnClickReset'");
        view7f0906cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.OnClickReset();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'OnClickNext'");
        view7f0906a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickNext();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverFilterDialog1 target = this.target;
        // A second call to unbind throws here instead of running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRecyclerView1 = null;
        target.ll_filter = null;
        target.et_soso = null;

        view7f0900af.setOnClickListener(null);
        view7f0900af = null;
        view7f090643.setOnClickListener(null);
        view7f090643 = null;
        view7f0906cf.setOnClickListener(null);
        view7f0906cf = null;
        view7f0906a1.setOnClickListener(null);
        view7f0906a1 = null;
    }
}
