/*
 * View contract that receives its presenter, typed by T, through setPresenter.
 */
package com.talrivel.commons.base;

/**
 * V层基类
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

}
