/*
 * Builds a sticker picker from the files in the assets folder "sticker". The constructor first
 * fills two parallel lists: one WBImageRes per file, and that file's icon bitmap at the same
 * index. It then builds a white panel with a close label above a four-column grid. The grid's
 * adapter reads both lists by position. A tap passes the WBImageRes at that position to the
 * listener, and the close label sends the close callback. Every callback checks the listener for
 * null, so it may be set at any time.
 */
package com.melralin.libsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miribex.lisquare.R;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sticker bar: a close button over a grid of the stickers in assets/sticker. A tap hands the
 * listener that sticker as a WBImageRes (image and icon from the assets).
 */
public class BestStickerBarView extends FrameLayout {

    public interface OnStickerChooseListener {
        void onStickerBarClose();

        void onStickerChoose(WBRes res);
    }

    private static final String STICKER_DIR = "sticker";

    private OnStickerChooseListener listener;
    private final List<WBImageRes> stickers = new ArrayList<WBImageRes>();
    /**
     * icons.get(i) is the thumbnail of stickers.get(i); dispose empties this list while stickers
     * stays filled.
     */
    private final List<Bitmap> icons = new ArrayList<Bitmap>();

    public BestStickerBarView(Context context) {
        super(context);
        // The lists are filled before the grid and its adapter are built, so the grid's first
        // layout already sees every sticker.
        loadStickers(context);
        initView(context);
    }

    public void setOnStickerChooseListener(OnStickerChooseListener listener) {
        this.listener = listener;
    }

    /** Recycles the thumbnails. */
    public void dispose() {
        // Null entries and bitmaps already recycled are skipped; a second call finds an empty list
        // and does nothing.
        for (Bitmap icon : icons) {
            if (icon != null && !icon.isRecycled()) {
                icon.recycle();
            }
        }
        icons.clear();
    }

    private void loadStickers(Context context) {
        String[] files;
        try {
            // A failed listing is treated like an empty folder: no stickers and an empty grid.
            files = context.getAssets().list(STICKER_DIR);
        } catch (IOException e) {
            files = null;
        }
        if (files == null) {
            return;
        }
        // Sorting by file name fixes the grid order, and so the position a tap reports, whatever
        // order the asset listing returns.
        Arrays.sort(files);
        for (String file : files) {
            String path = STICKER_DIR + "/" + file;
            WBImageRes res = new WBImageRes();
            res.setContext(context);
            res.setName(file);
            res.setIconFileName(path);
            res.setIconType(WBRes.LocationType.ASSERT);
            // Icon and image both point at the same asset file; the icon bitmap is read at once,
            // one per sticker, while the image is only named here.
            res.setImageFileName(path);
            res.setImageType(WBRes.LocationType.ASSERT);
            stickers.add(res);
            icons.add(res.getIconBitmap());
        }
    }

    private void initView(Context context) {
        final float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.WHITE);
        // A clickable view consumes the touches it receives, so taps on the panel's empty parts
        // don't reach views beneath it.
        setClickable(true);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        TextView close = new TextView(context);
        close.setId(R.id.btn_close);
        close.setText(R.string.sticker_bar_close);
        close.setTextColor(Color.BLACK);
        close.setGravity(Gravity.CENTER);
        // 8 dp in pixels: at density 2 this is 16 px, which gives the close label 32 px side
        // padding and 16 px top and bottom padding; the same value pads each grid cell.
        int pad = (int) (8 * density);
        close.setPadding(pad * 2, pad, pad * 2, pad);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStickerBarClose();
                }
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END puts the label at the column's trailing edge, which is the right side in
        // left-to-right layouts.
        closeParams.gravity = Gravity.END;
        column.addView(close, closeParams);

        GridView grid = new GridView(context);
        grid.setId(R.id.sticker_gridView);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return stickers.size();
            }

            @Override
            public Object getItem(int position) {
                return stickers.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused; any other convert view is ignored and a new one
                // is made.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView
                        : new ImageView(getContext());
                // Each cell is 64 dp square, for example 128 px at density 2.
                int size = (int) (64 * density);
                imageView.setLayoutParams(new GridView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(pad, pad, pad, pad);
                // After dispose the icon list is empty, so cells show no image while the sticker
                // can still be tapped.
                imageView.setImageBitmap(position < icons.size() ? icons.get(position) : null);
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onStickerChoose(stickers.get(position));
                }
            }
        });
        // Height 0 with weight 1 gives the grid all of the column's height left under the close
        // label.
        column.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }
}
