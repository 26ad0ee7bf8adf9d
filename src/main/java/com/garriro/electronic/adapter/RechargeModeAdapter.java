/*
 * Offers a list of preset recharge amounts plus one free-entry row: an empty-string item is drawn
 * as an EditText, and every other item is drawn as a label. Tapping a preset row selects it,
 * clears the typed amount and hides the keyboard. Focusing the edit field clears the preset
 * selection, and typed text is kept in money and reported to OnClickItemListenter. getSelectData
 * returns the chosen preset, or "" while the free-entry field is in use.
 */
package com.garriro.electronic.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.electronic.R;

/**
 * 充值方式
 */
public class RechargeModeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Holds the EditText of the most recently bound row; hide() and the focus listener use
     * whichever view was last assigned here.
     */
    EditText et_amount;

    /**
     * Text typed in the free-entry field. convert writes it back into the field on each bind, and
     * a preset tap resets it to "".
     */
    private String money;

    public interface OnClickItemListenter {
        void OnClickItemListen(int position);

        void OnClickEdItemListen(String et);
    }

    private OnClickItemListenter onClickItemListenter;

    public void setOnClickItemListenter(OnClickItemListenter onClickItemListenter) {
        this.onClickItemListenter = onClickItemListenter;
    }

    /**
     * Position of the selected preset, or -1 once the edit field takes focus. It starts at 0, so
     * the first row is selected until the user changes it.
     */
    private int select;

    /**
     * Remembers the last preset position even after select becomes -1, so that row can be redrawn
     * as unselected when the edit field gains focus.
     */
    private int selected;

    /**
     * Returns "" when the free-entry field is active; otherwise it returns the preset string at
     * select.
     */
    public String getSelectData() {
        return select == -1 ? "" : getData().get(select);
    }

    private Activity activity;

    public RechargeModeAdapter(Activity context) {
        super(R.layout.item_recharge);
        this.activity = context;
        setOnItemClickListener((adapter, view, position) -> {
            // Only non-empty items count as presets; tapping the free-entry row does nothing here.
            if (!"".equals(adapter.getData().get(position))) {
                this.money = "";
                select = position;
                selected = position;
                // Rebinds every row, which moves the check mark and writes the now-empty money
                // into the edit field.
                notifyDataSetChanged();
                if (onClickItemListenter != null) {
                    onClickItemListenter.OnClickItemListen(position);
                    // The keyboard is hidden only when a listener has been set.
                    hide();
                }
            }
        });
    }

    /**
     * Requires at least one bind first, since it reads et_amount from the last convert.
     */
    public void hide() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_amount.getWindowToken(), 0);
        et_amount.clearFocus();


    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_amount_20, "" + item);
        ImageView iv_select = helper.getView(R.id.iv_select);
        et_amount = helper.getView(R.id.et_amount);
        // The check icon is shown only for the selected row and set to GONE for all others.
        iv_select.setSelected(helper.getAdapterPosition() == select);
        iv_select.setVisibility(iv_select.isSelected() ? View.VISIBLE : View.GONE);
        // An empty item swaps the amount labels for the editable field; a non-empty item does the
        // reverse.
        if (TextUtils.isEmpty(item)) {
            helper.setGone(R.id.tv_amount_20, true);
            helper.setGone(R.id.tv_amount_name, true);
            helper.setGone(R.id.et_amount, false);
        } else {
            helper.setGone(R.id.tv_amount_20, false);
            helper.setGone(R.id.tv_amount_name, false);
            helper.setGone(R.id.et_amount, true);
        }
        helper.setText(R.id.et_amount,money);


        // When the field gains focus, select becomes -1 and the previously selected row is
        // redrawn, so no preset stays checked while a custom amount is typed.
        et_amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_amount.requestFocus();
                    select = -1;
                    notifyItemChanged(selected);
                }
            }
        });
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is not reported and does not overwrite money, so deleting all digits
                // leaves the last non-empty amount in money.
                if (!TextUtils.isEmpty(s)) {
                    money = s.toString();
                    if (onClickItemListenter != null) {
                        onClickItemListenter.OnClickEdItemListen(money);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
