/*
 * Lists the frames offered by the frame toolbar as image resources held in assets, in a fixed
 * order. Index 0 is "b00" with no images, index 1 is "border_shadow" with only an icon, and
 * indexes 2 to 10 are border1 to border9.
 */
package com.miribex.lisquare.resource.border;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.WBResManager;

public class FrameResourceList implements WBResManager {

	List<WBImageRes> items = new ArrayList<WBImageRes>();

	public FrameResourceList(Context context) {
		WBImageRes resBorder = createFrame(context, "b00", "", "");
		items.add(resBorder);
		
		resBorder = createFrame(context, "border_shadow", "", "frame/shadow.png");
		items.add(resBorder);

		// Border i uses frame/i.png as its image and frame/i_icon.png as its icon, so border 3
		// sits at index 4.
		for (int i = 1; i <= 9; i++) {
			String ii = String.valueOf(i);
			WBImageRes res = createFrame(context, "border" + ii, "frame/" + ii + ".png", "frame/"
					+ ii + "_icon.png");
			items.add(res);
		}

	}

	/**
	 * path becomes the image file and iconPath the icon file.
	 */
	private WBImageRes createFrame(Context context, String name, String path,String iconPath) {
		WBImageRes resItem = new WBImageRes();
		resItem.setContext(context);
		resItem.setName(name);
		resItem.setIconType(WBRes.LocationType.ASSERT);
		resItem.setIconFileName(iconPath);
		resItem.setImageFileName(path);
		resItem.setImageType(WBRes.LocationType.ASSERT);
		return resItem;
	}

	@Override
	public WBRes getRes(int index) {
		return items.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	

}
