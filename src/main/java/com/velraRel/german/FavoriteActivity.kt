/*
 * Loads the favourite words from WordRepository into favorites and hands that same list to
 * ContactAdapter, which runs the word player. Deleting words goes through two paths:
 * FavoriteSwipeCallback for one word and DeleteAllClickListener for all of them. Both get the
 * activity and the shared WordApi, so their callbacks can change favorites and wordRepository
 * directly. Because the list is shared, a removal from favorites plus a notify call is all the
 * adapter needs. onActivityResult relies on the adapter set in onCreate.
 */
package com.velraRel.german

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ApiClientBuilder
import app.ui.ButtonClickListener
import app.ui.ClickDispatcher
import app.ui.ContactAdapter
import app.ui.DeleteAllClickListener
import app.ui.FavoriteSwipeCallback
import app.ui.FavoriteToggleListener
import app.ui.MultiClickListener
import app.ui.PreferencesHelper
import app.ui.SearchClickListener
import app.ui.SearchEditorListener2
import app.ui.ToggleClickListener
import app.ui.WordApi
import app.ui.WordRepository
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The favourite words (field9 "1" in the word database) with ContactAdapter's player. A swipe
 * deletes one word, the clean-all button all of them, and the games need at least 4 words.
 */
class FavoriteActivity : AppCompatActivity() {
    /** The list ContactAdapter shows: the adapter keeps this same object as ContactAdapter.contacts. */
    @JvmField
    var favorites: ArrayList<Contacts?> = ArrayList()
    /**
     * Set in onCreate; onActivityResult dereferences it with !!.
     */
    @JvmField
    var adapter: ContactAdapter? = null
    /**
     * Set in onCreate; FavoriteActivityCallback reads it with !! to clear a word's favourite flag.
     */
    @JvmField
    var wordRepository: WordRepository? = null
    /**
     * Handed to ContactAdapter.
     */
    @JvmField
    var preferences = PreferencesHelper()
    /**
     * Shared by the RecyclerView and the adapter, and used to scroll to the saved position.
     */
    @JvmField
    var layoutManager: LinearLayoutManager? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)
        // Keeps the keyboard closed at start, although the screen has a search field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // A value of 0 means no colour has been chosen, so the layout keeps its own background.
        // The value is read only here, so a colour picked later shows after this screen is created
        // again.
        val colorKey = PreferencesHelper.getColorKey(this)
        if (colorKey != 0) findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(colorKey)

        // One client serves the adapter, the swipe callback and the delete-all listener.
        val api = ApiClientBuilder().build().create(WordApi::class.java)
        val recyclerView = findViewById<RecyclerView>(R.id.favoriteRv)
        val repeatIcon = findViewById<ImageView>(R.id.repeatMain)
        wordRepository = WordRepository(this)
        // The cast expects loadFavorites to return an ArrayList; any other list type throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        favorites = wordRepository!!.loadFavorites() as ArrayList<Contacts?>
        layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // Slots by role: previous, next, play, speaker, favourite, repeat icon, then the two Lotties.
        adapter = ContactAdapter(
            this, favorites, recyclerView, preferences, wordRepository!!, layoutManager,
            findViewById(R.id.backMain), findViewById(R.id.nextMain), findViewById(R.id.playMain),
            findViewById(R.id.speakerMain), findViewById(R.id.favoriteMain), repeatIcon,
            findViewById(R.id.favAnim), findViewById(R.id.speakerAnim), api
        )
        // Must be set before the scroll below, which positions rows of this adapter.
        recyclerView.adapter = adapter
        // Opens at the bookmarked word (FavoriteToggleListener).
        layoutManager!!.scrollToPositionWithOffset(getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("SAVED_POSITION_KEY", 0), 20)
        // Swiping a row deletes that single word through the API.
        ItemTouchHelper(FavoriteSwipeCallback(this, api)).attachToRecyclerView(recyclerView)

        repeatIcon.setOnClickListener(ToggleClickListener(this, repeatIcon, 0))
        // Gets the RecyclerView so that each per-word answer can remove its row, and hide the list
        // once it is empty.
        findViewById<FloatingActionButton>(R.id.floatingActionButtonCleanAll)
            .setOnClickListener(DeleteAllClickListener(this, api, recyclerView))
        findViewById<Button>(R.id.gamesButton).setOnClickListener(ButtonClickListener(3, this))
        val bookIcon = findViewById<ImageView>(R.id.bookMain)
        // A new AtomicBoolean starting at false is created for each onCreate, so the listener's
        // state starts fresh every time the screen is built.
        bookIcon.setOnClickListener(
            FavoriteToggleListener(this, AtomicBoolean(false), bookIcon, findViewById<LottieAnimationView>(R.id.bookAnim))
        )
        val search = findViewById<EditText>(R.id.editTextSearch)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The icon and the keyboard's action key share one InputMethodManager; they differ only in
        // the mode passed, 1 and 0.
        findViewById<ImageView>(R.id.searchIcon).setOnClickListener(SearchClickListener(search, this, imm, 1))
        search.setOnEditorActionListener(SearchEditorListener2(search, this, imm, 0))
        findViewById<ImageView>(R.id.settingsIcon).setOnClickListener(ClickDispatcher(3, this))
        findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener(MultiClickListener(2, this))
    }

    // SecondActivity's "back" or "next" opens the neighbouring word.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // favorites.size is the bound for the neighbour, so words deleted earlier shrink it; for
        // example, with 5 words left, "next" from the last word has no fifth index to go to.
        openNeighbour(requestCode, resultCode, data, favorites.size, adapter!!::openContact, adapter!!::openContactWithBadge)
    }
}
