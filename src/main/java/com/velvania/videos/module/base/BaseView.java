/*
 * Screen chrome contract that BaseActivity implements: title, back button, action bar visibility
 * and progress overlay.
 */
package com.velvania.videos.module.base;

import android.content.Context;

public interface BaseView {

    Context getCurrentApplicationContext();

    void setTitle(String title);

    void showProgressBody(boolean isShow);

    void showBackButton();
    void hideBackButton();

    void showActionBar();
    void hideActionBar();
}
