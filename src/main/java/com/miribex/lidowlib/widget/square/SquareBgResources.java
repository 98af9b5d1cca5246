/*
 * Builds a fixed list of forty background entries (solid colors, one blurred image, two-color
 * gradients and asset images) and serves them by position or by name through the WBResManager
 * methods. initResources fills the list once per instance by calling the three create helpers, and
 * each helper puts the stored context onto a new resource. getInstance keeps one shared instance,
 * while the public constructor builds a separate list. Colors named by resource ids are resolved
 * while the list is built, so the context must already reach the app's resources.
 */
package com.miribex.lidowlib.widget.square;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.miribex.lidowlib.R;
import com.miribex.lisquare.resource.bg.GradientResource;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.WBImageRes;
import org.cyvirix.lib.resource.WBRes;
import org.cyvirix.lib.resource.WBColorRes;
import org.cyvirix.lib.resource.manager.WBResManager;

/**
 * Fixed, ordered catalogue of square backgrounds. An entry's position in the list is its index for
 * getRes(int), and getCount() is the list size.
 */
public class SquareBgResources implements WBResManager {
    /**
     * Shared instance, created on the first getInstance call; it keeps the context from that first
     * call for as long as the class stays loaded.
     */
    private static SquareBgResources instance;
    private Context context;

    /**
     * Later calls return the existing instance and ignore their context argument, so the list is
     * never rebuilt for a different context.
     */
    public static SquareBgResources getInstance(Context context) {
        if (instance == null) {
            instance = new SquareBgResources(context);
        }
        return instance;
    }

    /**
     * Position in this list is the public index; initResources fixes the order.
     */
    List<WBRes> resources = new ArrayList<WBRes>();

    /**
     * Builds the list at once, so getCount and getRes are ready as soon as construction returns.
     */
    public SquareBgResources(Context context) {
        this.context = context;
        initResources();
    }

