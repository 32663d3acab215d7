/*
 * A fragment that lets the user type one or two expressions into edit fields using an on-screen
 * key grid rather than the system keyboard, then evaluates them in the background and opens an
 * answer screen. Each key press goes from the adapter's click listener through a comparison on the
 * key label and ends in insertText, which writes into whichever field currentInput points at.
 * focusInput keeps that pointer in step with real focus. The calculating flag locks the grid from
 * the evaluate key until the EvalTask callback reports back. initData registers listeners on the
 * adapter that initViews creates, so initViews has to run first.
 */
package com.my.www.calculator.view.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.ads.analytics.AnalyticsFacade;
import com.my.www.calculator.R;
import com.my.www.calculator.Strings;
import com.my.www.calculator.other.util.ToastUtil;
import com.my.www.calculator.view.activity.AnswerActivity;
import com.my.www.calculator.view.activity.MainActivity;
import com.my.www.calculator.view.adapter.NumericAdapter;
import com.my.www.engine.EvalTask;
import com.my.www.engine.EvaluationRunner;
import com.my.www.engine.ExpressionParser;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * 方程式界面
 */

public class EquationFragment extends BaseFragment {

    @BindView(R.id.ej)
    RecyclerView rvNumeric;
    @BindView(R.id.ch)
    ImageView imgKh;
    @BindView(R.id.bs)
    EditText etText1;
    @BindView(R.id.bt)
    EditText etText2;

    /**
     * Labels for the 24 keys, shown as six rows in the four-column grid. Click handlers look
     * labels up by adapter position, so this order must match the grid order.
     */
    private static String[] keyLabels = {
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
            Strings.decode(""), Strings.decode(""), Strings.decode(""), Strings.decode(""),
    };
    private NumericAdapter numericAdapter;
    /**
     * Field that receives key input. It is assigned only in focusInput and is null until initViews
     * focuses the first field.
     */
    EditText currentInput;
    /**
     * Set when the evaluate key starts a task and cleared in both callbacks. While it is set,
     * every key tap only shows a toast.
     */
    private boolean calculating = false;

    @Override
    protected int getLayoutId() {
        return R.layout.at;
    }

    @Override
    protected void initViews() {
        // Hides the soft keyboard so that the key grid is the only way to edit the fields.
        setKeyboardVisible(false);
        // Keeps an earlier field choice when views are initialised again, and defaults to the
        // first field otherwise.
        if (currentInput == null) {
            focusInput(etText1);
        }
        rvNumeric.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        numericAdapter = new NumericAdapter(rvNumeric, Arrays.asList(keyLabels), 6);
        rvNumeric.setAdapter(numericAdapter);
    }

