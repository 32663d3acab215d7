/*
 * Receives the render states MathView gets from its page script, delivered on the UI thread.
 */
package com.draneria.mathview_mathjax;

/**
 * 渲染状态监听器
 */

public interface MathRenderListener {
    void onRendered(MathView mathView);
    void onRendering(MathView mathView);
}
