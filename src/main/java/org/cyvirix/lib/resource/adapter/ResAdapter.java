/*
 * Fills a ResImageAdapter from a ResManager at construction. It copies the manager's item size
 * only when both sides are positive and adds one map per resource, in index order, with the icon,
 * name and item id.
 */
package org.cyvirix.lib.resource.adapter;

import android.content.Context;

import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.ResManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The items of a ResManager for a ResImageLayout: its icon, name and item id.
 */
public class ResAdapter extends ResImageAdapter {

    public ResAdapter(Context context, ResManager manager) {
        super(context);
        if (manager.getItemWidth() > 0 && manager.getItemHeight() > 0) {
            setImageSize(manager.getItemWidth(), manager.getItemHeight());
        }
        for (int i = 0; i < manager.getCount(); i++) {
            WBRes res = manager.getRes(i);
            Map<String, Object> item = new HashMap<String, Object>();
            // getIconBitmap loads a new bitmap on each call, so these belong to the adapter and
            // its dispose recycles them.
            item.put("image", res.getIconBitmap());
            item.put("text", res.getName());
            item.put("id", manager.getItemId(i));
            addItem(item);
        }
    }
}
