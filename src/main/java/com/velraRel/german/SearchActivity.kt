/*
 * Builds a result list from WordRepository's two searches and hands a copy of it to
 * ContactListAdapter, together with the player's controls. It then wires the search field, toolbar
 * icons and floating button to handlers in app.ui. The adapter is kept in a field so
 * onActivityResult can reach it when SecondActivity reports back. A missing "search" extra
 * searches with an empty string.
 */
package com.velraRel.german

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
import app.ui.AnimationToggleListener
import app.ui.ApiClientBuilder
import app.ui.ClickHandler
import app.ui.ClickHandler2
import app.ui.ClickHandler3
import app.ui.ContactListAdapter
import app.ui.PreferencesHelper
import app.ui.RepeatToggleClickListener
import app.ui.SearchEditorListener
import app.ui.WordApi
import app.ui.WordRepository
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The words whose word or translation contains the "search" extra, with ContactListAdapter's
 * player. A new search from here replaces this screen.
 */
class SearchActivity : AppCompatActivity() {
    /**
     * This is null until onCreate builds it, and onActivityResult dereferences it with !!, so it
     * relies on onCreate having run.
     */
    @JvmField
    var adapter: ContactListAdapter? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // Keeps the keyboard closed when the screen opens, even though the layout holds a text
        // field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        val colorKey = PreferencesHelper.getColorKey(this)
        // A stored 0 means no colour was chosen, so the layout keeps its own background.
        if (colorKey != 0) findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(colorKey)

        // Matches on the word first, then on the translation, each word once.
        val query = intent.getStringExtra("search").orEmpty()
        val repository = WordRepository(this)
        val results = repository.searchByName(query)
        // Duplicates are found by id, not by text. A word found by both searches keeps the
        // position searchByName gave it. Each translation match scans the whole list built so far.
        for (contact in repository.searchByEmail(query)) {
            if (results.none { it.id == contact.id }) results.add(contact)
        }

        val api = ApiClientBuilder().build().create(WordApi::class.java)
        val recyclerView = findViewById<RecyclerView>(R.id.searchRv)
        val repeatIcon = findViewById<ImageView>(R.id.repeatMain)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        // Slots by role: previous, next, play, speaker, favourite, repeat icon, then the two Lotties.
        adapter = ContactListAdapter(
            this, ArrayList<Contacts?>(results), PreferencesHelper(), repository, layoutManager,
            findViewById(R.id.backMain), findViewById(R.id.nextMain), findViewById(R.id.playMain),
            findViewById(R.id.speakerMain), findViewById(R.id.favoriteMain), repeatIcon,
            findViewById(R.id.favAnim), findViewById(R.id.speakerAnim), api
        )
        recyclerView.adapter = adapter

        repeatIcon.setOnClickListener(RepeatToggleClickListener(this, repeatIcon, 1))
        val bookIcon = findViewById<ImageView>(R.id.bookMain)
        bookIcon.setOnClickListener(
            AnimationToggleListener(AtomicBoolean(false), bookIcon, findViewById<LottieAnimationView>(R.id.bookAnim), this)
        )
        val search = findViewById<EditText>(R.id.editTextSearch)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The search icon and the keyboard's action key both get the field and the
        // InputMethodManager, so either one can start the next search from the typed text.
        findViewById<ImageView>(R.id.searchIcon).setOnClickListener(ClickHandler(search, this, imm, 3))
        search.setOnEditorActionListener(SearchEditorListener(search, this, imm, 2))
        findViewById<ImageView>(R.id.settingsIcon).setOnClickListener(ClickHandler2(5, this))
        findViewById<FloatingActionButton>(R.id.floatingActionButton).setOnClickListener(ClickHandler3(5, this))
    }

    // SecondActivity's "back" or "next" opens the neighbouring word.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The size of ContactListAdapter.contacts bounds the neighbour, and the two bound
        // references open the word either plainly or with its badge value. For example, with 10
        // words and pos 9, "next" gives 10, which is out of range, so nothing opens.
        openNeighbour(requestCode, resultCode, data, ContactListAdapter.contacts!!.size, adapter!!::openContact, adapter!!::openContactWithBadge)
    }
}
