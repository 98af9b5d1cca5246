/*
 * A tab adapter that fills itself with ten fixed tabs in its constructor and builds each tab's
 * cell in getView. Each tab is a map holding an asset bitmap, a label string, an integer id and a
 * selected-image asset name. getView reads the bitmap and label from that map and writes the
 * ImageView and TextView it creates back into the same map under "ImageViewObgect" and
 * "TextViewObgect", which is how BottomBar later finds the views to recolor. Icon and label
 * placement depend on imageWidth and imageHeight, so setImageSize has to run before views are
 * built.
 */
package com.miribex.lisquare.activity.part;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.lidowlib.R;

import java.util.HashMap;
import java.util.Map;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.resource.adapter.ResImageAdapter;
import org.cyvirix.lib.screen.DensityUtil;

/**
 * Tabs appear in the order they are added with addItem(). BottomBar reads position 8 (flare)
 * directly, so reordering changes which tab that affects.
 */
public class BottomTabAdapter
  extends ResImageAdapter
{
  /**
   * Used to inflate item views and to convert dip sizes to pixels.
   */
  private Context context;
  /**
   * Used by getView; setImageSize() replaces both before views are built.
   */
  int imageHeight = 50;
  int imageWidth = 50;
  
  public BottomTabAdapter(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    // Raw maps are used, so value types are not checked; BottomBar casts "id" to Integer and
    // getView casts "image" to Bitmap.
    Map tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_square1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_square));
    // BottomBar matches taps against this value, so ids must be unique: a duplicate would give two
    // tabs the selected label color at once.
    tab.put("id", 1);
    tab.put("imageSelAssetFile", "bottom/tab_square2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_fx1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_filter));
    tab.put("id", 5);
    tab.put("imageSelAssetFile", "bottom/tab_fx2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_adjust1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_abjust));
    tab.put("id", 6);
    tab.put("imageSelAssetFile", "bottom/tab_adjust2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_sticker1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_sticker));
    tab.put("id", 259);
    tab.put("imageSelAssetFile", "bottom/tab_sticker2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_color1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_color));
    tab.put("id", 2);
    tab.put("imageSelAssetFile", "bottom/tab_color2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_border1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_border));
    tab.put("id", 19);
    tab.put("imageSelAssetFile", "bottom/tab_border2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_edit1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_edit));
    tab.put("id", 4);
    tab.put("imageSelAssetFile", "bottom/tab_edit2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_colorfilter1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_colorfilter));
    tab.put("id", 16);
    tab.put("imageSelAssetFile", "bottom/tab_colorfilter2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_flare1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_flare));
    // BottomBar's one-time flare handling checks id 17 but reads index 8, which is where this tab
    // lands as the ninth addItem call.
    tab.put("id", 17);
    tab.put("imageSelAssetFile", "bottom/tab_flare2.png");
    addItem(tab);
    tab = new HashMap();
    tab.put("image", BitmapUtil.loadAssetBitmap(paramContext.getResources(), "bottom/tab_lightleak1.png"));
    tab.put("text", paramContext.getResources().getString(R.string.bootom_lightleak));
    tab.put("id", 9);
    tab.put("imageSelAssetFile", "bottom/tab_lightleak2.png");
    addItem(tab);
  }
  
  public void setImageSize(int width, int height)
  {
    // The base class gets the size too, not just the local fields that getView reads.
    super.setImageSize(width, height);
    this.imageWidth = width;
    this.imageHeight = height;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
    // convertView is not reused: every call inflates a new cell, so the map entries written below
    // always point at the newest views.
    View localView = localLayoutInflater.inflate(R.layout.res_view_image_item, null);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.item_image);
    Map localMap = getItem(position);
    localImageView.setImageBitmap((Bitmap)localMap.get("image"));
    TextView localTextView = (TextView)localView.findViewById(R.id.item_text);
    localMap.put("ImageViewObgect", localImageView);
    // Overwrites the entries from any earlier getView for this position, so BottomBar recolors the
    // label that was built last.
    localMap.put("TextViewObgect", localTextView);
    // Every tab added in the constructor has a text entry taken from a string resource, so this is
    // the branch those tabs take.
    if (localMap.get("text") != null)
    {
      // With the 23 by 23 size from BottomBar, the icon is 23 by 23, horizontally centered,
      // 5 below the top.
      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dip2px(this.context, this.imageWidth), DensityUtil.dip2px(this.context, this.imageHeight));
      localLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      localLayoutParams.topMargin = DensityUtil.dip2px(this.context, 5.0F);
      localImageView.setLayoutParams(localLayoutParams);
      // The label's existing params are edited in place and must be FrameLayout params, so
      // item_text sits inside a FrameLayout; the cell was only just inflated, so no
      // setLayoutParams call follows.
      localLayoutParams = (FrameLayout.LayoutParams)localTextView.getLayoutParams();
      // Places the label just under the icon: the icon's 5 dip top margin plus its height, so with
      // a height of 23 the label starts 28 dip from the top.
      localLayoutParams.topMargin = DensityUtil.dip2px(this.context, this.imageHeight + 5);
      localLayoutParams.gravity = Gravity.TOP;
      String label = localMap.get("text").toString();
      // Keeps only the text after the first underscore; with no underscore, indexOf gives -1, the
      // start becomes 0 and the whole label is kept. Example: "a_b" becomes "b".
      label = label.substring(label.indexOf("_") + 1);
      localTextView.setText(label);
      localTextView.setVisibility(View.VISIBLE);
    }
    else
    {
      // Tabs without text hide the label and center the icon with no top margin.
      localTextView.setVisibility(View.INVISIBLE);
      FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)localImageView.getLayoutParams();
      localLayoutParams.topMargin = 0;
      localLayoutParams.height = DensityUtil.dip2px(this.context, this.imageWidth);
      localLayoutParams.width = DensityUtil.dip2px(this.context, this.imageHeight);
      localLayoutParams.gravity = Gravity.CENTER;
    }
    return localView;
  }
}
