/*
 * Starts the guess-the-word game for a category id, or for a favorites list, from
 * SelectGameActivity. A user who is not logged in gets a login prompt once the stored total passes
 * 3. Otherwise the id, the fromFavorite flag and the list go into the intent, and the game starts
 * for a result.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import com.velraRel.german.GuessTheWordActivity;
import com.velraRel.german.R;
import com.velraRel.german.SelectGameActivity;

import java.util.ArrayList;

import toast.MessageHelper;
import androidx.core.content.res.ResourcesCompat;

public final class GuessTheWordClickListener implements View.OnClickListener {
    public final SelectGameActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final ArrayList favorites;

    public GuessTheWordClickListener(SelectGameActivity selectGameActivity, int id, boolean fromFavorite, ArrayList favorites) {
        this.activity = selectGameActivity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.favorites = favorites;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectGameActivity activity = this.activity;
        int id = this.id;
        boolean fromFavorite = this.fromFavorite;
        ArrayList list = this.favorites;
        // Users who are not logged in may only play a few times
        if (!PreferencesHelper.isLogged(activity)) {
            // The limit is strict: a total of 3 still starts the game, while 4 shows the prompt.
            if (PreferencesHelper.getTotal(activity) > 3) {
                Typeface typeface = ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium);
                MessageHelper.AlertHelper.show(activity, "Login", "Please First Submit Your Email", 1, typeface);
                return;
            }
        }
        Intent intent = new Intent(activity, GuessTheWordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", fromFavorite);
        // The raw ArrayList is Serializable, so this call uses the Serializable putExtra overload.
        intent.putExtra("favList", list);
        // The outcome returns to the activity's onActivityResult with request code 200.
        activity.startActivityForResult(intent, 200);
    }
}
