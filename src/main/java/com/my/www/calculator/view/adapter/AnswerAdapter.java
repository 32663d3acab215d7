/*
 * Shows a list of answers, one evaluated and rendered formula per RecyclerView row. The
 * constructor splits one argument string into the answers array. Each bind parses one answer, runs
 * an EvalTask on the parsed parts and, in the task's callback, writes the result into the row's
 * MathView and icon. A render listener on each row shows a toast while rendering and cancels it
 * once the row at the last position has rendered. A null parse, an empty result and an evaluation
 * error all show the same fallback string, R.string.be.
 */
package com.my.www.calculator.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draneria.mathview_mathjax.MathView;
import com.draneria.mathview_mathjax.MathRenderListener;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.util.ResourceUtil;
import com.my.www.calculator.other.util.ToastUtil;
import com.my.www.engine.EvalTask;
import com.my.www.engine.ExpressionParser;

public class AnswerAdapter extends RecyclerView.Adapter {
    /**
     * May be null if splitArgs returns null; getItemCount then reports an empty list.
     */
    private final String[] answers;

    public AnswerAdapter(String args) {
        this.answers = ExpressionParser.splitArgs(args);
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindFormula((ViewHolder) viewHolder, position);
    }

    public void bindFormula(final ViewHolder holder, final int position) {
        // A null result takes the fallback branch below. Otherwise elements 0 and 1 always go to
        // the task, and element 2 only when the array has at least three entries.
        final String[] formula = ExpressionParser.parseTyped(answers[position]);

        holder.mvFormula.setMathRenderInterface(new MathRenderListener() {
            @Override
            public void onRendering(MathView mathView) {
                ToastUtil.showToastResource(R.string.bp);
            }

            @Override
            public void onRendered(MathView mathView) {
                holder.mvFormula.setVisibility(View.VISIBLE);
                // The toast started by onRendering stays up until the row at the last position has
                // rendered; with 3 answers, that is position 2.
                if (position == answers.length - 1)
                    ToastUtil.cancelToast();
            }
        });
        if (formula == null) {
            holder.imgIcon.setVisibility(View.INVISIBLE);
            holder.mvFormula.setText(ResourceUtil.getString(R.string.be));
        } else {
            new EvalTask(new EvalTask.Callback() {
                @Override
                public void onResult(String text) {
                    if (!TextUtils.isEmpty(text)) {
                        // When the first parsed part equals this fixed string, the row shows the
                        // answer itself between fixed pieces and picks one of two icons by
                        // comparing the result to another fixed string. Any other first part hides
                        // the icon.
                        if (Strings.decode("").equals(formula[0])) {
                            if (Strings.decode("").equals(text)) {
                                holder.imgIcon.setImageResource(R.mipmap.n);
                            } else {
                                holder.imgIcon.setImageResource(R.mipmap.j);
                            }

                            holder.mvFormula.setText(Strings.decode("") +
                                    answers[position] + Strings.decode(""));

                            holder.imgIcon.setVisibility(View.VISIBLE);
                        } else {
                            holder.imgIcon.setVisibility(View.INVISIBLE);

                            // substring(2, length - 2) drops two characters from each end of the
                            // result; a 10-character text keeps characters 2 to 7. replaceAll
                            // treats its first argument as a regular expression, not a literal.
                            holder.mvFormula.setText(Strings.decode("") +
                                    answers[position].replaceAll(Strings.decode(""), "") +
                                    Strings.decode("") +
                                    text.substring(2,
                                            text.length() - 2) + Strings.decode(""));
                        }
                    } else {
                        holder.imgIcon.setVisibility(View.INVISIBLE);
                        holder.mvFormula.setText(ResourceUtil.getString(R.string.be));
                    }
                }

                @Override
                public void onError(Exception error) {
                    holder.imgIcon.setVisibility(View.INVISIBLE);
                    holder.mvFormula.setText(ResourceUtil.getString(R.string.be));
                }
            }).execute(formula[0],
                    formula[1], formula.length >= 3 ?
                            formula[2] :
                            null);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.aw, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cf)
        ImageView imgIcon;

        @BindView(R.id.dd)
        MathView mvFormula;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
