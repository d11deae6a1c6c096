/*
 * Opens SelectGameActivity from the classified-word detail screen with the category id and
 * fromFavorite set to false, then applies a slide transition.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.velraRel.german.ClassifiedWordsDetailActivity;
import com.velraRel.german.R;
import com.velraRel.german.SelectGameActivity;

public final class OpenSelectGameClickListener implements View.OnClickListener {
    public final ClassifiedWordsDetailActivity activity;
    public final int id;

    public OpenSelectGameClickListener(ClassifiedWordsDetailActivity classifiedWordsDetailActivity, int id) {
        this.activity = classifiedWordsDetailActivity;
        this.id = id;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClassifiedWordsDetailActivity activity = this.activity;
        int id = this.id;
        Intent intent = new Intent(activity, SelectGameActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", false);
        activity.startActivity(intent);
        // overridePendingTransition must follow startActivity to apply to this transition; the
        // detail screen is not finished, so Back returns to it.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
