package com.renvavel.shabboszmanim.utils

/**
 * A lookup that suspends until its result R for the key T is there.
 */
interface ApiCall<T, R> {
    suspend fun get(key: T): R
}
