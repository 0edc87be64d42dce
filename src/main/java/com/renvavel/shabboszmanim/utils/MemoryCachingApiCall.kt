package com.renvavel.shabboszmanim.utils

import android.util.LruCache

class MemoryCachingApiCall(
    private val apiCall: ApiCall,
    private val cache: LruCache<Any?, Any?>
) : ApiCall {

    override suspend fun get(key: Any?): Any? {
        // Only a cache miss reaches apiCall, and its result is stored under key.
        return cache.get(key) ?: run {
            val res = apiCall.get(key)
            cache.put(key, res)
            res
        }
    }
}
