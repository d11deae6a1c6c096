package app.ui;

import com.velraRel.german.Contacts;
import com.velraRel.german.SaveHistoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the save-history call made from a ContactAdapter.
 */
public final class SaveHistoryCallback2 implements Callback<SaveHistoryModel> {
    public final ContactAdapter fragment;
    public final Contacts contact;

    public SaveHistoryCallback2(ContactAdapter contactAdapter, Contacts contacts) {
        this.fragment = contactAdapter;
        this.contact = contacts;
    }

    // Failures are ignored
    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        // Runs for any response that reaches onResponse; its status and body are never read.
        this.fragment.database.updateFavorite("1", this.contact.getId());
    }
}
