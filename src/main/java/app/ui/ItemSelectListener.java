package app.ui;

import android.view.View;
import kotlin.jvm.functions.Function1;


/**
 * Passes the row item, without its index, to the adapter's delete callback.
 */
public final class ItemSelectListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public ItemSelectListener(HistoryAdapter historyAdapter, int position) {
        this.adapter = historyAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter adapter = this.adapter;
        int position = this.position;
        Function1 onItemDelete = adapter.onItemDelete;
        // position is fixed at construction. A list changed before the click can yield the wrong
        // item or throw.
        Object item = adapter.data.get(position);
        onItemDelete.invoke(item);
    }
}
