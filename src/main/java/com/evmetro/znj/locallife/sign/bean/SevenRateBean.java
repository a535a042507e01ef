/*
 * Holds the list of daily rate entries, each a SevenRateChildBean, read through its getter.
 */
package com.evmetro.znj.locallife.sign.bean;

import java.util.List;

/**
 * 七日收益率
 */
public class SevenRateBean {
    private List<SevenRateChildBean> childItemList;

    public List<SevenRateChildBean> getChildItemList() {
        return childItemList;
    }
}
