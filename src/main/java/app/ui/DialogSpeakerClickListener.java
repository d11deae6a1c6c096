/*
 * Speaker click handler for the word dialog. It hides the speaker ImageView, shows and starts the
 * Lottie animation in its place, and schedules PlaybackRunnable with kind 1 to run on the main
 * thread after 2400 ms with both views. It then calls WordDialogFragment.playPronunciation with
 * the stored preferences and the us, aus and br strings.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogSpeakerClickListener implements View.OnClickListener {
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final WordDialogFragment dialog;
    public final PreferencesHelper sharedPrefs;
    public final String us;
    public final String aus;
    public final String br;

    public DialogSpeakerClickListener(ImageView imageView, LottieAnimationView lottieAnimationView, WordDialogFragment wordDialogFragment, PreferencesHelper userPrefs, String us, String aus, String br) {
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
        // The argument order here is image view, kind, animation view, unlike ShowImageRunnable's
        // image, animation, kind.
        new Handler(Looper.getMainLooper()).postDelayed(new PlaybackRunnable(imageView, 1, lottieAnimationView), 2400L);
        // Playback starts at once; the 2400 ms delay governs only the icon, not the audio.
        fragment.playPronunciation(sharedPrefs, us, aus, br);
    }
}
