package com.velraRel.german

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.ui.MultiActionClickListener

/**
 * The launcher. It is shown once: its button stores INTRO_ACTIVITY_KEY, and with that key stored
 * the start goes straight on to the category list.
 */
class IntroActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getBoolean("INTRO_ACTIVITY_KEY", false)) {
            startActivity(Intent(this, ClassifiedWordsActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_intro)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val startButton = findViewById<Button>(R.id.startButton)
        startButton.setOnClickListener(MultiActionClickListener(this, this, 0))
    }
}
