/*
 * Presenter contract whose single start method begins the presenter's work.
 */
package com.talrivel.commons.base;

/**
 * P层基类
 */
public interface BasePresenter {

    void start();

}
