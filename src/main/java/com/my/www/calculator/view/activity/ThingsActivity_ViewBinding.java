/*
 * Binds ThingsActivity's grid and banner container from the root view, each required and
 * type-checked, so a missing or mismatched view throws while binding. unbind nulls both fields,
 * and a second call throws because target is cleared first.
 */
package com.my.www.calculator.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class ThingsActivity_ViewBinding implements Unbinder {
  private ThingsActivity target;

  public ThingsActivity_ViewBinding(ThingsActivity target, View source) {
    this.target = target;

    target.recyThings = Utils.findRequiredViewAsType(source, R.id.ee, Strings.decode(""), RecyclerView.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.a2, Strings.decode(""), FrameLayout.class);
  }

  @Override
  public void unbind() {
    ThingsActivity target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    // Cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

    target.recyThings = null;
    target.adbannerContainer = null;
  }
}
