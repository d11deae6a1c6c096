package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.velraRel.german.R;
import com.velraRel.german.SelectGameActivity;
import com.velraRel.german.WriteWordActivity;

import java.util.ArrayList;
import androidx.core.content.res.ResourcesCompat;
import toast.MessageHelper;

/**
 * Click listener that opens the write-the-word game for one word, passing its id, the favourite
 * flag and the favourite list, with request code 200 so the result comes back to
 * SelectGameActivity. When PreferencesHelper reports no login and its total is above 3, it shows a
 * login alert instead and starts nothing.
 */
public final class WordLaunchClickListener implements View.OnClickListener {
    public final SelectGameActivity activity;

    public final int wordId;

    public final boolean fromFavorite;

    public final ArrayList favList;

    public WordLaunchClickListener(SelectGameActivity activity,
                                   int wordId,
                                   boolean fromFavorite,
                                   ArrayList favList) {
        this.activity = activity;
        this.wordId = wordId;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void onClick(View v) {
        // Without a submitted e-mail the game is blocked once the counter passes 3.
        if (!PreferencesHelper.isLogged(this.activity)) {
            // Strictly greater: a total of 3 still starts the game, 4 is blocked.
            if (PreferencesHelper.getTotal(this.activity) > 3) {
                Typeface typeface = ResourcesCompat.getFont(this.activity.getApplicationContext(), R.font.inter_medium);
                MessageHelper.AlertHelper.show(this.activity, "Login", "Please First Submit Your Email", 1, typeface);
                return;
            }
        }
        Intent intent = new Intent(this.activity, WriteWordActivity.class);
        intent.putExtra("id", wordId);
        intent.putExtra("fromFavorite", fromFavorite);
        // An ArrayList goes in as a Serializable extra, so its elements must be serializable too.
        intent.putExtra("favList", favList);
        this.activity.startActivityForResult(intent, 200);
    }
}
