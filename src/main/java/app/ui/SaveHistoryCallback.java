package app.ui;

import com.velraRel.german.SaveHistoryModel;

/**
 * The result is dropped on both paths. Nothing is retried, shown or logged.
 */
public final class SaveHistoryCallback implements s5.d_2<SaveHistoryModel> {
    @Override
    public final void a(s5.b_2<SaveHistoryModel> call, Throwable t) {
        // Failures are ignored.
    }

    @Override
    public final void b(s5.b_2<SaveHistoryModel> call, s5.a0_2<SaveHistoryModel> response) {
        // The response is ignored.
    }
}
