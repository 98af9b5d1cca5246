/*
 * Shows effect templates as thumbnails in a RecyclerView, marking the chosen one with an indicator
 * whose width comes from the item. Built-in templates use a drawable and online ones are fetched
 * with Glide. A tap reports the item's group id, its current position and whether it is built in.
 */
package com.miribex.lisquare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miribex.lisquare.R;
import com.miribex.lisquare.model.EffectItem;

import java.util.List;

/**
 * The cut-out editor's row of templates; the chosen one shows an indicator of its indicator width.
 */
public class EffectItemAdapter extends RecyclerView.Adapter<EffectItemAdapter.Holder> {
    private final Context context;
    private final List<EffectItem> items;
    /**
     * Optional; with none set, taps are ignored.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int groupId, int position, boolean isBuiltin);
    }

    public EffectItemAdapter(Context context, List<EffectItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        EffectItem item = items.get(position);
        // Built-in items use their selected drawable; other items load their icon URL through
        // Glide.
        if (item.isBuiltin()) {
            holder.thumb.setImageResource(item.getSelectedResId());
        } else {
            Glide.with(context).load(item.getIconUrl()).into(holder.thumb);
        }
        // The width is written into the existing layout params, so requestLayout below is needed
        // for a recycled view to pick up the new size.
        holder.indicator.getLayoutParams().width = item.getIndicatorWidth();
        // Zero or negative width hides the indicator but keeps its place in the layout (INVISIBLE,
        // not GONE).
        holder.indicator.setVisibility(item.getIndicatorWidth() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.indicator.requestLayout();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                // NO_POSITION arises while a row is being removed; such taps are dropped.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    // The item is read again at tap time, so the report matches the row now at
                    // that position.
                    EffectItem clicked = items.get(pos);
                    listener.onItemClick(clicked.getGroupId(), pos, clicked.isBuiltin());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final View indicator;

        Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.effect_thumb);
            indicator = itemView.findViewById(R.id.effect_indicator);
        }
    }
}
