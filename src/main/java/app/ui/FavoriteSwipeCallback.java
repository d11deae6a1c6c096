package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.Contacts;
import com.velraRel.german.FavoriteActivity;

import r4.f_2;

/**
 * Swipe-to-delete for favorites. It clears the local favorite flag, removes the row, then asks the
 * server to delete the entry.
 */
public final class FavoriteSwipeCallback extends SwipeDeleteCallback {
    public final FavoriteActivity activity;
    public final WordApi api;

    public FavoriteSwipeCallback(FavoriteActivity activity, WordApi api) {
        super(activity);
        this.activity = activity;
        this.api = api;
    }

    @Override
    public final void onItemSwiped(RecyclerView.c0_2 viewHolder) {
        RecyclerView.e_2 bindingAdapter = viewHolder.s;
        // Stays -1 unless the holder is bound to the RecyclerView's current adapter and has a
        // position.
        int position = -1;
        if (bindingAdapter != null) {
            RecyclerView recyclerView = viewHolder.r;
            if (recyclerView != null) {
                RecyclerView.e_2 recyclerAdapter = recyclerView.getAdapter();
                if (recyclerAdapter != null) {
                    int adapterPosition = viewHolder.r.G(viewHolder);
                    if (adapterPosition != -1 && viewHolder.s == recyclerAdapter) {
                        position = adapterPosition;
                    }
                }
            }
        }
        f_2.c(this.activity.adapter);
        // The contact is read before removal, so its id is still there for the local update and
        // the server call.
        Contacts contact = ContactAdapter.contacts.get(position);
        WordRepository wordRepository = this.activity.wordRepository;
        f_2.c(wordRepository);
        wordRepository.updateFavorite("0", contact.getId());
        RecyclerView.e_2 listAdapter = this.activity.adapter;
        f_2.c(listAdapter);
        // The data is removed before the adapter is told, so the item count already matches during
        // the removal.
        ContactAdapter.contacts.remove(position);
        listAdapter.a.c(position);
        WordApi api = this.api;
        f_2.c(this.activity.sharedPrefs);
        // Runs after the local removal. SaveHistoryCallback drops the result either way.
        api.deleteFavorite(String.valueOf(PreferencesHelper.getAuthToken(this.activity)), String.valueOf(contact.getId()), "com.velraRel.german").m(new SaveHistoryCallback());
    }
}
