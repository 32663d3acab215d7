/*
 * Binds SettingActivity's version label and banner container from the root view and attaches a
 * debounced click listener to each of three views. All three forward the clicked view to
 * onViewClicked, which switches on its id. unbind clears the fields and detaches all three
 * listeners, and only the first call succeeds.
 */
package com.my.www.calculator.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The three view references are kept only so unbind can detach their listeners.
   */
  private View shareView;

  private View rateView;

  private View webView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvVerCode = Utils.findRequiredViewAsType(source, R.id.gx, Strings.decode(""), TextView.class);
    target.adbannerContainer = Utils.findRequiredViewAsType(source, R.id.a2, Strings.decode(""), FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.d1, Strings.decode(""));
    shareView = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap starts at most one intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell which of the three fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.d5, Strings.decode(""));
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.d4, Strings.decode(""));
    webView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.tvVerCode = null;
    target.adbannerContainer = null;

    // Detaching each listener drops its reference to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    webView.setOnClickListener(null);
    webView = null;
  }
}
