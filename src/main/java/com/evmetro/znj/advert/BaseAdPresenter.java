package com.evmetro.znj.advert;

import com.evmetro.lib.base.RxPresenter;

/**
 * 带广告位的页面的 Presenter 基类
 */
public abstract class BaseAdPresenter extends RxPresenter {
}