    private void initResources() {
        // Emptying first means a repeat call yields the same forty entries instead of appending a
        // second copy.
        resources.clear();
        resources.add(createColorResource("white", Color.WHITE));
        resources.add(createColorResource("black", Color.BLACK));
        // Unlike the image entries further down, this one uses TITLE fit and gives only an icon
        // file path.
        resources.add(createImageResource("blur", WBImageRes.FitType.TITLE,
                "bg/img_common_blur.png", ""));

        // These colors are read from app resources here, so each entry stores a plain color value
        // rather than an id.
        resources.add(createColorResource("auto_bg1", context.getResources().getColor(R.color.size_p1)));
        resources.add(createColorResource("auto_bg2", context.getResources().getColor(R.color.size_p2)));
        resources.add(createColorResource("auto_bg3", context.getResources().getColor(R.color.size_p3)));
        // The _2 id goes first, so it becomes colors[0] and, with TL_BR orientation, the top-left
        // end of the gradient; swapping the ids would reverse the blend.
        resources.add(createGradientResource("auto_gradient", "", R.color.com_bg_gradient_26_2, R.color.com_bg_gradient_26_1, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        resources.add(createGradientResource("gradient2", "", R.color.com_bg_gradient_3_2, R.color.com_bg_gradient_3_1, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        resources.add(createGradientResource("gradient3", "", R.color.com_bg_gradient_5_2, R.color.com_bg_gradient_5_1, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        resources.add(createGradientResource("gradient4", "", R.color.com_bg_gradient_11_2, R.color.com_bg_gradient_11_1, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        resources.add(createGradientResource("gradient5", "", R.color.com_bg_gradient_13_2, R.color.com_bg_gradient_13_1, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));
        resources.add(createGradientResource("gradient6", "", R.color.com_bg_gradient_27_2, R.color.com_bg_gradient_27_1, GradientDrawable.Orientation.TL_BR, GradientDrawable.LINEAR_GRADIENT));

        // Image ids are not in numeric order (21–28, then 04–20, then 01–03). List order, not the
        // id, decides the index getRes(int) returns.
        resources.add(createImageResource("bg_21", WBImageRes.FitType.SCALE,
                "bg/icon/bg_021.png", "bg/img/bg_021.png"));
        resources.add(createImageResource("bg_22", WBImageRes.FitType.SCALE,
                "bg/icon/bg_022.png", "bg/img/bg_022.png"));
        resources.add(createImageResource("bg_23", WBImageRes.FitType.SCALE,
                "bg/icon/bg_023.png", "bg/img/bg_023.png"));
        resources.add(createImageResource("bg_24", WBImageRes.FitType.SCALE,
                "bg/icon/bg_024.png", "bg/img/bg_024.png"));
        resources.add(createImageResource("bg_25", WBImageRes.FitType.SCALE,
                "bg/icon/bg_025.png", "bg/img/bg_025.png"));
        resources.add(createImageResource("bg_26", WBImageRes.FitType.SCALE,
                "bg/icon/bg_026.png", "bg/img/bg_026.png"));
        resources.add(createImageResource("bg_27", WBImageRes.FitType.SCALE,
                "bg/icon/bg_027.png", "bg/img/bg_027.png"));
        resources.add(createImageResource("bg_28", WBImageRes.FitType.SCALE,
                "bg/icon/bg_028.png", "bg/img/bg_028.png"));

        // bg_04 lands at index 20, right after bg_21 to bg_28, which take indexes 12 to 19.
        resources.add(createImageResource("bg_04", WBImageRes.FitType.SCALE,
                "bg/icon/bg_004.jpg", "bg/img/bg_004.jpg"));
        resources.add(createImageResource("bg_05", WBImageRes.FitType.SCALE,
                "bg/icon/bg_005.jpg", "bg/img/bg_005.jpg"));
        resources.add(createImageResource("bg_06", WBImageRes.FitType.SCALE,
                "bg/icon/bg_006.jpg", "bg/img/bg_006.jpg"));
        resources.add(createImageResource("bg_07", WBImageRes.FitType.SCALE,
                "bg/icon/bg_007.jpg", "bg/img/bg_007.jpg"));
        resources.add(createImageResource("bg_08", WBImageRes.FitType.SCALE,
                "bg/icon/bg_008.jpg", "bg/img/bg_008.jpg"));
        resources.add(createImageResource("bg_09", WBImageRes.FitType.SCALE,
                "bg/icon/bg_009.jpg", "bg/img/bg_009.jpg"));
        resources.add(createImageResource("bg_10", WBImageRes.FitType.SCALE,
                "bg/icon/bg_010.jpg", "bg/img/bg_010.jpg"));
        resources.add(createImageResource("bg_11", WBImageRes.FitType.SCALE,
                "bg/icon/bg_011.jpg", "bg/img/bg_011.jpg"));
        resources.add(createImageResource("bg_12", WBImageRes.FitType.SCALE,
                "bg/icon/bg_012.jpg", "bg/img/bg_012.jpg"));
        resources.add(createImageResource("bg_13", WBImageRes.FitType.SCALE,
                "bg/icon/bg_013.jpg", "bg/img/bg_013.jpg"));
        resources.add(createImageResource("bg_14", WBImageRes.FitType.SCALE,
                "bg/icon/bg_014.jpg", "bg/img/bg_014.jpg"));
        resources.add(createImageResource("bg_15", WBImageRes.FitType.SCALE,
                "bg/icon/bg_015.jpg", "bg/img/bg_015.jpg"));
        resources.add(createImageResource("bg_16", WBImageRes.FitType.SCALE,
                "bg/icon/bg_016.jpg", "bg/img/bg_016.jpg"));
        resources.add(createImageResource("bg_17", WBImageRes.FitType.SCALE,
                "bg/icon/bg_017.jpg", "bg/img/bg_017.jpg"));
        resources.add(createImageResource("bg_18", WBImageRes.FitType.SCALE,
                "bg/icon/bg_018.jpg", "bg/img/bg_018.jpg"));
        resources.add(createImageResource("bg_19", WBImageRes.FitType.SCALE,
                "bg/icon/bg_019.jpg", "bg/img/bg_019.jpg"));
        resources.add(createImageResource("bg_20", WBImageRes.FitType.SCALE,
                "bg/icon/bg_020.jpg", "bg/img/bg_020.jpg"));
        // The last three entries, bg_01 to bg_03, take indexes 37 to 39.
        resources.add(createImageResource("bg_01", WBImageRes.FitType.SCALE,
                "bg/icon/bg_001.jpg", "bg/img/bg_001.jpg"));
        resources.add(createImageResource("bg_02", WBImageRes.FitType.SCALE,
                "bg/icon/bg_002.jpg", "bg/img/bg_002.jpg"));
        resources.add(createImageResource("bg_03", WBImageRes.FitType.SCALE,
                "bg/icon/bg_003.jpg", "bg/img/bg_003.jpg"));
    }

    @Override
    public int getCount() {
        // Forty with the entries above: white, black and blur, three colors, six gradients and
        // twenty-eight images.
        return resources.size();
    }

    @Override
    public WBRes getRes(int i) {
        // Valid indexes run from 0 to 39, for example 0 is white, 2 is blur, 6 is auto_gradient,
        // 12 is bg_21 and 39 is bg_03; any other i makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return resources.get(i);
    }

    /**
     * Linear scan that returns the first entry whose getName() compares equal to value, or null
     * when none does.
     */
    public WBRes findResource(String value){
        WBRes wbRes = null;
        // Every name in the list is distinct, so the first match is the only one; compareTo
        // returns 0 only for equal strings, and a null value makes compareTo throw
        // NullPointerException instead of returning null.
        for(int i = 0; i < resources.size(); i++){
            wbRes = resources.get(i);
            if(wbRes.getName().compareTo(value) == 0){
                return wbRes;
            }
        }
        return null;
    }

    /**
     * Color entries carry only a name and a color value, bound to the stored context.
     */
    protected WBColorRes createColorResource(String name, int color) {
        WBColorRes colorResource = new WBColorRes();
        colorResource.setContext(context);
        colorResource.setName(name);
        colorResource.setColorValue(color);
        return colorResource;
    }

    protected WBImageRes createImageResource(String name, WBImageRes.FitType fitType,
                                           String iconPath, String imagePath) {
        WBImageRes imageResource = new WBImageRes();
        imageResource.setContext(context);
        imageResource.setName(name);
        imageResource.setIconFileName(iconPath);
        // Icon and full image share the ASSERT location type, so both paths of an entry are
        // resolved the same way.
        imageResource.setIconType(WBRes.LocationType.ASSERT);
        imageResource.setImageFileName(imagePath);
        imageResource.setImageType(WBRes.LocationType.ASSERT);
        imageResource.setFitType(fitType);
        return imageResource;
    }

    /**
     * colorId1 and colorId2 are resource ids, not colors; they are resolved here through the
     * stored context. gradientType is passed through unchanged, and every caller above uses
     * LINEAR_GRADIENT.
     */
    protected GradientResource createGradientResource(String name, String thumb, int colorId1, int colorId2,
                                                        GradientDrawable.Orientation orientation, int gradientType) {
        // Both ids are resolved here; an unknown id makes getColor throw
        // Resources.NotFoundException while the list is being built.
        int[] colors = new int[]{context.getResources().getColor(colorId1), context.getResources().getColor(colorId2)};
        GradientResource gradientResource = new GradientResource();
        gradientResource.setContext(context);
        gradientResource.setName(name);
        gradientResource.setIconFileName(thumb);
        // The thumbnail uses the same ASSERT location type as the image entries.
        gradientResource.setIconType(WBRes.LocationType.ASSERT);
        gradientResource.setColors(colors);
        gradientResource.setOrientation(orientation);
        gradientResource.setGradientType(gradientType);
        return gradientResource;
    }

}
