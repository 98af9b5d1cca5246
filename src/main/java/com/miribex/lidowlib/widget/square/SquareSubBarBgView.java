/*
 * Shows a horizontal list of square backgrounds and reports each pick to one
 * OnSquareBgClickListener, with a type code chosen by the resource's class or name. The
 * constructor inflates the layout and installs a SquareBgAdapter whose items are itemWidth pixels
 * wide. selectItem and setSelectPos mark the chosen item and scroll it to the screen centre.
 * applyPaletteColors takes colours from a picture and writes them into the adapter's auto_
 * resources. selectItem, refresh and the colour setters need bgAdapter, so they must not run after
 * release, which sets it to null.
 */
package com.miribex.lidowlib.widget.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.palette.graphics.Palette;

import com.miribex.lidowlib.R;
import com.miribex.lisquare.resource.bg.SquareBgAdapter;
import com.miribex.lisquare.resource.bg.SquareBgImageRes;

import org.cyvirix.lib.bitmap.BitmapUtil;
import org.cyvirix.lib.screen.DensityUtil;
import org.cyvirix.lib.resource.WBColorRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.manager.WBResManager;
import org.cyvirix.lib.resource.widget.WBHorizontalListView;

public class SquareSubBarBgView extends FrameLayout{

    private WBHorizontalListView listView;
    protected SquareBgAdapter bgAdapter;
    public SquareSubBarBgView.OnSquareBgClickListener listener;
    private SquareBgResources defaultResources = null;
    /**
     * Item width in pixels for the adapter: 70dp converted for the screen density.
     */
    int itemWidth;
    public SquareSubBarBgView(Context context, AttributeSet attrs){
        super(context, attrs);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_size_common, this, true);

        itemWidth = DensityUtil.dip2px(getContext(), 70.0F);

