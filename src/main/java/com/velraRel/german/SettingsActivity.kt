/*
 * Reads the stored pronunciation and background colour and shows them in the radio buttons and the
 * layout. It then hands each control to an app.ui listener: one per pronunciation button, plus
 * separate click handlers for colour, logout, About and home. This class writes no preference
 * itself; every change goes through those listeners.
 */
package com.velraRel.german

import android.os.Bundle
import android.widget.Button
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ButtonClickListener
import app.ui.ClickDispatcher
import app.ui.ClickHandler2
import app.ui.MultiClickListener
import app.ui.PreferencesHelper
import app.ui.SettingsCheckListener
import app.ui.SettingsModeListener
import app.ui.SettingsOptionListener

/**
 * Pronunciation (1 US, 2 AUS, 3 BR), background colour, logout, About and home.
 */
class SettingsActivity : AppCompatActivity() {
    @JvmField
    val prefs = PreferencesHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val color = PreferencesHelper.getColorKey(this)
        // A stored 0 leaves the background as the layout draws it.
        if (color != 0) findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(color)

        val usButton = findViewById<RadioButton>(R.id.usButton)
        val ausButton = findViewById<RadioButton>(R.id.ausButton)
        val brButton = findViewById<RadioButton>(R.id.brButton)
        // The stored choice is checked before the listeners are set, so showing it writes nothing.
        when (PreferencesHelper.getPronunciation(this)) {
            // Any stored value other than 1 or 2 checks the BR button.
            1 -> usButton.isChecked = true
            2 -> ausButton.isChecked = true
            else -> brButton.isChecked = true
        }
        // The three buttons get three different listener classes, so what a change stores is
        // decided by which listener fires.
        usButton.setOnCheckedChangeListener(SettingsCheckListener(this, 0))
        ausButton.setOnCheckedChangeListener(SettingsModeListener(this))
        brButton.setOnCheckedChangeListener(SettingsOptionListener(this))

        findViewById<Button>(R.id.colorButton).setOnClickListener(ButtonClickListener(6, this))
        findViewById<Button>(R.id.logoutButton).setOnClickListener(ClickHandler2(8, this))
        // Every id above 7 is MultiClickListener's About case.
        findViewById<Button>(R.id.aboutButton).setOnClickListener(MultiClickListener(8, this))
        findViewById<Button>(R.id.homeButton).setOnClickListener(ClickDispatcher(8, this))
    }
}