    @Override
    protected void initData() {
        // Tapping a field moves currentInput to it, so later keys are written there.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    focusInput((EditText) view);
                }
            }
        };
        etText1.setOnFocusChangeListener(focusListener);
        etText2.setOnFocusChangeListener(focusListener);
        numericAdapter.setOnItemClickListener(new NumericAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (calculating) {
                    ToastUtil.showToastResource(R.string.bn);
                    return;
                }
                // The position indexes keyLabels directly, so adapter items and labels must map
                // one to one.
                String key = keyLabels[pos];
                // This is the evaluate key. The key is cleared so the trailing insertText adds
                // nothing.
                if (key.equals(Strings.decode(""))) {
                    calculating = true;
                    key = "";
                    String p1, p2;
                    // A visible but empty field is replaced by a fixed placeholder. The hidden
                    // second field (INVISIBLE) passes its text as it is, even when that text is
                    // empty.
                    if (etText1.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etText1.getText().toString())) {
                        p1 = Strings.decode("");
                    } else {
                        p1 = etText1.getText().toString();
                    }
                    if (etText2.getVisibility() == View.VISIBLE && TextUtils.isEmpty(etText2.getText().toString())) {
                        p2 = Strings.decode("");
                    } else {
                        p2 = etText2.getText().toString();
                    }
                    // Both sides are joined with a separator into the single expression string
                    // sent to the task.
                    String text = ExpressionParser.joinTokens(new String[]{p1, p2}, Strings.decode(""));
                    final String finalP1 = p1;
                    final String finalP2 = p2;
                    new EvalTask(new EvalTask.Callback() {
                        @Override
                        public void onResult(String result) {
                            // The lock is released first, so any result unlocks the grid. An empty
                            // result opens nothing.
                            calculating = false;
                            if (!TextUtils.isEmpty(result)) {
                                Intent intent = new Intent(getActivity(), AnswerActivity.class);
                                intent.putExtra(Strings.decode(""), finalP1);
                                intent.putExtra(Strings.decode(""), finalP2);
                                // The result travels through a static field instead of an extra.
                                // It is set before startActivity so the answer screen can find it.
                                AnswerActivity.latex = result;
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            calculating = false;
                            ToastUtil.showToastResource(R.string.bf);
                        }
                    }).execute(new String[]{Strings.decode(""), text});
                } else if (key.equals(Strings.decode(""))) {
                    // This key reveals the second field and its companion image, then moves input
                    // there. Nothing is inserted.
                    key = "";
                    imgKh.setVisibility(View.VISIBLE);
                    etText2.setVisibility(View.VISIBLE);
                    focusInput(etText2);
                } else if (key.equals(Strings.decode(""))) {
                    // This key inserts a different string from its own label.
                    key = Strings.decode("");
                } else if (key.equals(Strings.decode(""))) {
                    // Backspace. The key is cleared so the trailing insert is a no-op.
                    key = "";
                    // Backspace in an empty (or whitespace-only) second field hides that field
                    // again and returns input to the first field.
                    if (currentInput == etText2 && TextUtils.isEmpty(currentInput.getText().toString().trim())) {
                        imgKh.setVisibility(View.GONE);
                        etText2.setVisibility(View.INVISIBLE);
                        focusInput(etText1);
                    } else {
                        Editable editable = currentInput.getText();
                        int selectionStart = currentInput.getSelectionStart();
                        int selectionEnd = currentInput.getSelectionEnd();
                        // With no selection, one character before the cursor is removed: for a
                        // cursor at 3, the range 2..3 is deleted. At 0 the method returns early
                        // and skips insertText. A selection is deleted whole.
                        if (selectionStart == selectionEnd) {
                            if (selectionStart == 0) {
                                return;
                            }
                            editable.delete(selectionStart - 1, selectionStart);
                        } else {
                            editable.delete(selectionStart, selectionEnd);
                        }
                    }
                }
                // Every path that did not return ends here. Keys cleared above insert an empty
                // string.
                insertText(key);
            }
        });
        // A long press on one specific key cancels any running evaluation and empties the current
        // field. The event is consumed for every key.
        numericAdapter.setOnItemLongClickListener(new NumericAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int pos) {
                if (keyLabels[pos].equals(Strings.decode(""))) {
                    EvaluationRunner.cancel();
                    currentInput.setText(null);
                    insertText("");
                }
                return true;
            }
        });
    }

    /**
     * Points later key input at editText. requestFocusFromTouch lets the field take focus even
     * while the device is in touch mode.
     */
    private void focusInput(EditText editText) {
        currentInput = editText;
        currentInput.requestFocus();
        currentInput.requestFocusFromTouch();
    }

    /**
     * With no selection, the key is inserted at the cursor. With a selection, the selection is
     * replaced: for 2..5, characters 2 to 4 become the key. Exceptions such as an invalid cursor
     * index are reported to analytics instead of crashing.
     */
    private void insertText(String key) {
        currentInput.isFocusable();
        int index = currentInput.getSelectionStart();
        int selectionEnd = currentInput.getSelectionEnd();
        try {
            if (index == selectionEnd) {
                currentInput.getText().insert(index, key);
            } else {
                currentInput.getText().replace(index, selectionEnd, key);
            }
        } catch (Exception ex) {
            AnalyticsFacade.INSTANCE.trackException(ex);
        }
    }

    /**
     * Reflectively calls a boolean-argument EditText method, looked up by a decoded name, on both
     * fields, and reports any failure to analytics. When hiding, it also asks the input method
     * manager, taken from MainActivity.instance, to close the soft keyboard for each field's
     * window.
     */
    private void setKeyboardVisible(boolean isVisible) {
        InputMethodManager inputMethodManager = (InputMethodManager) MainActivity.instance.getSystemService(Strings.decode(""));
        try {
            Method method = EditText.class.getMethod(Strings.decode(""), boolean.class);
            method.setAccessible(true);
            method.invoke(etText1, isVisible);
            method.invoke(etText2, isVisible);
        } catch (Exception e) {
            AnalyticsFacade.INSTANCE.trackException(e);
        }
        if (etText1 != null && !isVisible && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(etText1.getWindowToken(), 0);
        }
        if (etText2 != null && !isVisible && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(etText2.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResumed() {
        // setUserVisibleHint can call this before initViews has created the adapter, hence the
        // null check.
        if (numericAdapter != null) {
            numericAdapter.refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The grid refreshes on every visibility change as well as on resume.
        onResumed();
    }
}
