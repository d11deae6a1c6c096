/*
 * On a click, starts SearchActivity with the trimmed text of the search field under the "search"
 * extra, hides the soft keyboard and empties the field; the activity, field and input manager are
 * given once to the constructor.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velraRel.german.MainActivity;
import com.velraRel.german.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainSearchClickListener implements View.OnClickListener {
    public final EditText editText;
    public final MainActivity activity;
    public final InputMethodManager inputMethodManager;

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        MainActivity activity = this.activity;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        // Empty or spaces-only text does nothing.
        if (StringsKt.trim(editText.getText().toString()).toString().length() > 0) {
            // Trimming runs twice, once for the test and once for the extra, so "  Haus " is sent
            // as "Haus".
            Intent intent = new Intent(activity, SearchActivity.class);
            intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
            activity.startActivity(intent);
            View currentFocus = activity.getCurrentFocus();
            // Throws when no view has focus; startActivity returns before the new screen appears,
            // so this reads the current screen's focus.
            Intrinsics.checkNotNull(currentFocus);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            // Clearing comes last, after the extra already holds the text.
            editText.getText().clear();
        }
    }

    public MainSearchClickListener(EditText editText, MainActivity activity, InputMethodManager inputMethodManager) {
        this.editText = editText;
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }
}
