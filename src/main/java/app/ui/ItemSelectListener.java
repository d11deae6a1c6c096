/*
 * Row click listener bound to one HistoryAdapter position. On a tap, it looks up the adapter's
 * item at that position and hands it to the adapter's onRowClick function.
 */
package app.ui;

import android.view.View;
import kotlin.jvm.functions.Function1;


/**
 * Passes the row item, without its index, to the adapter's row-tap callback.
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
        Function1 onRowClick = adapter.onRowClick;
        // position is captured at creation, so the item is whatever sits at that index when
        // tapped.
        Object item = adapter.items.get(position);
        onRowClick.invoke(item);
    }
}
