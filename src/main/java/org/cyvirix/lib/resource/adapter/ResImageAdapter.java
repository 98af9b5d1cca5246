/*
 * Backs a strip of icon items kept as maps in insertion order. getView inflates a fresh view each
 * time, sizes the icon and places the text below it from dp values, and stores the views in the
 * item map. showItemImage later reads those views back, so selection changes update bound items
 * without rebinding. The selected item's alternate asset image is loaded lazily and cached per
 * position; dispose recycles both kinds of bitmap and empties the list.
 */
package org.cyvirix.lib.resource.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.lisquare.R;

import org.cyvirix.lib.bitmap.BitmapUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items of a ResImageLayout, each a map: "image" (Bitmap), "text", "id" (Integer, handed to the
 * click listener) and "imageSelAssetFile" (asset shown while the item is selected). Binding puts
 * the item's views under "ImageViewObgect" and "TextViewObgect".
 */
public class ResImageAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    /**
     * Alternate images keyed by position, loaded on first selection and kept until dispose.
     */
    private Map<Integer, Bitmap> selectedBitmaps = new HashMap<Integer, Bitmap>();
    /**
     * Icon size in dp; it stays 40x40 unless setImageSize changes it.
     */
    private int imageWidth = 40;
    private int imageHeight = 40;
    /**
     * -1 means no selection, since no item position equals it.
     */
    private int selectedPosition = -1;

    public ResImageAdapter(Context context) {
        this.context = context;
    }

    public void addItem(Map<String, Object> item) {
        items.add(item);
    }

    /** Icon size in dp. */
    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * Marks the item at position (-1: none) and updates the icons already bound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Every item is refreshed, not only the old and new selection; items not yet bound are
        // skipped inside showItemImage.
        for (int i = 0; i < items.size(); i++) {
            showItemImage(i);
        }
    }

    /** Recycles the item bitmaps and empties the list. */
    public void dispose() {
        for (Map<String, Object> item : items) {
            // Only Bitmap values that are not yet recycled are recycled, so calling dispose twice
            // does no harm.
            Object image = item.get("image");
            if (image instanceof Bitmap && !((Bitmap) image).isRecycled()) {
                ((Bitmap) image).recycle();
            }
        }
        for (Bitmap bitmap : selectedBitmaps.values()) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        selectedBitmaps.clear();
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Click handling uses the item's "id" entry, not this position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new view and overwrites the views stored
        // in the item map.
        View view = LayoutInflater.from(context).inflate(R.layout.res_view_image_item, parent, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
        TextView textView = (TextView) view.findViewById(R.id.item_text);
        Map<String, Object> item = getItem(position);
        item.put("ImageViewObgect", imageView);
        item.put("TextViewObgect", textView);

        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams imageParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        // Converts dp to px with rounding: 40 dp at density 2.5 gives 100 + 0.5, which truncates
        // to 100 px.
        imageParams.width = (int) (imageWidth * density + 0.5f);
        imageParams.height = (int) (imageHeight * density + 0.5f);
        imageView.setLayoutParams(imageParams);
        FrameLayout.LayoutParams textParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
        // The text starts 4 dp below the icon: (40 + 4) * 2.5 + 0.5 = 110.5, which truncates to
        // 110 px.
        textParams.topMargin = (int) ((imageHeight + 4) * density + 0.5f);
        textView.setLayoutParams(textParams);

        Object text = item.get("text");
        textView.setText(text == null ? "" : text.toString());
        showItemImage(position);
        return view;
    }

    /**
     * Shows the "imageSelAssetFile" image on the selected item, the "image" on the others.
     */
    private void showItemImage(int position) {
        Map<String, Object> item = items.get(position);
        Object view = item.get("ImageViewObgect");
        if (!(view instanceof ImageView)) {
            return;
        }
        Bitmap bitmap = null;
        // The alternate image is used only when the item has an asset path. A failed load is
        // stored as null, so the item shows "image" and the load is retried on the next refresh.
        if (position == selectedPosition && item.get("imageSelAssetFile") != null) {
            bitmap = selectedBitmaps.get(position);
            if (bitmap == null) {
                bitmap = loadAsset(item.get("imageSelAssetFile").toString());
                selectedBitmaps.put(position, bitmap);
            }
        }
        if (bitmap == null) {
            bitmap = (Bitmap) item.get("image");
        }
        ((ImageView) view).setImageBitmap(bitmap);
    }

    private Bitmap loadAsset(String path) {
        return BitmapUtil.loadAssetBitmap(context.getResources(), path);
    }
}
