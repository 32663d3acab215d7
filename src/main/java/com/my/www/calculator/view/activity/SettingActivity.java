/*
 * Settings screen that sets the title and a version label, closes on the title-bar image, and
 * handles clicks on three views. The first view opens a chooser for an intent that carries two
 * extras. The second starts an intent restricted to marketPackage with this app's package name
 * appended to its URI. The third opens webUrl. Exceptions from the last two are reported to
 * analytics and shown as a toast. A banner loads on each resume, and an ad placement is dispatched
 * on destroy.
 */
package com.my.www.calculator.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ads.AdManagerRegistry;
import com.sdk.config.ads.AdPlacements;
import com.ads.analytics.AnalyticsFacade;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.util.ToastUtil;

public class SettingActivity extends BaseActivity {
    public static final String contactUrl = Strings.decode("");
    public static final String webUrl = Strings.decode("");
    /**
     * Used with setPackage so the second intent resolves only to that app.
     */
    public static final String marketPackage = Strings.decode("");

    @BindView(R.id.a2)
    FrameLayout adbannerContainer;
    @BindView(R.id.gx)
    TextView tvVerCode;

    @Override
    protected int getLayoutId() {
        return R.layout.a4;
    }

    @Override
    protected void initData() {

        getTitleBar().getTextView().setText(getString(R.string.cl));
        tvVerCode.setText(Strings.decode(""));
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

    @OnClick({R.id.d1, R.id.d5, R.id.d4})
    public void onViewClicked(View view) {
        // Handled before the try block and returns early, so the catch below covers only the other
        // two views.
        if (view.getId() == R.id.d1) {
            Intent shareIntent = new Intent(Strings.decode(""),
                    Uri.parse(Strings.decode("")));
            shareIntent.putExtra(Strings.decode(""), "");
            shareIntent.putExtra(Strings.decode(""), "");
            // Wrapping the intent in a chooser makes the system ask which app to use every time.
            startActivity(Intent.createChooser(shareIntent, Strings.decode("")));
            return;
        }
        try {
            switch (view.getId()) {
                case R.id.d5:
                    Intent rateIntent = new Intent(Strings.decode(""),
                            Uri.parse(Strings.decode("") + getPackageName()));
                    // Restricting the intent to one package means startActivity throws
                    // ActivityNotFoundException when that app is absent, and the catch then shows
                    // the toast.
                    rateIntent.setPackage(marketPackage);
                    // Opens the target activity in its own task rather than on this app's stack.
                    rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(rateIntent);
                    break;
                case R.id.d4:
                    Intent intent = new Intent(Strings.decode(""),
                            Uri.parse(webUrl));
                    startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            // Reports the failure and shows a toast instead of crashing when no activity can
            // handle the intent.
            AnalyticsFacade.INSTANCE.trackException(e);
            ToastUtil.showToastResource(R.string.bk);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManagerRegistry.getInstance().dispatch(AdPlacements.getSettingDestroy());
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManagerRegistry.getInstance().loadInto(AdPlacements.getSettingBanner(), adbannerContainer);

    }

}
