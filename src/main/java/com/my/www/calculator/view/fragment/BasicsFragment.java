/*
 * Drives the calculator keypad screen: a grid of keys feeds text into an input field, each edit
 * starts a background preview whose answer appears in the output view, and one key runs a full
 * evaluation that is also saved to history. The mode passed to the constructor (0 or 1) chooses
 * which static key array the grid shows. A tapped grid position maps to inserted text, a deletion
 * or an evaluation. The shared worker field stops a second evaluation thread from starting until
 * the running one has posted its result on the UI thread and set the field back to null. initData
 * needs initViews to have run first, because its listeners go on the adapter created there.
 */
package com.my.www.calculator.view.fragment;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ads.analytics.AnalyticsFacade;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.model.bean.History;
import com.my.www.calculator.other.util.HistoryRepository;
import com.my.www.calculator.other.util.LookupTable;
import com.my.www.calculator.other.util.ResourceUtil;
import com.my.www.calculator.other.util.ToastUtil;
import com.my.www.calculator.view.activity.MainActivity;
import com.my.www.calculator.view.adapter.NumericAdapter;
import com.my.www.engine.EvaluationRunner;
import com.my.www.engine.StringTable;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * "计算器" 的基本计算
 */
public class BasicsFragment extends BaseFragment {

    /**
     * Labels for the 20 keys of mode 0, five rows of four in the grid; a tapped position indexes
     * straight into this array, so its order must match the grid.
     */
    private static final String[] basicKeys = {
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get("")
    };

    /**
     * Labels for the 36 keys of mode 1, nine rows of four; click and long-press positions index
     * into this array the same way.
     */
    private static final String[] advancedKeys = {
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get(""),
        Strings.get(""), Strings.get("")};

    /**
     * These three fields are filled by BasicsFragment_ViewBinding from the layout ids, so they are
     * null before binding and after unbind.
     */
    @BindView(R.id.ej)
    RecyclerView rvNumeric;
    @BindView(R.id.bm)
    EditText inText;
    @BindView(R.id.g4)
    TextView outText;

    /**
     * Thread currently evaluating, or null when idle; both the preview path and the evaluate path
     * check it before starting, and each thread's UI callback clears it.
     */
    private Thread worker;
    private TranslateAnimation slideAnimation;
    private NumericAdapter numericAdapter;

    /**
     * Caret position, recomputed after every edit in afterTextChanged.
     */
    private int cursorPos = 0;
    /**
     * expression is the raw input last submitted for full evaluation and goes into history; result
     * is the text last put in outText and is what a tap copies; pendingFormat is set by two keys
     * and used by the next failed preview.
     */
    private String expression, result, pendingFormat;
    /**
     * 0 selects basicKeys; 1 selects advancedKeys and also registers the long-press listener.
     */
    private int mode = 0;

    /**
     * Leaves mode at 0, so a fragment built this way shows the basic keys.
     */
    public BasicsFragment() {

    }

    /**
     * @param baseMode int 0:基本
     *                 int 1:高级
     */
    @SuppressLint("ValidFragment")
    public BasicsFragment(int baseMode) {
        mode = baseMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ar;
    }

    @Override
    protected void initViews() {
        // Hides the soft keyboard and calls a reflected one-boolean EditText method with false, so
        // input comes from the key grid while the field keeps focus and a caret.
        setKeyboardVisible(false);
        inText.requestFocus();
        inText.requestFocusFromTouch();
        // Four columns: mode 0's 20 keys fill five rows and mode 1's 36 fill nine.
        rvNumeric.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        numericAdapter = new NumericAdapter(rvNumeric, Arrays.asList(mode == 0 ? basicKeys : advancedKeys), 5);
        rvNumeric.setAdapter(numericAdapter);

        // Slides the output down 400 pixels over 600 ms; it is played only after a full
        // evaluation, never for previews.
        slideAnimation = new TranslateAnimation(0, 0, 0, 400);
        slideAnimation.setDuration(600);
    }

