/*
 * Launches SearchActivity from the keyboard's search action, passing the trimmed field text as the
 * "search" extra, hiding the keyboard and clearing the field. The kind, checked on every event,
 * decides the activity type and whether the screen closes afterwards: FavoriteActivity stays open,
 * while SecondActivity finishes itself once the search is started.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.SearchActivity;
import com.velraRel.german.SecondActivity;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.text.StringsKt;

/**
 * Starts a search from the keyboard action. Kind 0 serves FavoriteActivity and any other kind
 * SecondActivity, and activity must be of that type.
 */
public final class SearchEditorListener2 implements TextView.OnEditorActionListener {
    /**
     * Fixed at construction; 0 and any other value give the only two behaviours.
     */
    public final int kind;
    public final EditText editText;
    /**
     * Held as the common AppCompatActivity type and cast inside onEditorAction, so a wrong type
     * fails only when the search key is pressed.
     */
    public final AppCompatActivity activity;
    public final InputMethodManager inputMethodManager;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (this.kind) {
            case 0: {
                EditText editText = this.editText;
                FavoriteActivity activity = (FavoriteActivity) this.activity;
                InputMethodManager inputMethodManager = this.inputMethodManager;
                // Length is tested after trimming, so whitespace-only input does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && StringsKt.trim(editText.getText().toString()).toString().length() > 0) {
                    // Example: "  Bahn  " passes the test and reaches the search screen as "Bahn".
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    activity.startActivity(intent);
                    View currentFocus = activity.getCurrentFocus();
                    // Throws when no view is focused, before the keyboard is hidden or the text
                    // cleared; the search screen has already been requested.
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    editText.getText().clear();
                }
                // Returning false leaves the action unconsumed in both kinds.
                return false;
            }
            default: {
                EditText editText = this.editText;
                SecondActivity activity = (SecondActivity) this.activity;
                InputMethodManager inputMethodManager = this.inputMethodManager;
                if (actionId == EditorInfo.IME_ACTION_SEARCH && StringsKt.trim(editText.getText().toString()).toString().length() > 0) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    activity.startActivity(intent);
                    View currentFocus = activity.getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    editText.getText().clear();
                    // Closing SecondActivity after clearing means Back from the results skips it;
                    // finish runs only when a search was actually started.
                    activity.finish();
                }
                return false;
            }
        }
    }

    public SearchEditorListener2(EditText editText, AppCompatActivity activity, InputMethodManager inputMethodManager, int kind) {
        this.kind = kind;
        this.editText = editText;
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }
}
