/*
 * Writes info, warning and error lines under one tag, formatting only when arguments are passed,
 * so a message holding a bare % with no arguments logs as written.
 */
package com.renvavel.shabboszmanim.utils

import android.util.Log

/**
 * The app's log under one tag; messages may carry String.format arguments.
 */
object Logger {
    private const val TAG = "ShabbosZmanim"

    @JvmStatic
    fun i(message: String, vararg args: Any?) {
        Log.i(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    @JvmStatic
    fun w(message: String, vararg args: Any?) {
        Log.w(TAG, if (args.isEmpty()) message else message.format(*args))
    }

    @JvmStatic
    fun e(message: String, vararg args: Any?) {
        Log.e(TAG, if (args.isEmpty()) message else message.format(*args))
    }
}
