/*
 * Lists saved calculation history and lets the user clear it. initData sets up the title bar and a
 * RecyclerView with a HistoryAdapter. initListeners wires the back icon to finish and the
 * secondary title icon to a confirmation dialog. Confirming clears the repository, reloads the
 * adapter so the list empties at once, and dispatches a clear ad. Banner and destroy ad placements
 * follow the resume and destroy callbacks.
 */
package com.my.www.calculator.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ads.AdManagerRegistry;
import com.ads.config.AdConfig;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.util.HistoryRepository;
import com.my.www.calculator.view.adapter.HistoryAdapter;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.ed)
    RecyclerView recyHistory;
    private HistoryAdapter historyAdapter;
    /**
     * Built once; each show call on the builder opens a new dialog from the same settings.
     */
    private AlertDialog.Builder clearConfirmDialog;
    @BindView(R.id.a2)
    FrameLayout adbannerContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.a1;
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void initData() {
        getTitleBar().getTextView().setText(getString(R.string.ck));
        // The secondary icon acts as the clear button, so it is made visible here.
        getTitleBar().getSecondaryImageView().setVisibility(View.VISIBLE);
        recyHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter();
        recyHistory.setAdapter(historyAdapter);
    }

    @Override
    protected void initListeners() {
        getTitleBar().getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        clearConfirmDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.bc))
                .setPositiveButton(Strings.get(""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HistoryRepository.clearHistory();
                        // The adapter must reload after the repository is cleared, or it keeps
                        // showing the old rows.
                        historyAdapter.reloadHistories();
                        showClearAd();
                    }
                })
                .setNegativeButton(Strings.get(""), null);
        getTitleBar().getSecondaryImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearConfirmDialog.show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showDestroyAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded again on every resume.
        AdManagerRegistry.Companion.getInstance().loadInto(AdConfig.AdPlacements.getHistoryBanner(), adbannerContainer);
    }

    private void showDestroyAd() {
        AdManagerRegistry.Companion.getInstance().dispatch(AdConfig.AdPlacements.getHistoryDestroy());
    }

    private void showClearAd() {
        AdManagerRegistry.Companion.getInstance().dispatch(AdConfig.AdPlacements.getHistoryClear());
    }
}
