package app.ui;

import android.view.View;
import kotlin.jvm.functions.Function2;


/**
 * Hands the row item and its index to the adapter's click callback.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final int position;

    public ItemClickListener2(HistoryAdapter historyAdapter, int position) {
        this.adapter = historyAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HistoryAdapter adapter = this.adapter;
        int position = this.position;
        Function2 onItemClick = adapter.onItemClick;
        // position is fixed when the listener is built. If data changes before the click, this
        // returns another item or throws.
        Object item = adapter.data.get(position);
        onItemClick.invoke(item, position);
    }
}
