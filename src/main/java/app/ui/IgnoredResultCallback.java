/*
 * Retrofit callback for calls returning SaveHistoryModel that does nothing on success or failure,
 * so a request can be sent without handling its result.
 */
package app.ui;

import com.velraRel.german.SaveHistoryModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class IgnoredResultCallback implements Callback<SaveHistoryModel> {
    @Override
    public final void onFailure(Call<SaveHistoryModel> call, Throwable t) {
        // Failures are ignored.
    }

    @Override
    public final void onResponse(Call<SaveHistoryModel> call, Response<SaveHistoryModel> response) {
        // The response is ignored.
    }
}
