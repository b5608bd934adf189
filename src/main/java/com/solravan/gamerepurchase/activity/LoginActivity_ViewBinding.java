/*
 * Connects LoginActivity's view fields to the views in its layout and disconnects them again.
 * ButterKnife.bind(this) in LoginActivity reaches the two-argument constructor, which looks up
 * each id under the source view and assigns it to the matching field; unbind reverses that field
 * by field.
 */
package com.solravan.gamerepurchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravan.gamerepurchase.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value afterwards marks the bindings as already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. A layout change that drops one of these ids therefore fails at bind time
    // instead of leaving a null field to fail later.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", ImageView.class);
    target.logintext = Utils.findRequiredViewAsType(source, R.id.logintext, "field 'logintext'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.ivYan = Utils.findRequiredViewAsType(source, R.id.iv_yan, "field 'ivYan'", ImageView.class);
    target.yan = Utils.findRequiredViewAsType(source, R.id.yan, "field 'yan'", EditText.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.rltop = Utils.findRequiredViewAsType(source, R.id.rltop, "field 'rltop'", RelativeLayout.class);
    target.rlYzm = Utils.findRequiredViewAsType(source, R.id.rl_yzm, "field 'rlYzm'", RelativeLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.numberCode = Utils.findRequiredViewAsType(source, R.id.number_code, "field 'numberCode'", TextView.class);
    target.numberRefresh = Utils.findRequiredViewAsType(source, R.id.number_refresh, "field 'numberRefresh'", TextView.class);
    target.numberEt = Utils.findRequiredViewAsType(source, R.id.number_et, "field 'numberEt'", EditText.class);
    target.numberCancel = Utils.findRequiredViewAsType(source, R.id.number_cancel, "field 'numberCancel'", TextView.class);
    target.numberConfirm = Utils.findRequiredViewAsType(source, R.id.number_confirm, "field 'numberConfirm'", TextView.class);
    target.loginNumberCode = Utils.findRequiredViewAsType(source, R.id.login_number_code, "field 'loginNumberCode'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of quietly
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbinding happens.
    target.background = null;
    target.logintext = null;
    target.ivPhone = null;
    target.phone = null;
    target.ivYan = null;
    target.yan = null;
    target.getCode = null;
    target.login = null;
    target.rltop = null;
    target.rlYzm = null;
    target.rlAll = null;
    target.numberCode = null;
    target.numberRefresh = null;
    target.numberEt = null;
    target.numberCancel = null;
    target.numberConfirm = null;
    target.loginNumberCode = null;
  }
}
