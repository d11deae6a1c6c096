/*
 * Picks one random word from gameWords(), plays its audio in the stored pronunciation, and shows
 * its email field as the hint. The check button compares the typed text with the word's name.
 * Scores go into two pairs of preference counters: running totals, and temporary counts that
 * RankListActivity reports and then reduces. A listener from showScore keeps the score texts
 * current and is removed in onDestroy.
 */
package com.velraRel.german

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.ui.ClickHandler3
import app.ui.MediaPreparedListener
import app.ui.OpenWriteWordRunnable
import app.ui.PreferencesHelper
import app.ui.RestartWriteWordRunnable

/**
 * Spelling game: the word is played and its translation shown; the player types the German word.
 * A right answer is scored and the next word follows a second later; "next" skips the word.
 */
class WriteWordActivity : AppCompatActivity() {
    private lateinit var scoreListener: SharedPreferences.OnSharedPreferenceChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_word)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        countPlay(savedInstanceState)

        val id = intent.getIntExtra("id", 0)
        val fromFavorite = intent.getBooleanExtra("fromFavorite", false)
        val favList = intent.getParcelableArrayListExtra<Contacts>("favList")
        // random() throws NoSuchElementException if gameWords() returns no words.
        val word = gameWords().random()
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)
        val answerEt = findViewById<EditText>(R.id.answerEt)
        val checkBtn = findViewById<Button>(R.id.checkBtn)

        // The listener is kept so that onDestroy can unregister the same instance.
        scoreListener = showScore(findViewById(R.id.correctTv), findViewById(R.id.wrongTv))
        findViewById<ImageView>(R.id.backBtn).setOnClickListener(ClickHandler3(9, this))
        findViewById<TextView>(R.id.hintTv).text = word.email
        findViewById<ImageView>(R.id.speakerBtn).setOnClickListener {
            playWord(PreferencesHelper.getPronunciation(this), word.auto, word.auto2, word.auto3) { MediaPreparedListener(20, it) }
        }
        findViewById<Button>(R.id.nextBtn).setOnClickListener {
            RestartWriteWordRunnable(this, id, fromFavorite, favList).run()
        }
        checkBtn.setOnClickListener {
            // Both sides are trimmed and case is ignored, so " hund " matches "Hund". A null name
            // matches nothing, so every answer to such a word counts as wrong.
            if (answerEt.text.toString().trim().equals(word.name?.trim(), ignoreCase = true)) {
                // Disabled so that further taps during the one-second wait cannot score the same
                // word again.
                checkBtn.isEnabled = false
                answerEt.setTextColor(ContextCompat.getColor(this, R.color.green))
                PreferencesHelper.setCorrectAnswer(this, PreferencesHelper.getCorrectAnswer(this) + 1)
                PreferencesHelper.setCorrectAnswerTemporary(this, PreferencesHelper.getCorrectAnswerTemporary(this) + 1)
                val next = OpenWriteWordRunnable(this, id, fromFavorite, favList)
                // If the user leaves within that second, the next word is not opened.
                Handler(Looper.getMainLooper()).postDelayed({ if (!isFinishing) next.run() }, 1000)
            } else {
                answerEt.startAnimation(shake)
                answerEt.setTextColor(ContextCompat.getColor(this, R.color.red))
                // Every wrong tap counts, so three failed tries at one word add 3 to both
                // counters.
                PreferencesHelper.setWrongAnswer(this, PreferencesHelper.getWrongAnswer(this) + 1)
                PreferencesHelper.setWrongAnswerTemporary(this, PreferencesHelper.getWrongAnswerTemporary(this) + 1)
            }
        }
        // Plays once when the screen opens; the speaker button repeats the same call.
        playWord(PreferencesHelper.getPronunciation(this), word.auto, word.auto2, word.auto3) { MediaPreparedListener(20, it) }
    }

    override fun onDestroy() {
        // Unregistered before teardown so that later score changes no longer reach this screen's
        // views.
        getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(scoreListener)
        super.onDestroy()
    }
}
