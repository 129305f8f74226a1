/*
 * Stateless singleton RxJava Function for use in map: it casts its input to a List and returns
 * IntruderListPresenter.groupByDate of it.
 */
package com.welvelio.wallpaper.presenter;

import java.util.List;

import io.reactivex.functions.Function;

final class DateGroupFunction implements Function {
    private static final DateGroupFunction INSTANCE = new DateGroupFunction();

    private DateGroupFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public List apply(Object o) throws Exception {
        return IntruderListPresenter.groupByDate((List) o);
    }
}
