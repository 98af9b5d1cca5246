/*
 * Adapts LightLeakResourceList for a list of icons, caching each decoded icon in an array by
 * position. The selected row reveals flip and rotate buttons that forward to the
 * LightLeakSelectListener. setSelectedPosition redraws the rows, and release recycles the cached
 * icons.
 */
package com.miribex.lidowlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.resource.manager.LightLeakResourceList;

import org.cyvirix.instafilter.resource.FilterResource;

/**
 * Light-leak overlays by their icons. The selected item shows the flip and rotate buttons.
 */
public class LightLeakAdapter extends BaseAdapter {

    public interface LightLeakSelectListener {
        void onFlipVertical();

        void onRotate90();
    }

    private Context context;
    private LightLeakResourceList resList;
    private LightLeakSelectListener selectListener;
    private int selectedPosition = 0;
    /**
     * Sized when the adapter is built, so the resource list must already be loaded. A list loaded
     * afterwards would make getView index past the array.
     */
    private Bitmap[] icons;

    public LightLeakAdapter(Context context, LightLeakResourceList resList) {
        this.context = context;
        this.resList = resList;
        this.icons = new Bitmap[resList.getCount()];
    }

    public void setLightLeakSelectListener(LightLeakSelectListener listener) {
        this.selectListener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resList.getCount();
    }

    @Override
    public FilterResource getItem(int position) {
        // Narrows the return type to FilterResource, so getView can read the icon without a cast.
        return resList.getRes(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_light_leak, parent, false);
            // Attached once per inflated row. The callbacks carry no position, so reused rows need
            // no rebinding, and with no listener set the clicks do nothing.
            view.findViewById(R.id.light_leak_item_flip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null)
                        selectListener.onFlipVertical();
                }
            });
            view.findViewById(R.id.light_leak_item_rotate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null)
                        selectListener.onRotate90();
                }
            });
        }
        // Each icon is loaded once and kept for the rows built after it.
        if (icons[position] == null)
            icons[position] = getItem(position).getIconBitmap();
        ((ImageView) view.findViewById(R.id.light_leak_item_img)).setImageBitmap(icons[position]);
        // Only the selected row's tools are visible, and INVISIBLE keeps every row the same size.
        view.findViewById(R.id.light_leak_item_tools).setVisibility(
                position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * Recycles the icons it loaded.
     */
    public void release() {
        for (int i = 0; i < icons.length; i++) {
            // Slots are set to null as well, so a later getView loads the icon again instead of
            // showing a recycled bitmap.
            if (icons[i] != null && !icons[i].isRecycled())
                icons[i].recycle();
            icons[i] = null;
        }
    }
}
