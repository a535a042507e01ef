/*
 * Read-only traveller record with a name and a credential; it has no setters, so only reflective
 * mapping can fill it.
 */
package com.evmetro.znj.mine.order;

/**
 * 智游宝订单的一位出游人（订单里以 JSON 数组保存）
 */
public class ZhiyoubaoCredentialsBean {
    private String name;
    private String credential;

    public String getName() {
        return name;
    }

    public String getCredential() {
        return credential;
    }
}
