/*
 * Starts a search from a text field on one of three host screens. Mode 0 expects a
 * ClassifiedWordsDetailActivity host, mode 1 a FavoriteActivity and any other mode a
 * SecondActivity. When the trimmed text is non-empty it opens SearchActivity with that text as the
 * "search" extra, hides the soft keyboard from the focused view and clears the field; the
 * SecondActivity host also finishes itself. Empty or whitespace-only input does nothing.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import com.velraRel.german.ClassifiedWordsDetailActivity;
import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.SearchActivity;
import com.velraRel.german.SecondActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The host field is cast to a concrete activity type at click time, so mode and host must agree or
 * the click throws ClassCastException.
 */
public final class SearchClickListener implements View.OnClickListener {
    /**
     * Selects the host cast: 0, 1, or any other value.
     */
    public final int mode;
    public final EditText searchField;
    public final AppCompatActivity host;
    public final InputMethodManager inputMethodManager;

    public SearchClickListener(EditText searchField, AppCompatActivity host, InputMethodManager inputMethodManager, final int mode) {
        this.mode = mode;
        this.searchField = searchField;
        this.host = host;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void onClick(View v) {
        // Shared by all branches; it is only ever set to true when the trimmed text is non-empty.
        boolean hasText = false;
        switch (this.mode) {
            case 0:
                EditText searchField = this.searchField;
                // The cast is checked only now, at the first click, not when the listener is
                // built.
                ClassifiedWordsDetailActivity host = (ClassifiedWordsDetailActivity) this.host;
                InputMethodManager inputMethodManager = this.inputMethodManager;
                // Emptiness is tested after trimming, so whitespace-only input opens nothing.
                if (StringsKt.trim(searchField.getText().toString()).toString().length() > 0) {
                    hasText = true;
                }
                if (hasText) {
                    Intent intent = new Intent(host, SearchActivity.class);
                    // The text is trimmed again here, so the extra never carries leading or
                    // trailing spaces, e.g. "  Haus " is sent as "Haus".
                    intent.putExtra("search", StringsKt.trim(searchField.getText().toString()).toString());
                    host.startActivity(intent);
                    // If no view in the host has focus this is null and checkNotNull throws, after
                    // SearchActivity has already been started.
                    View view = host.getCurrentFocus();
                    Intrinsics.checkNotNull(view);
                    // Flag 0 asks the input method manager to hide the keyboard without extra
                    // conditions.
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Cleared only after the text was copied into the intent, so the query is not
                    // lost.
                    searchField.getText().clear();
                    return;
                }
                return;
            case 1:
                EditText searchField2 = this.searchField;
                // Same flow as mode 0 with a FavoriteActivity host.
                FavoriteActivity host2 = (FavoriteActivity) this.host;
                InputMethodManager inputMethodManager2 = this.inputMethodManager;
                if (StringsKt.trim(searchField2.getText().toString()).toString().length() > 0) {
                    hasText = true;
                }
                if (hasText) {
                    Intent intent2 = new Intent(host2, SearchActivity.class);
                    intent2.putExtra("search", StringsKt.trim(searchField2.getText().toString()).toString());
                    host2.startActivity(intent2);
                    View view2 = host2.getCurrentFocus();
                    Intrinsics.checkNotNull(view2);
                    inputMethodManager2.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                    searchField2.getText().clear();
                    return;
                }
                return;
            default:
                EditText searchField3 = this.searchField;
                // Same flow again with a SecondActivity host; this branch alone finishes the host
                // afterwards.
                SecondActivity host3 = (SecondActivity) this.host;
                InputMethodManager inputMethodManager3 = this.inputMethodManager;
                if (StringsKt.trim(searchField3.getText().toString()).toString().length() > 0) {
                    hasText = true;
                }
                if (hasText) {
                    Intent intent3 = new Intent(host3, SearchActivity.class);
                    intent3.putExtra("search", StringsKt.trim(searchField3.getText().toString()).toString());
                    host3.startActivity(intent3);
                    View view3 = host3.getCurrentFocus();
                    Intrinsics.checkNotNull(view3);
                    inputMethodManager3.hideSoftInputFromWindow(view3.getWindowToken(), 0);
                    searchField3.getText().clear();
                    // Finishes after starting the search, so going back from the search skips this
                    // screen.
                    host3.finish();
                    return;
                }
                // Blank input leaves the field, keyboard and screen untouched.
                return;
        }
    }
}
