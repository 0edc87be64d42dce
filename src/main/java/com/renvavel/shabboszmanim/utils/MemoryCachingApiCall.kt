/*
 * Wraps an ApiCall with an LruCache: hits return the stored value; misses call through and store
 * the result.
 */
package com.renvavel.shabboszmanim.utils

import android.util.LruCache

class MemoryCachingApiCall<T : Any, R : Any>(
    private val apiCall: ApiCall<T, R>,
    private val cache: LruCache<T, R>
) : ApiCall<T, R> {

    override suspend fun get(key: T): R {
        return cache.get(key) ?: run {
            val res = apiCall.get(key)
            cache.put(key, res)
            res
        }
    }
}
