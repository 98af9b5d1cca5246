package org.cyvirix.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.cyvirix.lib.bitmap.BitmapUtil;

/**
 * A named resource (a frame, a background, a sticker, ...) with an icon that is read from the
 * assets, from a file or from the drawables.
 */
public class WBRes {

    public enum LocationType { RES, ASSERT, CACHE, ONLINE }

    private Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public LocationType getIconType() {
        return iconType;
    }

    /**
     * A new bitmap of the icon each call, or null when there is no context, no file or it can't
     * be read.
     */
    public Bitmap getIconBitmap() {
        return loadBitmap(context, iconFileName, iconType);
    }

    /**
     * Reads a bitmap from the assets (ASSERT), a drawable named fileName (RES), or a file path
     * (CACHE, ONLINE: the downloaded copy). Null when it can't be read.
     */
    protected static Bitmap loadBitmap(Context context, String fileName, LocationType type) {
        if (fileName == null || fileName.length() == 0 || type == null) {
            return null;
        }
        if (type == LocationType.CACHE || type == LocationType.ONLINE) {
            return BitmapFactory.decodeFile(fileName);
        }
        if (context == null) {
            return null;
        }
        if (type == LocationType.RES) {
            int id = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
            return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
        }
        return BitmapUtil.loadAssetBitmap(context.getResources(), fileName);
    }
}
