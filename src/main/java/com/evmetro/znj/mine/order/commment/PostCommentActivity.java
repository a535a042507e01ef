/*
 * Host screen for the review form. It chooses the toolbar title from the additional-evaluation
 * flag and adds PostCommentFragment, passing all Intent extras as the fragment's arguments.
 */
package com.evmetro.znj.mine.order.commment;

import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 发表评价 / 追加评价（intent_key_additional_evaluation）
 */
public class PostCommentActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_comment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to a first review when the extra is missing.
        boolean isAdditional = getIntent().getBooleanExtra("intent_key_additional_evaluation", false);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(isAdditional ? R.string.user_order_append_evaluation : R.string.post_comment_title);
        // Adds the fragment only on first creation; after recreation the FragmentManager restores
        // it, and replacing again would throw away the restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.post_comment_container, PostCommentFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
