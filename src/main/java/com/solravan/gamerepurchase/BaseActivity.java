/*
 * Base screen: onCreate shows the subclass's layout, binds its views with ButterKnife, then runs
 * the initView hook; title and toast helpers wrap Activity and BaseUtils.
 */
package com.solravan.gamerepurchase;

import android.app.Activity;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.solravan.gamerepurchase.utils.BaseUtils;

public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views are looked up in the window.
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void setHeaderTitle(String title) {
        setTitle(title);
    }

    protected void showToast(String text) {
        BaseUtils.toast(this, text);
    }
}
