/*
 * Restarts GuessTheWordActivity with the quiz direction flipped: isReverse is sent negated while
 * id, fromFavorite and favList pass through unchanged, and the current instance finishes so only
 * the new one remains.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velraRel.german.GuessTheWordActivity;

import java.util.ArrayList;

public final class ReverseRestartClickListener implements View.OnClickListener {
    public ReverseRestartClickListener(GuessTheWordActivity activity, int id, boolean fromFavorite, boolean isReverse, ArrayList favList) {

        this.activity = activity;
        this.id = id;
        this.fromFavorite = fromFavorite;
        this.isReverse = isReverse;
        this.favList = favList;
    }

    public final GuessTheWordActivity activity;
    public final int id;
    public final boolean fromFavorite;
    public final boolean isReverse;
    public final ArrayList favList;

    @Override
    public final void onClick(View view) {
        GuessTheWordActivity guessTheWordActivity = this.activity;
        int id = this.id;
        boolean fromFavorite = this.fromFavorite;
        boolean reverseMode = this.isReverse;
        ArrayList favList = this.favList;
        Intent intent = new Intent(guessTheWordActivity, GuessTheWordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", fromFavorite);
        // Built with isReverse false, the new screen gets true; a listener there is built from
        // true and sends false, so repeated clicks alternate the direction.
        intent.putExtra("isReverse", !reverseMode);
        intent.putParcelableArrayListExtra("favList", favList);
        guessTheWordActivity.startActivity(intent);
        // Finishing after starting stops flipped screens from stacking up on the back stack.
        guessTheWordActivity.finish();
    }


}
