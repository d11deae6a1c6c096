/*
 * Handles a click on any dialog button, whichever was pressed, by sending one deleteHistory
 * request for every entry in the activity's historyItems, using the stored token and each entry's
 * object id. Requests are enqueued, not awaited, and each HistoryClearCallback gets the activity,
 * the list view and that entry's zero-based index.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.HistoryActivity;
import com.velraRel.german.HistoryClearCallback;
import com.velraRel.german.HistoryListModelApi;

public final class HistoryDialogListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;
    public final WordApi service;
    public final PreferencesHelper prefs;
    public final RecyclerView list;
    public HistoryDialogListener(HistoryActivity activity, WordApi service, PreferencesHelper prefs, RecyclerView list) {
        this.activity = activity;
        this.service = service;
        this.prefs = prefs;
        this.list = list;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // One request per history entry; the callback gets the entry's position
        int index = 0;
        for (Object item : activity.historyItems) {
            HistoryListModelApi entry = (HistoryListModelApi) item;
            // The token is fetched again for each entry; if getToken gives null, String.valueOf
            // sends the text "null".
            service.deleteHistory(String.valueOf(PreferencesHelper.getToken(activity)), entry.getObject_id(), "com.velraRel.german")
                    .enqueue(new HistoryClearCallback(activity, index, list));
            index++;
        }
    }
}
