/*
 * Holds the view given to attachView; it stays null until that call.
 */
package com.my.www.calculator.presenter;

/**
 * A presenter reports to the view that binds it.
 */
public abstract class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }
}
