/*
 * Binds MyStartActivity's banner container from the given root view and clears it on unbind;
 * findRequiredViewAsType throws if the view is missing or of another type.
 */
package com.my.www.calculator.view.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class MyStartActivity_ViewBinding implements Unbinder {
  private MyStartActivity target;

  public MyStartActivity_ViewBinding(MyStartActivity target, View source) {
    this.target = target;

    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.a2, Strings.decode(""), FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyStartActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.adbannerContainer = null;
  }
}
