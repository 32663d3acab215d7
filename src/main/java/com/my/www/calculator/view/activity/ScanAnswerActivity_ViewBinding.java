/*
 * Wires ScanAnswerActivity's five view fields from the root view and attaches a click listener
 * that calls onViewClicked, which finishes the activity. Each lookup throws if the view is missing
 * or of the wrong type. unbind clears the fields and detaches the listener, and only the first
 * call succeeds.
 */
package com.my.www.calculator.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draneria.mathview_mathjax.MathView;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class ScanAnswerActivity_ViewBinding implements Unbinder {
  private ScanAnswerActivity target;

  /**
   * Kept only so unbind can remove the listener attached below.
   */
  private View closeView;

  public ScanAnswerActivity_ViewBinding(final ScanAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.a2, Strings.decode(""), FrameLayout.class);
    target.recyAnswer = Utils.findRequiredViewAsType(source, R.id.ec, Strings.decode(""), RecyclerView.class);
    target.llEquation = Utils.findRequiredViewAsType(source, R.id.d2, Strings.decode(""), LinearLayout.class);
    target.mvFormula = Utils.findRequiredViewAsType(source, R.id.dd, Strings.decode(""), MathView.class);
    target.mvAnswer = Utils.findRequiredViewAsType(source, R.id.dc, Strings.decode(""), MathView.class);
    view = Utils.findRequiredView(source, R.id.cj, Strings.decode(""));
    closeView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScanAnswerActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.adbannerContainer = null;
    target.recyAnswer = null;
    target.llEquation = null;
    target.mvFormula = null;
    target.mvAnswer = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the activity reachable.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
