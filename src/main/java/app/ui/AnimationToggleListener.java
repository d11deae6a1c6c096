/*
 * Starts a one-shot button animation on click, guarded by a shared flag. When the flag is clear,
 * the click sets it, swaps the icon for the Lottie view and plays it. It then hands the same flag
 * and views to PlaybackRunnable3 on the activity's handler after 3000 ms.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.SearchActivity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AnimationToggleListener implements View.OnClickListener {

    /**
     * Shared with the posted PlaybackRunnable3, so both see the same state.
     */
    public final AtomicBoolean checked;
    public final ImageView icon;
    public final LottieAnimationView animationView;
    public final SearchActivity activity;

    public AnimationToggleListener(AtomicBoolean atomicBoolean, ImageView imageView, LottieAnimationView lottieAnimationView, SearchActivity searchActivity) {
        this.checked = atomicBoolean;
        this.icon = imageView;
        this.animationView = lottieAnimationView;
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        AtomicBoolean atomicBoolean = this.checked;
        ImageView imageView = this.icon;
        LottieAnimationView lottieAnimationView = this.animationView;
        SearchActivity searchActivity = this.activity;
        try {
            if (!atomicBoolean.get()) {
                atomicBoolean.set(true);
                // INVISIBLE keeps the icon's layout space.
                imageView.setVisibility(View.INVISIBLE);
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                searchActivity.handler.postDelayed(new PlaybackRunnable3(atomicBoolean, imageView, lottieAnimationView, 2), 3000L);
                return;
            }
            // A click while the flag is set only clears it and starts nothing. The click after
            // that plays the animation again.
            atomicBoolean.set(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
