/*
 * Shows the words of one category and wires the screen's controls. onCreate reads the category id
 * and name from the intent and loads that group's words through WordRepository. It passes them,
 * with the player bar views and a Retrofit WordApi, to ClassifiedWordsAdapter, which keeps them in
 * its static list. A bookmark saved for the same category name restores the scroll position.
 * onActivityResult sends the detail screen's result, the static list size and the adapter's two
 * open methods to openNeighbour.
 */
package com.velraRel.german

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ActivityActionClickListener
import app.ui.ApiClientBuilder
import app.ui.ButtonClickListener
import app.ui.ClickDispatcher
import app.ui.ClassifiedWordsAdapter
import app.ui.OpenSelectGameClickListener
import app.ui.PreferencesHelper
import app.ui.RepeatToggleClickListener
import app.ui.SearchClickListener
import app.ui.WordApi
import app.ui.WordRepository
import com.airbnb.lottie.LottieAnimationView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The words of one category, opened from the category list with its "id" and "category" name,
 * with the player bar, a bookmark, the games for this category, search, settings and the volume
 * dialog.
 */
class ClassifiedWordsDetailActivity : AppCompatActivity() {
    /**
     * Set in onCreate; onActivityResult later passes its openContact and openContactWithBadge on
     * as callbacks.
     */
    lateinit var adapter: ClassifiedWordsAdapter
    /**
     * Shared by the RecyclerView, the adapter and the bookmark restore, so all three scroll the
     * same list.
     */
    lateinit var layoutManager: LinearLayoutManager
    @JvmField
    val sharedPrefs = PreferencesHelper()
    /**
     * Stays null if the intent has no "category" extra; it is used as the title and compared with
     * the saved bookmark's category.
     */
    @JvmField
    var category: String? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classified_words_detail)

        // Keeps the keyboard closed when the screen opens, even though the search field is
        // present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Keeps the screen on only while this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // A missing id gives 0, so group 0 is then requested from the repository.
        val id = intent.getIntExtra("id", 0)
        category = intent.getStringExtra("category")

        val wordsRv = findViewById<RecyclerView>(R.id.wordsRv)
        val search = findViewById<EditText>(R.id.editTextSearch)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val settingsIcon = findViewById<ImageView>(R.id.settingsIcon)
        val floatingActionButton = findViewById<ImageView>(R.id.floatingActionButton)
        val bookmark = findViewById<ImageView>(R.id.bookMain)
        val bookAnim = findViewById<LottieAnimationView>(R.id.bookAnim)
        val games = findViewById<View>(R.id.gamesButton)
        val repeatIcon = findViewById<ImageView>(R.id.repeatMain)
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        findViewById<TextView>(R.id.categoryTitle).text = category

        val repository = WordRepository(this)
        layoutManager = LinearLayoutManager(this)
        wordsRv.layoutManager = layoutManager
        // filterIsInstance keeps only Contacts elements, which drops any nulls. Each onCreate
        // builds a new Retrofit client for the adapter's WordApi.
        adapter = ClassifiedWordsAdapter(
            this, repository.loadContactsByGroup(id).filterIsInstance<Contacts>(), sharedPrefs, repository,
            layoutManager, findViewById(R.id.backMain), findViewById(R.id.nextMain), findViewById(R.id.playMain),
            findViewById(R.id.speakerMain), findViewById(R.id.favoriteMain), repeatIcon,
            findViewById(R.id.favAnim), findViewById(R.id.speakerAnim),
            ApiClientBuilder().build().create(WordApi::class.java)
        )
        wordsRv.adapter = adapter
        // Reopens at the word bookmarked in this category.
        val saved = getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE)
        // The restore is skipped when the saved category differs. If both the saved category and
        // the intent's category are null they compare equal, and the list scrolls to the saved
        // index, or to 0 if none is stored.
        if (saved.getString("CATEGORY_CLASSIFIED_WORD_KEY", null) == category) {
            // An offset of 20 places the word 20 px below the list's top, the same offset that
            // openContact uses.
            layoutManager.scrollToPositionWithOffset(saved.getInt("STATE_CLASSIFIED_WORD_KEY", 0), 20)
        }

        repeatIcon.setOnClickListener(RepeatToggleClickListener(this, repeatIcon, 0))
        // The bookmark listener gets a new AtomicBoolean set to false, so that state starts fresh
        // on each onCreate.
        bookmark.setOnClickListener(ActivityActionClickListener(this, AtomicBoolean(false), bookmark, bookAnim, 0))
        games.setOnClickListener(OpenSelectGameClickListener(this, id))
        searchIcon.setOnClickListener(SearchClickListener(search, this, imm, 0))
        settingsIcon.setOnClickListener(ClickDispatcher(0, this))
        floatingActionButton.setOnClickListener(ButtonClickListener(0, this))
    }

    // Read on every return, so a colour chosen in Settings shows when coming back.
    override fun onResume() {
        super.onResume()
        val color = PreferencesHelper.getColorKey(this)
        if (color != 0) findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(color)
    }

    // SecondActivity's "back" or "next" opens the neighbouring word.
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The size comes from the static list that the adapter filled in its init. Both method
        // references are bound to this activity's adapter.
        openNeighbour(requestCode, resultCode, data, ClassifiedWordsAdapter.contacts.size, adapter::openContact, adapter::openContactWithBadge)
    }
}
