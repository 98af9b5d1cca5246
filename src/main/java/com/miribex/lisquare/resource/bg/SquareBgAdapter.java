/*
 * Shows the shared square backgrounds as equal image cells with the selected one framed. Colour
 * and gradient items draw from their current values on each getView, while icon items are decoded
 * once and cached by position. The icon names present at construction are saved so resetItems can
 * restore items whose icon was changed later. All reads go to the one catalogue instance, so edits
 * through this adapter change the catalogue for other users too.
 */
package com.miribex.lisquare.resource.bg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.lidowlib.widget.square.SquareBgResources;

import java.util.HashMap;

import org.cyvirix.lib.resource.WBColorRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.WBResManager;
import org.cyvirix.lib.screen.DensityUtil;

/**
 * The square backgrounds (SquareBgResources) as a horizontal list: colour, gradient or icon per
 * item, 80dp apart, the selected one framed.
 */
public class SquareBgAdapter extends BaseAdapter {
    private Context context;
    /**
     * Side of each square cell in pixels; each cell is centred in an 80dp slot.
     */
    private int itemWidth;
    /**
     * -1 means nothing is selected.
     */
    private int selectPosition = -1;
    /**
     * Decoded icons keyed by position, filled lazily in getView.
     */
    private HashMap<Integer, Bitmap> icons = new HashMap<Integer, Bitmap>();
    /**
     * Icon file names as they were when the adapter was built, keyed by position.
     */
    private HashMap<Integer, String> defaultIcons = new HashMap<Integer, String>();

    public SquareBgAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
        WBResManager manager = getResManager(context);
        for (int i = 0; i < manager.getCount(); i++) {
            defaultIcons.put(i, manager.getRes(i).getIconFileName());
        }
    }

    /** The shared catalogue, the one the photo's colours are written into. */
    public WBResManager getResManager(Context context) {
        return SquareBgResources.getInstance(context);
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    /** Drops the icons read so far; they are read again when shown. */
    public void clearBitmaps() {
        icons.clear();
    }

    /** Gives every item back the icon it started with. */
    public void resetItems() {
        WBResManager manager = getResManager(context);
        for (int i = 0; i < manager.getCount(); i++) {
            WBRes res = manager.getRes(i);
            String icon = defaultIcons.get(i);
            // Only changed items are restored, and their cached bitmap is dropped so the original
            // icon is decoded again when shown.
            if (icon != null && !icon.equals(res.getIconFileName())) {
                res.setIconFileName(icon);
                icons.remove(i);
            }
        }
    }

    public void setPixelColor(WBRes res, int color) {
        // Ignored for non-colour items, so passing the wrong item type changes nothing.
        if (res instanceof WBColorRes) {
            ((WBColorRes) res).setColorValue(color);
            notifyDataSetChanged();
        }
    }

    public void setGradientColor(WBRes res, int startColor, int endColor) {
        // Only gradient items take the two colours, as a start to end pair.
        if (res instanceof GradientResource) {
            ((GradientResource) res).setColors(new int[]{startColor, endColor});
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return getResManager(context).getCount();
    }

    @Override
    public Object getItem(int position) {
        return getResManager(context).getRes(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is an ImageView.
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(itemWidth, itemWidth);
        // Centres the cell in an 80dp slot. At density 3 the slot is 240px, so a 180px cell gets
        // 30px on each side.
        lp.leftMargin = lp.rightMargin = (DensityUtil.dip2px(context, 80.0F) - itemWidth) / 2;
        view.setLayoutParams(lp);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        WBRes res = getResManager(context).getRes(position);
        // Checked in this order: colour, then gradient, then a cached icon bitmap for every other
        // resource type.
        if (res instanceof WBColorRes) {
            view.setImageDrawable(new ColorDrawable(((WBColorRes) res).getColorValue()));
        } else if (res instanceof GradientResource) {
            view.setImageDrawable(((GradientResource) res).getGradientDrawable());
        } else {
            Bitmap icon = icons.get(position);
            if (icon == null) {
                icon = res.getIconBitmap();
                icons.put(position, icon);
            }
            view.setImageBitmap(icon);
        }
        // The 3dp padding shrinks the image, so the background colour set next shows as a frame
        // only around the selected cell.
        int frame = position == selectPosition ? DensityUtil.dip2px(context, 3.0F) : 0;
        view.setPadding(frame, frame, frame, frame);
        view.setBackgroundColor(position == selectPosition ? Color.rgb(255, 54, 92) : Color.TRANSPARENT);
        view.setSelected(position == selectPosition);
        return view;
    }
}
