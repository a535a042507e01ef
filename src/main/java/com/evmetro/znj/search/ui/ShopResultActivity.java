package com.evmetro.znj.search.ui;

/**
 * 店铺内商品搜索结果：同商品搜索结果，只列出 intent_key_store_id 店铺的商品
 */
public class ShopResultActivity extends SearchResultActivity {
}
