/*
 * A loading dialog whose optional message travels through the arguments Bundle under
 * "loading_text". initialize shows that message only when it is non-empty.
 */
package com.garriro.electronic.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

/*
 * 描述：加载中弹框
 */
public class LoadingDialog extends BaseDialogFragment {

    @BindView(R.id.tv_loading)
    TextView tv_loading;

    /**
     * Creating the dialog through this factory keeps the text in arguments, which are kept when
     * the fragment is recreated.
     */
    public static LoadingDialog newInstance(String loadingText) {
        //参数
        Bundle bundle = new Bundle();
        bundle.putString("loading_text", loadingText);

        LoadingDialog dialog = new LoadingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public static LoadingDialog newInstance() {
        // An empty string makes initialize skip the label, leaving it as the layout defines it.
        return newInstance("");
    }

    @Override
    protected void initialize() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String loadingText = arguments.getString("loading_text");
            if (!TextUtils.isEmpty(loadingText)) {
                // The label is only ever set to VISIBLE here and is never hidden, so without text
                // its visibility comes from the layout.
                tv_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(loadingText);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }
}
