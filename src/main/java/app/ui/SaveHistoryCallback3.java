package app.ui;

import com.velraRel.german.Contacts;
import com.velraRel.german.SaveHistoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After any server response, sets the history entry for this contact to status "1". Failures are
 * ignored, so the entry keeps its earlier status.
 */
public final class SaveHistoryCallback3 implements Callback<SaveHistoryModel> {
    public final FavoriteContactsHolder presenter;
    public final Contacts contacts;

    public SaveHistoryCallback3(FavoriteContactsHolder presenter, Contacts contacts) {
        this.presenter = presenter;
        this.contacts = contacts;
    }

    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        // Retrofit calls onResponse for HTTP error codes too, so those also set the status.
        this.presenter.database.updateFavorite("1", this.contacts.getId());
    }
}
