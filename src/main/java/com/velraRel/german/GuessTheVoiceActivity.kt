/*
 * Builds one listening question each time it is created. gameWords gives either the favourites
 * passed in or the category's words, and randomQuestion keeps up to four with the answer at index
 * 0. The answer's recording plays at once. Each button gets a CheckAnswerClickListener with the
 * same id, source flag, direction and list, so a restart for the next question reuses them.
 * showScore registers a preferences listener in onCreate, and onDestroy removes it.
 */
package com.velraRel.german

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.ui.CheckAnswerClickListener
import app.ui.MediaPreparedListener
import app.ui.MultiClickListener
import app.ui.PreferencesHelper
import app.ui.ToggleClickListener

/**
 * Listening quiz: a German word is played and the player picks its translation out of four. A
 * right answer opens the next question.
 */
class GuessTheVoiceActivity : AppCompatActivity() {
    lateinit var sharedPrefs: PreferencesHelper
    /**
     * The listener returned by showScore, kept so onDestroy can unregister the same object.
     */
    private lateinit var scoreListener: SharedPreferences.OnSharedPreferenceChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_the_voice)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        sharedPrefs = PreferencesHelper()
        // Called before the question is built; it counts only a start from SelectGameActivity, not
        // a recreation or a restart.
        countPlay(savedInstanceState)

        val id = intent.getIntExtra("id", 0)
        val fromFavorite = intent.getBooleanExtra("fromFavorite", false)
        val isReverse = intent.getBooleanExtra("isReverse", false)
        val favList = intent.getParcelableArrayListExtra<Contacts>("favList")
        // Needs at least one word, because randomList[0] is read below.
        val randomList = randomQuestion(gameWords())
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)

        scoreListener = showScore(findViewById(R.id.correctTv), findViewById(R.id.wrongTv))
        findViewById<ImageView>(R.id.backBtn).setOnClickListener(MultiClickListener(4, this))
        findViewById<ImageView>(R.id.voiceBtn).setOnClickListener(ToggleClickListener(this, randomList, 1))
        val buttons = listOf(R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4).map { findViewById<Button>(it) }
        // Shuffled a second time so the answer doesn't always land on the first button; for
        // example, [A,B,C,D] may be shown as [C,A,D,B].
        val answers = randomList.shuffled()
        buttons.forEachIndexed { index, button ->
            if (index < answers.size) {
                button.text = answers[index].email
                button.setOnClickListener(
                    CheckAnswerClickListener(button, randomList, this, id, fromFavorite, isReverse, favList, shake, 0)
                )
            } else {
                button.visibility = View.GONE
            }
        }
        // Plays the answer, which is the word the player has to recognise.
        playVoice(sharedPrefs, randomList[0].auto, randomList[0].auto2, randomList[0].auto3)
    }

    /** Plays the word to guess in the chosen pronunciation. */
    fun playVoice(prefs: PreferencesHelper, auto: String?, auto2: String?, auto3: String?) {
        // The pronunciation is read from the stored setting on each call, and
        // MediaPreparedListener with code 11 gets the new player.
        playWord(PreferencesHelper.getPronunciation(this), auto, auto2, auto3) { MediaPreparedListener(11, it) }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the registration made in showScore.
        getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(scoreListener)
        super.onDestroy()
    }
}
