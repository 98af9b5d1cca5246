/*
 * Builds a fixed catalogue of eleven border items from app assets and serves them by index through
 * WBResManager. The constructor adds a plain entry "b00" first, then b01 to b10, each pointing at
 * nine image files in its own asset folder and taking four numbers from its paddings row.
 */
package com.miribex.lisquare.resource.border;

import android.content.Context;

import com.miribex.lib.border.BorderItem;
import com.miribex.lib.border.EResType;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.WBResManager;

public class BorderResourceList implements WBResManager {
	/**
	 * Row i-1 belongs to border i, and its four values fill the order, padding, color and margin
	 * slots of createBorder in that order, so border 2 gets 14 in each.
	 */
	public static final int[][] paddings = new int[][]{
		{20,30,20,30},
			{14,14,14,14},
			{8,8,8,8},
			{10,4,10,4},
			{4,4,4,4},
			{15,15,15,15},
			{40,40,40,40},
			{80,70,80,70},
			{28,28,28,28},
			{30,30,30,30}
	};
   List<BorderItem> items = new ArrayList<BorderItem>();
	public BorderResourceList(Context context) {

		// Entry 0 has only an icon, with empty edge and corner paths and every number 0.
		BorderItem resBorder = createBorder(context, "b00", "border/border00/icon.png", "", "", "", "","","","","",0,0,0,0);
		items.add(resBorder);

		for (int i = 1; i <= 3; i++) {
			// Pads to two digits to match the folder names: 3 gives "03" and 10 gives "10".
			String ii = (i < 10 ? "0" : "") + String.valueOf(i);
			// The eight edge and corner paths fill the url through label parameters by position.
			BorderItem res = createBorder(context, "b" + ii, "border/border" + ii + "/icon.png", "border/border"
					+ ii + "/l.png", "border/border" + ii
							+ "/r.png", "border/border" + ii + "/t.png", "border/border" + ii
									+ "/b.png", "border/border" + ii + "/l-t.png", "border/border" + ii
											+ "/r-t.png", "border/border" + ii + "/l-b.png", "border/border" + ii
													+ "/r-b.png",paddings[i-1][0],paddings[i-1][1],paddings[i-1][2],paddings[i-1][3]);
			items.add(res);
		}

		
		for (int i = 4; i <= 10; i++) {
			String ii = (i < 10 ? "0" : "") + String.valueOf(i);
			BorderItem res = createBorder(context, "b" + ii, "border/border" + ii + "/icon.png", "border/border"
					+ ii + "/l.png", "border/border" + ii
							+ "/r.png", "border/border" + ii + "/t.png", "border/border" + ii
									+ "/b.png", "border/border" + ii + "/l-t.png", "border/border" + ii
											+ "/r-t.png", "border/border" + ii + "/l-b.png", "border/border" + ii
													+ "/r-b.png",paddings[i-1][0],paddings[i-1][1],paddings[i-1][2],paddings[i-1][3]);
			items.add(res);
		}

	}

	/**
	 * setName runs first with resId and again with name, so the item keeps the name argument; for
	 * border 1 that is "border/border01/b.png".
	 */
	private BorderItem createBorder(Context context, String resId, String iconPath, String url, String tag,
			String description, String name, String path, String key, String title, String label, int order,int padding,int color,int mar) {
		BorderItem resItem = new BorderItem(context);
		resItem.setResType(EResType.ASSET);
		resItem.setName(resId);
		resItem.setIconFileName(iconPath);
		resItem.setIconType(WBRes.LocationType.ASSERT);
		resItem.setImageType(WBRes.LocationType.ASSERT);
		resItem.setUrl(url);
		resItem.setTag(tag);
		resItem.setDescription(description);
		resItem.setName(name);
		resItem.setPath(path);
		resItem.setTitle(title);
		resItem.setKey(key);
		resItem.setLabel(label);
		resItem.setOrder(order);
		resItem.setPadding(padding);
		resItem.setColor(color);
		resItem.setMargin(mar);
		return resItem;
	}

	@Override
	public WBRes getRes(int index) {
		// Throws IndexOutOfBoundsException for an index outside 0 to getCount()-1.
		return items.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}

}
