package app.ui

import android.content.Context

// Kotlin can't call a Java static through an instance; the screens hold a PreferencesHelper and call these.
fun PreferencesHelper.getColorKey(context: Context): Int = PreferencesHelper.getColorKey(context)

fun PreferencesHelper.getPronunciation(context: Context): Int = PreferencesHelper.getPronunciation(context)

fun PreferencesHelper.getToken(context: Context): String = PreferencesHelper.getToken(context)
