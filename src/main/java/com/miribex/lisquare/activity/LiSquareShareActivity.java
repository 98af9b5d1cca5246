/*
 * Saves and shares one image held in the static BitmapCache.bitmap field. Tapping the done button
 * saves it once as a JPEG through BitmapSaver. During the save, progress callbacks widen the
 * preview image, and onSaved stores the Uri and runs onSavedRunnable on the UI thread to show the
 * saved path and request a media scan. Each of the four share buttons reads the cached bitmap at
 * click time and hands it to a different share helper. Tapping the path text opens the saved file,
 * and onDestroy recycles and clears the cached bitmap, so any later reader of BitmapCache finds
 * null.
 */
package com.miribex.lisquare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.lidowlib.activity.LidowActivityFather;
import com.miribex.lidowlib.save.BitmapSaver;
import com.miribex.lidowlib.save.SaveProgressListener;
import com.miribex.lisquare.R;
import com.miribex.lisquare.application.BaseApplication;
import com.miribex.lisquare.stats.UmengEventLogger;

import java.io.File;

import org.cyvirix.lib.apps.AppPackages;
import org.cyvirix.lib.bitmap.output.save.SaveDIR;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.social.share.helper.BitmapShareHelper;
import org.cyvirix.lib.social.share.helper.FileShareHelper;
import org.cyvirix.lib.social.share.helper.ImageShareHelper;
import org.cyvirix.lib.screen.DensityUtil;

public class LiSquareShareActivity extends LidowActivityFather {

    // view references
    View backButton;

    View saveButton;

    ImageView previewImage;
    TextView statusText;
    TextView savedLabel;


    ImageView fourthShareButton;
    ImageView firstShareButton;
    ImageView secondShareButton;
    ImageView thirdShareButton;



    /**
     * Null until BitmapSaver reports onSaved; onSavedRunnable and OpenImageListener both read it,
     * so opening the image does nothing before the save finishes.
     */
    Uri savedUri = null;
    /**
     * Holds the saved path wrapped in underline tags for Html.fromHtml; stays null while savedUri
     * is null, which sends onSavedRunnable to the "saving" text branch.
     */
    String savedPathText = null;

    /**
     * Set after saveBitmapToGallery returns, even when it returned early on a null or recycled
     * bitmap, so later taps never retry the save.
     */
    private boolean saveStarted = false;

