/*
 * Resets a favourite control after its animation. The control's shared flag is cleared, the static
 * image is shown again, and the Lottie view is hidden. Both kind branches do exactly the same
 * work.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FavoriteAnimReset implements Runnable {
    /**
     * Selects a branch, but kind 0 and every other value give the same result.
     */
    public final int kind;
    public final AtomicBoolean checked;
    public final ImageView image;
    public final LottieAnimationView animation;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AtomicBoolean atomicBoolean = this.checked;
                ImageView imageView = this.image;
                // Held as a plain View because only its visibility changes.
                View view = this.animation;
                // Cleared first so any other holder of this AtomicBoolean sees the reset state.
                atomicBoolean.set(false);
                // INVISIBLE keeps the hidden animation's layout space.
                imageView.setVisibility(View.VISIBLE);
                view.setVisibility(View.INVISIBLE);
                return;
            default:
                AtomicBoolean atomicBoolean2 = this.checked;
                ImageView imageView2 = this.image;
                View view2 = this.animation;
                atomicBoolean2.set(false);
                imageView2.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                return;
        }
    }

    public FavoriteAnimReset(AtomicBoolean atomicBoolean, ImageView imageView, LottieAnimationView lottieAnimationView, int kind) {
        this.kind = kind;
        this.checked = atomicBoolean;
        this.image = imageView;
        this.animation = lottieAnimationView;
    }
}
