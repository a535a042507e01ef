/*
 * Connects the authentication-type screen's layout to its activity. It looks up each required view
 * into the activity's fields and attaches a debounced click handler to five rows, each calling the
 * matching authentication method. It keeps its own references to the clickable views so that
 * unbind can detach their listeners after it has cleared the activity's fields.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * unbind may be called only once. A second call finds target null and throws.
 */
public class KindsOfAuthActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private KindsOfAuthActivity target;

  /**
   * This and the four fields below keep the clickable rows so their listeners can be removed in
   * unbind, even after the activity's own fields are set to null.
   */
  private View authIdView;

  private View authAlipayFaceView;

  private View authAlicloudRpView;

  private View authTencentView;

  private View authKuangshiView;

  public KindsOfAuthActivity_ViewBinding(KindsOfAuthActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public KindsOfAuthActivity_ViewBinding(final KindsOfAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mActionbar'", ToolbarActionbar.class);
    target.kindsList = Utils.findRequiredViewAsType(source, R.id.kinds, "field 'kindsList'", DividerLinearLayout.class);
    // Each clickable row is stored in three places: the activity field, the local view used for
    // the listener, and this binding's own field used by unbind.
    view = Utils.findRequiredView(source, R.id.auth_id, "field 'auth_id' and method 'authWithId'");
    target.auth_id = view;
    authIdView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // start the same authentication twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithId();
      }
    });
    target.auth_id_text = Utils.findRequiredViewAsType(source, R.id.auth_id_text, "field 'auth_id_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_alipay_face, "field 'auth_alipay_face' and method 'authWithAlipayFace'");
    target.auth_alipay_face = view;
    authAlipayFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authWithAlipayFace();
      }
    });
    target.auth_alipay_face_text = Utils.findRequiredViewAsType(source, R.id.auth_alipay_face_text, "field 'auth_alipay_face_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_alicloud_rp, "field 'auth_alicloud_rp' and method 'authAliCloudRP'");
    target.auth_alicloud_rp = view;
    authAlicloudRpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authAliCloudRP();
      }
    });
    target.auth_alicloud_rp_text = Utils.findRequiredViewAsType(source, R.id.auth_alicloud_rp_text, "field 'auth_alicloud_rp_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_tencent, "field 'auth_tencent' and method 'authTencent'");
    target.auth_tencent = view;
    authTencentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authTencent();
      }
    });
    target.auth_tencent_text = Utils.findRequiredViewAsType(source, R.id.auth_tencent_text, "field 'auth_tencent_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auth_kuangshi, "field 'auth_kuangshi' and method 'authKuangShi'");
    target.auth_kuangshi = view;
    authKuangshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.authKuangShi();
      }
    });
    target.auth_kuangshi_text = Utils.findRequiredViewAsType(source, R.id.auth_kuangshi_text, "field 'auth_kuangshi_text'", TextView.class);
  }

  @Override
  public void unbind() {
    KindsOfAuthActivity target = this.target;
    // The target is read into a local and cleared first, so a second call fails fast and no
    // further bindings are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbar = null;
    target.kindsList = null;
    target.auth_id = null;
    target.auth_id_text = null;
    target.auth_alipay_face = null;
    target.auth_alipay_face_text = null;
    target.auth_alicloud_rp = null;
    target.auth_alicloud_rp_text = null;
    target.auth_tencent = null;
    target.auth_tencent_text = null;
    target.auth_kuangshi = null;
    target.auth_kuangshi_text = null;

    // Listeners are removed through the binding's own references because the activity's fields
    // were already set to null above.
    authIdView.setOnClickListener(null);
    authIdView = null;

    authAlipayFaceView.setOnClickListener(null);
    authAlipayFaceView = null;

    authAlicloudRpView.setOnClickListener(null);
    authAlicloudRpView = null;

    authTencentView.setOnClickListener(null);
    authTencentView = null;

    authKuangshiView.setOnClickListener(null);
    authKuangshiView = null;
  }
}
