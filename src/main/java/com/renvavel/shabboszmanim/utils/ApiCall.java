package com.renvavel.shabboszmanim.utils;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend shape: returns the R result directly, or a suspension marker and resumes the
 * continuation later.
 */
public interface ApiCall<T, R> {
    Object get(T t, Continuation<? super R> continuation);
}
