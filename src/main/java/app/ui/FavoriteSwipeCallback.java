/*
 * Swipe handler for the favorites list. It resolves the swiped row's adapter position and clears
 * the favorite flag in the activity's word repository. It then removes the contact from the shared
 * ContactAdapter.contacts list, notifies the activity's adapter, and finally asks the server to
 * delete the favorite.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.Contacts;
import com.velraRel.german.FavoriteActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteSwipeCallback extends SwipeDeleteCallback {
    public final FavoriteActivity activity;
    public final WordApi api;

    public FavoriteSwipeCallback(FavoriteActivity activity, WordApi api) {
        super(activity);
        this.activity = activity;
        this.api = api;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // position stays -1 unless the holder has a binding adapter, its item view sits in a
        // RecyclerView that has an adapter, that view has a position, and both adapters are the
        // same object.
        RecyclerView.Adapter bindingAdapter = viewHolder.getBindingAdapter();
        int position = -1;
        if (bindingAdapter != null) {
            RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.getParent();
            if (recyclerView != null) {
                RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
                if (recyclerAdapter != null) {
                    int adapterPosition = recyclerView.getChildAdapterPosition(viewHolder.itemView);
                    if (adapterPosition != -1 && bindingAdapter == recyclerAdapter) {
                        position = adapterPosition;
                    }
                }
            }
        }
        // Throws before any list or repository change if the activity's adapter is null.
        Intrinsics.checkNotNull(this.activity.adapter);
        Contacts contact = ContactAdapter.contacts.get(position);
        WordRepository wordRepository = this.activity.wordRepository;
        Intrinsics.checkNotNull(wordRepository);
        wordRepository.updateFavorite("0", contact.getId());
        RecyclerView.Adapter listAdapter = this.activity.adapter;
        Intrinsics.checkNotNull(listAdapter);
        // The list removal and notifyItemRemoved use the same position, so the data and the
        // displayed rows stay in step.
        ContactAdapter.contacts.remove(position);
        listAdapter.notifyItemRemoved(position);
        WordApi api = this.api;
        // Runs after the local removal. IgnoredResultCallback drops the result either way.
        api.deleteFavorite(String.valueOf(PreferencesHelper.getToken(this.activity)), String.valueOf(contact.getId()), "com.velraRel.german").enqueue(new IgnoredResultCallback());
    }
}
