/*
 * Fills a RecyclerView with cells from a list of strings. A few fixed values show as an image and
 * every other value shows as plain text. Cell height is the list's current height divided by
 * spanCount; it is set when a holder is created and reset by refresh once the list has been
 * measured. Taps and long presses go, with the cell's position, to listeners set through the two
 * setters.
 */
package com.my.www.calculator.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;

import java.util.List;

public class NumericAdapter extends RecyclerView.Adapter {
    private final RecyclerView recyclerView;
    private List<String> items;
    private OnItemClickListener clickListener;
    private OnItemLongClickListener longClickListener;
    /**
     * Divisor for the cell height. It also gates the last image case in bindItem, which applies
     * only when spanCount is 5.
     */
    private final int spanCount;
    private int itemHeight;

    public NumericAdapter(RecyclerView recyclerView, List<String> items, int spanCount) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.spanCount = spanCount;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((ViewHolder) viewHolder, position);
    }

    public void bindItem(final ViewHolder holder, final int position) {
        String item = items.get(position);
        // Each matching value hides the text and shows its own image. The checks run in order, so
        // the first match wins. Views are recycled, so every branch sets both visibilities.
        if (item.equals(Strings.decode(""))) {
            holder.imgItem.setImageResource(R.mipmap.a0);
            holder.textItem.setVisibility(View.GONE);
            holder.imgItem.setVisibility(View.VISIBLE);
        } else if (item.equals(Strings.decode(""))) {
            holder.imgItem.setImageResource(R.mipmap.c);
            holder.textItem.setVisibility(View.GONE);
            holder.imgItem.setVisibility(View.VISIBLE);
        } else if (item.equals(Strings.decode(""))) {
            holder.imgItem.setImageResource(R.mipmap.e);
            holder.textItem.setVisibility(View.GONE);
            holder.imgItem.setVisibility(View.VISIBLE);
        } else if (item.equals(Strings.decode(""))) {
            holder.imgItem.setImageResource(R.mipmap.p);
            holder.textItem.setVisibility(View.GONE);
            holder.imgItem.setVisibility(View.VISIBLE);
        } else if (item.equals(Strings.decode(""))) {
            holder.imgItem.setImageResource(R.mipmap.y);
            holder.textItem.setVisibility(View.GONE);
            holder.imgItem.setVisibility(View.VISIBLE);
        } else if (item.equals(Strings.decode("")) && spanCount == 5) {
            holder.imgItem.setImageResource(R.mipmap.k);
            holder.textItem.setVisibility(View.GONE);
            holder.imgItem.setVisibility(View.VISIBLE);
        } else {
            holder.textItem.setText(items.get(position));
            holder.imgItem.setVisibility(View.GONE);
            holder.textItem.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped when no listener has been set.
                if (clickListener != null)
                    clickListener.onItemClick(view, position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Without a listener the long press still returns true. This marks it as handled,
                // so Android does not also treat it as a click.
                if (longClickListener != null)
                    return longClickListener.onItemLongClick(view, position);
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.ay, parent, false);
        // Before the list has been laid out, getHeight returns 0, so cells get height 0 until
        // refresh runs. A 1000-pixel list with spanCount 5 gives 200-pixel cells, and integer
        // division drops any remainder.
        itemHeight = recyclerView.getHeight();
        // Each row gets an equal share of the list's height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight / spanCount));
        return new ViewHolder(itemView);
    }

    /**
     * Gives the rows their share of the list's height again, once the list has its size, and rebinds them.
     */
    public void refresh() {
        itemHeight = recyclerView.getHeight();
        // Only children that are currently attached are resized here. Holders made later take the
        // new height from inflateViewHolder, and notifyDataSetChanged rebinds all rows so the new
        // heights are laid out.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).getLayoutParams().height = itemHeight / spanCount;
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.g3)
        TextView textItem;

        @BindView(R.id.cg)
        ImageView imgItem;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
