/*
 * Connects a TopicActivity to its layout. The constructor finds the category tab view and the
 * toolbar title by id and stores them in the activity's fields. It then attaches a debounced click
 * listener to the back button that calls onBackClicked. unbind undoes this by nulling the fields
 * and removing the listener. It can run only once, because a second call finds target null and
 * throws.
 */
package com.evmetro.znj.mine.topic.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.topic.widget.CategoryTabView;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View view2131296301;

  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.mCategoryTabView = Utils.findRequiredViewAsType(source, R.id.topic_category_view, "field 'mCategoryTabView'", CategoryTabView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back, "method 'onBackClicked'");
    // Stored so that unbind can remove this listener later.
    view2131296301 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onBackClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTabView = null;
    target.title = null;

    view2131296301.setOnClickListener(null);
    view2131296301 = null;
  }
}
