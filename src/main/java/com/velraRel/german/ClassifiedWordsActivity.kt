package com.velraRel.german

import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.CategoryAdapter
import app.ui.ClickHandler
import app.ui.ClickHandler2
import app.ui.ClickHandler3
import app.ui.PreferencesHelper
import app.ui.SearchEditorListener
import app.ui.WordRepository

/**
 * The category list: Favourites, History, then the categories of the word database. Search,
 * settings and the volume dialog are reached from here too.
 */
class ClassifiedWordsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classified_words)

        // Keeps the keyboard closed when the screen opens, even though the search field is
        // present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val categoryRv = findViewById<RecyclerView>(R.id.categoryRv)
        val search = findViewById<EditText>(R.id.editTextSearch)
        val searchIcon = findViewById<ImageView>(R.id.searchIcon)
        val settingsIcon = findViewById<ImageView>(R.id.settingsIcon)
        val floatingActionButton = findViewById<ImageView>(R.id.floatingActionButton)
        val imm: InputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        // ClickHandler mode 1 opens Favourites for row 0 and History for row 1, so these two rows
        // come before the categories.
        val categories = arrayListOf(
            Category(0, getString(R.string.favourites), getString(R.string.favourites_text), null, null, null, null),
            Category(0, getString(R.string.history), getString(R.string.history_text), null, null, null, null)
        )
        categories.addAll(WordRepository(this).loadCategories())
        categoryRv.layoutManager = LinearLayoutManager(this)
        categoryRv.adapter = CategoryAdapter(this, categories)

        search.setOnEditorActionListener(SearchEditorListener(search, this, imm, 0))
        searchIcon.setOnClickListener(ClickHandler(search, this, imm, 0))
        settingsIcon.setOnClickListener(ClickHandler2(0, this))
        floatingActionButton.setOnClickListener(ClickHandler3(0, this))
    }

    // Read on every return, so a colour chosen in Settings shows when coming back.
    override fun onResume() {
        super.onResume()
        val color = PreferencesHelper.getColorKey(this)
        if (color != 0) findViewById<ConstraintLayout>(R.id.constraintLayout).setBackgroundColor(color)
    }
}
