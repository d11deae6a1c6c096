/*
 * Handles the favourite control on SecondActivity in a fixed order: hide the image, play the
 * Lottie animation, schedule ShowImageRunnable mode 2 on the main looper after 3 s, then write the
 * local flag and send WordApi.deleteFavorite with the stored token, the id as text and the package
 * name. The animation and the local write do not wait for the server; the request is only
 * enqueued.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.SecondActivity;
import com.velraRel.german.SecondActivity.FavoriteRemovedCallback;

import java.util.Objects;

/**
 * Removes a word from favourites. It mirrors ShowLottieClickListener but writes "0" instead of "1"
 * and answers through FavoriteRemovedCallback.
 */
public final class ShowLottieAltClickListener implements View.OnClickListener {

    /**
     * wordId is the key used both for the local flag and, as text, in the request.
     */
    public ShowLottieAltClickListener(ImageView imageView, LottieAnimationView lottieAnimationView, WordRepository databaseAdapter, int wordId, WordApi wordApi, SecondActivity secondActivity, String word) {
        this.image = imageView;
        this.lottieView = lottieAnimationView;
        this.databaseAdapter = databaseAdapter;
        this.wordId = wordId;
        this.wordApi = wordApi;
        this.activity = secondActivity;
        this.word = word;

    }

    public final ImageView image;
    public final LottieAnimationView lottieView;
    public final WordRepository databaseAdapter;
    public final int wordId;
    public final WordApi wordApi;
    public final SecondActivity activity;
    public final String word;

    @Override
    public final void onClick(View view) {
        ImageView imageView = this.image;
        LottieAnimationView lottieAnimationView = this.lottieView;
        WordRepository dbAdapter = this.databaseAdapter;
        int wordId = this.wordId;
        WordApi wordApi = this.wordApi;
        SecondActivity secondActivity = this.activity;
        imageView.setVisibility(View.INVISIBLE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
        // ShowImageRunnable mode 2 gets the same two views; a second click within the 3 s plays
        // the animation again and posts another restore.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowImageRunnable(imageView, lottieAnimationView, 2), 3000L);
        // The local flag is written before the request, so a failed request still leaves it "0". A
        // null settings then throws before anything is sent.
        dbAdapter.updateFavorite("0", wordId);
        Objects.requireNonNull(secondActivity.settings);
        // String.valueOf turns a null token into "null" before it is sent; enqueue returns at once
        // and FavoriteRemovedCallback later receives the repository and id.
        wordApi.deleteFavorite(String.valueOf(PreferencesHelper.getToken(secondActivity)), String.valueOf(wordId), "com.velraRel.german")
                .enqueue(new FavoriteRemovedCallback(dbAdapter, wordId));
    }

}
