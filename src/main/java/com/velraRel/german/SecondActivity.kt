/*
 * Shows one word passed in through intent extras: an image, two text fields, and a description
 * written into a selectable TextView with every second sentence in red. On open it either starts
 * repeat playback through togglePlayback, when the badgeValue extra is not 1, or plays a single
 * pronunciation clip picked by PreferencesHelper.getPronunciation (1 for US, 2 for AUS, anything
 * else for BR). The playback state lives in the public fields player, isPlaying, repeatCount,
 * repeatCounter and handler, and the activity itself is handed to the prepared listeners.
 * Selecting text opens a custom action menu whose Translate item copies the selection, sends it to
 * saveHistory, looks it up locally, and toasts and plays the match. onPause releases the player
 * and drops pending handler work, and onResume reapplies the background colour.
 */
package com.velraRel.german

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ActionMode
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.ApiClientBuilder
import app.ui.ClickHandler
import app.ui.ClickHandler2
import app.ui.ClickHandler3
import app.ui.DelayedPlayerRunnable
import app.ui.MediaPreparedListener
import app.ui.MultiActionClickListener
import app.ui.PlayAnimationClickListener
import app.ui.PlayerStartTask
import app.ui.PreferencesHelper
import app.ui.PreparedListener
import app.ui.SearchClickListener
import app.ui.SearchEditorListener2
import app.ui.ShowLottieAltClickListener
import app.ui.ShowLottieClickListener
import app.ui.VolumeControllerFragment
import app.ui.WordApi
import app.ui.WordPreparedListener
import app.ui.WordRepository
import com.airbnb.lottie.LottieAnimationView
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import ru.nikartm.support.ImageBadgeView

class SecondActivity : AppCompatActivity() {
    /**
     * Assigned a new PreferencesHelper in onCreate; every other preference read in this class goes
     * through PreferencesHelper's static methods.
     */
    @JvmField
    var settings: PreferencesHelper? = null
    /**
     * togglePlayback and onPause swap this icon between the play and pause drawables so it mirrors
     * isPlaying.
     */
    lateinit var play: ImageView
    /**
     * Each audio field is read from its own extra (US_Audio, AUS_Audio, BR_Audio) and later parsed
     * as a Uri through a string template, so a null here becomes the literal text "null".
     */
    @JvmField
    var usAudio: String? = null
    @JvmField
    var ausAudio: String? = null
    @JvmField
    var brAudio: String? = null
    @JvmField
    var position: Int = 0
    /**
     * Starts at 1; onCreate overwrites it with the badgeValue extra whenever that extra is not 1.
     */
    @JvmField
    val repeatCount = AtomicInteger(1)
    /**
     * Set to true when togglePlayback starts a player, and back to false by the next toggle or by
     * onPause.
     */
    @JvmField
    val isPlaying = AtomicBoolean(false)
    /**
     * Holds the coloured description; it is made selectable so the Translate action can read its
     * selection bounds.
     */
    lateinit var decii: TextView
    /**
     * Bound to the main looper so delayed player starts run on the UI thread; onPause clears
     * everything posted here.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned only in togglePlayback, so onPause checks isInitialized first; releasing it before
     * the first toggle would throw UninitializedPropertyAccessException.
     */
    lateinit var player: MediaPlayer
    /**
     * Recoloured from getColorKey in both onCreate and onResume, so a colour changed in
     * SettingsActivity shows on return.
     */
    lateinit var top: ConstraintLayout

    /** The pass counter of the repeat playback. */
    @JvmField
    val repeatCounter = intArrayOf(1)

