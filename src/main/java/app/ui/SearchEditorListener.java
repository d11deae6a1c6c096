/*
 * Runs the same search hand-off as ClickHandler modes 0, 2 and 3 when the keyboard's search key is
 * pressed in a search field. The mode chooses which activity the stored reference is cast to: 0
 * for ClassifiedWordsActivity, 1 for HistoryActivity and any other value for SearchActivity. Only
 * the SearchActivity branch finishes its own screen after starting the next one.
 */
package app.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.german.ClassifiedWordsActivity;
import com.velraRel.german.HistoryActivity;
import com.velraRel.german.SearchActivity;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.text.StringsKt;

public final class SearchEditorListener implements TextView.OnEditorActionListener {

    /**
     * Must match the activity passed in. For mode 1, a ClassifiedWordsActivity would fail the cast
     * with ClassCastException when the key is pressed.
     */
    public final int mode;
    public final EditText editText;
    public final AppCompatActivity activity;
    public final InputMethodManager inputMethodManager;

    /**
     * The activity is stored as AppCompatActivity and cast to its mode's type only when an action
     * arrives.
     */
    public SearchEditorListener(EditText editText, AppCompatActivity activity, InputMethodManager inputMethodManager, int mode) {
        this.mode = mode;
        this.editText = editText;
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                EditText editText = this.editText;
                ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) this.activity;
                InputMethodManager inputMethodManager = this.inputMethodManager;
                // Other editor actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A field that is empty or holds only spaces is skipped.
                    if (!(StringsKt.trim(editText.getText().toString()).toString().length() <= 0)) {
                        Intent intent = new Intent(classifiedWordsActivity, SearchActivity.class);
                        // The trimmed text is sent, so "  Hund  " arrives as "Hund".
                        intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                        classifiedWordsActivity.startActivity(intent);
                        // Hides the keyboard through the focused view's window token, then clears
                        // the field for the user's return.
                        View currentFocus = classifiedWordsActivity.getCurrentFocus();
                        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        editText.getText().clear();
                    }
                }
                // false is returned in every case, search or not, so the action is always reported
                // to the framework as unhandled.
                return false;
            case 1:
                EditText editText2 = this.editText;
                HistoryActivity historyActivity = (HistoryActivity) this.activity;
                InputMethodManager inputMethodManager2 = this.inputMethodManager;
                // Same steps as mode 0, started from HistoryActivity.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!(StringsKt.trim(editText2.getText().toString()).toString().length() <= 0)) {
                        Intent intent2 = new Intent(historyActivity, SearchActivity.class);
                        intent2.putExtra("search", StringsKt.trim(editText2.getText().toString()).toString());
                        historyActivity.startActivity(intent2);
                        View currentFocus2 = historyActivity.getCurrentFocus();
                        inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                        editText2.getText().clear();
                    }
                }
                return false;
            // Any mode other than 0 or 1 lands here, for example 2 or 5.
            default:
                EditText editText3 = this.editText;
                SearchActivity searchActivity = (SearchActivity) this.activity;
                InputMethodManager inputMethodManager3 = this.inputMethodManager;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!(StringsKt.trim(editText3.getText().toString()).toString().length() <= 0)) {
                        Intent intent3 = new Intent(searchActivity, SearchActivity.class);
                        intent3.putExtra("search", StringsKt.trim(editText3.getText().toString()).toString());
                        // The new SearchActivity is started before finish(), so the current search
                        // screen is replaced rather than left underneath the new results.
                        searchActivity.startActivity(intent3);
                        View currentFocus3 = searchActivity.getCurrentFocus();
                        inputMethodManager3.hideSoftInputFromWindow(currentFocus3.getWindowToken(), 0);
                        editText3.getText().clear();
                        searchActivity.finish();
                    }
                }
                return false;
        }
    }
}
