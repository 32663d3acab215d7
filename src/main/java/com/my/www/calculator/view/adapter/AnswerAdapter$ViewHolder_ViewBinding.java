/*
 * Attaches and detaches the two views of an AnswerAdapter row holder. ButterKnife.bind finds this
 * class by the holder's class name and calls the constructor, which fills imgIcon and mvFormula
 * from the row view. unbind clears both fields again.
 */
package com.my.www.calculator.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneria.mathview_mathjax.MathView;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class AnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerAdapter.ViewHolder target;

  public AnswerAdapter$ViewHolder_ViewBinding(AnswerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.cf, Strings.decode(""), ImageView.class);
    target.mvFormula = Utils.findRequiredViewAsType(source, R.id.dd, Strings.decode(""), MathView.class);
  }

  @Override
  public void unbind() {
    AnswerAdapter.ViewHolder target = this.target;
    // target is set to null just below, so a second call to unbind finds it null and throws.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.imgIcon = null;
    target.mvFormula = null;
  }
}