    /**
     * Runs on the UI thread after a save: it hides the preview, shows the underlined path, marks
     * the save button selected and hides the progress layout. The selected state is what onSaved
     * checks to run this at most once.
     */
    Runnable onSavedRunnable = new Runnable() {

        @Override
        public void run() {

            if (previewImage != null) {
                previewImage.setVisibility(View.INVISIBLE);
            }
            if (savedUri != null) {
                savedPathText = "<u>" + savedUri.getPath() + "</u>";
            }
            if (saveButton != null) {
                saveButton.setSelected(true);
            }
            if (savedPathText != null && statusText != null && savedLabel != null) {
                statusText.setText(Html.fromHtml(savedPathText));
                statusText.setBackgroundResource(R.drawable.share_edittext_selector);
                savedLabel.setTextColor(Color.rgb(88, 200, 28));
                savedLabel.setText(R.string.square_save_to);
            } else {
                if (statusText != null) {
                    statusText.setText(getResources().getString(R.string.square_saving));
                }
            }
            findViewById(R.id.progress_layout).setVisibility(View.GONE);

            // When savedUri is null, getPath throws here and the catch ends the step without
            // sending the broadcast.
            try {
                // The media scanner broadcast for the new file lets gallery apps index it; it is
                // sent through the application context.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = new File(savedUri.getPath());
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                BaseApplication.getAppContext().sendBroadcast(mediaScanIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void saveBitmapOnce() {
        if (!saveStarted) {
            saveBitmapToGallery();
            saveStarted = true;
        }
    }

    private Activity getActivity() {
        return LiSquareShareActivity.this;
    }

    /**
     * Hides share_2, inflates the share_buttons layout into share_buttons_layout and wires four
     * buttons. Each listener reads BitmapCache.bitmap when tapped rather than at setup, and
     * returns without sharing when it is null or recycled.
     */
    private void initShareButtons() {
        findViewById(R.id.share_2).setVisibility(View.GONE);

        Activity activity = getActivity();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View shareButtons = inflater.inflate(R.layout.share_buttons, null, false);
        ((FrameLayout) findViewById(R.id.share_buttons_layout)).addView(shareButtons);
        firstShareButton = (ImageView) shareButtons.findViewById(R.id.share_btn_1);
        firstShareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bitmap bitmap = BitmapCache.bitmap;
                if (bitmap == null) {
                    return;
                }

                // A recycled bitmap can no longer be drawn, so the cache is cleared and later taps
                // stop at the null check.
                if (bitmap.isRecycled()) {
                    BitmapCache.bitmap = null;
                    return;
                } else {
                    ImageShareHelper.share(getActivity(), bitmap);
                }
            }
        });

        secondShareButton = (ImageView) shareButtons.findViewById(R.id.share_btn_2);
        secondShareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bitmap bitmap = BitmapCache.bitmap;
                if (bitmap == null) {
                    return;
                }

                if (bitmap.isRecycled()) {
                    BitmapCache.bitmap = null;
                    return;
                } else {
                    // Targets the Twitter package constant from AppPackages.
                    FileShareHelper.shareToApp(getActivity(), AppPackages.twitterPackage, bitmap);
                }
            }

        });

        thirdShareButton = (ImageView) shareButtons.findViewById(R.id.share_btn_3);
        thirdShareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bitmap bitmap = BitmapCache.bitmap;
                if (bitmap == null) {
                    return;
                }

                if (bitmap.isRecycled()) {
                    BitmapCache.bitmap = null;
                    return;
                } else {
                    BitmapShareHelper.shareBitmap(getActivity(), bitmap, true);
                }
            }

        });

        fourthShareButton = (ImageView) shareButtons.findViewById(R.id.share_btn_4);
        fourthShareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Bitmap bitmap = BitmapCache.bitmap;
                if (bitmap == null) {
                    return;
                }

                if (bitmap.isRecycled()) {
                    BitmapCache.bitmap = null;
                    return;
                } else {
                    FileShareHelper.shareWithChooser(getActivity(), bitmap);
                }
            }

        });
    }

    /**
     * Returns early on a null or recycled cache entry; otherwise it starts the JPEG save into
     * SaveDIR.PICTURESAPPDIR. The outer catch drops any exception the call throws before it
     * returns.
     */
    private void saveBitmapToGallery() {
        try {
            Bitmap src = BitmapCache.bitmap;
            if (src == null) {
                System.out.println("---------------src == null");
                return;
            }

            if (src.isRecycled()) {
                BitmapCache.bitmap = null;
                return;
            }

            BitmapSaver.saveBitmap(getActivity(),
                    src, SaveDIR.PICTURESAPPDIR,
                    Bitmap.CompressFormat.JPEG,
                    new SaveProgressListener() {


                        @Override
                        public void onProgress(final Integer... progress) {
                            // Posting to a Handler on the main looper moves the layout change onto
                            // the UI thread, whatever thread delivers the progress.
                            Activity activity = getActivity();
                            Looper mainLooper = activity.getMainLooper();
                            new Handler(mainLooper).post(new Runnable() {

                                @Override
                                public void run() {

                                    try {
                                        FrameLayout.LayoutParams prevImageParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
                                        View doneButton = findViewById(R.id.done_btn);
                                        // The done button's width sizes the progress bar, so there
                                        // is nothing to measure without it.
                                        if (doneButton == null) {
                                            return;
                                        }
                                        // Example: a 600px button with 60dp equal to 120px at
                                        // density 2 leaves 480px, and 50 percent gives a width of
                                        // 50 * 480 / 100 = 240px. Multiplying before dividing
                                        // keeps integer precision.
                                        int areaWidth = doneButton.getWidth();
                                        areaWidth = areaWidth - DensityUtil.dip2px(getActivity(), 60f);

                                        // progress is a percentage of the available width
                                        prevImageParams.width = progress[0] * areaWidth / 100;
                                        previewImage.setLayoutParams(prevImageParams);
                                        previewImage.invalidate();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onSaved(String path, Uri saveUri) {
                            // savedUri is always stored, but the UI update runs only while the
                            // save button is unselected; onSavedRunnable selects it, so a repeated
                            // onSaved does not redo the display.
                            savedUri = saveUri;
                            if (saveButton != null && !saveButton.isSelected()) {
                                getActivity().runOnUiThread(onSavedRunnable);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                        }

                    });

        } catch (Exception e) {
        }
    }

    @Override
    protected void adjustLayout() {
    }

    /**
     * setContentView must come first, because every findViewById below, including the
     * share_buttons_layout lookup in initShareButtons, searches this layout.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_lisquare_share);

        View backLayout = findViewById(R.id.backlayout);
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeActivity in the task and finishes
        // the activities above it, including this one.
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        backButton = findViewById(R.id.back_btn);
        // Logs the back event and returns RESULT_OK with the intent this screen was started with.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UmengEventLogger.logPageEvent("square", "Photo_Back");
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });

        // The save trigger is done_btn, the same view whose width sets the progress preview size.
        saveButton = findViewById(R.id.done_btn);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveBitmapOnce();
            }
        });

        previewImage = (ImageView) findViewById(R.id.preview_image);
        statusText = (TextView) findViewById(R.id.iv_share_save_statue);
        statusText.setOnClickListener(new OpenImageListener());
        savedLabel = (TextView) findViewById(R.id.saved_str);
        initShareButtons();
    }

    @Override
    protected void initData() {
    }

    /**
     * Recycles the shared bitmap here, so this screen frees it for every caller; the share and
     * save paths guard against finding it null or recycled.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Bitmap src = BitmapCache.bitmap;
        if (src != null) {
            if (!src.isRecycled()) {
                src.recycle();
            }
            BitmapCache.bitmap = null;
        }
    }

    protected class OpenImageListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            if (savedUri != null) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(savedUri, "image/*");
                startActivity(intent);
            }

        }
    }
}
