/*
 * View contract that receives its presenter and supplies AutoDispose converters.
 */
package com.torvenix.forum.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView<T> {

    void setPresenter(T presenter);
    <T> AutoDisposeConverter<T> bindAutoDispose();
}
