/*
 * Shows a numbered list of labels in one of two modes, chosen at construction by showCalorie. In
 * calorie mode each row shows the calorie count, a level text picked from the label's level, and a
 * progress ring driven by calories. Otherwise each row shows the score as a percentage and a ring
 * driven by the score. Every bind sets both the shown and the hidden views, since holders are
 * reused across rows.
 */
package com.my.www.calculator.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.model.bean.LabelAnnotationsBean;
import com.my.www.calculator.other.util.ResourceUtil;
import com.my.www.calculator.view.customview.CircularProgressView;

import java.util.List;

public class ThingsAdapter extends RecyclerView.Adapter {
    private List<LabelAnnotationsBean> labels;
    /**
     * Fixed for the adapter's lifetime; in bindLabel it chooses the colors, progress, texts, icon
     * and name source.
     */
    private final boolean showCalorie;

    public ThingsAdapter(boolean showCalorie, List<LabelAnnotationsBean> labels) {
        this.showCalorie = showCalorie;
        this.labels = labels;
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindLabel((ViewHolder) viewHolder, position);
    }

    public void bindLabel(ViewHolder holder, int position) {
        LabelAnnotationsBean label = labels.get(position);

        // Rows are numbered from 1, so position 0 shows 1.
        holder.tvId.setText("" + (position + 1));


        // Each mode has its own pair of ring colors.
        holder.progRing.setRingColors(showCalorie ? new int[]{
                ResourceUtil.getColor(R.color.az),
                ResourceUtil.getColor(R.color.b1)
        } : new int[]{
                ResourceUtil.getColor(R.color.ak),
                ResourceUtil.getColor(R.color.ao)
        });
        // In calorie mode the progress is calories over 800, capped at 1: 400 gives 0.5 and 1000
        // gives 1. In score mode the score is used as the progress directly.
        holder.progRing
                .animateProgress(
                        showCalorie ?
                                (label.getCalorie() >= 800 ? 1 : label.getCalorie() / 800F)
                                : (float) label.getScore(), true);


        String level = "";
        if (showCalorie) {
            holder.tvProportion.setVisibility(View.GONE);

            holder.tvCalorie.setText("" + label.getCalorie());
            holder.llCalorie.setVisibility(View.VISIBLE);
            // Levels 0 to 7 each map to a fixed text; any other level leaves level empty.
            switch (label.getLevel()) {
                case 0:
                    level = Strings.decode("");
                    break;
                case 1:
                    level = Strings.decode("");
                    break;
                case 2:
                    level = Strings.decode("");
                    break;
                case 3:
                    level = Strings.decode("");
                    break;
                case 4:
                    level = Strings.decode("");
                    break;
                case 5:
                    level = Strings.decode("");
                    break;
                case 6:
                    level = Strings.decode("");
                    break;
                case 7:
                    level = Strings.decode("");
                    break;
            }
        } else {
            holder.llCalorie.setVisibility(View.GONE);

            // The score is scaled to a percentage and truncated, not rounded, so 0.876 becomes 87,
            // followed by a fixed suffix.
            holder.tvProportion.setText(((int) (100.0 * label.getScore())) + Strings.decode(""));
            holder.tvProportion.setVisibility(View.VISIBLE);
            level = Strings.decode("");
        }

        holder.imgType.setImageResource(showCalorie ?
                R.mipmap.a1 :
                R.mipmap.h);
        holder.tvLevel.setText(level);
        // Calorie mode labels the row by name, score mode by description.
        holder.tvName.setText(showCalorie ? label.getName() : label.getDescription());
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.az, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gn)
        TextView tvId;

        @BindView(R.id.e4)
        CircularProgressView progRing;

        @BindView(R.id.gt)
        TextView tvProportion;

        @BindView(R.id.gj)
        TextView tvCalorie;

        @BindView(R.id.d0)
        LinearLayout llCalorie;

        @BindView(R.id.cm)
        ImageView imgType;

        @BindView(R.id.gp)
        TextView tvLevel;

        @BindView(R.id.gr)
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
