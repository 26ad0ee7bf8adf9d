package com.garriro.electronic.ui.activity.module04;

import com.garriro.electronic.R;
import com.garriro.electronic.ui.activity.BaseActivity;
import com.garriro.electronic.ui.conversation.ContactFragment;

public class ContactActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.chat_activity;
    }

    @Override
    protected void initData() {
        super.initData();
        ContactFragment contactFragment=new ContactFragment();
        // commitAllowingStateLoss lets the swap go through even after state has been saved;
        // ContactFragment then fills R.id.empty_view.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view,contactFragment).commitAllowingStateLoss();
    }
}
