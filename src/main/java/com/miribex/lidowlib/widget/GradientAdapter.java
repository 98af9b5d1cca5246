/*
 * Adapts GradientResourceList for a list of thumbnails. Each row asks its SoftLightFilterTask for
 * a filtered bitmap through a callback and shows it when it arrives. The selected position's row
 * reveals a tools area whose two buttons forward to the ItemSelectListener. setSelectedPosition
 * redraws the rows, and release frees each task's result.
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
import com.miribex.lidowlib.filter.SoftLightFilterTask;
import com.miribex.lidowlib.resource.manager.GradientResourceList;

import org.cyvirix.lib.resource.OnBitmapResultListener;

/**
 * Gradient presets as soft-light thumbnails. The selected item shows the adjust and colours
 * buttons, which toggle the screen's panels.
 */
public class GradientAdapter extends BaseAdapter {

    public interface ItemSelectListener {
        void toggleAdjustPanel();

        void toggleColorsPanel();
    }

    private Context context;
    private GradientResourceList resList;
    private ItemSelectListener itemSelectListener;
    /**
     * Starts at 0, so the first preset shows its tools before any selection call.
     */
    private int selectedPosition = 0;

    public GradientAdapter(Context context, GradientResourceList resList) {
        this.context = context;
        this.resList = resList;
    }

    public void setItemSelectListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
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
    public Object getItem(int position) {
        return resList.getRes(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gradient, parent, false);
            // Listeners are attached once per inflated row. They use no position, so they stay
            // correct when the row is reused, and a missing listener makes the clicks do nothing.
            view.findViewById(R.id.gradient_item_adjust).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectListener != null)
                        itemSelectListener.toggleAdjustPanel();
                }
            });
            view.findViewById(R.id.gradient_item_colors).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemSelectListener != null)
                        itemSelectListener.toggleColorsPanel();
                }
            });
        }
        final ImageView imageView = (ImageView) view.findViewById(R.id.gradient_item_img);
        // The tag records which position the row now shows, and the result callback compares
        // against it.
        imageView.setTag(position);
        // Clearing first keeps a reused row from showing the previous item's thumbnail until the
        // new one arrives.
        imageView.setImageBitmap(null);
        SoftLightFilterTask res = resList.getRes(position);
        res.applyFilter(new OnBitmapResultListener() {
            @Override
            public void onBitmapResult(Bitmap bitmap) {
                // The view may have been reused for another item meanwhile.
                if (Integer.valueOf(position).equals(imageView.getTag()))
                    imageView.setImageBitmap(bitmap);
            }
        });
        // Uses INVISIBLE rather than GONE, so the tools keep their space and every row keeps the
        // same layout.
        view.findViewById(R.id.gradient_item_tools).setVisibility(
                position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * Recycles the thumbnails.
     */
    public void release() {
        for (int i = 0; i < resList.getCount(); i++) {
            // This reaches every preset, including ones never shown; releaseResult in
            // SoftLightFilterTask decides what is freed.
            resList.getRes(i).releaseResult();
        }
    }
}
