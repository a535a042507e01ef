/*
 * Finds four views by id and assigns them to the topic detail activity's fields, on top of the
 * base refresh activity's bindings. unbind clears them again.
 */
package com.evmetro.znj.zjfm.radio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity_ViewBinding;

public class ZjTopicDetailActivity_ViewBinding extends BaseZJRefreshActivity_ViewBinding {
  private ZjTopicDetailActivity target;

  public ZjTopicDetailActivity_ViewBinding(ZjTopicDetailActivity target) {
    // With only the activity given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ZjTopicDetailActivity_ViewBinding(ZjTopicDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing view or one of another type fails here instead of
    // leaving the field null.
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", FrameLayout.class);
    target.tv_recruit = Utils.findRequiredViewAsType(source, R.id.tv_recruit, "field 'tv_recruit'", TextView.class);
    target.tv_people_num = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tv_people_num'", TextView.class);
    target.tv_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ZjTopicDetailActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_bottom = null;
    target.tv_recruit = null;
    target.tv_people_num = null;
    target.tv_topic_title = null;

    // The base class clears its bindings after this class's own fields are cleared.
    super.unbind();
  }
}
