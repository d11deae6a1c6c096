/*
 * RecyclerView adapter that shows each history item's object id in a row inflated from
 * item_history, with a separate delete text. The list is held by reference, so changes to it
 * appear only after the adapter is notified. Each bind attaches two fresh listeners that carry
 * this adapter and the row position, so they can reach the items list and the two callbacks.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.HistoryListModelApi;
import com.velraRel.german.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lists history rows, showing each item's object id. Delete taps and row taps are passed to the
 * two callbacks.
 */
public final class HistoryAdapter extends RecyclerView.Adapter {

    public final ArrayList<HistoryListModelApi> items;
    public final Function2<HistoryListModelApi, Integer, Unit> onDeleteClick;
    public final Function1<HistoryListModelApi, Unit> onRowClick;

    public HistoryAdapter(ArrayList<HistoryListModelApi> items,
                          Function2<HistoryListModelApi, Integer, Unit> onDeleteClick,
                          Function1<HistoryListModelApi, Unit> onRowClick) {
        this.items = items;
        this.onDeleteClick = onDeleteClick;
        this.onRowClick = onRowClick;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);
        // Only one view type exists, so every holder passed to onBindViewHolder is a
        // HistoryViewHolder.
        return new HistoryViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        historyHolder.historyText.setText(this.items.get(position).getObject_id());

        // The position is fixed at bind time; rows bound again after the list changes get new
        // listeners with current positions.
        historyHolder.deleteText.setOnClickListener(new HistoryDeleteClickListener(this, position));

        historyHolder.itemView.setOnClickListener(new ItemSelectListener(this, position));
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView historyText;
        public TextView deleteText;

        /**
         * The two text views are looked up once per holder and reused on every bind.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            View historyView = itemView.findViewById(R.id.historyTv);
            historyText = (TextView) historyView;
            View deleteView = itemView.findViewById(R.id.deleteHistoryTv);
            deleteText = (TextView) deleteView;
        }
    }
}
