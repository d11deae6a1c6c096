package app.ui;

import com.velraRel.german.Contacts;
import com.velraRel.german.SaveHistoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the save-favourite call made from a ContactAdapter.
 */
public final class ContactAdapterFavoriteCallback implements Callback<SaveHistoryModel> {
    public final ContactAdapter adapter;
    public final Contacts contact;

    public ContactAdapterFavoriteCallback(ContactAdapter contactAdapter, Contacts contacts) {
        this.adapter = contactAdapter;
        this.contact = contacts;
    }

    // Failures are ignored
    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        // Runs for any response that reaches onResponse; its status and body are never read.
        this.adapter.database.updateFavorite("1", this.contact.getId());
    }
}
