/*
 * Shows the server's history list for the stored token and lets each entry be deleted or tapped to
 * look it up. onCreate binds the controls, then enqueues one history request; only its success
 * callback assigns historyItems and historyAdapter, which DeleteHistoryCallback and
 * HistoryClearCallback later change through this activity. A tap looks the entry's object_id up in
 * the local WordRepository, first as a name, then as an email, shows the matching row's other
 * field in a toast and plays one of its three audio addresses chosen by the pronunciation
 * preference. A failed request shows an error dialog instead of a list.
 */
package com.velraRel.german

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity.TOP
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.ActivityActionClickListener
import app.ui.ApiClientBuilder
import app.ui.ClickDispatcher
import app.ui.ClickHandler
import app.ui.ClickHandler3
import app.ui.HistoryAdapter
import app.ui.MediaPreparedListener
import app.ui.PreferencesHelper
import app.ui.PreparedListener
import app.ui.PreparedStartListener
import app.ui.SearchEditorListener
import app.ui.WordApi
import app.ui.WordPreparedListener
import app.ui.WordRepository
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import toast.MessageHelper

class HistoryActivity : AppCompatActivity() {
    /**
     * Both lateinit fields are assigned only inside the history response override.
     * HistoryClearCallback reads them, so it throws UninitializedPropertyAccessException if it runs
     * before then.
     */
    lateinit var historyAdapter: HistoryAdapter
    lateinit var historyItems:ArrayList<HistoryListModelApi>
    /**
     * Views and listeners are bound synchronously here, while the list contents arrive later
     * through the enqueued callback, so nothing in this method may read historyItems or
     * historyAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        // Keeps the keyboard closed when the screen opens even though the layout holds the search
        // EditText; tapping the field still brings it up.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // setDefaultNightMode is process-wide in AppCompat, so this forces the light theme for
        // every activity, not just this one, and may recreate activities already running.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val subCategoryRv = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.subCategoryRv)

        // Local word store; only the entry-tap lambda queries it, to turn an object_id into
        // display text and audio addresses.
        val repository = WordRepository(this)

        // This instance only goes to the clean-all listener; every other preference read in this
        // method goes through class-level PreferencesHelper calls that take a context.
        val preferencesHelper = PreferencesHelper()
        // One Retrofit service instance shared by the history fetch, each per-entry delete and the
        // clean-all listener.
        val vocabularyApi = ApiClientBuilder().build().create(WordApi::class.java)


        val progressBar = findViewById<LottieAnimationView>(R.id.progressBar)
        val settingsIcon = findViewById<ImageView>(R.id.settingsIcon)
        val floatingActionButton = findViewById<ImageView>(R.id.floatingActionButton)
        val search = findViewById<EditText>(R.id.editTextSearch)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val floatingActionButtonCleanAll = findViewById<FloatingActionButton>(R.id.floatingActionButtonCleanAll)
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val rootLayout = findViewById<ConstraintLayout>(R.id.constraintLayout)
        // The background colour is read once here, so a change to that preference shows only after
        // the activity is created again.
        rootLayout.setBackgroundColor(PreferencesHelper.getColorKey(this))
        floatingActionButton.setOnClickListener(ClickHandler3(4, this))
        settingsIcon.setOnClickListener(ClickDispatcher(5, this))
        search.setOnEditorActionListener(
            SearchEditorListener(search, this, imm,1)
        )
        searchIcon.setOnClickListener(
            ClickHandler(search, this, imm,2)
        )

        // Asynchronous fetch; Retrofit on Android delivers onResponse and onFailure on the main
        // thread, which is why both touch views directly. The second argument is the same string
        // as this file's package.
        vocabularyApi.getHistoryList(PreferencesHelper.getToken(this).toString(),"com.velraRel.german").enqueue(object : Callback<HistoryModelApi> {
            override fun onResponse(call: Call<HistoryModelApi>, response: Response<HistoryModelApi>) {

                // Extract the words list from the response
                progressBar.visibility = View.GONE
                // Retrofit also calls onResponse for HTTP error replies, where body() is null;
                // those end up as an empty list on screen rather than the error dialog.
                val words = response.body()?.obj_list ?: arrayListOf()
                // Assigned before the adapter is built, because HistoryClearCallback compares
                // positions against this list's size.
                historyItems = words
                // Shown only after historyItems is assigned, and historyAdapter is set in the same
                // main-thread pass before any click on the button can be handled.
                floatingActionButtonCleanAll.visibility = View.VISIBLE

                // The first lambda deletes: it sends the entry's object_id and lets
                // DeleteHistoryCallback remove the captured position once the server agrees. The
                // second handles a tap with local lookups only and never calls the server.
                historyAdapter = HistoryAdapter(historyItems,
                    { entry, position ->

                        vocabularyApi.deleteHistory(
                            PreferencesHelper.getToken(this@HistoryActivity).toString(), entry.object_id,"com.velraRel.german").enqueue(DeleteHistoryCallback(this@HistoryActivity, position))

                    },{ entry,
                        ->
                        var hasNameMatch = repository.findByNameExact(entry.object_id).isNotEmpty()
                        // Any exception from the lookups, from indexing an empty result or from
                        // MediaPlayer setup such as setDataSource ends in the catch below, so a
                        // tap stops silently at the failing step; a toast already shown stays.
                        try {
                            // Example: an object_id equal to some row's name shows that row's
                            // email and plays its audio; one matching only an email goes to the
                            // outer else branch and shows the name instead.
                            if (hasNameMatch) {
                                // This repeats the query behind hasNameMatch. The else branch covers a
                                // result that became empty between the two calls.
                                val existingWords = repository.findByNameExact(entry.object_id)


                                if (existingWords.isNotEmpty()) {
                                    // Only the first row counts when several share the name; a
                                    // null email falls back to empty toast text rather than
                                    // failing.
                                    val email = existingWords[0].email ?: ""
                                    // The three audio fields map to the pronunciation preference
                                    // below: 1 picks auto, 2 picks auto2, any other value picks
                                    // auto3; the same mapping repeats in all four branches.
                                    val usAudio = existingWords[0].auto
                                    val ausAudio = existingWords[0].auto2
                                    val brAudio = existingWords[0].auto3
                                    val toast = Toast.makeText(
                                        this@HistoryActivity,
                                        email, Toast.LENGTH_LONG
                                    )


                                    toast.setGravity(TOP, 0, 0)

                                    toast.show()




                                    // The preference is read again for the second test; each
                                    // branch builds a fresh player per tap, and this method keeps
                                    // no reference to it afterwards.
                                    if (PreferencesHelper.getPronunciation(this@HistoryActivity) == 1) {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + usAudio))
                                        mediaPlayer.prepareAsync()
                                        // prepareAsync returns before preparation finishes; the
                                        // outcome is left to the listener attached next, and the
                                        // listener class and its number differ from branch to
                                        // branch.
                                        mediaPlayer.setOnPreparedListener(
                                            MediaPreparedListener(
                                                12,
                                                mediaPlayer
                                            )
                                        )
                                    } else if (PreferencesHelper.getPronunciation(this@HistoryActivity) == 2) {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + ausAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(PreparedListener(mediaPlayer, 11))
                                    } else {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + brAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(
                                            PreparedStartListener(
                                                mediaPlayer,
                                                7
                                            )
                                        )
                                    }
                                } else {
                                    // Mirrors the block above with searchByName; should this list
                                    // also be empty, existingWords[0] throws
                                    // IndexOutOfBoundsException and the catch at the end prints
                                    // it.
                                    val existingWords = repository.searchByName(entry.object_id)
                                    val email = existingWords[0].email ?: ""
                                    val usAudio = existingWords[0].auto
                                    val ausAudio = existingWords[0].auto2
                                    val brAudio = existingWords[0].auto3

                                    val toast = Toast.makeText(
                                        this@HistoryActivity,
                                        email, Toast.LENGTH_LONG
                                    )


                                    toast.setGravity(TOP, 0, 0)

                                    toast.show()

                                    if (PreferencesHelper.getPronunciation(this@HistoryActivity) == 1) {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + usAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(
                                            MediaPreparedListener(13, mediaPlayer)
                                        )
                                    } else if (PreferencesHelper.getPronunciation(this@HistoryActivity) == 2) {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + ausAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(
                                            WordPreparedListener(
                                                14,
                                                mediaPlayer
                                            )
                                        )
                                    } else {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + brAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(
                                            MediaPreparedListener(
                                                14,
                                                mediaPlayer
                                            )
                                        )
                                    }
                                }


                            } else {
                                // Reached when no name matches exactly: object_id is tried as an
                                // email instead, and the toast shows the row's name.
                                val existingWords = repository.findByEmail(entry.object_id)

                                if (existingWords.isNotEmpty()) {
                                    val name = existingWords[0].name
                                    val usAudio = existingWords[0].auto
                                    val ausAudio = existingWords[0].auto2
                                    val brAudio = existingWords[0].auto3

                                    val toast = Toast.makeText(
                                        this@HistoryActivity,
                                        name, Toast.LENGTH_LONG
                                    )

                                    toast.setGravity(TOP, 0, 0)

                                    toast.show()

                                    if (PreferencesHelper.getPronunciation(this@HistoryActivity) == 1) {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + usAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(PreparedListener(mediaPlayer, 12))
                                    } else if (PreferencesHelper.getPronunciation(this@HistoryActivity) == 2) {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + ausAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(PreparedStartListener(mediaPlayer, 8))
                                    } else {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + brAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(MediaPreparedListener(14, mediaPlayer))
                                    }
                                } else {
                                    // Fallback after an empty exact email match; as above, an
                                    // empty searchByEmail result makes the [0] lookup throw into
                                    // the catch.
                                    val existingWords = repository.searchByEmail(entry.object_id)
                                    val name = existingWords[0].name
                                    val usAudio = existingWords[0].auto
                                    val ausAudio = existingWords[0].auto2
                                    val brAudio = existingWords[0].auto3

                                    val toast = Toast.makeText(
                                        this@HistoryActivity,
                                        name, Toast.LENGTH_LONG
                                    )

                                    toast.setGravity(TOP, 0, 0)

                                    toast.show()

                                    if (PreferencesHelper.getPronunciation(this@HistoryActivity) == 1) {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + usAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(WordPreparedListener(15, mediaPlayer))
                                    } else if (PreferencesHelper.getPronunciation(this@HistoryActivity) == 2) {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + ausAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(WordPreparedListener(13, mediaPlayer))
                                    } else {
                                        val mediaPlayer = MediaPlayer()
                                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
                                        mediaPlayer.setDataSource(this@HistoryActivity, Uri.parse("" + brAudio))
                                        mediaPlayer.prepareAsync()
                                        mediaPlayer.setOnPreparedListener(MediaPreparedListener(13, mediaPlayer))
                                    }
                                }

                            }

                        } catch (e: Exception) {
                            // The user gets no message here; the failure only reaches the log.
                            e.printStackTrace()
                        }
                    })

                // Attached only on success, so after a failed request the RecyclerView has no
                // adapter and stays empty.
                subCategoryRv.adapter = historyAdapter

                // Built once per successful response; since onCreate enqueues the request once,
                // each activity instance gets one scroller.
                FastScrollerBuilder(subCategoryRv).build()
            }

            // The progress bar goes and an error shows; clean-all stays hidden.
            override fun onFailure(call: Call<HistoryModelApi>, t: Throwable) {
                progressBar.visibility = View.GONE
                val typeface = ResourcesCompat.getFont(applicationContext, R.font.inter_medium)
                MessageHelper.AlertHelper.show(this@HistoryActivity, "Error", "Check your connection", 2, typeface)

            }
        })






        // Set right away, though the button stays hidden until onResponse shows it; the listener
        // receives the shared service, the preferences instance and the RecyclerView.
        floatingActionButtonCleanAll.setOnClickListener(
            ActivityActionClickListener(this, vocabularyApi, preferencesHelper, subCategoryRv,1)
        )
    }
}
