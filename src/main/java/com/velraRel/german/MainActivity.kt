/*
 * Shows every word from WordRepository.loadContacts in a MainWordsAdapter that also drives the
 * player bar, then scrolls to the position saved under STATE_KEY. The search field and icon, the
 * repeat icon, the bookmark, the settings icon and the floating button each get their own
 * listener. onResume applies the stored background colour each time the screen returns.
 * onActivityResult takes its bound from MainWordsAdapter.contacts and passes the adapter's two
 * open methods on to openNeighbour.
 */
package com.velraRel.german

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ApiClientBuilder
import app.ui.MainWordsAdapter
import app.ui.ItemClickListener
import app.ui.MainMenuClickListener
import app.ui.MainSearchEditorListener
import app.ui.PlayAnimationClickListener
import app.ui.PreferencesHelper
import app.ui.MainSearchClickListener
import app.ui.WordApi
import app.ui.WordRepository
import com.airbnb.lottie.LottieAnimationView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * All words with the player bar (reached from Settings' home button), a bookmark, search,
 * settings and the volume dialog.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate; onActivityResult dereferences it with !!.
     */
    @JvmField
    var adapter: MainWordsAdapter? = null
    /**
     * Assigned in onCreate before the adapter is built, because the adapter receives it.
     */
    lateinit var layoutManager: LinearLayoutManager
    @JvmField
    val prefs = PreferencesHelper()
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Keeps the keyboard closed when the screen opens, even though the search field is
        // present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // The screen stays on only while this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        val wordsRv = findViewById<RecyclerView>(R.id.wordsRv)
        val search = findViewById<EditText>(R.id.editTextSearch)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val settingsIcon = findViewById<ImageView>(R.id.settingsIcon)
        val floatingActionButton = findViewById<ImageView>(R.id.floatingActionButton)
        val bookmark = findViewById<ImageView>(R.id.bookMain)
        val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)
        val repeatIcon = findViewById<ImageView>(R.id.repeatMain)
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // One repository supplies the word list and is also handed to the adapter.
        val repository = WordRepository(this)
        layoutManager = LinearLayoutManager(this)
        wordsRv.layoutManager = layoutManager
        // The arguments go by role in this order: previous, next, play, speaker and favourite
        // buttons, the repeat icon, the two Lottie views, and the API.
        adapter = MainWordsAdapter(
            this, repository.loadContacts(), prefs, repository,
            layoutManager, findViewById(R.id.backMain), findViewById(R.id.nextMain), findViewById(R.id.playMain),
            findViewById(R.id.speakerMain), findViewById(R.id.favoriteMain), repeatIcon,
            findViewById(R.id.favAnim), findViewById(R.id.speakerAnim),
            ApiClientBuilder().build().create(WordApi::class.java)
        )
        // Must be set before the scroll that follows, which positions this adapter's rows.
        wordsRv.adapter = adapter
        // Reopens at the bookmarked word.
        layoutManager.scrollToPositionWithOffset(getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("STATE_KEY", 0), 20)

        // The repeat icon's click goes to its own listener, and the adapter only receives the
        // view.
        repeatIcon.setOnClickListener(ItemClickListener(this, 1, repeatIcon))
        // A new AtomicBoolean starting at false is created for each onCreate.
        bookmark.setOnClickListener(PlayAnimationClickListener(this, AtomicBoolean(false), bookmark, bookAnim))
        // The keyboard action and the search icon share one InputMethodManager.
        search.setOnEditorActionListener(MainSearchEditorListener(search, this, imm))
        searchIcon.setOnClickListener(MainSearchClickListener(search, this, imm))
        // One listener class serves both the floating button (code 0) and the settings icon (code
        // 1); the code decides which action runs.
        floatingActionButton.setOnClickListener(MainMenuClickListener(this, 0))
        settingsIcon.setOnClickListener(MainMenuClickListener(this, 1))
    }

    // Read on every return, so a colour chosen in Settings shows when coming back.
    override fun onResume() {
        super.onResume()
        val color = PreferencesHelper.getColorKey(this)
        // A value of 0 means no colour has been chosen, so the layout's own background stays.
        if (color != 0) findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(color)
    }

    // SecondActivity's "back" or "next" opens the neighbouring word.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The bound is the size of MainWordsAdapter.contacts, the list kept by the adapter class,
        // not a list held by this activity.
        openNeighbour(requestCode, resultCode, data, MainWordsAdapter.contacts.size, adapter!!::openContact, adapter!!::openContactWithBadge)
    }
}
