/*
 * Shows a TeX expression in a WebView. setText fills a Chunk template with the text and loads the
 * resulting HTML, and the page reports render progress through the JsBridge JavaScript interface.
 * Bridge calls arrive off the UI thread, so each one is posted to the view as a CallbackRunnable.
 * That runnable passes the state to notifyRenderState, which informs the MathRenderListener. The
 * first text comes from the MathView_text XML attribute.
 */
package com.draneria.mathview_mathjax;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.x5.template.Chunk;
import com.x5.template.Theme;
import com.x5.template.providers.AndroidTemplates;
import com.my.www.calculator.Strings;

/**
 * tex表达式显示控件
 */

public class MathView extends WebView {
    private String text;
    private MathRenderListener renderListener;
    private String unusedText;

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // JavaScript must be enabled for the page script to run and reach mathCallback.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsBridge(this), Strings.decode(""));
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // transparent

        setBackgroundColor(0);

        // The finally block recycles the TypedArray even if setText throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MathView, 0, 0);

        try {
            setText(a.getString(R.styleable.MathView_text));
        } finally {
            a.recycle();
        }

    }

    /**
     * Builds a new AndroidTemplates provider and Theme on every call, so each setText repeats the
     * template lookup.
     */
    private Chunk getChunk() {
        String templateFile = Strings.decode("");
        AndroidTemplates provider = new AndroidTemplates(getContext());
        Theme engine = new Theme(provider);
        return engine.makeChunk(templateFile);
    }

    public static class JsBridge {
        private MathView wv;

        public JsBridge(MathView wv) {
            this.wv = wv;
        }

        /**
         * Runs on the WebView's JavaScript bridge thread; only methods with this annotation can be
         * called from the page.
         */
        @JavascriptInterface
        public void mathCallback(int state) {
            // one task a callback: each state reaches the UI thread
            CallbackRunnable callbackTask = new CallbackRunnable();
            callbackTask.state = state;
            wv.post(callbackTask);
        }

        class CallbackRunnable implements Runnable {
            public int state = -1;

            @Override
            public void run() {
                if (wv != null) {
                    wv.notifyRenderState(state);
                }
            }
        }
    }

    /**
     * Only states 0 and 1 are acted on; any other value is ignored, as is every state when no
     * listener is set.
     */
    protected void notifyRenderState(int state) {
        if (state == 0) {
            if (renderListener != null)
                renderListener.onRendering(this);
        } else if (state == 1) {
            if (renderListener != null)
                renderListener.onRendered(this);
        }
    }



    public String getText() {
        return this.text;
    }

    public void setMathRenderInterface(MathRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    /**
     * Stores the text, fills both template values and reloads the page; the listener learns of the
     * new render only through the page's callbacks.
     */
    public void setText(String text) {
        this.text = text;
        Chunk chunk = getChunk();
        String textform = Strings.decode("");
        String decimalForm = Strings.decode("");
        chunk.set(textform, text);
        chunk.set(decimalForm,unusedText);
        // loadDataWithBaseURL replaces the page currently shown, so each call starts a fresh
        // render.
        loadDataWithBaseURL(null, chunk.toString(), Strings.decode(""), Strings.decode(""), Strings.decode(""));
    }
}
