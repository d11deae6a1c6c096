/*
 * Forces light mode, applies the saved background colour and shows this app's installed version
 * name through the about_version string.
 */
package com.velraRel.german

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.PreferencesHelper

/**
 * Shows the app's name and version.
 */
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val color = PreferencesHelper.getColorKey(this)
        // A stored value of 0 means no colour was chosen, so the layout keeps its own background.
        if (color != 0) findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(color)

        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.appVersion).text = getString(R.string.about_version, versionName)
    }
}
