/*
 * Runs one calculator evaluation off the UI thread and reports the outcome to a Callback.
 * doInBackground converts its arguments to strings for runOperation, which applies the Evaluator
 * singleton to params[1] as chosen by params[0] and stores any exception in the error field.
 * onPostExecute then calls deliverResult, which reports that error or the result, so each instance
 * serves one run.
 */
package com.my.www.engine;

import android.os.AsyncTask;
import com.my.www.calculator.Strings;

public class EvalTask extends AsyncTask {
    public interface Callback {
        void onResult(String result);

        void onError(Exception e);


    }

    private Callback callback;

    public EvalTask(Callback callback) {
        this.callback = callback;
    }

    private String operation;

    private Exception error = null;

    /**
     * With a third param under the first operation, the result becomes one of two fixed strings,
     * chosen by whether it equals that param after formatInput.
     */
    protected String runOperation(String... params) {
        this.operation = params[0];
        String expression = params[1];
        String result = null;
        try {
            if (operation.equals(Strings.decode(""))) {
                result = Evaluator.getInstance().evaluateEncoded(expression, 1);
                if(params.length >= 3){
                    String anotherForm = params[2];
                    anotherForm = Evaluator.getInstance().formatInput(anotherForm);
                    if(result.equals(anotherForm)){
                        result = Strings.decode("");
                    }else{
                        result = Strings.decode("");

                    }
                }
            } else if (operation.equals(Strings.decode(""))) {
                result = Evaluator.getInstance().evaluateEncoded(expression, 1);
            } else if (operation.equals(Strings.decode(""))) {
                // Here a detected error yields checkSyntax's exception rather than an evaluation.
                if (Evaluator.getInstance().hasError(expression)) {
                    error = Evaluator.checkSyntax(expression);
                } else {
                    result = Evaluator.getInstance().evaluate(expression, 1);
                }
            }
        } catch (Exception e) {
            error = e;
        }
        return result;

    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        if (error != null) {
            callback.onError(error);
        } else {
            if(Strings.decode("").equals(operation)){
                result = ExpressionParser.cleanupTokens(result);
            }
            callback.onResult(result);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Arrays.copyOf into String[] throws ArrayStoreException if any argument is not a String.
        return runOperation(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        deliverResult((String) o);
    }
}
