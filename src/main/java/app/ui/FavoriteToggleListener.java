/*
 * Click handler for a favourite toggle that keeps its on/off state in an AtomicBoolean shared with
 * the delayed task it posts. Turning on writes the position through PreferencesHelper, hides the
 * static icon, and shows and plays the Lottie view; turning off only writes 0.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.FavoriteActivity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Toggles a saved list position. The first tap stores the value from findFirstCompletelyVisibleItemPosition() and plays the animation,
 * and the next tap stores 0.
 */
public final class FavoriteToggleListener implements View.OnClickListener {
    public final FavoriteActivity activity;

    /**
     * The same instance goes to the delayed FavoriteAnimReset, so both read and write one state.
     */
    public final AtomicBoolean checked;

    public final ImageView icon;

    public final LottieAnimationView animation;

    public FavoriteToggleListener(FavoriteActivity activity,
                                  AtomicBoolean checked,
                                  ImageView icon,
                                  LottieAnimationView animation) {
        this.activity = activity;
        this.checked = checked;
        this.icon = icon;
        this.animation = animation;
    }

    @Override
    public final void onClick(View v) {
        try {
            LinearLayoutManager layoutManager = this.activity.layoutManager;
            // Read before the branch; RecyclerView returns NO_POSITION (-1) when no item is fully
            // visible, and that value is saved as it is.
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (!this.checked.get()) {
                // Save the current list position and play the animation for 3 seconds.
                this.checked.set(true);
                PreferencesHelper.setSavedPosition(this.activity, position);
                this.icon.setVisibility(View.INVISIBLE);
                this.animation.setVisibility(View.VISIBLE);
                this.animation.playAnimation();
                this.activity.handler.postDelayed(
                        new FavoriteAnimReset(this.checked, this.icon, this.animation, 0), 3000L);
            } else {
                this.checked.set(false);
                // Turning off leaves the icon and animation visibility as they are.
                PreferencesHelper.setSavedPosition(this.activity, 0);
            }
        } catch (Exception e) {
            // A failure, such as a missing layout manager, is only logged, and steps already done
            // stay done.
            e.printStackTrace();
        }
    }
}
