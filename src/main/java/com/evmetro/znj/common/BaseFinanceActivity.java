/*
 * Base for finance pages: once the parent's onCreate has finished, it makes the status bar
 * transparent so content can extend beneath it.
 */
package com.evmetro.znj.common;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;

/**
 * 理财类页面：内容延伸到透明状态栏下
 */
public abstract class BaseFinanceActivity<T extends BasePresenter> extends BaseWithDialogActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();
    }
}
