/*
 * Supplies the eight crop choices that CropBottomBar shows, as maps that ResImageAdapter renders.
 * Each item maps image to a bitmap loaded from assets when the adapter is built, text to its
 * label, id to the value reported on tap, and imageSelAssetFile to a second asset path that is
 * only stored here. List order and ids differ: origin, free and golden ratio come first with ids
 * 1, 2 and 8, then 1:1 to 9:16 with ids 3 to 7. Code that reacts to a tap must therefore go by id,
 * not by position.
 */
package com.miribex.lidowlib.widget.crop;

import android.content.Context;

import com.miribex.lidowlib.R;

import java.util.HashMap;
import java.util.Map;

import org.cyvirix.lib.resource.adapter.ResImageAdapter;

import org.cyvirix.lib.bitmap.BitmapUtil;

public class CropRatioAdapter extends ResImageAdapter {

    /**
     * Every construction decodes all eight image assets, so each CropBottomBar.show call loads
     * them again.
     */
    public CropRatioAdapter(Context context) {
        super(context);

        Map<String, Object> da;
        String text;

        // Only the first three labels come from string resources; the ratio labels are literal
        // text.
        text = context.getResources().getString(R.string.crop_origin);
        da = new HashMap<String, Object>();
        da.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "crop/crop_ori_1.png"));
        da.put("text", text);
        da.put("id", 1);
        da.put("imageSelAssetFile", "crop/crop_ori_2.png");
        this.addItem(da);


        text = context.getResources().getString(R.string.crop_free);

        da = new HashMap<String, Object>();
        da.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "crop/crop_free_1.png"));
        da.put("text", text);
        da.put("id", 2);
        da.put("imageSelAssetFile", "crop/crop_free_2.png");
        this.addItem(da);


        text = context.getResources().getString(R.string.crop_goldenratio);


        da = new HashMap<String, Object>();
        da.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "crop/crop_gold_1.png"));
        da.put("text", text);
        // For example, this third item reports id 8, while 1:1 is the fourth item and reports id
        // 3.
        da.put("id", 8);
        da.put("imageSelAssetFile", "crop/crop_gold_2.png");
        this.addItem(da);


        da = new HashMap<String, Object>();
        da.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "crop/crop_11_1.png"));
        da.put("text", "1:1");
        da.put("id", 3);
        da.put("imageSelAssetFile", "crop/crop_11_2.png");
        this.addItem(da);

        da = new HashMap<String, Object>();
        da.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "crop/crop_43_1.png"));
        da.put("text", "4:3");
        da.put("id", 4);
        da.put("imageSelAssetFile", "crop/crop_43_2.png");
        this.addItem(da);

        da = new HashMap<String, Object>();
        da.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "crop/crop_34_1.png"));
        da.put("text", "3:4");
        da.put("id", 5);
        da.put("imageSelAssetFile", "crop/crop_34_2.png");
        this.addItem(da);

        da = new HashMap<String, Object>();
        da.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "crop/crop_169_1.png"));
        da.put("text", "16:9");
        da.put("id", 6);
        da.put("imageSelAssetFile", "crop/crop_169_2.png");
        this.addItem(da);

        da = new HashMap<String, Object>();
        da.put("image", BitmapUtil.loadAssetBitmap(context.getResources(), "crop/crop_916_1.png"));
        da.put("text", "9:16");
        da.put("id", 7);
        da.put("imageSelAssetFile", "crop/crop_916_2.png");
        this.addItem(da);
    }
}