    /**
     * Reads the extras, fills the views, starts the first audio, and wires every listener and the
     * text-selection menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_second)
        // Keeps the keyboard hidden on entry even though the screen has a search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Keeps the screen on while clips and repeat playback run.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // setDefaultNightMode applies app-wide, so this forces light mode for later activities
        // too.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        play = findViewById<ImageView>(R.id.playMainSecond)
        val next = findViewById<ImageView>(R.id.nextSecond)
        val back = findViewById<ImageView>(R.id.backSecond)
        val speaker = findViewById<ImageView>(R.id.speakerMainSecond)
        val repeat = findViewById<ImageBadgeView>(R.id.repeatMainSecond)
        val favoriteIcon = findViewById<ImageView>(R.id.favoriteMainSecond)
        val wordImage = findViewById<ImageView>(R.id.img)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val wordText = findViewById<TextView>(R.id.item_name)
        val translationText = findViewById<TextView>(R.id.item_email)
        decii = findViewById(R.id.decii)
        val favAnim = findViewById<LottieAnimationView>(R.id.favAnim)
        val speakerAnim = findViewById<LottieAnimationView>(R.id.speakerAnim)
        var bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)
        var sv = findViewById<ScrollView>(R.id.scrollViewSecond)
        // Falls back to DEFAULT_INDEX (0); the id is passed on to both favourite listeners.
        val id = intent.getIntExtra("id", DEFAULT_INDEX)
        val img = intent.getStringExtra("image")
        val en = intent.getStringExtra("en")
        val fa = intent.getStringExtra("fa")
        val desc = intent.getStringExtra("desc")
        usAudio = intent.getStringExtra("US_Audio")
        ausAudio = intent.getStringExtra("AUS_Audio")
        brAudio = intent.getStringExtra("BR_Audio")
        val fav = intent.getStringExtra("fav")
        position = intent.getIntExtra("pos", 0)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        settings = PreferencesHelper()
        val repository = WordRepository(this)
        val bookmark = findViewById<ImageView>(R.id.bookMainSecond)
        val fab = findViewById<ImageView>(R.id.floatingActionButton)
        val settingIcon = findViewById<ImageView>(R.id.settingsIcon)
        val editTextSearch = findViewById<EditText>(R.id.editTextSearch)
        top = findViewById<ConstraintLayout>(R.id.constraintLayout)
        top.setBackgroundColor(PreferencesHelper.getColorKey(this))

        // Builds the Retrofit WordApi used both for saveHistory below and by the favourite
        // listeners.
        val api = ApiClientBuilder().build().create(WordApi::class.java)

        // Always starts false, whatever the fav extra says; it is shared state for the bookmark
        // listener.
        val initiallyFavorite = AtomicBoolean(false)

        // Loads the image URL from the "image" extra without a fade, passing no callback.
        Picasso.get().load(img).noFade().into(wordImage, null)


        // The "fa" extra goes into the main word view and the "en" extra into the second view.
        wordText.text = fa
        translationText.text = en
        decii.setTextIsSelectable(true)

        val intent = intent
        // Defaults to 1. For example, a value of 3 sets repeatCount to 3, shows a badge of 2 and
        // starts playback at once; a value of 1 plays a single clip instead.
        val badgeValue = intent.getIntExtra("badgeValue", 1)
        if (badgeValue != 1){
            repeatCount.set(badgeValue)
            repeat.setBadgeValue(badgeValue-1)
            togglePlayback()
        }
        else {
            // Each branch builds its own local MediaPlayer for the chosen accent and posts a
            // delayed task 3000 ms later with that player. It is not stored in the player field,
            // so onPause's release only covers togglePlayback's player, though clearing the
            // handler does cancel this pending task.
            if (PreferencesHelper.getPronunciation(this@SecondActivity) == 1) {
                val uri = Uri.parse("$usAudio")
                val mp = MediaPlayer()
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    mp.setDataSource(this@SecondActivity, uri)
                    mp.prepareAsync()
                    mp.setOnPreparedListener(PreparedListener(mp, 15))
                    handler.postDelayed(DelayedPlayerRunnable(mp, 8), 3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (PreferencesHelper.getPronunciation(this@SecondActivity) == 2) {
                val uri = Uri.parse("$ausAudio")
                val mp = MediaPlayer()
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    mp.setDataSource(this@SecondActivity, uri)
                    mp.prepareAsync()
                    mp.setOnPreparedListener(WordPreparedListener(20, mp))
                    handler.postDelayed(PlayerStartTask(mp, 7), 3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val uri = Uri.parse("$brAudio")
                val mp = MediaPlayer()
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    mp.setDataSource(this@SecondActivity, uri)
                    mp.prepareAsync()
                    mp.setOnPreparedListener(PreparedListener(mp, 16))
                    handler.postDelayed(DelayedPlayerRunnable(mp, 9), 3000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Opens the volume dialog fragment with no tag.
        fab.setOnClickListener { VolumeControllerFragment().show(supportFragmentManager, null) }
        bookmark.setOnClickListener(PlayAnimationClickListener(initiallyFavorite, this, bookmark, bookAnim))
        back.setOnClickListener(ClickHandler2(7, this))
        next.setOnClickListener(ClickHandler3(7, this))
        // The repeat badge view is handed to its listener together with this activity, which owns
        // repeatCount.
        repeat.setOnClickListener(MultiActionClickListener(this, repeat, 1))
        // The same toggle serves both start and stop.
        play.setOnClickListener { togglePlayback() }

        // An extra of exactly "0" picks ShowLottieClickListener; any other value, null included,
        // picks the Alt variant. Both get the same arguments.
        favoriteIcon.setOnClickListener(if (fav == "0") {
            ShowLottieClickListener(favoriteIcon, favAnim, repository, id, api, this, en)
        } else {
            ShowLottieAltClickListener(favoriteIcon, favAnim, repository, id, api, this, en)
        })

        // Appends the description sentence by sentence, every second sentence in red
        fun appendSentenceAsId(desc: String, decii: TextView, scr: ScrollView) {
            // Splitting on "." drops the dots, so each piece gets one back. For example, "A. B. C"
            // gives "A" plain, " B" red and " C" plain, with a dot after each.
            val sentences = desc.split(".")
            for ((index, sentence) in sentences.withIndex()) {
                if (index % 2 != 0) {
                    val spannableString = SpannableString("$sentence.")
                    // The span ends at sentence.length, so the dot added after it keeps the
                    // default colour.
                    val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.red))
                    spannableString.setSpan(
                        foregroundColorSpan,
                        0,
                        sentence.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    decii.append(spannableString)
                    // The scroll is posted so it runs after the new text has been laid out.
                    sv.post { scr.smoothScrollTo(0, scr.bottom) }
                } else {
                    decii.append("$sentence.")
                    sv.post { scr.smoothScrollTo(0, scr.bottom) }
                }
            }
        }

        // The "desc" extra must be present; the !! throws NullPointerException and onCreate fails
        // without it.
        appendSentenceAsId(desc!!, decii, sv)

        // Queued after all the per-sentence scrolls so the final position is the very bottom.
        sv.post { sv.fullScroll(ScrollView.FOCUS_DOWN) }
        // Allow the TextView to receive a callback when the user selects some text
        val mActionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
            // Adds a Translate item with id 1 and removes select-all, cut and share, leaving the
            // system's other items such as copy. Returning true lets the mode start.
            override fun onCreateActionMode(
                mode: ActionMode,
                menu: Menu
            ): Boolean {
                val translateItem = menu.add(
                    Menu.NONE,
                    1,
                    Menu.NONE,
                    "Translate"
                )
                menu.removeItem(android.R.id.selectAll)
                menu.removeItem(android.R.id.cut)
                menu.removeItem(android.R.id.shareText)
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
            override fun onPrepareActionMode(
                mode: ActionMode,
                menu: Menu
            ): Boolean {
                return true
            }

            // Handles only item id 1; any exception anywhere is printed, and the method still
            // returns false.
            override fun onActionItemClicked(
                mode: ActionMode,
                item: MenuItem
            ): Boolean {
                try {
                    when (item.itemId) {
                        1 -> {
                            val min: Int
                            val max: Int
                            // When focused, the selection bounds are ordered and clamped at 0. For
                            // example, a selection dragged backwards with start 12 and end 5 gives
                            // min 5 and max 12. When not focused, the whole text is used.
                            if (decii.isFocused) {
                                val selStart = decii.selectionStart
                                val selEnd = decii.selectionEnd
                                min = Math.max(0, Math.min(selStart, selEnd))
                                max = Math.max(0, Math.max(selStart, selEnd))
                            } else {
                                min = 0
                                max = decii.length()
                            }
                            val selectedText = decii.text.subSequence(min, max)
                            // The selection replaces the clipboard contents under the label
                            // "label".
                            val clip = ClipData.newPlainText("label", selectedText)
                            clipboard.setPrimaryClip(clip)
                            // toString turns a missing token into the text "null" before it is
                            // sent.
                            val token = PreferencesHelper.getToken(this@SecondActivity)
                                .toString()
                            // The package name string is sent as the third saveHistory argument.
                            val link =
                                "com.velraRel.german"
                            // Fire-and-forget: SaveHistoryQuietCallback ignores both the reply and
                            // any failure.
                            api.saveHistory(
                                token,
                                selectedText.toString(),
                                link
                            )
                                .enqueue(
                                    SaveHistoryQuietCallback()
                                )
                            // An exact name match is tried first; only when it returns nothing
                            // does the lookup fall back to searchByEmail.
                            val contacts =
                                repository.findByNameExact(selectedText.toString())
                            try {
                                if (!contacts.isEmpty()) {
                                    val email = contacts[0].email
                                    var strEmail = ""
                                    // A null translation is shown as an empty toast rather than
                                    // throwing.
                                    if (email != null) strEmail = email
                                    val us = contacts[0].auto
                                    val aus = contacts[0].auto2
                                    val br = contacts[0].auto3
                                    val toast = Toast.makeText(this@SecondActivity, strEmail, Toast.LENGTH_LONG)
                                    toast.setGravity(Gravity.TOP, 0, 0)
                                    toast.show()

                                    // A fresh local player is made on each Translate tap; auto,
                                    // auto2 and auto3 map to accent settings 1, 2 and other, just
                                    // as for the main word.
                                    val player = MediaPlayer()
                                    if (PreferencesHelper.getPronunciation(this@SecondActivity) == 1) {
                                        val uri = Uri.parse("$us")
                                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        player.setDataSource(this@SecondActivity, uri)
                                        player.prepareAsync()
                                        player.setOnPreparedListener(PreparedListener(player, 17))
                                    } else if (PreferencesHelper.getPronunciation(this@SecondActivity) == 2) {
                                        val uri = Uri.parse("$aus")
                                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        player.setDataSource(this@SecondActivity, uri)
                                        player.prepareAsync()
                                        player.setOnPreparedListener(PreparedListener(player, 12))
                                    } else {
                                        val uri = Uri.parse("$br")
                                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        player.setDataSource(this@SecondActivity, uri)
                                        player.prepareAsync()
                                        player.setOnPreparedListener(MediaPreparedListener(19, player))
                                    }
                                } else {
                                    // If this list is empty too, byEmail[0] throws
                                    // IndexOutOfBoundsException, which the catch below prints, so
                                    // no toast or audio appears.
                                    val byEmail = repository.searchByEmail(
                                        selectedText.toString()
                                    )
                                    val name = byEmail[0].name
                                    var strName = ""
                                    if (name != null) strName = name
                                    val us = byEmail[0].auto
                                    val aus = byEmail[0].auto2
                                    val br = byEmail[0].auto3
                                    val toast = Toast.makeText(this@SecondActivity, strName, Toast.LENGTH_LONG)
                                    toast.setGravity(Gravity.TOP, 0, 0)
                                    toast.show()

                                    val player = MediaPlayer()
                                    if (PreferencesHelper.getPronunciation(this@SecondActivity) == 1) {
                                        val uri = Uri.parse("$us")
                                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        player.setDataSource(this@SecondActivity, uri)
                                        player.prepareAsync()
                                        player.setOnPreparedListener(WordPreparedListener(22, player))
                                    } else if (PreferencesHelper.getPronunciation(this@SecondActivity) == 2) {
                                        val uri = Uri.parse("$aus")
                                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        player.setDataSource(this@SecondActivity, uri)
                                        player.prepareAsync()
                                        player.setOnPreparedListener(MediaPreparedListener(19, player))
                                    } else {
                                        val uri = Uri.parse("$br")
                                        player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        player.setDataSource(this@SecondActivity, uri)
                                        player.prepareAsync()
                                        player.setOnPreparedListener(PreparedListener(player, 18))
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Kept in its own try so the menu still closes even after the lookup
                            // fails.
                            try {
                                mode.finish() // Action picked, so close the CAB
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                return false
            }
        }

        // Installs the menu above as the selection menu for the description view.
        decii.customSelectionActionModeCallback = mActionModeCallback

        // The speaker icon and its Lottie view go to ClickHandler together with this activity.
        speaker.setOnClickListener(ClickHandler(speaker, speakerAnim, this, 4))

        // The keyboard pair (action listener and search icon) both receive the InputMethodManager,
        // presumably to hide it after a search.
        editTextSearch.setOnEditorActionListener(
            SearchEditorListener2(editTextSearch,this, imm, 1))

        searchIcon.setOnClickListener(SearchClickListener(editTextSearch, this, imm, 2))
        // Returning from settings runs onResume, which reapplies the background colour.
        settingIcon.setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }

    }

    /**
     * Both callbacks have empty bodies, so the saveHistory result and any network error are
     * discarded.
     */
    class SaveHistoryQuietCallback : Callback<SaveHistoryModel> {
        override fun onResponse(
            call: Call<SaveHistoryModel>,
            response: Response<SaveHistoryModel>
        ) {

        }

