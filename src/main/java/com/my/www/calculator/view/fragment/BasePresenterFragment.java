/*
 * Stores the presenter and attaches this fragment as its view; the cast is unchecked, so a
 * subclass that does not implement V fails only when the presenter calls the view.
 */
package com.my.www.calculator.view.fragment;

import com.my.www.calculator.presenter.BasePresenter;

/**
 * A fragment that binds a presenter and is the view it reports to.
 */
public abstract class BasePresenterFragment<P extends BasePresenter<V>, V> extends BaseFragment {

    private P presenter;

    @SuppressWarnings("unchecked")
    protected void bindPresenter(P presenter) {
        this.presenter = presenter;
        presenter.attachView((V) this);
    }

    protected P getPresenter() {
        return presenter;
    }
}
