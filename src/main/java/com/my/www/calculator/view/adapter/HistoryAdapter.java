/*
 * Lists saved history entries, each row showing an expression and its answer. The constructor
 * loads the list from HistoryRepository, and reloadHistories can be called later to replace it and
 * redraw every row. Tapping anywhere in a row copies that entry's answer to the clipboard and
 * shows a toast.
 */
package com.my.www.calculator.view.adapter;

import android.content.ClipboardManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.model.bean.History;
import com.my.www.calculator.other.util.HistoryRepository;
import com.my.www.calculator.other.util.ToastUtil;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    private List<History> histories;

    public HistoryAdapter() {
        reloadHistories();
    }

    @Override
    public int getItemCount() {
        // histories is null if loadHistory returns null; the list then shows no rows.
        return histories == null ? 0 : histories.size();
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.ViewHolder viewHolder, int position) {
        bindHistory(viewHolder, position);
    }

    public void bindHistory(final ViewHolder holder, final int position) {
        holder.tvExpression.setText(histories.get(position).getExpression());
        // The answer is shown with a fixed prefix, but the click below copies the bare answer.
        holder.tvAnswer.setText(Strings.decode("") + histories.get(position).getAnswer());

        // position is the one captured at bind time. The same listener goes on both text views and
        // on the row, so a tap on any of them copies.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ClipboardManager) holder.itemView.
                        getContext()
                        .getSystemService(Strings.decode("")))
                        .setText((histories.get(position).getAnswer()));
                ToastUtil.showToastResource(R.string.c_);
            }
        };
        holder.tvExpression.setOnClickListener(listener);
        holder.tvAnswer.setOnClickListener(listener);
        holder.itemView.setOnClickListener(listener);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ax, parent, false));
    }

    public void reloadHistories() {
        // notifyDataSetChanged redraws all rows, because the new list can differ at any position.
        histories = HistoryRepository.loadHistory();
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gl)
        TextView tvExpression;

        @BindView(R.id.gi)
        TextView tvAnswer;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