        override fun onFailure(call: Call<SaveHistoryModel?>, t: Throwable) {

        }
    }

    /**
     * Releases the player from togglePlayback, marks playback stopped, and removes every pending
     * handler message (the null token matches all). It also resets the icon, so repeat playback
     * does not resume by itself. The released instance stays in the field until the next toggle
     * replaces it.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (::player.isInitialized) player.release()
            isPlaying.set(false)
            handler.removeCallbacksAndMessages(null)
            play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When playing, this only resets the icon and the flag and leaves the player object untouched
     * here. Otherwise it stores a new MediaPlayer for the selected accent in the player field and
     * hands the activity to its prepared listener.
     */
    fun togglePlayback() {
        if (isPlaying.get()) {
            play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play))
            isPlaying.set(false)
        }
        else {
            isPlaying.set(true)
            play.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pause))
            if (PreferencesHelper.getPronunciation(
                    this@SecondActivity
                ) == 1
            ) {
                val uri = Uri.parse("$usAudio")
                player = MediaPlayer()
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    player.setDataSource(this@SecondActivity, uri)
                    player.prepareAsync()
                    player.setOnPreparedListener(MediaPreparedListener(21, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (PreferencesHelper.getPronunciation(
                    this@SecondActivity
                ) == 2
            ) {
                val uri = Uri.parse("$ausAudio")
                player = MediaPlayer()
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    player.setDataSource(this@SecondActivity, uri)
                    player.prepareAsync()
                    player.setOnPreparedListener(WordPreparedListener(23, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val uri = Uri.parse("$brAudio")
                player = MediaPlayer()
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                try {
                    player.setDataSource(this@SecondActivity, uri)
                    player.prepareAsync()
                    player.setOnPreparedListener(MediaPreparedListener(21, this))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Retrofit calls onResponse for any HTTP reply, error codes included, so every reply marks the
     * entry at index as favourite "1"; a network failure changes nothing.
     */
    class FavoriteAddedCallback(private val repository: WordRepository, private val index: Int) :
        Callback<SaveHistoryModel?> {
        override fun onResponse(
            call: Call<SaveHistoryModel?>,
            response: Response<SaveHistoryModel?>
        ) {
            repository.updateFavorite("1", index)
        }

        override fun onFailure(call: Call<SaveHistoryModel?>, t: Throwable) {

        }
    }

    /**
     * Like FavoriteAddedCallback, but any HTTP reply sets favourite to "0" for index, and a
     * failure changes nothing.
     */
    class FavoriteRemovedCallback(private val repository: WordRepository, private val index: Int) :
        Callback<SaveHistoryModel?> {
        override fun onResponse(
            call: Call<SaveHistoryModel?>,
            response: Response<SaveHistoryModel?>
        ) {
            repository.updateFavorite("0", index)
        }

        override fun onFailure(call: Call<SaveHistoryModel?>, t: Throwable) {

        }
    }

    /**
     * Re-reads the colour key in case SettingsActivity changed it.
     */
    override fun onResume() {
        super.onResume()
        top.setBackgroundColor(PreferencesHelper.getColorKey(this))
    }

    /**
     * DEFAULT_INDEX is the fallback for the "id" extra. The pattern matches one or more ASCII
     * letters, digits or underscores ending at the end of the input, and it is compiled once per
     * class.
     */
    companion object {
        const val DEFAULT_INDEX = 0
        private val WORD_PATTERN = "[a-zA-Z_0-9]+$"
        private val pattern: Pattern = Pattern.compile(WORD_PATTERN)
    }
}
