/*
 * Connects textItem and imgItem of a NumericAdapter row holder to their views when
 * ButterKnife.bind runs, and fails if either id is missing or has the wrong type. unbind drops
 * both references and throws IllegalStateException if the holder was already unbound.
 */
package com.my.www.calculator.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class NumericAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NumericAdapter.ViewHolder target;

  public NumericAdapter$ViewHolder_ViewBinding(NumericAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textItem = Utils.findRequiredViewAsType(source, R.id.g3, Strings.decode(""), TextView.class);
    target.imgItem = Utils.findRequiredViewAsType(source, R.id.cg, Strings.decode(""), ImageView.class);
  }

  @Override
  public void unbind() {
    NumericAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.textItem = null;
    target.imgItem = null;
  }
}
