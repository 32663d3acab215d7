/*
 * Binds tvExpression and tvAnswer of a HistoryAdapter row holder to views looked up by id in the
 * row view; each view must exist and have the given type. unbind clears both fields, and because
 * it also nulls target, a second call throws.
 */
package com.my.www.calculator.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvExpression = Utils.findRequiredViewAsType(source, R.id.gl, Strings.decode(""), TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.gi, Strings.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.tvExpression = null;
    target.tvAnswer = null;
  }
}
