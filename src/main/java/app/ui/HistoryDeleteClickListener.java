package app.ui;

import android.view.View;
import kotlin.jvm.functions.Function2;


/**
 * Hands the row item and its index to the adapter's delete callback.
 */
public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public HistoryDeleteClickListener(HistoryAdapter historyAdapter, int position) {
        this.adapter = historyAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter adapter = this.adapter;
        int position = this.position;
        Function2 onDeleteClick = adapter.onDeleteClick;
        // position is fixed when the listener is built. If items change before the click, this
        // returns another item or throws.
        Object item = adapter.items.get(position);
        onDeleteClick.invoke(item, position);
    }
}
