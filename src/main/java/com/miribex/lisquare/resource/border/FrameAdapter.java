/*
 * Draws list-row thumbnails for frame resources by compositing each frame's icon with a shared
 * base bitmap loaded from BitmapStorage. getView reuses rows through ViewHolder, frees the bitmap
 * a row showed before, draws a new thumbnail, and marks the row selected when its position equals
 * selectedIndex. Every holder created is kept, so recycle() can free all thumbnails and the shared
 * base bitmap at once. The adapter releases these bitmaps itself rather than leaving them to
 * garbage collection.
 */
package com.miribex.lisquare.resource.border;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.miribex.lidowlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.storage.BitmapStorage;

public class FrameAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private WBRes[] resources;

	/**
	 * Grows by one holder per inflated row, and recycle() empties it.
	 */
	private List<ViewHolder> holders = new ArrayList<ViewHolder>();
	/**
	 * Base image under every thumbnail, loaded lazily in getView and freed in recycle().
	 */
	Bitmap cachedBitmap;
	/**
	 * Maps each position to the last view returned for it, and a rebind overwrites the entry.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	public FrameAdapter(Context context, WBRes[] resources) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.resources = resources;
	}

	public void recycle() {
		if (holders != null) {
			for (int i = 0; i < holders.size(); i++) {
				ViewHolder holder = holders.get(i);
				holder.recycle();
			}
			holders.clear();
		}
		if(cachedBitmap != null && !cachedBitmap.isRecycled()){
			cachedBitmap.recycle();
		}
		cachedBitmap = null;
	}

	/**
	 * -1 means no row is selected.
	 */
	int selectedIndex = -1;

	public void setSelectedIndex(int position) {
		selectedIndex = position;
		// notifyDataSetChanged makes the list rebind its rows, so getView re-applies the selected
		// state.
		notifyDataSetChanged();
	}

	public void setHighlightedIndex(int position) {
		setSelectedIndex(position);
	}

	@Override
	public int getCount() {
		if (resources != null) {
			return resources.length;
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.view_filter_item, parent, false);
			ImageView iconImage = (ImageView) convertView.findViewById(R.id.filter_icon_image);
			viewHolder = new ViewHolder();
			viewHolder.iconImage = iconImage;
			convertView.setTag(viewHolder);
			holders.add(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		WBRes frameRes = resources[position];
		if (frameRes == null) {
			return null;
		}

		if (viewHolder == null) {
			return null;
		}
		// Frees whatever bitmap the row was showing before a new thumbnail is drawn into it.
		viewHolder.recycle();
		// Reloads after recycle() has freed the base image, so the adapter can still draw rows
		// after recycle().
		if(cachedBitmap == null || cachedBitmap.isRecycled()){
			cachedBitmap = BitmapStorage.load("bordrori");
		}
		Bitmap icon = null;
		Bitmap thumbnail = null;
		if (cachedBitmap != null) {
			// The thumbnail takes the base image's size, or 120 by 120 when no base image could be
			// loaded.
			thumbnail = Bitmap.createBitmap(cachedBitmap.getWidth(), cachedBitmap.getHeight(), cachedBitmap.getConfig());
		} else {
			thumbnail = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		}
		Canvas c = new Canvas(thumbnail);
		// The entry named "b00" gets no icon, so its thumbnail is the base image alone.
		if (!frameRes.getName().equals("b00")) {
			icon = frameRes.getIconBitmap();

		}
		
		// For the shadow frame the icon is the background and the base image is scaled into a
		// square inset 7 pixels from each side, 106 by 106. Other frames draw the icon on top of
		// the base image.
		if (frameRes.getName().equals("border_shadow")) {
			c.drawColor(Color.WHITE);
			c.drawBitmap(icon, 0, 0, new Paint());
			if(cachedBitmap != null){
			c.drawBitmap(cachedBitmap, null, new Rect(7, 7, 113, 113), new Paint());
			}
		} else {
			if (cachedBitmap != null) {
				c.drawBitmap(cachedBitmap, 0, 0, new Paint());
			}
			if (icon != null) {
				c.drawBitmap(icon, 0, 0, new Paint());
			}
		}
		// The icon's pixels are now copied into thumbnail, so it is freed. Whatever getIconBitmap()
		// returns must not be shared elsewhere.
		if(icon !=null && !icon.isRecycled()){
			icon.recycle();
		}
		// thumbnail now belongs to this ImageView. It is freed on the row's next bind or in
		// recycle().
		viewHolder.iconImage.setImageBitmap(thumbnail);
		// Only the row whose position equals selectedIndex shows as selected.
		convertView.setSelected(position == selectedIndex);
		viewCache.put(position, convertView);
		return convertView;
	}

	public class ViewHolder {
		public ImageView iconImage;

		private void clearImage(ImageView imageView) {
			if (imageView != null) {
				Drawable drawable = imageView.getDrawable();

				// The image is detached before its bitmap is recycled, so the view does not draw a
				// freed bitmap.
				imageView.setImageBitmap(null);
				if (drawable != null) {
					// The cast expects the kind of drawable that setImageBitmap in getView puts on
					// the view.
					BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
					bitmapDrawable.setCallback(null);
					Bitmap bitmap = bitmapDrawable.getBitmap();
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
		}

		public void recycle() {
			clearImage(iconImage);
		}
	}
}
