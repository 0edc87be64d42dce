/*
 * Reads and writes single values in the app's default shared preferences; each put uses apply, so
 * a read right after sees the new value in memory while the disk write may still be pending.
 */
package com.renvavel.shabboszmanim.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * A null context throws here through !!, whichever helper is called.
 */
private fun prefs(context: Context?): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(context!!)

fun getSharedPreferencesBoolean(context: Context?, key: String, default: Boolean): Boolean =
    prefs(context).getBoolean(key, default)

fun putSharedPreferencesBoolean(context: Context?, key: String, value: Boolean) =
    prefs(context).edit().putBoolean(key, value).apply()

fun getSharedPreferencesInt(default: Int, context: Context?, key: String): Int =
    prefs(context).getInt(key, default)

fun putSharedPreferencesInt(value: Int, context: Context?, key: String) =
    prefs(context).edit().putInt(key, value).apply()

/**
 * A stored null falls back to the default.
 */
fun getSharedPreferencesString(context: Context?, key: String, default: String): String =
    prefs(context).getString(key, default) ?: default

fun putSharedPreferencesString(context: Context?, key: String, value: String) =
    prefs(context).edit().putString(key, value).apply()
