/*
 * Toggles a shared checked flag on click and records a state through PreferencesHelper. Turning it
 * on stores the current word position, hides the image, plays the Lottie animation and posts a
 * runnable that gets the flag and both views 3000 ms later; turning it off stores 0. MainActivity
 * reads the position from its layout manager, while SecondActivity uses its position field.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.MainActivity;
import com.velraRel.german.SecondActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayAnimationClickListener implements View.OnClickListener {
    /**
     * 0 for the MainActivity constructor, 1 for the SecondActivity one; the two constructors
     * differ only in argument order and host type.
     */
    public final int kind;
    public final AppCompatActivity host;
    /**
     * The same AtomicBoolean goes to the posted runnable, so both see each other's changes.
     */
    public final AtomicBoolean checked;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public PlayAnimationClickListener(MainActivity host, AtomicBoolean checked, ImageView imageView, LottieAnimationView animationView) {
        this.kind = 0;
        this.host = host;
        this.checked = checked;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    public PlayAnimationClickListener(AtomicBoolean checked, SecondActivity host, ImageView imageView, LottieAnimationView animationView) {
        this.kind = 1;
        this.checked = checked;
        this.host = host;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                MainActivity host = (MainActivity) this.host;
                AtomicBoolean checked = this.checked;
                ImageView imageView = this.imageView;
                LottieAnimationView animationView = this.animationView;
                try {
                    LinearLayoutManager layoutManager = host.layoutManager;
                    // A null layout manager throws NullPointerException here, caught below, so
                    // nothing is toggled.
                    Intrinsics.checkNotNull(layoutManager);
                    // May be -1 when no item is fully visible; that value is stored as is on the
                    // on path.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (!checked.get()) {
                        checked.set(true);
                        PreferencesHelper.setState(host, position);
                        imageView.setVisibility(View.INVISIBLE);
                        animationView.setVisibility(View.VISIBLE);
                        animationView.playAnimation();
                        // Posted on the activity's handler, so it runs on that handler's thread
                        // after 3000 ms.
                        host.handler.postDelayed(new PlaybackRunnable2(checked, imageView, animationView, 1), 3000L);
                    } else {
                        checked.set(false);
                        PreferencesHelper.setState(host, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                AtomicBoolean checked = this.checked;
                SecondActivity host2 = (SecondActivity) this.host;
                ImageView imageView = this.imageView;
                LottieAnimationView animationView = this.animationView;
                try {
                    if (!checked.get()) {
                        checked.set(true);
                        PreferencesHelper preferencesHelper = host2.settings;
                        // The flag is already true before this check, so a null settings throws
                        // here and the catch leaves it true with nothing stored or animated.
                        Intrinsics.checkNotNull(preferencesHelper);
                        PreferencesHelper.setState(host2, host2.position);
                        imageView.setVisibility(View.INVISIBLE);
                        animationView.setVisibility(View.VISIBLE);
                        animationView.playAnimation();
                        host2.handler.postDelayed(new FavoriteAnimReset(checked, imageView, animationView, 1), 3000L);
                    } else {
                        checked.set(false);
                        PreferencesHelper preferencesHelper2 = host2.settings;
                        // On the off path the flag is already false before this check, so a null
                        // settings still leaves it cleared.
                        Intrinsics.checkNotNull(preferencesHelper2);
                        PreferencesHelper.setState(host2, 0);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }
        }
    }
}
