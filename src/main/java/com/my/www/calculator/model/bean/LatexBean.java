/*
 * Gson fills both fields from the service's JSON in CalculatorPresenter.recognizeLatex; there are
 * no setters.
 */
package com.my.www.calculator.model.bean;

/**
 * The recognition service's answer for a formula: its TeX, or an error.
 */
public class LatexBean {
    private String latex;
    private String error;

    public String getLatex() {
        return latex;
    }

    public String getError() {
        return error;
    }
}
