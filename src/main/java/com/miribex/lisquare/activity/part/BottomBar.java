/*
 * A bottom toolbar view that inflates its layout, hosts a ResImageLayout of tabs supplied by
 * BottomTabAdapter, and recolors the tab labels when one is tapped. Taps reach the inner
 * BottomBarItemListener, which forwards them to the externally set itemClickListener, refreshes
 * the adapter, then paints the tapped tab's label with a color state list and every other label
 * black. setupAdapter must run before clicks or resetTextColors can recolor anything, since both
 * walk tabAdapter. Label and icon views are found through the "TextViewObgect" and
 * "ImageViewObgect" entries that BottomTabAdapter.getView writes into each item map.
 */
package com.miribex.lisquare.activity.part;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.lidowlib.R;

import java.util.Map;

import org.cyvirix.lib.pref.PreferenceHelper;
import org.cyvirix.lib.resource.adapter.ResImageAdapter;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class BottomBar
  extends RelativeLayout
{
  /**
   * Kept for building the BottomTabAdapter in setupAdapter.
   */
  private Context context;
  private ResImageLayout imageLayout;
  /**
   * Receives each tap forwarded by BottomBarItemListener; while it is null, taps do nothing here,
   * not even recoloring.
   */
  public ResImageLayout.OnItemClickListener itemClickListener;
  /**
   * Null until setupAdapter runs, and replaced on each later call.
   */
  private ResImageAdapter tabAdapter;
  
  public BottomBar(Context paramContext)
  {
    super(paramContext);
    initView(paramContext);
  }
  
  public BottomBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }
  
  private void initView(Context paramContext)
  {
    ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_bottom_bar, this, true);
    this.context = paramContext;
    // Must come after the inflate above, because bottomImageLayout exists only in the inflated
    // layout.
    this.imageLayout = ((ResImageLayout)findViewById(R.id.bottomImageLayout));
    // Routes layout taps through BottomBarItemListener, which wraps the external listener with
    // adapter refresh and label recoloring.
    this.imageLayout.itemClickListener = new BottomBarItemListener();
  }
  
  /**
   * Returns every label to opaque black. Called before setupAdapter, the
   * null tabAdapter throws inside the try; the trace is printed and nothing is recolored.
   */
  public void resetTextColors()
  {
    // Runs before the adapter is touched, so the selection is cleared even while tabAdapter is
    // still null.
    this.imageLayout.clearSelection();
    try
    {
      int i = 0;
      for (;;)
      {
        if (i >= this.tabAdapter.getCount()) {
          return;
        }
        Map localMap = this.tabAdapter.getItem(i);
        if (localMap != null)
        {
          // The entry is written by BottomTabAdapter.getView, so items whose view was never built
          // have none and are skipped.
          Object localObject = localMap.get("TextViewObgect");
          if ((localObject instanceof TextView)) {
            ((TextView)localObject).setTextColor(Color.BLACK);
          }
        }
        i += 1;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  public void setItemClickListener(ResImageLayout.OnItemClickListener listener)
  {
    this.itemClickListener = listener;
  }
  
  /**
   * Safe to call again: any previous adapter is disposed and is dropped before a new one is built.
   */
  public void setupAdapter()
  {
    if (this.tabAdapter != null)
    {
      this.tabAdapter.dispose();
      this.tabAdapter = null;
    }
    this.tabAdapter = new BottomTabAdapter(this.context);
    // Set before setAdapter so the first views are built with 23 by 23 icons instead of the
    // adapter's default of 50.
    this.tabAdapter.setImageSize(23, 23);
    this.imageLayout.setAdapter(this.tabAdapter);
    setVisibility(View.VISIBLE);
  }
  
  private class BottomBarItemListener
    implements ResImageLayout.OnItemClickListener
  {
    private BottomBarItemListener() {}
    
    /**
     * id is compared with each item's "id" entry, so it is a tab id, not a position.
     */
    public void onItemClick(View view, int id, String name)
    {
      // With no external listener the tap is dropped entirely, including the recoloring below.
      if (BottomBar.this.itemClickListener != null)
      {
            BottomBar.this.itemClickListener.onItemClick(view, id, name);
            // The external listener runs first, so it still sees the labels in their previous
            // colors.
            BottomBar.this.tabAdapter.notifyDataSetChanged();
        //  Set the color of the selected menu item
        try
        {
          int i = 0;
          for (;;)
          {
            // The loop exits only here, after every item was recolored; an exception midway skips
            // the flare step as well.
            if (i >= tabAdapter.getCount()) {
              // Runs only while the "click_new_flare_btn" flag is unset; the "yes" written below
              // stops it from running again. Item 8 is the flare tab.
              if ((id == 17) && (PreferenceHelper.get(getContext(), "temp", "click_new_flare_btn") == null))
              {
                // Index 8 is read directly rather than found by matching id 17, so this depends on
                // the adapter's tab order; the background changes only if that item's image view
                // was built.
                Object localObject = tabAdapter.getItem(8).get("ImageViewObgect");
                if ((localObject instanceof View)) {
                  ((View)localObject).setBackgroundColor(Color.TRANSPARENT);
                }
                PreferenceHelper.put(getContext(), "temp", "click_new_flare_btn", "yes");
              }
              break;
            } else {
              Map localMap = tabAdapter.getItem(i);
              if (localMap != null) {
                // The cast unboxes the stored Integer; an item without "id" throws, the catch
                // prints it and the remaining items keep their old colors. Example: tapping the
                // filter tab (id 5) gives index 1 the state list and makes indexes 0 and 2 to 9
                // black.
                if (id == (Integer) localMap.get("id"))
                {
                  Object localObject = localMap.get("TextViewObgect");
                  if ((localObject instanceof TextView))
                  {
                    ColorStateList localColorStateList = getResources().getColorStateList(R.color.lidow_bottom_bar_text_color);
                    ((TextView)localObject).setTextColor(localColorStateList);
                  }
                }
                else
                {
                  Object localObject = localMap.get("TextViewObgect");
                  if ((localObject instanceof TextView))
                  {
                    ((TextView)localObject).setTextColor(Color.BLACK);
                  }
                }
              }
            }
            i += 1;
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }

      }
    }
  }
}