    @Override
    protected void initData() {

        inText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        // Emptied input clears the output and result at once and starts no
                        // preview.
                        if (TextUtils.isEmpty(text)) {
                            outText.setText(Strings.get(""));
                            result = Strings.get("");
                            return;
                        }

                        // A preview starts only when no thread is running; edits made meanwhile
                        // are caught by the running preview's callback, which compares the current
                        // text with what it evaluated.
                        if (worker == null) {
                            worker = new PreviewThread(normalizeExpression(text.toString()));
                            worker.start();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // If the two characters just before the caret match one fixed marker, the
                        // caret steps back one place to sit between them; e.g. caret 5 with the
                        // marker at 3 to 5 moves to 4. With fewer than two characters before the
                        // caret, no check is made.
                        cursorPos = inText.getSelectionStart();
                        String beforeCursor;
                        if (cursorPos >= 2) {
                            beforeCursor = editable.toString().substring(cursorPos - 2, cursorPos);
                            if (beforeCursor.equals(Strings.get(""))) {
                                cursorPos -= 1;
                            }
                        }
                        inText.setSelection(cursorPos);
                    }
                });

        numericAdapter.setOnItemClickListener(new NumericAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Every tap clears pendingFormat; only the last two branches set it again, so it
                // lasts until the next key.
                pendingFormat = null;

                // The same array given to the adapter, so position maps to the label of the tapped
                // key.
                String key = mode == 0 ? basicKeys[position] : advancedKeys[position];
                // This key cancels any running evaluation and empties the input, which through
                // onTextChanged also clears the output; key becomes empty so the final insert adds
                // nothing.
                if (key.equals(Strings.get(""))) {
                    key = "";
                    EvaluationRunner.cancel();
                    inText.setText("");
                } else if (key.equals(Strings.get(""))) {
                    key = "";
                    Editable editable = inText.getText();
                    int from = inText.getSelectionStart();
                    int to = inText.getSelectionEnd();
                    if (from == to) {
                        if (from == 0) {
                            return;
                        }
                        editable.delete(from - 1, from);
                    } else {
                        editable.delete(from, to);
                    }
                } else if (key.equals(Strings.get(""))) {
                    // While any thread is still running, a full evaluation is refused and a
                    // snackbar offers an action that cancels the running evaluation instead.
                    if (worker != null) {
                        Snackbar.make(
                                itemView, R.string.c7, Snackbar.LENGTH_SHORT)
                                .setAction(Strings.get(""), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EvaluationRunner.cancel();
                            }
                        })
                                .show();
                        return;
                    }
                    // The raw text is kept in expression for history while the thread gets the
                    // normalized form; blank or whitespace-only input starts nothing, and
                    // returning skips insertText so this key's label is never typed.
                    expression = inText.getText().toString();
                    if (!TextUtils.isEmpty(expression.trim())) {
                        worker = new EvaluateThread(normalizeExpression(expression));
                        worker.start();
                    }
                    return;
                } else if (key.equals(Strings.get(""))) {
                    // This key inserts a substitute text rather than its own label.
                    key = Strings.get("");
                } else if (key.equals(Strings.get("")) || key.equals(Strings.get(""))
                        || key.equals(Strings.get("")) || key.equals(Strings.get(""))
                        || key.equals(Strings.get("")) || key.equals(Strings.get(""))
                        || key.equals(Strings.get("")) || key.equals(Strings.get(""))) {
                    // These eight keys get one fixed suffix appended before insertion.
                    key += Strings.get("");
                } else if (key.equals(Strings.get(""))) {
                    // These two keys also set pendingFormat, which the next preview shows instead
                    // of the error text if that evaluation fails.
                    pendingFormat = Strings.get("");
                    key += Strings.get("");
                } else if (key.equals(Strings.get(""))) {
                    pendingFormat = Strings.get("");
                    key += Strings.get("");
                }

                // Every branch that did not return ends here, inserting key at the caret or over
                // the selection.
                insertText(key);
            }
        });

        // Long-press is registered only in mode 1, so the ternary inside resolves to advancedKeys.
        if (mode == 1) {
            numericAdapter.setOnItemLongClickListener(new NumericAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View itemView, int position) {
                    String key = mode == 0 ? basicKeys[position] : advancedKeys[position];
                    // Long-pressing this key cancels evaluation and empties the input; the empty
                    // insert that follows changes nothing, and true is returned for every key.
                    if (key.equals(Strings.get(""))) {
                        EvaluationRunner.cancel();
                        inText.setText("");
                        insertText("");
                    }
                    return true;
                }
            });
        }

        // Copies result rather than the shown text; every path shown sets result together with
        // outText, so the two match.
        outText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((ClipboardManager) MainActivity.instance.getSystemService(Strings.get(""))).setText(result);
                        ToastUtil.showToastResource(R.string.c_);
                    }
                });

    }

    /**
     * Inserts at a collapsed caret or replaces the selected range; any exception, for instance
     * from a position outside the text, is reported to analytics and the insert is dropped.
     */
    private void insertText(String key) {
        inText.isFocusable();
        int from = inText.getSelectionStart();
        int to = inText.getSelectionEnd();

        try {
            if (from == to) {
                inText.getText().insert(from, key);
            } else {
                inText.getText().replace(from, to, key);
            }
        } catch (Exception ex) {
            AnalyticsFacade.INSTANCE.trackException(ex);
        }

    }

    /**
     * Calls an EditText method found by name through reflection with visible, then shows or hides
     * the soft keyboard through the input method service; a failed reflective call is only
     * reported, and the show or hide still runs.
     */
    private void setKeyboardVisible(boolean visible) {
        InputMethodManager inputMethodManager = (InputMethodManager) MainActivity.instance.getSystemService(Strings.get(""));
        try {
            Method setShowSoftInputOnFocus = EditText.class.getMethod(Strings.get(""), boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(inText, visible);
        } catch (Exception ex) {
            AnalyticsFacade.INSTANCE.trackException(ex);
        }
        if (inText != null && inputMethodManager != null) {
            if (visible)
                inputMethodManager.showSoftInput(inText, InputMethodManager.SHOW_FORCED);
            else
                inputMethodManager.hideSoftInputFromWindow(inText.getWindowToken(), 0);
        }
    }

    /**
     * Every visibility change, shown or hidden, refreshes the key grid through onResumed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onResumed();
    }

    @Override
    protected void onResumed() {
        // The null check covers calls made before initViews has created the adapter.
        if (numericAdapter != null)
            numericAdapter.refresh();
    }

    /**
     * Applies two fixed substitutions, in order; both evaluation paths use it, and the preview
     * callback uses it again so its comparison is between normalized texts.
     */
    private String normalizeExpression(String text) {
        return text.replace(Strings.get(""), Strings.get(""))
                .replace(Strings.get(""), Strings.get(""));
    }

    /**
     * Full evaluation: runs the engine off the UI thread, then on the UI thread shows either the
     * error text or the answer, and on success saves a History entry and passes the answer to
     * StringTable.
     */
    class EvaluateThread extends Thread implements Runnable {
        private String expression;

        EvaluateThread(String expression) {
            this.expression = expression;
        }

        @Override
        public void run() {
            // The code reads index 0 as the answer and index 1 as a status compared with a fixed
            // value to detect failure.
            final String[] results = EvaluationRunner.evaluate(expression);
            MainActivity.instance.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (results[1].equals(Strings.get(""))) {
                                result = ResourceUtil.getString(R.string.bf);
                            } else {
                                result = results[0];
                                History history = new History();
                                // History gets the raw input from the fragment's expression field,
                                // not the normalized text this thread evaluated.
                                history.setExpression(BasicsFragment.this.expression);
                                history.setAnswer(result);
                                HistoryRepository.saveHistory(history);
                                StringTable.putTranslation(result);
                            }
                            // The null checks cover views unbound while the thread ran; the
                            // animation starts before the new text is set.
                            if (outText != null)
                                outText.startAnimation(slideAnimation);
                            if (outText != null)
                                outText.setText(result);
                            // Clearing worker here on the UI thread is what lets the next preview
                            // or evaluation start.
                            worker = null;
                        }
                    });
        }
    }

    /**
     * Live preview: evaluates the input without history or animation, and chains one more preview
     * when the input changed during the run.
     */
    class PreviewThread extends Thread implements Runnable {
        private String expression;

        PreviewThread(String expression) {
            this.expression = expression;
        }

        @Override
        public void run() {
            final String[] results = EvaluationRunner.evaluate(expression);
            MainActivity.instance.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // On failure a pending format from the last key replaces the error
                            // text through LookupTable and is then consumed, so later failures
                            // show the normal error.
                            if (results[1].equals(Strings.get(""))) {
                                result = ResourceUtil.getString(R.string.bf);
                                if (!TextUtils.isEmpty(pendingFormat)) {
                                    result = LookupTable.lookup(pendingFormat);
                                    pendingFormat = null;
                                }
                            } else {
                                result = results[0];
                            }
                            if (outText != null) {
                                outText.setText(result);
                            }
                            worker = null;
                            // text typed while this preview ran gets its own preview
                            String typed = inText == null ? "" : normalizeExpression(inText.getText().toString());
                            // Because only the text present when the callback runs is previewed,
                            // typing several characters during one run yields a single follow-up
                            // preview of the final text, not one per keystroke.
                            if (!TextUtils.isEmpty(typed) && !typed.equals(expression)) {
                                worker = new PreviewThread(typed);
                                worker.start();
                            }
                        }
                    });
        }
    }

}
