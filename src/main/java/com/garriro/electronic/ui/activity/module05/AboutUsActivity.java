package com.garriro.electronic.ui.activity.module05;

import android.text.TextUtils;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.widget.MyWebView;

/**
 * Web page screen: shows the extra "url" under the extra "title" (关于我们 when none is given).
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.mWebView)
    MyWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        tv_bar_title.setText(TextUtils.isEmpty(title) ? "关于我们" : title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
