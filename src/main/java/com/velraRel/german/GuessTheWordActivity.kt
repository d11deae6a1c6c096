/*
 * Builds one question with randomQuestion, where index 0 is the answer. isReverse decides which
 * side is asked and which side fills the buttons. A forward question checks answers with
 * AnswerButtonClickListener mode 0, and a reversed one with CheckAnswerClickListener mode 1. Both
 * get the id, source flag, direction and favourite list, so the next question is built from the
 * same words. The score lines follow the preferences through the listener from showScore until
 * onDestroy unregisters it.
 */
package com.velraRel.german

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.ui.AnswerButtonClickListener
import app.ui.CheckAnswerClickListener
import app.ui.ClickHandler2
import app.ui.PreferencesHelper
import app.ui.ReverseRestartClickListener
import app.ui.WordPreparedListener

/**
 * Multiple-choice quiz: a German word and four translations, or the other way round when
 * "isReverse" is set. A right answer plays the word and opens the next question.
 */
class GuessTheWordActivity : AppCompatActivity() {
    lateinit var sharedPrefs: PreferencesHelper
    /**
     * Kept so onDestroy unregisters the same listener that showScore registered.
     */
    private lateinit var scoreListener: SharedPreferences.OnSharedPreferenceChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_the_word)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        sharedPrefs = PreferencesHelper()
        // Counts one play only for a start made for a result, not for a restart between questions.
        countPlay(savedInstanceState)

        val id = intent.getIntExtra("id", 0)
        val fromFavorite = intent.getBooleanExtra("fromFavorite", false)
        val isReverse = intent.getBooleanExtra("isReverse", false)
        val favList = intent.getParcelableArrayListExtra<Contacts>("favList")
        // Needs at least one word, because randomList[0] is read below for the question.
        val randomList = randomQuestion(gameWords())
        val shake = AnimationUtils.loadAnimation(this, R.anim.shake)

        scoreListener = showScore(findViewById(R.id.correctTv), findViewById(R.id.wrongTv))
        findViewById<ImageView>(R.id.backBtn).setOnClickListener(ClickHandler2(4, this))
        findViewById<Button>(R.id.reverseBtn).setOnClickListener(
            ReverseRestartClickListener(this, id, fromFavorite, isReverse, favList)
        )
        // Forward the buttons show translations (checked against getEmail, mode 0), reversed the
        // German words (checked against getName).
        findViewById<TextView>(R.id.questionTv).text = if (isReverse) randomList[0].email else randomList[0].name
        val buttons = listOf(R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4).map { findViewById<Button>(it) }
        // A second shuffle keeps the answer from always sitting on the first button.
        val answers = randomList.shuffled()
        buttons.forEachIndexed { index, button ->
            if (index < answers.size) {
                button.text = if (isReverse) answers[index].name else answers[index].email
                button.setOnClickListener(
                    if (isReverse) CheckAnswerClickListener(button, randomList, this, id, fromFavorite, isReverse, favList, shake, 1)
                    else AnswerButtonClickListener(button, randomList, this, id, fromFavorite, isReverse, favList, shake, 0)
                )
            } else {
                // Fewer than four words hides the unused buttons.
                button.visibility = View.GONE
            }
        }
    }

    /** Plays the right word in the chosen pronunciation; it goes on playing over the next question. */
    fun onCorrectAnswer(prefs: PreferencesHelper, auto: String?, auto2: String?, auto3: String?) {
        // The player is built on the application context rather than on this activity, which is
        // restarted for the next question.
        applicationContext.playWord(PreferencesHelper.getPronunciation(this), auto, auto2, auto3) { WordPreparedListener(12, it) }
    }

    override fun onDestroy() {
        // Matches the registration made in showScore.
        getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(scoreListener)
        super.onDestroy()
    }
}
