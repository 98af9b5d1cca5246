/*
 * Binds a list of template categories into tab views for a RecyclerView and reports taps by
 * adapter position to one optional listener. Each bind reads the category's name, text colour and
 * indicator drawable, so a change to a group takes effect on the next bind. The adapter keeps the
 * caller's list rather than a copy.
 */
package com.miribex.lisquare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miribex.lisquare.R;
import com.miribex.lisquare.model.EffectGroup;

import java.util.List;

/**
 * The strip of template categories: each tab shows its name in its text colour over its indicator.
 */
public class EffectGroupAdapter extends RecyclerView.Adapter<EffectGroupAdapter.Holder> {
    private final Context context;
    /**
     * The caller's list, not a copy; a later change to it shows only after a notify call.
     */
    private final List<EffectGroup> groups;
    /**
     * May stay null; taps are then ignored.
     */
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public EffectGroupAdapter(Context context, List<EffectGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_effect_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        EffectGroup group = groups.get(position);
        holder.name.setText(group.getName());
        holder.name.setTextColor(group.getTextColor());
        holder.indicator.setImageResource(group.getIndicatorResId());
        // Set on every bind because holders are recycled and must report their current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read when the tap happens rather than captured at bind time, so
                    // it stays right after rows move.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return groups == null ? 0 : groups.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView indicator;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.group_name);
            indicator = itemView.findViewById(R.id.group_indicator);
        }
    }
}
