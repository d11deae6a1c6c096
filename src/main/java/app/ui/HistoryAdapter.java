package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.HistoryListModelApi;
import com.velraRel.german.R;

import java.util.ArrayList;

/**
 * Lists history rows, showing each item's object id. Row taps and delete taps are passed to the
 * two callbacks.
 */
public final class HistoryAdapter extends RecyclerView.Adapter {

    public final ArrayList<HistoryListModelApi> items;
    public final q4.p_2<HistoryListModelApi, Integer, g4.f_2> onItemClick;
    public final q4.l_2<HistoryListModelApi, g4.f_2> onItemDelete;

    public HistoryAdapter(ArrayList<HistoryListModelApi> items,
                          q4.p_2<HistoryListModelApi, Integer, g4.f_2> onItemClick,
                          q4.l_2<HistoryListModelApi, g4.f_2> onItemDelete) {
        this.items = items;
        this.onItemClick = onItemClick;
        this.onItemDelete = onItemDelete;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history, parent, false);
        return new HistoryViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder hv = (HistoryViewHolder) holder;
        hv.historyText.setText(this.items.get(position).getObject_id());

        // Both listeners keep the position from bind time, so rows must be rebound after items
        // change for that index to match.
        hv.deleteText.setOnClickListener(new HistoryDeleteClickListener(this, position));

        hv.itemView.setOnClickListener(new HistoryRowClickListener(this, position));
    }

    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView historyText;
        public TextView deleteText;

        /**
         * item_history must contain TextViews with these ids, or the casts fail when the holder is
         * created.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            View vh1 = itemView.findViewById(R.id.historyTv);
            historyText = (TextView) vh1;
            View vh2 = itemView.findViewById(R.id.deleteHistoryTv);
            deleteText = (TextView) vh2;
        }
    }
}
