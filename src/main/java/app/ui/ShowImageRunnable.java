package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

// Brings the button back and hides the animation that replaced it
public final class ShowImageRunnable implements Runnable {
    public final int kind;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public ShowImageRunnable(ImageView imageView, LottieAnimationView animationView, int kind) {
        this.kind = kind;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All kinds do the same. The animation is made INVISIBLE, so both views keep their space
        // and the layout does not shift.
        switch (this.kind) {
            case 0: {
                ImageView image = this.imageView;
                View anim = this.animationView;
                image.setVisibility(View.VISIBLE);
                anim.setVisibility(View.INVISIBLE);
                return;
            }
            case 1: {
                ImageView image = this.imageView;
                View anim = this.animationView;
                image.setVisibility(View.VISIBLE);
                anim.setVisibility(View.INVISIBLE);
                return;
            }
            default: {
                ImageView image = this.imageView;
                View anim = this.animationView;
                image.setVisibility(View.VISIBLE);
                anim.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }
}
