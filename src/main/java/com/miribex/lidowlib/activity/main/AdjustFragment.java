/*
 * Lets the user tune fourteen image adjustments on a shared source bitmap with a single seek bar,
 * previewed live on a GPUImageView. The mode bar sets currentMode and moves the bar to that
 * adjustment's stored progress. Each bar change passes through applyAdjustment to one adjust
 * method, which updates the matching filter in the shared group or appends one. Accept renders the
 * whole group onto the source and leaves the result in BitmapCache.resultBitmap before reporting
 * RESULT_OK; cancel reports RESULT_CANCELED. onResume reads the source from BitmapCache, and
 * onStart and onDestroyView hide and show a button on the host.
 */
package com.miribex.lidowlib.activity.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.miribex.lidowlib.R;
import com.miribex.lidowlib.activity.LidowFragmentFather;
import com.miribex.lidowlib.widget.AdjustModeBar;
import com.miribex.lisquare.application.BaseApplication;

import java.util.LinkedList;
import java.util.List;

import org.cyvirix.instafilter.AdjustValue;
import org.cyvirix.instafilter.FilterFactory;
import org.cyvirix.lib.filter.gpu.GPUImageView;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageBrightnessFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageContrastFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageExposureFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageGammaFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageHighlightShadowFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageHueFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageRGBFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageSaturationFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageSharpenFilter;
import org.cyvirix.lib.filter.gpu.adjust.GPUImageWhiteBalanceFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilter;
import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;
import org.cyvirix.lib.filter.gpu.vignette.GPUImageVignetteFilter;
import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.screen.DensityUtil;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class AdjustFragment extends LidowFragmentFather {
    private SeekBar seekBar;
    private GPUImageView imageView;
    private GPUImageFilterGroup filterGroup;
    private Bitmap sourceBitmap;
    private AdjustModeBar modeBar;
    private FrameLayout toolbarLayout;
    private View cancelButton;
    private View acceptButton;
    /**
     * Holds the id of the adjustment the bar is driving. It starts at the brightness id to match
     * the bar's initial position of 50.
     */
    private int currentMode = 0xFF01;

    /**
     * Stored bar positions from 0 to 100, one per adjustment, so switching modes can restore the
     * bar. The starting values, 50 or 0, are the exact set that commitAdjustment treats as
     * untouched.
     */
    private int brightness = 50;
    private int contrast = 50;
    private int saturation = 50;
    private int exposure = 50;
    private int whiteBalance = 50;
    private int sharpness = 50;
    private int gamma = 50;
    private int hue = 0;
    private int shadows = 0;
    private int highlights = 0;
    private int red = 50;
    private int green = 50;
    private int blue = 50;
    private int vignette = 0;

    /**
     * The result is cached only when it is a different, non-recycled object from the source. When
     * no filtering ran, the host still gets RESULT_OK, but BitmapCache.resultBitmap is left
     * unchanged.
     */
    private void applyResultBitmap(Bitmap resultBitmap) {
        Bitmap originalBitmap = sourceBitmap;

        if (resultBitmap != originalBitmap && resultBitmap != null && !resultBitmap.isRecycled()) {
            BitmapCache.resultBitmap = resultBitmap;
            imageView.setImage((Bitmap) null);
        }

        setResultCode(Activity.RESULT_OK, null);
        notifyActivityUpdated();
        finishWithResult();
    }

    /**
     * Shows the host's progress dialog and pauses the preview, then does the work 50 ms later on
     * the handler's thread.
     */
    private void commitAdjustment() {
        notifyActivityReset();
        imageView.onPause();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Disabling accept keeps a second tap from starting another render while this one
                // runs.
                acceptButton.setEnabled(false);
                // When every value is at its starting position, the source bitmap is passed on
                // without running the filters.
                if (brightness == 50 && contrast == 50 &&
                        saturation == 50 && exposure == 50 && whiteBalance == 50 &&
                        sharpness == 50 && gamma == 50 && hue == 0 && shadows == 0 &&
                        highlights == 0 && red == 50 && green == 50 && blue == 50 && vignette == 0) {
                    applyResultBitmap(sourceBitmap);
                } else {
                    // Renders the view's current filter group, with every appended adjustment,
                    // onto the full source bitmap, and delivers the output to applyResultBitmap.
                    FilterFactory.asyncFilter(sourceBitmap, imageView.getFilter(), new OnPostFilteredListener() {

                        @Override
                        public void postFiltered(Bitmap resultBitmap) {
                            applyResultBitmap(resultBitmap);
                        }

                    });
                }
            }

        }, 50);
    }

    /**
     * The ids are hex, so 0xFF10 comes right after 0xFF09 and there are fourteen cases in all. An
     * unknown mode ignores the progress.
     */
    protected void applyAdjustment(int progress) {
        switch (currentMode) {
            case 0xFF01: {
                adjustBrightness(progress);
            }
            break;

            case 0xFF02: {
                adjustContrast(progress);
            }
            break;

            case 0xFF03: {
                adjustSaturation(progress);
            }
            break;

            case 0xFF04: {
                adjustExposure(progress);
            }
            break;

            case 0xFF05: {
                adjustWhiteBalance(progress);
            }
            break;

            case 0xFF06: {
                adjustSharpness(progress);
            }
            break;

            case 0xFF07: {
                adjustGamma(progress);
            }
            break;

            case 0xFF08: {
                adjustHue(progress);
            }
            break;

            case 0xFF09: {
                adjustShadows(progress);
            }
            break;

            case 0xFF10: {
                adjustHighlights(progress);
            }
            break;

            case 0xFF11: {
                adjustRed(progress);
            }
            break;

            case 0xFF12: {
                adjustGreen(progress);
            }
            break;

            case 0xFF13: {
                adjustBlue(progress);
            }
            break;
            case 0xFF14: {
                adjustVignette(progress);
            }
            break;
        }
    }

    /**
     * Each adjust method follows one pattern: store the progress, map it through AdjustValue,
     * update every filter of the matching type in the group, and append a new filter if none
     * exists. Because filters are appended, the group's order follows the order in which
     * adjustments are first used. Red, green and blue share a single RGB filter.
     */
    protected void adjustBlue(int progress) {
        this.blue = progress;
        float value = AdjustValue.getBlue(progress);
        boolean set = false;
        // Depends on initViews having given the view a GPUImageFilterGroup; any other filter makes
        // this cast fail.
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setBlue(value);
                set = true;
            }
        }

        if (!set) {
            // A new RGB filter starts with red and green at 1f, so only blue departs from neutral
            // until the other bars move.
            filterGroup.addFilter(new GPUImageRGBFilter(1f, 1f, value));
            // The group is handed to the view again once its filter list has grown.
            imageView.setFilter(filterGroup);
        }
        // The preview redraws with the updated value.
        imageView.requestRender();
    }

    protected void adjustBrightness(int progress) {
        this.brightness = progress;
        float value = AdjustValue.getBrightness(progress);
        boolean set = false;
        // The brightness filter is always in the group from initViews, so this method never takes
        // the append branch.
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageBrightnessFilter) {
                ((GPUImageBrightnessFilter) filter).setBrightness(value);
                set = true;
            }
        }

        if (!set) {
            filterGroup.addFilter(new GPUImageBrightnessFilter(value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustContrast(int progress) {
        this.contrast = progress;
        float value = AdjustValue.getContrast(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) filter).setContrast(value);
                set = true;
            }
        }
        if (!set) {
            filterGroup.addFilter(new GPUImageContrastFilter(value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustExposure(int progress) {
        this.exposure = progress;
        float value = AdjustValue.getExposure(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) filter).setExposure(value);
                set = true;
            }
        }
        if (!set) {
            filterGroup.addFilter(new GPUImageExposureFilter(value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustGreen(int progress) {
        this.green = progress;
        float value = AdjustValue.getGreen(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setGreen(value);
                set = true;
            }
        }
        if (!set) {
            filterGroup.addFilter(new GPUImageRGBFilter(1f, value, 1f));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustGamma(int progress) {
        this.gamma = progress;
        float value = AdjustValue.getGamma(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageGammaFilter) {
                ((GPUImageGammaFilter) filter).setGamma(value);
                set = true;
            }
        }
        if (!set) {
            filterGroup.addFilter(new GPUImageGammaFilter(value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustHighlights(int progress) {
        this.highlights = progress;
        float value = AdjustValue.getHighlights(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageHighlightShadowFilter) {
                ((GPUImageHighlightShadowFilter) filter).setHighlights(value);
                set = true;
            }
        }
        if (!set) {
            // Shadows and highlights share one filter; one created here starts with shadows at 0f.
            filterGroup.addFilter(new GPUImageHighlightShadowFilter(0f, value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustHue(int progress) {
        this.hue = progress;
        float value = AdjustValue.getHue(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageHueFilter) {
                ((GPUImageHueFilter) filter).setHue(value);
                set = true;
            }
        }
        if (!set) {
            filterGroup.addFilter(new GPUImageHueFilter(value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustRed(int progress) {
        this.red = progress;
        float value = AdjustValue.getRed(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageRGBFilter) {
                ((GPUImageRGBFilter) filter).setRed(value);
                set = true;
            }
        }
        if (!set) {
            filterGroup.addFilter(new GPUImageRGBFilter(value, 1f, 1f));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustSaturation(int progress) {
        this.saturation = progress;
        float value = AdjustValue.getSaturation(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) filter).setSaturation(value);
                set = true;
            }
        }
        if (!set) {
            filterGroup.addFilter(new GPUImageSaturationFilter(value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustShadows(int progress) {
        this.shadows = progress;
        float value = AdjustValue.getShadows(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageHighlightShadowFilter) {
                ((GPUImageHighlightShadowFilter) filter).setShadows(value);
                set = true;
            }
        }
        if (!set) {
            // One created here starts with highlights at 1.0f, the same pairing adjustHighlights
            // uses for shadows.
            filterGroup.addFilter(new GPUImageHighlightShadowFilter(value, 1.0f));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustSharpness(int progress) {
        this.sharpness = progress;
        float value = AdjustValue.getSharpness(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageSharpenFilter) {
                ((GPUImageSharpenFilter) filter).setSharpness(value);
                set = true;
            }
        }
        if (!set) {
            filterGroup.addFilter(new GPUImageSharpenFilter(value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustWhiteBalance(int progress) {
        this.whiteBalance = progress;
        float value = AdjustValue.getTint(progress);
        boolean set = false;
        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageWhiteBalanceFilter) {
                ((GPUImageWhiteBalanceFilter) filter).setTint(value);
                set = true;
            }
        }
        if (!set) {
            // The first argument stays fixed at 5000f; this bar only drives the tint value.
            filterGroup.addFilter(new GPUImageWhiteBalanceFilter(5000f, value));
            imageView.setFilter(filterGroup);
        }
        imageView.requestRender();
    }

    protected void adjustVignette(int progress) {
        this.vignette = progress;
        float value = AdjustValue.getVignetteStart(progress);
        boolean set = false;

        List<GPUImageFilter> filters = ((GPUImageFilterGroup) imageView.getFilter()).getFilters();
        for (GPUImageFilter filter : filters) {
            if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(value);
                set = true;

            }
        }

        if (!set) {
            // This filter is built with its default constructor and its start value set afterward,
            // unlike the other adjustments, which pass the value to the constructor.
            GPUImageVignetteFilter vignetteFilter = new GPUImageVignetteFilter();
            vignetteFilter.setVignetteStart(value);
            this.filterGroup.addFilter(vignetteFilter);
            imageView.setFilter(filterGroup);
        }

        imageView.requestRender();
    }

    @Override
    protected void initViews() {
        inflateView(R.layout.activity_adjust);

        imageView = (GPUImageView) findView(R.id.gpuimageview);

        // The group starts holding a brightness filter at 0.0f, so the view holds a group before
        // any adjust method casts getFilter.
        List<GPUImageFilter> filters = new LinkedList<GPUImageFilter>();
        filters.add(new GPUImageBrightnessFilter(0.0f));
        filterGroup = new GPUImageFilterGroup(filters);
        imageView.setFilter(filterGroup);

        toolbarLayout = (FrameLayout) findView(R.id.toolbar);
        modeBar = (AdjustModeBar) findView(R.id.adjustModeBar);
        modeBar.show();
        modeBar.setItemClickListener(new ResImageLayout.OnItemClickListener() {

            @Override
            public void onItemClick(View clickView, int modeId, String hint) {
                // Changing the bar here fires onProgressChanged if the value differs, which
                // re-applies the stored value to the newly selected adjustment.
                switch (modeId) {
                    case 0xFF01:
                        currentMode = 0xFF01;
                        seekBar.setProgress(brightness);
                        break;
                    case 0xFF02:
                        currentMode = 0xFF02;
                        seekBar.setProgress(contrast);
                        break;
                    case 0xFF03:
                        currentMode = 0xFF03;
                        seekBar.setProgress(saturation);
                        break;
                    case 0xFF04:
                        currentMode = 0xFF04;
                        seekBar.setProgress(exposure);
                        break;
                    case 0xFF05:
                        currentMode = 0xFF05;
                        seekBar.setProgress(whiteBalance);
                        break;
                    case 0xFF06:
                        currentMode = 0xFF06;
                        seekBar.setProgress(sharpness);
                        break;
                    case 0xFF07:
                        currentMode = 0xFF07;
                        seekBar.setProgress(gamma);
                        break;
                    case 0xFF08:
                        currentMode = 0xFF08;
                        seekBar.setProgress(hue);
                        break;
                    case 0xFF09:
                        currentMode = 0xFF09;
                        seekBar.setProgress(shadows);
                        break;
                    case 0xFF10:
                        currentMode = 0xFF10;
                        seekBar.setProgress(highlights);
                        break;
                    case 0xFF11:
                        currentMode = 0xFF11;
                        seekBar.setProgress(red);
                        break;
                    case 0xFF12:
                        currentMode = 0xFF12;
                        seekBar.setProgress(green);
                        break;
                    case 0xFF13:
                        currentMode = 0xFF13;
                        seekBar.setProgress(blue);
                        break;
                    case 0xFF14:
                        currentMode = 0xFF14;
                        seekBar.setProgress(vignette);
                        break;
                }
            }

        });
        cancelButton = findView(R.id.adjustCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does the same as cancel(), and leaves the filters unapplied.
                setResultCode(Activity.RESULT_CANCELED, null);
                finishWithResult();
            }
        });

        acceptButton = findView(R.id.adjustAccept);
        acceptButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commitAdjustment();
            }

        });

        seekBar = (SeekBar) findView(R.id.seekBarAdjust);
        // Range 0 to 100 matches the stored progress fields. Setting 50 before the listener is
        // attached applies no filter.
        seekBar.setMax(100);
        seekBar.setProgress(50);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // fromUser is ignored, so programmatic setProgress calls from the mode bar also
                // reach applyAdjustment.
                applyAdjustment(progress);
            }
        });

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void adjustLayout() {


        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();

        // Sets the toolbar flush with the bottom and leaves 80 dip below the image.
        toolbarParams.bottomMargin = 0;


        FrameLayout imageLayout = (FrameLayout) findView(R.id.image);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) imageLayout.getLayoutParams();

        imageParams.bottomMargin = DensityUtil.dip2px(BaseApplication.getAppContext(), 80.0f);

        LinearLayout adLayout = (LinearLayout) findView(R.id.ad_banner);
        // INVISIBLE still reserves the banner's space in the layout, unlike GONE.
        adLayout.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleanup runs only if a result was cached. The source is recycled unless it is the same
        // object as the result, and the cache slot is cleared, so the host must read resultBitmap
        // inside onActivityResult, which finishWithResult calls before this fragment is removed.
        if (BitmapCache.resultBitmap != null) {
            if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                if (sourceBitmap != BitmapCache.resultBitmap) {
                    sourceBitmap.recycle();
                    sourceBitmap = null;
                }
            }
            BitmapCache.resultBitmap = null;
        }
        if (modeBar != null) {
            modeBar.clearAdapter();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        super.onStart();
        // The host is cast to SquareActivity without a check, unlike the base class, so any other
        // host throws here; the origin button is shown again once this view is gone.
        Button originButton = (Button) ((SquareActivity) getActivity()).findViewById(R.id.btn_origin_2);
        originButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume so the fragment picks up whatever bitmap is currently in
        // BitmapCache.
        sourceBitmap = BitmapCache.sourceBitmap;

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            imageView.setImage(sourceBitmap);
        } else {
            // A missing or recycled source cancels the screen at once and shows a toast instead of
            // an empty editor.
            setResultCode(Activity.RESULT_CANCELED, null);
            finishWithResult();
            Toast.makeText(BaseApplication.getAppContext(),
                    R.string.no_image, Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Button originButton = (Button) ((SquareActivity) getActivity()).findViewById(R.id.btn_origin_2);
        // The origin button stays hidden while this fragment is started, until onDestroyView shows
        // it again.
        originButton.setVisibility(View.INVISIBLE);
    }


}
