/*
 * Shows a formula passed in the launching Intent together with its solution. initData renders the
 * formula, classifies it with ExpressionParser, and then either shows the equation row and starts
 * an EvalTask whose callback writes into mvAnswer, or hides that row and lists solveResult[1]
 * through AnswerAdapter. Because BaseActivity calls initListeners after initData, initListeners
 * can read solveResult to decide whether mvAnswer gets a render listener. A banner loads on each
 * resume, and an ad placement is dispatched on destroy.
 */
package com.my.www.calculator.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draneria.mathview_mathjax.MathRenderListener;
import com.draneria.mathview_mathjax.MathView;
import com.ads.AdManagerRegistry;
import com.sdk.config.ads.AdPlacements;
import com.ads.analytics.AnalyticsFacade;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.util.ToastUtil;
import com.my.www.calculator.view.adapter.AnswerAdapter;
import com.my.www.engine.EvalTask;
import com.my.www.engine.ExpressionParser;

public class ScanAnswerActivity extends BaseActivity {

    @BindView(R.id.a2)
    FrameLayout adbannerContainer;
    @BindView(R.id.ec)
    RecyclerView recyAnswer;
    @BindView(R.id.d2)
    LinearLayout llEquation;
    @BindView(R.id.dd)
    MathView mvFormula;
    @BindView(R.id.dc)
    MathView mvAnswer;
    /**
     * Filled in initData and left null if classification throws. Element 0 selects the branch,
     * element 1 carries the data, and an optional element 2 goes to EvalTask.
     */
    private String[] solveResult;

    @Override
    protected int getLayoutId() {
        return R.layout.a5;
    }

    @Override
    protected void initData() {
        String mathFormula = getIntent().getStringExtra(Strings.decode(""));

        mvFormula.setText(Strings.decode("") + mathFormula + Strings.decode(""));
        // On a parse failure the error text is shown and the method returns early, leaving
        // solveResult null and the equation row and list as the layout defines them.
        try {
            solveResult = ExpressionParser.classifyExpression(mathFormula);
        } catch (Exception e) {
            AnalyticsFacade.INSTANCE.trackException(e);
            mvAnswer.setText(getString(R.string.be));
            return;
        }
        // The kind in element 0 chooses between asynchronous evaluation with the equation row and
        // the list view.
        if (Strings.decode("").equals(solveResult[0])) {
            new EvalTask(new EvalTask.Callback() {
                @Override
                public void onError(Exception e) {
                    mvAnswer.setText(getString(R.string.be));
                }

                @Override
                public void onResult(String result) {
                    // TextUtils.isEmpty is true for both null and empty results, and both show the
                    // same error text as onError.
                    if (!TextUtils.isEmpty(result)) {
                        if (Strings.decode("").equals(solveResult[0])) {
                            mvAnswer.setVisibility(View.GONE);
                        } else {
                            mvAnswer.setText(result);
                        }
                    } else {
                        mvAnswer.setText(getString(R.string.be));
                    }
                }
            })
                    .execute(solveResult[0], solveResult[1], solveResult.length >= 3 ? solveResult[2] : null);
            llEquation.setVisibility(View.VISIBLE);
        } else {
            llEquation.setVisibility(View.GONE);

            recyAnswer.setLayoutManager(new LinearLayoutManager(this));
            recyAnswer.setAdapter(new AnswerAdapter(solveResult[1]));
            recyAnswer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        mvFormula.setMathRenderInterface(new MathRenderListener() {
            @Override
            public void onRendering(MathView tex) {

            }

            @Override
            public void onRendered(MathView tex) {
                // The formula view becomes visible only once MathJax has finished rendering it.
                mvFormula.setVisibility(View.VISIBLE);
            }
        });
        // The null check skips this after a failed parse. The listener is attached only for the
        // list branch: it shows a toast while rendering, and once rendering is done it cancels the
        // toast and reveals the answer.
        if (solveResult != null && !Strings.decode("").equals(solveResult[0])) {
            mvAnswer.setMathRenderInterface(new MathRenderListener() {
                @Override
                public void onRendering(MathView tex) {
                    ToastUtil.showToastResource(R.string.bp);
                }

                @Override
                public void onRendered(MathView tex) {
                    ToastUtil.cancelToast();
                    mvAnswer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected void initWindow() {
    }

    @OnClick(R.id.cj)
    public void onViewClicked() {
        // Bound to a view click through ScanAnswerActivity_ViewBinding, and it only closes this
        // screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dispatches this screen's destroy placement after the activity has been torn down.
        AdManagerRegistry.getInstance().dispatch(AdPlacements.getScanAnswerDestroy());
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManagerRegistry.getInstance().loadInto(AdPlacements.getScanAnswerBanner(), adbannerContainer);

    }

}
