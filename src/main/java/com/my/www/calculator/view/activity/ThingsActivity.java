/*
 * Shows label annotations in a two-column grid, read from the static cachedLabels, which must be
 * filled before the activity is created because initData reads it. When LabelMatcher.matchLabels
 * returns a non-empty list, the grid shows that list with the adapter's flag true; otherwise it
 * shows cachedLabels with the flag false, and the title text is chosen the same way. The title-bar
 * image closes the screen. A banner loads on each resume, and an ad placement is dispatched on
 * destroy.
 */
package com.my.www.calculator.view.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.ads.AdManagerRegistry;
import com.sdk.config.ads.AdPlacements;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.model.bean.LabelAnnotationsBean;
import com.my.www.calculator.other.util.LabelMatcher;
import com.my.www.calculator.view.adapter.ThingsAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThingsActivity extends BaseActivity {

    /**
     * Static and public so another screen can fill it before starting this activity; it is shared
     * by all instances and never cleared here.
     */
    public static List<LabelAnnotationsBean> cachedLabels = new ArrayList<>();
    @BindView(R.id.a2)
    FrameLayout adbannerContainer;
    @BindView(R.id.ee)
    RecyclerView recyThings;

    @Override
    protected int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    protected void initData() {
        List<LabelAnnotationsBean> results = LabelMatcher.matchLabels(cachedLabels);
        // Null and empty results both fall back: matchLabels returning [] gives showCalorie false,
        // and the adapter gets cachedLabels.
        boolean showCalorie = (results != null && results.size() > 0);
        getTitleBar().getTextView().setText(Strings.decode(showCalorie ? "" : ""));
        // Span count 2 lays the items out two per row.
        recyThings.setLayoutManager(new GridLayoutManager(this, 2));
        recyThings.setAdapter(new ThingsAdapter(showCalorie, showCalorie ? results : cachedLabels));
    }

    @Override
    protected void initListeners() {
        getTitleBar().getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initWindow() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dispatches this screen's destroy placement after teardown.
        AdManagerRegistry.getInstance().dispatch(AdPlacements.getThingsDestroy());
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManagerRegistry.getInstance().loadInto(AdPlacements.getThingsBanner(), adbannerContainer);

    }


}
