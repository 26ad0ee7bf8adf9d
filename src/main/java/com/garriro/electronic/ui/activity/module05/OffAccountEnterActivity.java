/*
 * Account-deletion screen: it lists what deleting the account means, shows an agreement line whose
 * link opens the deletion terms page, and deletes the account after the user agrees and confirms
 * in a dialog. Agreement is held in isChecked; the checkbox listener sets it to the box's state
 * without touching the icon, while the rl_checked click flips it and swaps the icon. Tapping
 * tv_off with isChecked true opens a confirmation dialog whose confirm button calls getDelAccount.
 * The observer shows a loading dialog, finishes with RESULT_OK on success and toasts the message
 * on error.
 */
package com.garriro.electronic.ui.activity.module05;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.ui.widget.ClearCollectDialog;
import com.garriro.electronic.utils.ToastUtil;
import com.garriro.electronic.viewmodel.RechargeViewModel;

import java.util.ArrayList;
import java.util.List;

public class OffAccountEnterActivity extends BaseActivity {
    @BindView(R.id.iv_official_back)
    ImageView ivOfficialBack;
    @BindView(R.id.me_yl_title)
    RelativeLayout meYlTitle;
    @BindView(R.id.rv_off_account)
    RecyclerView rvOffAccount;
    @BindView(R.id.iv_checked)
    ImageView ivChecked;
    @BindView(R.id.tv_off)
    TextView tvOff;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.register_cb_agree)
    CheckBox register_cb_agree;
    /**
     * Starts false, so deletion is refused until one of the two controls sets it.
     */
    private boolean isChecked;
    private RechargeViewModel rechargeViewModel;
    String url = "";
    @BindView(R.id.tv_off_yx)
    TextView tvXy;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_off_account_enter;
    }
    /**
     * Shows each notice string as one row in dark text.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_move) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_content, item);
            helper.setTextColor(R.id.tv_content, Color.parseColor("#222222"));
        }
    };

    @Override
    protected void initData() {
        rvOffAccount.setLayoutManager(new LinearLayoutManager(activity));
        rvOffAccount.setAdapter(adapter);
        //账号注销须知
        List<String> list = new ArrayList<>();
        // The whole notice is one string with blank lines between its points, so the list has a
        // single row.
        list.add("1、无法登陆、使用欢乐电竞账号，并移除该账号下所有登陆方式。\n" +
                "\n" +
                "2、移除该账号下的个人认证信息。\n" +
                "\n" +
                "3、该账号的个人资料、历史信息、患者信息都将无法找回。\n" +
                "\n");
        adapter.setNewData(list);

        // The span range 8 to 21 is worked out from this text: 7 prefix characters plus one space
        // put the start at 8, and the second space, the opening bracket, the ten-character title
        // and the closing bracket add 13 more, ending just before the trailing space at 21.
        SpannableStringBuilder spanableInfo = new SpannableStringBuilder("我已阅读并同意" + " " + " 《欢乐电竞账号注销须知》 ");
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline while keeping the rest of the link styling.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "注销协议");
                // The page address comes from the stored del_h5 preference; the tv_off_yx click
                // builds the same bundle.
                bundle.putString("url", SpUtils.getInstance(activity).getString("del_h5"));
                startActivity(AboutUsActivity.class, bundle);
            }
        }, 8, 8 + 10 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same range as the clickable span, so only the linked text is recolored.
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#10B5C0")), 8, 8 + 10 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method the ClickableSpan receives no taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//必须设置
        // A transparent highlight hides the background flash when the link is tapped.
        tv_content.setHighlightColor(getResources().getColor(R.color.transparent));
        tv_content.setText(spanableInfo);

        rechargeViewModel = ViewModelProviders.of(this).get(RechargeViewModel.class);
        rechargeViewModel.getDelAccountResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在注销..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }
            if (resource.isSuccess()) {
                // RESULT_OK tells the caller the account was cancelled.
                activity.setResult(RESULT_OK);
                finish();
            }
            if (resource.isError()) {
                showToast("失败，" + resource.message);
            }
        });

        register_cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag changes here; the ivChecked icon is not updated by the checkbox.
                OffAccountEnterActivity.this.isChecked = isChecked;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.rl_back, R.id.tv_off,R.id.tv_off_yx,R.id.rl_checked})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_off_yx:
                Bundle bundle = new Bundle();
                bundle.putString("title", "注销协议");
                bundle.putString("url", SpUtils.getInstance(activity).getString("del_h5"));
                startActivity(AboutUsActivity.class, bundle);

                break;
            case R.id.rl_checked:
                // The icon is chosen from the old value and then the flag flips, so an unchecked
                // state shows ico_off_select after the tap and a checked one shows ico_off_nomer.
                if (isChecked) {
                    ivChecked.setImageResource(R.mipmap.ico_off_nomer);

                } else {
                    ivChecked.setImageResource(R.mipmap.ico_off_select);
                }
                isChecked = !isChecked;

                break;
            case R.id.tv_off:
                // Without agreement only a toast appears; with it, nothing is deleted until the
                // dialog's confirm button is pressed.
                if (isChecked) {
                    ClearCollectDialog.newInstance("确定注销账号？", "点击确定后，将即时注销账号，无法进行恢复操作。请慎重考虑，您确定要注销账号？", "取消", "确定注销")
                            .setListener(new ClearCollectDialog.ClickListener() {
                                @Override
                                public void onConfirmClicked(ClearCollectDialog dialog) {
                                    // The dialog closes before the request starts, leaving only
                                    // the loading dialog shown by the observer.
                                    dialog.dismiss();
                                    rechargeViewModel.getDelAccount();
                                }
                            })
                            .show(getSupportFragmentManager(), "ClearReadDialog");

                } else {
                    ToastUtil.showToast("请同意服务条款!");
                }


                break;
        }
    }
}
