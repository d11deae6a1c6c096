/*
 * Plays the dialog word's pronunciation and briefly swaps the speaker icon for a Lottie animation.
 * The constructor stores both views, the dialog, a PreferencesHelper and three strings named us,
 * aus and br. onClick hides the icon, starts the animation, and posts a ShowImageRunnable of kind
 * 0 to the main looper to run 2400 ms later. It then calls WordDialogFragment.playPronunciation,
 * passing the preferences and the three strings unchanged.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Same as DialogSpeakerClickListener except for the task that later restores the button.
 */
public final class DialogSpeakerAltClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final WordDialogFragment dialog;
    public final PreferencesHelper sharedPrefs;
    public final String us;
    public final String aus;
    public final String br;

    public DialogSpeakerAltClickListener(ImageView imageView, LottieAnimationView lottieAnimationView, WordDialogFragment wordDialogFragment, PreferencesHelper userPrefs, String us, String aus, String br) {
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
        this.dialog = wordDialogFragment;
        this.sharedPrefs = userPrefs;
        this.us = us;
        this.aus = aus;
        this.br = br;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ImageView imageView = this.imageView;
        LottieAnimationView lottieAnimationView = this.animationView;
        WordDialogFragment fragment = this.dialog;
        PreferencesHelper sharedPrefs = this.sharedPrefs;
        String us = this.us;
        String aus = this.aus;
        String br = this.br;
        // Show the animation in place of the button for a moment while the word plays
        imageView.setVisibility(View.INVISIBLE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
        // The restore is timed, not tied to the audio: a long clip keeps playing after the icon
        // returns, and each extra tap posts another restore.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowImageRunnable(imageView, lottieAnimationView, 0), 2400L);
        fragment.playPronunciation(sharedPrefs, us, aus, br);
    }
}
