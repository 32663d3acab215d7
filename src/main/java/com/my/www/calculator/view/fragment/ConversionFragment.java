/*
 * Converts a whole number typed in one base to another and shows the result, recomputing on every
 * edit and on every move of either seek bar. Each bar's position indexes two parallel arrays, a
 * label and a radix of 2, 8, 10 or 16, and the conversion starts as base 10 in and base 2 out.
 * Unparsable input shows an error string instead of a number. Tapping the output copies whatever
 * it shows.
 */
package com.my.www.calculator.view.fragment;

import android.content.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import me.grantland.widget.AutofitHelper;
import com.my.www.calculator.other.util.ToastUtil;

import java.math.BigInteger;

/**
 * "进制转换" 的功能实现
 */
public class ConversionFragment extends BaseFragment {
    /**
     * labels[i] is shown for bases[i], so both arrays must keep the same length and order.
     */
    private final String[] labels = new String[]{Strings.get(""), Strings.get(""), Strings.get(""), Strings.get("")};
    private final int[] bases = new int[]{2, 8, 10, 16};

    @BindView(R.id.g1)
    EditText textIn;
    @BindView(R.id.f3)
    SeekBar seekBar1;
    @BindView(R.id.f4)
    SeekBar seekBar2;
    @BindView(R.id.go)
    TextView tvIn;
    @BindView(R.id.gs)
    TextView tvOut;
    @BindView(R.id.g4)
    TextView textOut;

    private int inBase = bases[2];
    private int outBase = bases[0];

    /**
     * Trimmed input is parsed in inBase and printed in outBase; e.g. "255" from base 10 to 16
     * gives "ff", as BigInteger prints lowercase digits. Empty input is shown as is, and any parse
     * failure, such as a digit too large for the base, shows the error string.
     */
    private void convert() {
        String result = textIn.getText().toString().trim();
        if (!TextUtils.isEmpty(result)) {

            try {
                BigInteger bigInt = new BigInteger(result, inBase);
                result = bigInt.toString(outBase);
            } catch (Exception ex) {
                result = getContext().getString(R.string.bf);
            }
        }

        textOut.setText(result);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.as;
    }

    @Override
    protected void initViews() {
        // Lets the output shrink its text to fit up to eight lines, so long results such as large
        // binary numbers stay visible.
        AutofitHelper.create(textOut).setMaxLines(8);

    }

    @Override
    protected void initData() {

        textIn.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        convert();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

        textOut.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the displayed text, so an error message is copied too when one is
                        // shown.
                        ClipboardManager clipboardManager = (ClipboardManager)view.getContext().getSystemService(Strings.get(""));
                        clipboardManager.setText(textOut.getText());
                        ToastUtil.showToastResource(R.string.c_);

                    }
                });

        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is used directly as an index, so the bar must stay within 0 to 3.
                inBase = bases[progress];
                tvIn.setText(labels[progress] + Strings.get(""));
                convert();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                outBase = bases[progress];
                tvOut.setText(labels[progress] + Strings.get(""));
                convert();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Setting the initial text goes through the watcher and so runs convert once before any
        // user edit.
        textIn.setText(Strings.get(""));
    }

    @Override
    protected void onResumed() {
    }
}
