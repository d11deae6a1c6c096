/*
 * Handles the add-to-favourites click on SecondActivity: it hides the image, plays the Lottie
 * animation, schedules ShowImageRunnable mode 2 on the main looper after 3 s, writes "1" as the
 * favourite flag for wordId in WordRepository, then enqueues WordApi.saveFavorite with the stored
 * token, the word, the id and the package name, answered by FavoriteAddedCallback. The local write
 * happens before the request, so it stands whatever the request returns.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.german.SecondActivity;
import com.velraRel.german.SecondActivity.FavoriteAddedCallback;


import java.util.Objects;

public final class ShowLottieClickListener implements View.OnClickListener {

    public ShowLottieClickListener(ImageView imageView, LottieAnimationView lottieAnimationView, WordRepository databaseAdapter, int wordId, WordApi wordApi, SecondActivity secondActivity, String word) {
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
        ImageView dislikeImage = this.image;
        LottieAnimationView dislikeLottie = this.lottieView;
        WordRepository dbAdapter = this.databaseAdapter;
        int wordId = this.wordId;
        WordApi wordApi = this.wordApi;
        SecondActivity secondActivity = this.activity;
        // The word is sent through String.valueOf, so a null word reaches the server as "null".
        String paramsWord = this.word;
        dislikeImage.setVisibility(View.INVISIBLE);
        dislikeLottie.setVisibility(View.VISIBLE);
        dislikeLottie.playAnimation();
        // The restore runs after 3000 ms; a second click before then plays the animation again and
        // posts a second restore.
        new Handler(Looper.getMainLooper()).postDelayed(new ShowImageRunnable(dislikeImage, dislikeLottie, 2), 3000L);
        dbAdapter.updateFavorite("1", wordId);
        // A null settings throws here, after the local write, and then no request is sent.
        Objects.requireNonNull(secondActivity.settings);
        // enqueue returns at once; FavoriteAddedCallback receives the repository and id to act on
        // the response.
        wordApi.saveFavorite(String.valueOf(PreferencesHelper.getToken(secondActivity)), String.valueOf(paramsWord), String.valueOf(wordId), "com.velraRel.german")
                .enqueue(new FavoriteAddedCallback(dbAdapter, wordId));
    }
}
