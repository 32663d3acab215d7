/*
 * Extends the error callback with two results a scan view can receive: a LaTeX result and a list
 * of label annotations.
 */
package com.my.www.calculator.view.listener;

import com.my.www.calculator.model.bean.LabelAnnotationsBean;
import com.my.www.calculator.model.bean.LatexBean;

import java.util.List;

public interface ScanView extends ErrorCallback {
    void showLatex(LatexBean latexBean);
    void showLabels(List<LabelAnnotationsBean> labelAnnotationsBeans);
}
