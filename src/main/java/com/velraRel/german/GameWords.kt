package com.velraRel.german

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import app.ui.PreferencesHelper
import app.ui.WordRepository

/**
 * What the three games share: their words, the question, the play count, the score line and the
 * word's recording.
 */

/** The favourites the game was opened with, or else the words of category "id". */
internal fun Activity.gameWords(): ArrayList<Contacts> {
    val favList = intent.getParcelableArrayListExtra<Contacts>("favList")
    if (intent.getBooleanExtra("fromFavorite", false) && favList != null) {
        return favList
    }
    @Suppress("UNCHECKED_CAST")
    return WordRepository(this).loadContactsByGroup(intent.getIntExtra("id", 0)) as ArrayList<Contacts>
}

/** Up to four different words, the right answer first: the answer listeners check element 0. */
internal fun randomQuestion(words: List<Contacts>): List<Contacts> = words.shuffled().take(4)

/**
 * A game opened from SelectGameActivity (for a result) counts one play. The restarts a game makes
 * for its next question are started without a result, so they don't count.
 */
internal fun Activity.countPlay(savedInstanceState: Bundle?) {
    if (savedInstanceState == null && callingActivity != null) {
        PreferencesHelper.setTotal(this, PreferencesHelper.getTotal(this) + 1)
    }
}

/**
 * Shows the right and wrong answers since the last rank report, and keeps them current while the
 * answer listeners write them. The caller unregisters the returned listener in onDestroy.
 */
internal fun Activity.showScore(correctTv: TextView, wrongTv: TextView): SharedPreferences.OnSharedPreferenceChangeListener {
    val show = {
        correctTv.text = getString(R.string.correct_count, PreferencesHelper.getCorrectAnswerTemporary(this))
        wrongTv.text = getString(R.string.wrong_count, PreferencesHelper.getWrongAnswerTemporary(this))
    }
    show()
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> show() }
    getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(listener)
    return listener
}

/**
 * Plays the recording of the pronunciation chosen in the settings (1 auto, 2 auto2, else auto3).
 * The player starts from the given prepared listener and frees itself at the end; a recording that
 * can't be opened is skipped.
 */
internal fun Context.playWord(pronunciation: Int, auto: String?, auto2: String?, auto3: String?, prepared: (MediaPlayer) -> MediaPlayer.OnPreparedListener) {
    val url = when (pronunciation) {
        1 -> auto
        2 -> auto2
        else -> auto3
    }
    val mediaPlayer = MediaPlayer()
    try {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.setDataSource(this, Uri.parse("" + url))
        mediaPlayer.setOnPreparedListener(prepared(mediaPlayer))
        mediaPlayer.setOnCompletionListener { it.release() }
        mediaPlayer.prepareAsync()
    } catch (e: Exception) {
        e.printStackTrace()
        mediaPlayer.release()
    }
}
