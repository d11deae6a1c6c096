/*
 * Does the same steps as MainSearchClickListener, but from the keyboard's search action: the
 * trimmed text goes to SearchActivity as the "search" extra, then the keyboard is hidden and the
 * field cleared.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.german.MainActivity;
import com.velraRel.german.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainSearchEditorListener implements TextView.OnEditorActionListener {
    public final EditText editText;
    public final MainActivity activity;
    public final InputMethodManager inputMethodManager;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        EditText editText = this.editText;
        MainActivity activity = this.activity;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        // The length is tested after trimming, so spaces-only input does nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && StringsKt.trim(editText.getText().toString()).toString().length() > 0) {
            // Reached only for IME_ACTION_SEARCH; Done, Go or a hardware Enter key that reports
            // another action id are ignored.
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
            activity.startActivity(intent);
            View currentFocus = activity.getCurrentFocus();
            // checkNotNull throws a NullPointerException when nothing is focused; the focused
            // view's window token tells the input manager which keyboard to hide.
            Intrinsics.checkNotNull(currentFocus);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            editText.getText().clear();
        }
        // false is returned even after a search, so the event is not marked as handled and the
        // editor may still apply its default action.
        return false;
    }

    public MainSearchEditorListener(EditText editText, MainActivity activity, InputMethodManager inputMethodManager) {
        this.editText = editText;
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }
}
