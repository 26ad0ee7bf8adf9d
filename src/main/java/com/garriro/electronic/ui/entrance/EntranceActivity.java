/*
 * Hosts the entrance screens in one container and switches between them by page codes 100 to 106.
 * Each code maps to one entry of fgNames and so to one fragment class. select hides the current
 * fragment, then shows the one the FragmentManager already holds under that class-name tag, or
 * adds a new one from getFragment; hidden screens keep their state. The starting page comes from
 * the launch intent. Fragments reach this activity through getActivity to change pages or to read
 * the identity fields.
 */
package com.garriro.electronic.ui.entrance;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.garriro.common.utils.SpUtils;
import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.viewmodel.AppConfigViewModel;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class EntranceActivity extends BaseActivity {
    @BindView(R.id.fl_container)
    FrameLayout fl_container;
    @BindView(R.id.btn_back)
    ImageButton btn_back;

    /**
     * The fragment shown last. The next select hides it, and the back handlers test its type.
     */
    private Fragment currentFragment;
    /**
     * Defaults to 100 when the intent has no "page" extra. Only initData assigns it; doPage does
     * not, so the back rules depend on the page the activity was opened with.
     */
    private int page = 100;
    /**
     * Caches instances by class name. select looks for a tagged fragment in the FragmentManager
     * first, and comes here only when none exists.
     */
    private final Map<String, Fragment> fragmentMap = new HashMap<>();
    /**
     * The order matters: doPage maps code 100+i to index i, and getFragment matches each index to
     * its class.
     */
    private final String[] fgNames = {
            LoginFragment.class.getCanonicalName(),
            LoginByCodeFragment.class.getCanonicalName(),
            RegisterFragment.class.getCanonicalName(),
            ResetPasswordFragment.class.getCanonicalName(),
            PayPasswordFragment.class.getCanonicalName(),
            BindPhoneFragment.class.getCanonicalName(),
            UpdatePhoneFragment.class.getCanonicalName()
    };

    /**
     * Identity values stored by the six-argument doPage and read by BindPhoneFragment when it
     * confirms.
     */
    public String openId;
    public int type;
    public String nickname;
    public String sex;
    public String avatar;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entrance;
    }

    @Override
    protected void initData() {
        page = getIntent().getIntExtra("page", page);
        // The agreement links read user_url and private_url, which otherwise only the mine tab
        // stores after a login, so the entrance loads the app config for them itself.
        AppConfigViewModel appConfigViewModel = ViewModelProviders.of(this).get(AppConfigViewModel.class);
        appConfigViewModel.getAppConfigResult().observe(this, resource -> {
            if (resource.isSuccess()) {
                SpUtils.getInstance(this).put("user_url", resource.data.getUser_url());
                SpUtils.getInstance(this).put("private_url", resource.data.getPrivate_url());
            }
        });
        // Issued after the observer is registered, so a result delivered at once is still stored.
        appConfigViewModel.getAppConfig();
    }

    @Override
    protected void initView() {
        doPage(page);
    }

    public void select(String fgName) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Null on the first call, when there is nothing to hide.
        if (currentFragment != null)
            transaction.hide(currentFragment);

        // The tag lookup also finds fragments the FragmentManager restored after recreation, so
        // they are reused rather than added twice.
        Fragment cache = manager.findFragmentByTag(fgName);
        if (cache != null) {
            currentFragment = cache;
            transaction.show(cache);
        } else {
            currentFragment = getFragment(fgName);
            transaction.add(R.id.fl_container, currentFragment, fgName);
        }

        // Allows the commit even after state has been saved, at the cost that this switch can be
        // lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBack(View view) {
        // Launched on 103, 104, 105 or 106, or when the login screen is showing, back closes the
        // activity. Otherwise it returns to login: launched with 100 and now on register (102),
        // back shows login.
        if (page == 105 || page == 103 || page == 106 ||  page == 104 || currentFragment instanceof LoginFragment) {
            super.onBack(view);
        } else {
            doPage(100);
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same rule as onBack to the system back key.
        if (page == 105 || page == 106 || page == 103 || page == 104 || currentFragment instanceof LoginFragment) {
            super.onBackPressed();
        } else {
            doPage(100);
        }
    }

    /**
     * The back button is hidden only on the login page. An unknown code changes that visibility
     * but switches no fragment.
     */
    public void doPage(int pageType) {
        if (pageType != 100) {
            btn_back.setVisibility(View.VISIBLE);
        } else {
            btn_back.setVisibility(View.INVISIBLE);
        }
        switch (pageType) {
            case 100:
                select(fgNames[0]);
                break;
            case 101:
                select(fgNames[1]);
                break;
            case 102:
                select(fgNames[2]);
                break;
            case 103:
                select(fgNames[3]);
                break;
            case 104:
                select(fgNames[4]);
                break;
            case 105:
                select(fgNames[5]);
                break;
            case 106:
                select(fgNames[6]);
                break;
        }
    }

    /**
     * The identity values are stored before switching, so they are in place when BindPhoneFragment
     * confirms.
     */
    public void doPage(int pageType, String openId,
                       int type, String nickname, String sex, String avatar) {
        this.avatar = avatar;
        this.type = type;
        this.openId = openId;
        this.nickname = nickname;
        this.sex = sex;
        if (pageType != 100) {
            btn_back.setVisibility(View.VISIBLE);
        } else {
            btn_back.setVisibility(View.INVISIBLE);
        }
        switch (pageType) {
            case 100:
                select(fgNames[0]);
                break;
            case 101:
                select(fgNames[1]);
                break;
            case 102:
                select(fgNames[2]);
                break;
            case 103:
                select(fgNames[3]);
                break;
            case 104:
                select(fgNames[4]);
                break;
            case 105:
                select(fgNames[5]);
                break;
            case 106:
                select(fgNames[6]);
                break;
        }
    }

    /**
     * Returns a cached instance if one exists. Otherwise the chain of checks creates the class at
     * the matching index, and the result is cached under that name.
     */
    private Fragment getFragment(String fgName) {
        Fragment fragment = fragmentMap.get(fgName);
        if (fragment == null) {
            if (TextUtils.equals(fgNames[0], fgName)) {
                fragment = new LoginFragment();
            }
            if (TextUtils.equals(fgNames[1], fgName)) {
                fragment = new LoginByCodeFragment();
            }
            if (TextUtils.equals(fgNames[2], fgName)) {
                fragment = new RegisterFragment();
            }
            if (TextUtils.equals(fgNames[3], fgName)) {
                fragment = new ResetPasswordFragment();
            }
            if (TextUtils.equals(fgNames[4], fgName)) {
                fragment = new PayPasswordFragment();
            }
            if (TextUtils.equals(fgNames[5], fgName)) {
                fragment = new BindPhoneFragment();
            }
            if (TextUtils.equals(fgNames[6], fgName)) {
                fragment = new UpdatePhoneFragment();
            }
            fragmentMap.put(fgName, fragment);
        }
        return fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to UMShareAPI, which needs it to deliver callbacks for
        // flows it started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