        defaultResources = new SquareBgResources(context);
        listView = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        setAdapter(defaultResources);
    }

    private void setAdapter(WBResManager resManager) {

        bgAdapter = null;
        bgAdapter = new SquareBgAdapter(getContext(), itemWidth);
        bgAdapter.setSelectPosition(0);
        listView.setAdapter(bgAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
    }


    public void release(){
        if (listView != null) {
            // The list drops the adapter before the adapter's bitmaps are cleared, so it stops
            // drawing items whose bitmaps are gone.
            listView.setAdapter(null);
            listView = null;
        }
        if (bgAdapter != null) {

            bgAdapter.clearBitmaps();
            bgAdapter = null;
        }
    }

    public void selectItem(int position) {

        // Looks up the resource in the adapter's resource manager by list position. res must be
        // non-null, because the last branch calls getName on it.
        WBRes res = bgAdapter.getResManager(getContext()).getRes(position);
        bgAdapter.resetItems();

        // Type codes sent: 2 for a colour resource, 6 for an image resource, 3 for blur, 4 for
        // mosaic and 8 for doubleblur (matched by name), and 7 for any other name.
        if(res instanceof WBColorRes) {
            if (listener != null) {
                listener.onBgSelected(2, res, position);
            }
        }else if(res instanceof SquareBgImageRes){
            if(listener != null){
                listener.onBgSelected(6, res, position);
            }
        }else {
            if(res.getName().compareTo("blur") == 0)
            {
                if(listener!=null){
                    listener.onBgSelected(3, res, position);
                    // After the listener is called, the item's icon switches to its adjust variant
                    // and refresh reloads the bitmaps so the list shows it. With no listener the
                    // icon stays unchanged.
                    res.setIconFileName("bg/img_common_blur_adjust.png");
                    refresh();
                }
            }else if(res.getName().compareTo("mosaic") == 0){
                if(listener!=null){
                    listener.onBgSelected(4, res, position);
                    res.setIconFileName("bg/img_common_mosaic_adjust.png");
                    refresh();
                }
            }else if(res.getName().compareTo("doubleblur") == 0){
                if(listener!=null){
                    listener.onBgSelected(8, res, position);
                    res.setIconFileName("bg/img_common_double_blur_adjust.png");
                    refresh();
                }
            }else{
                if(listener!=null){
                    listener.onBgSelected(7, res, position);
                }
            }
        }

        if (listView != null) {
            // Centres the 80dp slot at position: with 80dp = 240 px and a 1080 px screen, position
            // 2 gives (240 - 1080) / 2 + 2 * 240 = 60.
            int scrollOffset = (DensityUtil.dip2px(getContext(), 80.0F) - DensityUtil.getScreenWidth(getContext())) / 2
                + position * DensityUtil.dip2px(getContext(), 80.0F);
            listView.scrollToOffset(scrollOffset);
        }
        bgAdapter.setSelectPosition(position);
    }

    public void applyPaletteColors(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled())
            return;

        SquareBgResources bgResManager = SquareBgResources.getInstance(getContext());
        Palette palette = Palette.generate(bitmap);

        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        // A picture may lack this swatch; its auto_bg resource then keeps its previous colour.
        if (vibrantSwatch != null) {
            WBRes vibrantRes = bgResManager.findResource("auto_bg1");
            setPicturePixelColorResManager(vibrantRes, vibrantSwatch.getRgb());
        }

        Palette.Swatch darkMutedSwatch = palette.getDarkMutedSwatch();
        if (darkMutedSwatch != null) {
            WBRes darkMutedRes = bgResManager.findResource("auto_bg2");
            setPicturePixelColorResManager(darkMutedRes, darkMutedSwatch.getRgb());
        }

        Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
        if (darkVibrantSwatch != null) {

            WBRes darkVibrantRes = bgResManager.findResource("auto_bg3");
            setPicturePixelColorResManager(darkVibrantRes, darkVibrantSwatch.getRgb());
        }

        WBRes gradientRes = bgResManager.findResource("auto_gradient");
        // Takes the gradient ends from pixels one step in from the top-left and bottom-right
        // corners of a scaled copy, so the copy needs at least two pixels on each side.
        Bitmap scaleBitmap = BitmapUtil.scaleBitmap(bitmap, 16);
        if (scaleBitmap != null && !scaleBitmap.isRecycled()) {

            setPicturePixelGradientColorResManager(gradientRes, scaleBitmap.getPixel(1, 1),
                    scaleBitmap.getPixel(scaleBitmap.getWidth() - 2, scaleBitmap.getHeight() - 2));

            // scaleBitmap may return its input; only a separate copy is recycled, never the
            // caller's bitmap.
            if (scaleBitmap != bitmap) {
                if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                    scaleBitmap.recycle();
                }
            }
        }
    }

    public void refresh() {
        // Clearing cached bitmaps before notifying makes the list reload icons, such as one
        // changed in selectItem.
        bgAdapter.clearBitmaps();
        bgAdapter.notifyDataSetChanged();
    }

    public void setOnSquareBgClickedListener(SquareSubBarBgView.OnSquareBgClickListener listener){
        this.listener = listener;
    }

    public void setPicturePixelColorResManager(WBRes res, int color) {
        // Skips colours at or below -16777196 or at or above -21 and leaves the resource
        // unchanged; for example -1 is skipped. The gradient setter below has no such check.
        if (color <= -16777196 || color >= -21) {
            return;
        }
        this.bgAdapter.setPixelColor(res, color);
    }


    public void setPicturePixelGradientColorResManager(WBRes res, int startColor, int endColor) {
        this.bgAdapter.setGradientColor(res, startColor, endColor);
    }

    public void setSelectPos(int position){
        if (this.bgAdapter != null){
            this.bgAdapter.setSelectPosition(position);
            if (this.listView != null) {
                // Uses the same centring offset as selectItem, but no listener is called and the
                // items are not reset.
                int centerOffset = (DensityUtil.dip2px(getContext(), 80.0F) - DensityUtil.getScreenWidth(getContext())) / 2;
                int itemOffset = position * DensityUtil.dip2px(getContext(), 80.0F);
                this.listView.scrollToOffset(centerOffset + itemOffset);
            }
        }
    }

    public interface OnSquareBgClickListener
    {
        /**
         * type is the type code chosen in selectItem, and position is the item position.
         */
        void onBgSelected(int type, WBRes res, int position);
    }
}
