/*
 * Wires the eight views of a ThingsAdapter row holder, from tvId to tvName, to the views found by
 * id in the row view when ButterKnife.bind runs. Each lookup is required: a missing id or a view
 * of another type stops binding with an exception. unbind reverses this, setting every field back
 * to null so the holder keeps no view references.
 */
package com.my.www.calculator.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.view.customview.CircularProgressView;

public class ThingsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThingsAdapter.ViewHolder target;

  public ThingsAdapter$ViewHolder_ViewBinding(ThingsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvId = Utils.findRequiredViewAsType(source, R.id.gn, Strings.decode(""), TextView.class);
    target.progRing = Utils.findRequiredViewAsType(source, R.id.e4, Strings.decode(""), CircularProgressView.class);
    target.tvProportion = Utils.findRequiredViewAsType(source, R.id.gt, Strings.decode(""), TextView.class);
    target.tvCalorie = Utils.findRequiredViewAsType(source, R.id.gj, Strings.decode(""), TextView.class);
    target.llCalorie = Utils.findRequiredViewAsType(source, R.id.d0, Strings.decode(""), LinearLayout.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.cm, Strings.decode(""), ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.gp, Strings.decode(""), TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.gr, Strings.decode(""), TextView.class);
  }

  @Override
  public void unbind() {
    ThingsAdapter.ViewHolder target = this.target;
    // target is nulled just below, so a second call to unbind ends here with IllegalStateException
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException(Strings.decode(""));
    this.target = null;

    target.tvId = null;
    target.progRing = null;
    target.tvProportion = null;
    target.tvCalorie = null;
    target.llCalorie = null;
    target.imgType = null;
    target.tvLevel = null;
    target.tvName = null;
  }
}
