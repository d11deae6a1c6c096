package app.ui;

import com.velraRel.german.Contacts;
import com.velraRel.german.SaveHistoryModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After any server response, sets this contact's favourite flag to "1". Failures are ignored, so
 * the flag keeps its earlier value.
 */
public final class MainWordsFavoriteCallback implements Callback<SaveHistoryModel> {
    public final MainWordsAdapter adapter;
    public final Contacts contacts;

    public MainWordsFavoriteCallback(MainWordsAdapter adapter, Contacts contacts) {
        this.adapter = adapter;
        this.contacts = contacts;
    }

    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        // Retrofit calls onResponse for HTTP error codes too, so those also set the flag.
        this.adapter.database.updateFavorite("1", this.contacts.getId());
    }
}
