/*
 * A centered dialog that collects four text fields (account, name, phone, ID card), checks that
 * each is non-empty, passes the trimmed values to an OnConfirmListener and then closes. The
 * Builder puts an optional hint into the arguments Bundle and attaches the listener to the new
 * instance. initialize reads the hint back onto the account field. The EditText fields are filled
 * by InputWithdrawDialog_ViewBinding, so they exist only while that binding is in place.
 */
package com.garriro.electronic.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.dialog.BaseDialogFragment;
import com.garriro.electronic.R;

public class InputWithdrawDialog extends BaseDialogFragment {

    @BindView(R.id.et_zfb_name)
    EditText et_zfb_name;
    @BindView(R.id.et_zfb_card)
    EditText et_zfb_card;
    @BindView(R.id.et_zfb_phone)
    EditText et_zfb_phone;
    @BindView(R.id.et_zfb_account)
    EditText et_zfb_account;

    /**
     * Held only in this field and not in the arguments Bundle, so an instance recreated through
     * the empty constructor starts with it null.
     */
    private OnConfirmListener onConfirmListener;

    /**
     * A public no-argument constructor is what the fragment framework uses to recreate the dialog;
     * the Builder is the intended way to configure one.
     */
    public InputWithdrawDialog() {}

    public static class Builder {

        /**
         * create hands this same Bundle to every dialog it builds, so dialogs made from one
         * Builder share their arguments.
         */
        Bundle args = new Bundle();
        OnConfirmListener onConfirmListener;

        public Builder setOnConfirmListener(OnConfirmListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public Builder setHintText(String hintText) {
            args.putString("hintText", hintText);
            return this;
        }

        public InputWithdrawDialog create() {
            InputWithdrawDialog dialog = new InputWithdrawDialog();
            dialog.setArguments(args);
            dialog.setOnConfirmListener(onConfirmListener);
            return dialog;
        }
    }

    @Override
    protected void resetLayoutParams(WindowManager.LayoutParams layoutParams) {
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = R.style.AnimUp;
    }

    @Override
    protected float getWidthScale() {
        return 0.8f;
    }

    @Override
    protected void initialize() {
        Bundle arguments = getArguments();
        // Needs arguments to be set; create always sets them, but an instance made with the bare
        // constructor and no setArguments would have none here.
        String hintText = arguments.getString("hintText");
        if (!TextUtils.isEmpty(hintText)){
            et_zfb_account.setHint(hintText);
        }
    }
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }


    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        String account = et_zfb_account.getText().toString().trim();
        String name = et_zfb_name.getText().toString().trim();
        String phone = et_zfb_phone.getText().toString().trim();
        String card = et_zfb_card.getText().toString().trim();
        // Checks run in the order account, name, phone, card. The first empty field shows a toast
        // and returns before the listener is called or the dialog closes, so the user can correct
        // it. Whitespace-only input trims to "" and counts as empty.
        if (TextUtils.isEmpty(account)) {
            Toast.makeText(getContext(), "账号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "名字不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getContext(), "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(card)) {
            Toast.makeText(getContext(), "身份证不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no listener set, a valid confirm still closes the dialog and the values are
        // dropped.
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(account,name,phone,card);

        }
       // Runs after the listener returns, so the listener sees the dialog still open.
       dismiss();


    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_withdraw;
    }

    public interface OnConfirmListener {
        void onConfirm(String account,String name,String phone,String card);
    }

}
