/*
 * Feeds a RecyclerView with medal cards. setMedals replaces the adapter's own list and redraws
 * every row, and onBindViewHolder hands each MedalData to a MedalViewHolder. A medal counts as
 * obtained when its progress is 1.0 or more, which picks the obtained icon and the already-got
 * text. Otherwise the holder shows the locked icon and the points still needed.
 */
package app.housework.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaretro.tongwo.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class MedalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter; setMedals copies elements in, so later changes to the caller's list
     * are not shown until setMedals is called again.
     */
    public final ArrayList<MedalData> medalList = new ArrayList<>();

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_medal, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026ard_medal, parent, false)");
        return new MedalViewHolder(view);
    }

    public final void setMedals(List<MedalData> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        medalList.clear();
        medalList.addAll(list);
        // Redraws all rows, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return medalList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MedalViewHolder viewHolder = null;
        // A holder of any other type is left unbound.
        if (holder instanceof MedalViewHolder) {
            viewHolder = (MedalViewHolder) holder;
        }
        if(viewHolder != null) {
            Object data = medalList.get(position);
            Intrinsics.checkNotNullExpressionValue(data, "medalList[position]");
            viewHolder.bind((MedalData) data);
        }
    }

    public final class MedalViewHolder extends RecyclerView.ViewHolder {

        public final Context context;
        public final ImageView medalIcon;
        public final TextView descText;

        public MedalViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Context kept for string lookups in bind; the two views are found once per holder and
            // reused on every bind.
            this.context = itemView.getContext();

            View found = itemView.findViewById(R.id.ivMedal);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.ivMedal)");
            this.medalIcon = (ImageView) found;
            found = itemView.findViewById(R.id.tvDesc);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.tvDesc)");
            this.descText = (TextView) found;
        }

        public final void bind(MedalData item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Progress at or above 1.0 loads the obtained icon; because Glide ties the request to
            // the ImageView, a recycled row drops its earlier load.
            Glide.with(medalIcon)
                    .load(((item.getProgress() >= 1.0F) ? item.getObtainedIcon() : item.getLockedIcon()))
                    .into(medalIcon);

            if (item.getProgress() >= 1.0F) {
                this.descText.setText(this.context.getString(
                        R.string.housework_statistic_medal_already_get,
                        new Object[]{item.getName()}));
            } else {
                // Points still missing: score scaled by the remaining progress, never negative
                int needPoints = MathKt.roundToInt(item.getScore() * RangesKt.coerceAtLeast(1 - item.getProgress(), 0.0F));

                // For score 50 and progress 0.25: 50 × 0.75 = 37.5, rounded to 38 points still
                // needed; progress of 1.0 or more never reaches this branch.
                this.descText.setText(this.context.getString(
                        R.string.housework_statistic_medal_not_get,
                        new Object[]{item.getName(), needPoints}));
            }
        }
    }
}
