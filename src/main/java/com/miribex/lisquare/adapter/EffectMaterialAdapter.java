/*
 * Fills one grid page with the templates of a category. Each cell shows the name plus either a
 * built-in thumbnail or a picture fetched with Glide. A tap goes to one optional listener with the
 * template's group id, its position on this page, its name and whether it is built in.
 */
package com.miribex.lisquare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.miribex.lisquare.R;
import com.miribex.lisquare.model.EffectItem;

import java.util.List;

/**
 * One grid page of the effects tab: the templates of one category. A tap reports the template's
 * group id, its position on the page, its name and whether it is built in.
 */
public class EffectMaterialAdapter extends BaseAdapter {
    private final Context context;
    private final List<EffectItem> items;
    private final int pageIndex;
    private MaterialClickListener listener;

    public interface MaterialClickListener {
        void onMaterialClick(int groupId, int materialPosition, String title, boolean builtin);
    }

    public EffectMaterialAdapter(Context context, List<EffectItem> items, int pageIndex) {
        this.context = context;
        this.items = items;
        this.pageIndex = pageIndex;
    }

    public void setOnMaterialClickListener(MaterialClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public EffectItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid supplies one and inflates only when it does not.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_effect_material, parent, false);
        }
        final EffectItem item = items.get(position);
        ImageView image = convertView.findViewById(R.id.material_image);
        TextView name = convertView.findViewById(R.id.material_name);
        name.setText(item.getName());
        if (item.isBuiltin()) {
            // Built-in items show their thumbnail drawable; online items load their image URL.
            image.setImageResource(item.getThumbResId());
        } else {
            Glide.with(context).load(item.getImageUrl()).into(image);
        }
        // Replaced on every getView, so a recycled cell reports the item it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so one set after the grid is shown still
                // receives taps.
                if (listener != null) {
                    listener.onMaterialClick(item.getGroupId(), position, item.getName(), item.isBuiltin());
                }
            }
        });
        return convertView;
    }
}
