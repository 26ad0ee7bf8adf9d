/*
 * Supplies a base fragment that inflates its layout once, binds views with ButterKnife and runs
 * the subclass's initialize() a single time, on the first occasion the view exists and the
 * fragment's user-visible hint is true. Lifecycle, hidden, configuration and visibility callbacks
 * are passed on to an ImmersionProxy after the framework's own handling. Both onViewCreated and
 * setUserVisibleHint lead to safeInit, so whichever comes last starts initialisation. Toast and
 * navigation helpers route through MyToast and the host BaseActivity.
 */
package com.garriro.electronic.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;
import com.garriro.common.utils.MyToast;
import com.garriro.electronic.ui.activity.BaseActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseFragment extends Fragment implements ImmersionOwner {

    /**
     * Holds the simple name of the runtime subclass, not of BaseFragment.
     */
    protected String TAG = this.getClass().getSimpleName();

    public View rootView;
    /**
     * Flipped once by compareAndSet in safeInit, so initialize() runs at most once per fragment
     * instance, even when the view is created again.
     */
    private final AtomicBoolean isInitialize = new AtomicBoolean(false);

    /**
     * Layout resource inflated in onCreateView.
     */
    protected abstract int getLayoutId();

    /**
     * Called at most once, after the view exists and the fragment is visible to the user; views
     * bound by ButterKnife can be used here.
     */
    protected abstract void initialize();


    @Override
    public void onLazyBeforeView() {
    }

    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * Receives the current user-visible hint on every safeInit call made once rootView is set,
     * whether the hint is true or false.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * Returns false here; subclasses override this and initImmersionBar.
     */
    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
    }

    /**
     * Each lifecycle override below calls super first and then forwards the same event to this
     * proxy.
     */
    private ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView and returned again when the view is recreated, so
        // inflation and binding happen only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
        }
        // Runs on every onCreateView call, including ones that reuse rootView.
        onView();
        return rootView;
    }

    /**
     * 处理在onCreateView中的操作事情
     **/
    public void onView() {

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If setUserVisibleHint(true) came before the view existed, safeInit did nothing then, and
        // this call performs the deferred initialisation.
        safeInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView, rootView is null and this call has no effect.
        safeInit();
    }

    private void safeInit() {
        if (rootView != null) {
            // Both conditions must hold; if the hint is false, nothing is initialised until a
            // later call sees it as true.
            if (getUserVisibleHint() && isInitialize.compareAndSet(false, true)) {
                initialize();
            }
            // Reached whether or not initialize() ran just now, so subclasses see every visibility
            // change after the view exists.
            onFragmentVisibleChange(getUserVisibleHint());
        }
    }

    /**
     * 显示提示
     *
     * @param resId 字符串资源id
     */
    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * 显示提示
     *
     * @param msg 提示msg
     */
    public void showToast(String msg) {
        MyToast.showToast(getContext(), msg);
    }

    /***
     * 跳转到其他Ativity
     * @param targetActivity
     */
    public void startActivity(Class<?> targetActivity) {
        startActivity(targetActivity, null);
    }

    /**
     * 跳转到其他Activity
     *
     * @param targetActivity
     * @param bundle
     */
    public void startActivity(Class<?> targetActivity, Bundle bundle) {
        // If the host is not a BaseActivity, no activity is started.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startActivity(targetActivity, bundle);
        }
    }


    public void startActivityForResultInFragment(Class<?> targetActivity, int requestCode) {
        startActivityForResult(targetActivity, true, requestCode, null);
    }

    public void startActivityForResultInActivity(Class<?> targetActivity, int requestCode) {
        startActivityForResult(targetActivity, false, requestCode, null);
    }

    public void startActivityForResultInFragment(Class<?> targetActivity, int requestCode,
                                                 Bundle bundle) {
        startActivityForResult(targetActivity, true, requestCode, bundle);
    }

    public void startActivityForResultInActivity(Class<?> targetActivity, int requestCode,
                                                 Bundle bundle) {
        startActivityForResult(targetActivity, false, requestCode, bundle);
    }

    /**
     * @param targetActivity
     * @param inFragment     true 从fragment中跳转
     * @param requestCode
     */
    private void startActivityForResult(Class<?> targetActivity, boolean inFragment, int requestCode,
                                        Bundle bundle) {
        // With inFragment true, the request is made through Fragment.startActivityForResult, so
        // the fragment's own onActivityResult receives the result; any bundle is copied into the
        // intent as extras.
        if (inFragment) {
            Intent intent = new Intent();
            intent.setClass(getContext(), targetActivity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
        } else {
            // Otherwise the request is handed to the host BaseActivity, and it is dropped when the
            // host is of another type.
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).startActivityForResult(targetActivity,
                        requestCode, bundle);
            }
        }
    }

}
