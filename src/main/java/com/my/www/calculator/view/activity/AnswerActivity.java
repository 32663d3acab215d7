/*
 * Shows a worked answer: two text lines taken from the launching Intent's extras and a LaTeX
 * string rendered by a MathView. While MathJax renders, a toast is shown; once rendering is done,
 * the toast is cancelled and the math view is made visible. A banner ad is loaded into its
 * container on each resume, and a destroy placement is dispatched when the screen is destroyed.
 */
package com.my.www.calculator.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.AdManagerRegistry;
import com.ads.config.AdConfig;
import com.draneria.mathview_mathjax.MathView;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.util.ToastUtil;

public class AnswerActivity extends BaseActivity {
    /**
     * Read only in initData, so callers must set it before starting this activity; because it is
     * static, the last value set is the one shown.
     */
    public static String latex;
    @BindView(R.id.gu)
    TextView tvText1;
    @BindView(R.id.gv)
    TextView tvText2;
    @BindView(R.id.dc)
    MathView mvAnswer;
    @BindView(R.id.a2)
    FrameLayout adbannerContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.a0;
    }


    @Override
    protected void initWindow() {

    }

    @Override
    protected void initData() {
        tvText1.setText(getIntent().getStringExtra(Strings.get("")));
        tvText2.setText(getIntent().getStringExtra(Strings.get("")));
        mvAnswer.setText(latex);
    }

    @Override
    protected void initListeners() {

        mvAnswer.setMathRenderInterface(new com.draneria.mathview_mathjax.MathRenderListener() {
            @Override
            public void onRendering(MathView mathView) {
                // The toast stays up until onRendered cancels it.
                ToastUtil.showToastResource(R.string.bp);
            }

            @Override
            public void onRendered(MathView mathView) {
                ToastUtil.cancelToast();
                // The math view is revealed only after rendering has finished.
                mvAnswer.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.cj)
    public void onViewClicked() {
        // The close button simply finishes this screen.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every resume, so returning to the screen requests the banner again.
        AdManagerRegistry.Companion.getInstance().loadInto(AdConfig.AdPlacements.getAnswerBanner(), adbannerContainer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManagerRegistry.Companion.getInstance().dispatch(AdConfig.AdPlacements.getAnswerDestroy());
    }
}
