/*
 * Supplies item views for a fixed array of resources. Each getView builds a vertical LinearLayout
 * from dp sizes, with a centre-cropped icon and, when the item is taller than the icon, a
 * single-line white name beneath it. Icons are loaded the first time each position is shown and
 * cached in a parallel array until dispose recycles them. setSelectPosition rebinds the list so
 * that only the selected item has the translucent highlight background.
 */
package org.cyvirix.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyvirix.lib.resource.WBRes;

/**
 * Item views for a list of resources: the icon, and the name under it when the item is taller
 * than the icon. The selected item is highlighted.
 */
public class ResourceAdapter extends BaseAdapter {

    private static final int SELECTED_COLOR = 0x80FF9800;

    private Context context;
    private WBRes[] resources;
    /**
     * Parallel to resources and the same length; a slot is null until its position is first shown,
     * and again after dispose.
     */
    private Bitmap[] icons;
    private int itemWidth = 60;
    private int imageHeight = 60;
    private int itemHeight = 60;
    private int selectPosition = -1;

    public ResourceAdapter(Context context, WBRes[] resources) {
        this.context = context;
        this.resources = resources;
        // The icon array is sized from resources, so a null array fails here with a
        // NullPointerException.
        this.icons = new Bitmap[resources.length];
    }

    /** Sizes in dp: the item's width, the icon's height and the item's whole height. */
    public void setItemSize(int width, int imageHeight, int height) {
        this.itemWidth = width;
        this.imageHeight = imageHeight;
        this.itemHeight = height;
    }

    /** Icon size in dp; the item is the icon alone. */
    public void setImageSize(int width, int height) {
        // Equal icon and item heights mean getView adds no name row.
        setItemSize(width, height, height);
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
        // Rebinding the list makes the old item lose the highlight and the new one gain it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resources.length;
    }

    @Override
    public WBRes getItem(int position) {
        return resources[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new LinearLayout.LayoutParams((int) (itemWidth * density + 0.5f),
                (int) (itemHeight * density + 0.5f)));
        if (position == selectPosition) {
            item.setBackgroundColor(SELECTED_COLOR);
        }

        // Reloads after dispose or after the bitmap was recycled elsewhere; a null icon leaves the
        // image empty and is retried on the next bind.
        if (icons[position] == null || icons[position].isRecycled()) {
            icons[position] = resources[position].getIconBitmap();
        }
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(icons[position]);
        item.addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (imageHeight * density + 0.5f)));

        // The name gets whatever height is left: with itemHeight 80 and imageHeight 60, it has 20
        // dp.
        if (itemHeight > imageHeight) {
            TextView textView = new TextView(context);
            textView.setText(resources[position].getName());
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(10);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            item.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return item;
    }

    /** Recycles the icons the adapter loaded. */
    public void dispose() {
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != null && !icons[i].isRecycled()) {
                icons[i].recycle();
            }
            // The slot is cleared so a later getView reloads the icon instead of showing a
            // recycled bitmap.
            icons[i] = null;
        }
    }
}
