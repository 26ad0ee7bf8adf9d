/*
 * Edits one game's account for the user, using the game passed in as "bean" and the full account
 * list passed in as "list". It shows the game's bind_desc HTML in a WebView and pre-fills the
 * mobile and PC fields from the matching saved account. When both PC fields are filled, or only
 * the PC field is filled, it takes the PC region from the third cached game's area list. On
 * confirm it changes the shared list in place according to which fields are filled and sends the
 * whole list as "game_account" through editUserInfo. A successful save sets RESULT_OK and closes
 * the screen, which makes the caller reload.
 */
package com.garriro.electronic.ui.activity.module05;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.common.utils.GSONUtils;
import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.model.GameModel;
import com.garriro.electronic.model.UserInfo;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.dialog.BottomWheelDialog;
import com.garriro.electronic.ui.dialog.DialogHelper;
import com.garriro.electronic.viewmodel.UserInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 保存游戏账号
 * */
public class EnterBindGameAccountActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mWebView)
    WebView webView;
    @BindView(R.id.et_neckname)
    EditText et_neckname;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.tv_qq)
    TextView tvQQ;

    @BindView(R.id.ll_pc)
    LinearLayout llPc;
    @BindView(R.id.et_pc_neckname)
    EditText et_pc_neckname;
    @BindView(R.id.tv_select_pc)
    TextView tv_select_pc;
    GameModel bean;
    /**
     * True only when the caller passed "pc", meaning the game's position was greater than 1; it
     * controls whether llPc is shown.
     */
    boolean pc;
    /**
     * Picks the area_id written on confirm: "1" for WeChat and "2" for QQ. It starts true to match
     * the initial selection state.
     */
    private boolean isWx = true;
    private List<String> qu = new ArrayList<>();
    private final Map<String, Object> params = new HashMap<>();
    /**
     * Replaced by the caller's list in initView. It is edited in place and then submitted in full,
     * so entries for other games are resent unchanged.
     */
    List<UserInfo.GameAccountBean> list = new ArrayList<>();
    List<GameModel> gameModels = new ArrayList<>();
    private UserInfoViewModel userInfoViewModel;
    /**
     * The selected PC region. It defaults to the first region of the third cached game and changes
     * through the wheel dialog.
     */
    private String area;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_bind_game_account;
    }

    @Override
    protected void initView() {
        bean = (GameModel) getIntent().getSerializableExtra("bean");
        pc = getIntent().getBooleanExtra("pc", false);
        llPc.setVisibility(pc ? View.VISIBLE : View.GONE);
        list = (List<UserInfo.GameAccountBean>) getIntent().getSerializableExtra("list");
        String gameIdJson = SpUtils.getInstance(activity).getString("gameIdList");
        if (!TextUtils.isEmpty(gameIdJson)) {
            gameModels = GSONUtils.json2List(gameIdJson, GameModel.class);
            // The region options always come from index 2 of the cached list, whatever game is
            // being edited.
            if (gameModels.get(2).area.size() != 0) {
                area = gameModels.get(2).area.get(0);
                tv_select_pc.setText(area);
            }
        }
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        // The loading dialog follows the resource state. Any state other than loading dismisses
        // it.
        userInfoViewModel.getEditUserInfoResult().observe(this, resource -> {
            if (resource.isLoading()) {
                DialogHelper.showLoadingDialog("正在保存..", getSupportFragmentManager());
            } else {
                DialogHelper.dismissLoadingDialog(getSupportFragmentManager());
            }

            if (resource.isSuccess()) {
                // The result is set before finish, so the list screen's onActivityResult sees
                // RESULT_OK and reloads.
                setResult(RESULT_OK);
                showToast("保存成功");
                finish();
            }
            if (resource.isError()) {
                showToast("保存失败，" + resource.message);
            }
        });

        qu.add("微信");
        qu.add("QQ");
        tvWx.setSelected(true);
        tvQQ.setSelected(false);
        tv_bar_title.setText(bean.name);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Fixed sizes are rewritten so content fits the screen. For example, width="640" becomes
        // width="100%" and height="480" becomes height="auto".
        String data = bean.bind_desc.replaceAll("width=\"\\d+\"", "width=\"100%\"")
                .replaceAll("height=\"\\d+\"", "height=\"auto\"");
        //让图片自适应屏幕
        data = "<script type='text/javascript'> \n" +
                "window.onload = function()\n" +
                "{var $img = document.getElementsByTagName('img');" +
                "for(var p in  $img){" +
                "$img[p].style.width = '100%'; " +
                "$img[p].style.height ='auto'" +
                "}}" +
                "</script>" + data;
        // With a null base URL the HTML loads with no origin, so relative links in bind_desc have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);

        // Every entry with this game's id writes into the fields, so when there are duplicates the
        // last one wins. Empty values leave a field blank.
        for (int i = 0; i < list.size(); i++) {
            if (bean.id.equals(list.get(i).getId())) {
                UserInfo.GameAccountBean bean1 = list.get(i);
                if (!TextUtils.isEmpty(bean1.getAccount())) {
                    et_neckname.setText(bean1.getAccount());
                }
                if (!TextUtils.isEmpty(bean1.getPc_account())) {
                    et_pc_neckname.setText(bean1.getPc_account());
                }
            }
        }
    }

    @OnClick(R.id.confirm)
    public void onClickConfirm() {
        String nickname;
        // At least one field must be filled. Each branch below then handles one mix of filled
        // fields.
        if (TextUtils.isEmpty(et_neckname.getText().toString()) && TextUtils.isEmpty(et_pc_neckname.getText().toString())) {
            showToast("输入不能为空");
        } else {
            // When both fields are filled, any existing entry is removed and a complete new entry
            // is appended. pos ends on the last matching index, so only that entry is removed.
            if (!TextUtils.isEmpty(et_neckname.getText().toString()) && !TextUtils.isEmpty(et_pc_neckname.getText().toString())) {
                nickname = et_neckname.getText().toString();
                String pc_nickname = et_pc_neckname.getText().toString();
                //都填了
                UserInfo.GameAccountBean bean = new UserInfo.GameAccountBean();
                bean.setId(this.bean.id);
                bean.setName(this.bean.name);
                bean.setAccount(nickname);
                bean.setPc_account(pc_nickname);
                bean.setPc_area(area);
                bean.setArea_id((isWx ? "1" : "2"));
                int pos = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(this.bean.id)) {
                        pos = i;
                    }
                }
                if (pos >= 0) {
                    list.remove(pos);
                }
                list.add(bean);
            } else if (!TextUtils.isEmpty(et_neckname.getText().toString())) {
                nickname = et_neckname.getText().toString();
                UserInfo.GameAccountBean bean = new UserInfo.GameAccountBean();
                bean.setId(this.bean.id);
                bean.setAccount(nickname);
                bean.setPc_account("");
                bean.setPc_area("");
                bean.setArea_id((isWx ? "1" : "2"));
                bean.setName(this.bean.name);
                int pos = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(this.bean.id)) {
                        pos = i;
                    }
                }
                if (pos >= 0) {
                    list.get(pos).setAccount(nickname);
                    list.get(pos).setArea_id((isWx ? "1" : "2"));
                    if (TextUtils.isEmpty(et_pc_neckname.getText().toString())) {
                        list.get(pos).setPc_area("");
                        list.get(pos).setPc_account("");
                    }
                } else {
                    list.add(bean);
                }
            } else if (!TextUtils.isEmpty(et_pc_neckname.getText().toString())) {
                String pc_nickname = et_pc_neckname.getText().toString();
                UserInfo.GameAccountBean bean = new UserInfo.GameAccountBean();
                bean.setId(this.bean.id);
                bean.setAccount("");
                bean.setArea_id("0");
                bean.setPc_area(area);
                bean.setPc_account(pc_nickname);
                bean.setName(this.bean.name);
                int pos = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(this.bean.id)) {
                        pos = i;
                    }
                }
                if (pos >= 0) {
                    list.get(pos).setPc_area(area);
                    list.get(pos).setPc_account(pc_nickname);
                    if (TextUtils.isEmpty(et_neckname.getText().toString())) {
                        list.get(pos).setAccount("");
                        list.get(pos).setArea_id("");
                    }
                } else {
                    list.add(bean);
                }
            }
            // The whole list is sent, not just this game's entry. The reply arrives through the
            // observer set up in initView.
            params.put("game_account", list);
            userInfoViewModel.editUserInfo(params);
        }
    }

    @OnClick(R.id.tv_wx)
    public void onClickWx() {
        // The two options are exclusive. Only the chosen one is marked selected.
        tvWx.setSelected(true);
        tvQQ.setSelected(false);
        isWx = true;
    }

    @OnClick(R.id.tv_qq)
    public void onClickQQ() {
        tvQQ.setSelected(true);
        tvWx.setSelected(false);
        isWx = false;
    }

    @OnClick({R.id.tv_select_pc, R.id.btn_pc_eye_pwd})
    public void onClickPc() {
        // The tv_select_pc text and the btn_pc_eye_pwd button both open this dialog. The chosen
        // index is mapped back into the same area list.
        new BottomWheelDialog.Builder()
                .setData(gameModels.get(2).area)
                .setOnConfirmListener(position -> {
                    if (gameModels.get(2).area.size() == 0) {
                        return;
                    }
                    area = gameModels.get(2).area.get(position);
                    tv_select_pc.setText(area);
                })
                .create()
                .show(getSupportFragmentManager(), "select2_integral1");
    }
}
