/*
 * Binds a list of GameRankModel entries to item_rank cards, one per entry. Each card shows the
 * rank number and a shortened email on a random opaque color.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.german.GameRankModel;
import com.velraRel.german.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import kotlin.text.StringsKt;
import kotlin.ranges.IntRange;

public final class RankAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; the row count and every bind read this list directly.
     */
    public final ArrayList<GameRankModel> items;

    public RankAdapter(ArrayList<GameRankModel> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView add the view itself, while the parent
        // still supplies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);
        return new RankViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RankViewHolder holder = (RankViewHolder) viewHolder;
        // A new Random is made per bind, so a card's color changes each time the row is bound
        // again, such as after scrolling back to it.
        Random random = new Random();
        holder.cardView.setCardBackgroundColor(Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256)));
        holder.rankText.setText(String.valueOf(items.get(position).getRank()));
        // Splitting on "@" gives the name before it at index 0 and the domain at index 1.
        List parts = StringsKt.split(items.get(position).getUser_email(), new String[]{"@"}, false, 0);
        // Show only the first five characters of the address followed by its domain
        IntRange range = new IntRange(0, 4);
        String prefix;
        if (range.isEmpty()) {
            prefix = "";
        } else {
            // A shorter name before the "@" is shown whole.
            prefix = StringsKt.take((String) parts.get(0), range.getLast() + 1);
        }
        holder.emailText.setText(new StringBuilder().append(prefix).append("...@").append((String) parts.get(1)).toString());
    }

    public final class RankViewHolder extends RecyclerView.ViewHolder {
        public TextView rankText;
        public TextView emailText;
        public CardView cardView;

        /**
         * Looks up the three views once per holder so that binds reuse them.
         */
        public RankViewHolder(View view) {
            super(view);
            View rankView = view.findViewById(R.id.rankIntTv);
            rankText = (TextView) rankView;
            View emailView = view.findViewById(R.id.rankEmailTv);
            emailText = (TextView) emailView;
            View cardRankView = view.findViewById(R.id.cardRank);
            cardView = (CardView) cardRankView;
        }
    }
}
