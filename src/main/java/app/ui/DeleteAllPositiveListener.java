/*
 * Handles the positive button of a delete-all dialog. It sends one delete-favorite request per
 * item in the activity's favorites list through the API. Each request is enqueued, so it runs
 * asynchronously, and responses may arrive in any order. Each callback is given the activity, the
 * contact, the list and that item's original index.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.Contacts;
import com.velraRel.german.FavoriteActivity;
import com.velraRel.german.FavoriteActivityCallback;
import kotlin.collections.CollectionsKt;

public final class DeleteAllPositiveListener implements DialogInterface.OnClickListener {
    public final FavoriteActivity activity;
    public final WordApi api;
    public final RecyclerView list;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FavoriteActivity favoriteActivity = this.activity;
        WordApi restApi = this.api;
        RecyclerView recyclerView = this.list;
        // Zero-based index; the negative branch is reached only if the counter overflows past
        // Integer.MAX_VALUE, where Kotlin's helper throws.
        int position = 0;
        for (Object item : favoriteActivity.favorites) {
            int nextPosition = position + 1;
            if (position >= 0) {
                Contacts contact = (Contacts) item;
                // The token is read again for every item; String.valueOf sends a null token or id
                // as "null".
                restApi.deleteFavorite(String.valueOf(PreferencesHelper.getToken(favoriteActivity)), String.valueOf(contact.getId()), "com.velraRel.german").enqueue(new FavoriteActivityCallback(favoriteActivity, contact, recyclerView, position));
                position = nextPosition;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    public DeleteAllPositiveListener(FavoriteActivity favoriteActivity, WordApi restApi, RecyclerView recyclerView) {
        this.activity = favoriteActivity;
        this.api = restApi;
        this.list = recyclerView;
    }
}
