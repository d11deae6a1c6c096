/*
 * Toggles the repeat flag that an adapter owns and sets the button icon to match: mode 0 acts on
 * the ClassifiedWordsAdapter of ClassifiedWordsDetailActivity, any other mode on the
 * ContactListAdapter of SearchActivity. The listener only flips the flag; how repeat changes
 * playback is up to the adapter that reads it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.velraRel.german.ClassifiedWordsDetailActivity;
import com.velraRel.german.R;
import com.velraRel.german.SearchActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public final class RepeatToggleClickListener implements View.OnClickListener {

    public final int mode;

    public RepeatToggleClickListener(AppCompatActivity activity, ImageView imageView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.imageView = imageView;
    }

    public final AppCompatActivity activity;
    public final ImageView imageView;

    @Override
    public final void onClick(View view) {
        // The icon starts as repeat_enable and is changed to repeat only when switching off.
        // Example: repeat was false, becomes true, and repeat_enable is shown; a second click sets
        // false and shows repeat.
        int icon = R.drawable.repeat_enable;
        switch (mode) {
            case 0: {
                ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) this.activity;
                ImageView repeatButton = this.imageView;
                // The adapter is read from the activity at click time, so whichever adapter the
                // activity holds then is the one toggled.
                ClassifiedWordsAdapter classifiedWordsAdapter = classifiedWordsDetailActivity.adapter;
                if (classifiedWordsAdapter.repeat) {
                    ClassifiedWordsAdapter classifiedWordsAdapter_1 = classifiedWordsDetailActivity.adapter;
                    classifiedWordsAdapter_1.repeat = false;
                    icon = R.drawable.repeat;
                } else {
                    ClassifiedWordsAdapter classifiedWordsAdapter_2 = classifiedWordsDetailActivity.adapter;
                    classifiedWordsAdapter_2.repeat = true;
                }
                repeatButton.setImageDrawable(ContextCompat.getDrawable(classifiedWordsDetailActivity, icon));
                return;
            }
            default: {
                // Same toggle for the search screen; the activity must be a SearchActivity or the
                // cast throws.
                SearchActivity searchActivity = (SearchActivity) this.activity;
                ImageView repeatButton = this.imageView;
                ContactListAdapter contactListAdapter = searchActivity.adapter;
                if (contactListAdapter.repeat) {
                    ContactListAdapter contactListAdapter2 = searchActivity.adapter;
                    contactListAdapter2.repeat = false;
                    icon = R.drawable.repeat;
                } else {
                    ContactListAdapter contactListAdapter2 = searchActivity.adapter;
                    contactListAdapter2.repeat = true;
                }
                // ContextCompat.getDrawable loads the chosen icon with the activity as context.
                repeatButton.setImageDrawable(ContextCompat.getDrawable(searchActivity, icon));
                return;
            }
        }
    }
}
