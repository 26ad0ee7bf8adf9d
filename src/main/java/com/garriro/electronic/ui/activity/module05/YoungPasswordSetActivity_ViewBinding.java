/*
 * Connects YoungPasswordSetActivity to its layout. It finds the required views under a root,
 * stores them in the activity's fields and routes debounced clicks on confirm to onClickConfirm.
 * It also attaches a text watcher to each password field that calls onTextChange, and loads the
 * step titles from resources. unbind detaches the click listener and both watchers and nulls the
 * view fields, and can run only once per binding.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garriro.common.widget.shape.extend.ComplexView;
import com.garriro.electronic.R;

/**
 * @describe：青少年模式 --- 密码  -binding
 */
public class YoungPasswordSetActivity_ViewBinding implements Unbinder {
    private YoungPasswordSetActivity target;

    private View view7f090120;
    /**
     * Each watcher is stored beside its view because removeTextChangedListener must be given the
     * same instance that was added.
     */
    private TextWatcher view7f0901aeTextWatcher;
    private View view7f0901ae;
    private TextWatcher view7f0901afTextWatcher;
    private View view7f0901af;

    public YoungPasswordSetActivity_ViewBinding(YoungPasswordSetActivity target) {
        // Searches from the window's decor view, so the bound ids must already be in the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    public YoungPasswordSetActivity_ViewBinding(final YoungPasswordSetActivity target, View source) {
        this.target = target;

        View view;
        target.tv_bar_title = Utils.findRequiredViewAsType(source, R.id.tv_bar_title, "field 'tv_bar_title'", TextView.class);
        // The description string goes into the error thrown when the id is missing, naming the
        // field and the handler tied to it.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClickConfirm'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", ComplexView.class);
        view7f090120 = view;
        // Debounced delivery: repeated quick taps reach onClickConfirm once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'et_password' and method 'onTextChange'");
        target.et_password = Utils.castView(view, R.id.et_password, "field 'et_password'", AppCompatEditText.class);
        view7f0901ae = view;
        // Only onTextChanged forwards, and its arguments are ignored because the activity reads
        // the field text itself; it also fires for text set from code.
        view7f0901aeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChange();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0901aeTextWatcher);
        target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
        view = Utils.findRequiredView(source, R.id.et_password_, "field 'et_password_' and method 'onTextChange'");
        target.et_password_ = Utils.castView(view, R.id.et_password_, "field 'et_password_'", AppCompatEditText.class);
        view7f0901af = view;
        // Forwards the same way as the first watcher; both fields share one handler, which picks
        // the field to read from the activity's current step.
        view7f0901afTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChange();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        };
        ((TextView) view).addTextChangedListener(view7f0901afTextWatcher);
        // The array is read once, at bind time, from the root view's resources; it is not a view,
        // so unbind leaves it in place.
        target.titles = source.getContext().getResources().getStringArray(R.array.titles_young);
    }

    @Override
    public void unbind() {
        YoungPasswordSetActivity target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_bar_title = null;
        target.confirm = null;
        target.ll_root = null;
        target.et_password = null;
        target.tv_label = null;
        target.et_password_ = null;

        // Removing the click listener and both watchers drops the anonymous classes that hold the
        // activity, so the views no longer reference it.
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        ((TextView) view7f0901ae).removeTextChangedListener(view7f0901aeTextWatcher);
        view7f0901aeTextWatcher = null;
        view7f0901ae = null;
        ((TextView) view7f0901af).removeTextChangedListener(view7f0901afTextWatcher);
        view7f0901afTextWatcher = null;
        view7f0901af = null;
    }
}
