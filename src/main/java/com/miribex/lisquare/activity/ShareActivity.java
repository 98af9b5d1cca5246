/*
 * Shows the finished picture, saves it as a PNG and offers buttons that share it to social apps.
 * On create, initViews picks the bitmap from BitmapCache or the "tmp" BitmapStorage entry,
 * previews it at a fixed size and starts a save with a callback. That callback stores the file Uri
 * that most share buttons send and posts a status message. onResume reloads or re-shows the
 * bitmap, or finishes with a toast when none is left. onDestroy recycles the bitmap and clears the
 * shared cache and the stored copy, and a rate prompt and a native ad are also requested on
 * create.
 */
package com.miribex.lisquare.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miribex.lisquare.R;
import com.miribex.lisquare.ads.partner.PartAdChain;
import com.miribex.lisquare.rate.RateManager;
import com.miribex.lisquare.rate.RateChecker;
import com.miribex.lisquare.stats.UmengEventLogger;

import java.util.HashMap;

import org.cyvirix.lib.social.share.helper.BitmapShareHelper;
import org.cyvirix.lib.social.share.helper.FileShareHelper;
import org.cyvirix.lib.social.share.helper.ImageShareHelper;
import org.cyvirix.lib.social.share.helper.WeiboShareHelper;
import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.bitmap.output.save.BitmapSaver;
import org.cyvirix.lib.bitmap.output.save.SaveCallback;
import org.cyvirix.lib.bitmap.output.save.SaveDIR;
import org.cyvirix.lib.storage.BitmapStorage;
import org.cyvirix.lib.apps.AppPackages;
import org.cyvirix.lib.cache.BitmapCache;
import org.cyvirix.lib.screen.DensityUtil;

/**
 * 分享页面
 */
public class ShareActivity extends FragmentActivityTemplate {

    /**
     * The bitmap that is previewed, saved and shared; this activity recycles it when initViews
     * replaces it and in onDestroy.
     */
    Bitmap shareBitmap;

    View backButton;
    /**
     * Logs the tap and finishes, returning to whatever activity is below in the task.
     */
    protected class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            UmengEventLogger.logPageEvent("share", "back");
            finish();
        }
    }


    View homeButton;
    class HomeClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            UmengEventLogger.logPageEvent("share", "to_home");
            Intent it = new Intent(ShareActivity.this, MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it, this one included, are finished; backhome is passed as true for
            // it to read.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.putExtra("backhome", true);
            startActivity(it);
        }

    }

    protected class ViewImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (imageUri != null) {
                Intent intent = new  Intent(android.content.Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(imageUri,"image/*");
                startActivity(intent);
            }
        }
    }

    ImageView previewImage;
    ImageView facebookButton;
    ImageView twitterButton;
    ImageView lineButton;
    ImageView tumblrButton;

    ImageView qqButton;
    ImageView weiboButton;
    ImageView qzoneButton;


    ImageView moreButton;
    ImageView instagramButton;
    TextView messageView;

    LinearLayout shareRowOne;
    LinearLayout shareRowTwo;
    LinearLayout shareRowSix;
    LinearLayout shareRowThree;
    LinearLayout shareRowFour;
    LinearLayout shareRowFive;
    LinearLayout shareRowSeven;


    /**
     * Status text for messageView, set only by a successful save; while it is null,
     * showMessageTask shows the save-error string instead.
     */
    String pendingMessage = null;
    Runnable showMessageTask = new Runnable(){
        @Override
        public void run() {
            if(pendingMessage != null){
                messageView.setText(pendingMessage);
            }else{
                messageView.setText(getResources().getString(R.string.share_save_error));
            }
        }
    };

    /**
     * Content Uri of the saved PNG, set in onSaved; it stays null until then and after a failed
     * save.
     */
    Uri imageUri;
    private void saveBitmap(Bitmap bitmap){
        showProcessDialog();
        // If the given bitmap is null or recycled, BitmapCache.resultBitmap is saved instead and
        // also becomes shareBitmap.
        shareBitmap = (bitmap == null || bitmap.isRecycled()) ? BitmapCache.resultBitmap : bitmap;
        // Writes a PNG under SaveDIR.PICTURESAPPDIR with "LiSquare" as the name argument; the
        // progress dialog shown above is dismissed in both callbacks.
        BitmapSaver.save(this, shareBitmap, SaveDIR.PICTURESAPPDIR, "LiSquare", Bitmap.CompressFormat.PNG, new SaveCallback() {
            @Override
            public void onSaved(String path, Uri uri) {
                imageUri = uri;
                pendingMessage = getResources().getString(R.string.share_savetip) + path;
                // runOnUiThread makes the text change happen on the UI thread, whichever thread
                // delivers the callback.
                runOnUiThread(showMessageTask);
                dismissProcessDialog();
            }

            @Override
            public void onError(Exception e) {
                // pendingMessage is left unset here, so the task falls back to the save-error
                // string.
                runOnUiThread(showMessageTask);
                dismissProcessDialog();
            }
        });
    }

    private void loadNativeAd() {
        FrameLayout container = (FrameLayout) findViewById(R.id.layout_share_ad);
        if (container != null) {
            // Runs only when the layout has the ad container; a new PartAdChain keyed
            // "share_native" is created and loadNext is called once.
            new PartAdChain("share_native", this, container).loadNext();
        }
    }

    /**
     * Creates a fresh RateChecker on each call and asks it to fetch the rate position; the
     * callback decides whether RateManager.tryShowRate runs.
     */
    public void showRateDialog() {
        RateChecker rateChecker = new RateChecker(this);
        rateChecker.fetchRatePosition();
        rateChecker.setCallback(new RateChecker.RateCallback() {
            @Override
            public void onResult(boolean show) {
                // The rate prompt is offered only when the checker reports show as true.
                if (show) {
                    RateManager.tryShowRate(ShareActivity.this, false);
                }
            }
        });
    }

    /**
     * Must run after setContentView, since every lookup reads the activity_share layout. It also
     * starts the save, and a second call would recycle the current bitmap and save again.
     */
    public void initViews(){
        backButton = findViewById(R.id.piccollage_back_btn);
        backButton.setOnClickListener(new BackClickListener());
        homeButton = findViewById(R.id.share_home);
        homeButton.setOnClickListener(new HomeClickListener());

        previewImage = (ImageView) findViewById(R.id.share_imageView);
        // Any bitmap held from before is recycled first; on the call from onCreate shareBitmap is
        // still null, so this is skipped.
        if(shareBitmap != null
                && !shareBitmap.isRecycled()){
            shareBitmap.recycle();
            shareBitmap = null;
        }
        // The snap editor hands its picture over in BitmapCache.bitmap.
        shareBitmap = BitmapCache.resultBitmap != null ? BitmapCache.resultBitmap : BitmapCache.bitmap;

        if(shareBitmap == null
                || shareBitmap.isRecycled()){
            // Fallback order: BitmapCache.resultBitmap (else BitmapCache.bitmap) first, then the
            // "tmp" entry in BitmapStorage.
            if (BitmapStorage.exists("tmp")) {
                // The preview is cleared before the stored copy is loaded, so it no longer refers
                // to a recycled bitmap.
                previewImage.setImageBitmap(null);
                if(shareBitmap != null){
                    if(!shareBitmap.isRecycled()){
                        shareBitmap.recycle();
                    }
                    shareBitmap = null;
                }
                shareBitmap = BitmapStorage.load("tmp");
            }
            if(shareBitmap == null
                    || shareBitmap.isRecycled()){
                // With no usable source, a toast appears and the return skips the preview, the
                // save and all button wiring. onResume then checks again and, if it still finds no
                // bitmap, toasts and finishes.
                Toast.makeText(ShareActivity.this, getResources().getString(R.string.share_error), Toast.LENGTH_LONG).show();
                return;
            }
        }
        if(shareBitmap != null
                && !shareBitmap.isRecycled()){
            previewImage.setImageBitmap(shareBitmap);
        }
        // The preview is forced to a 130dp square, converted by DensityUtil.dip2px, whatever the
        // bitmap's own size.
        ViewGroup.LayoutParams lp = previewImage.getLayoutParams();
        int w = shareBitmap.getWidth();
        int h = shareBitmap.getHeight();

        lp.height = DensityUtil.dip2px(ShareActivity.this, 130.0F);
        lp.width = DensityUtil.dip2px(ShareActivity.this, 130.0F);

        previewImage.setLayoutParams(lp);

        previewImage.setOnClickListener(new ViewImageClickListener());

        messageView = (TextView) findViewById(R.id.share_message);

        // messageView is looked up first, so showMessageTask has a view to write to when the save
        // reports back.
        saveBitmap(shareBitmap);

        facebookButton = (ImageView) findViewById(R.id.facebook_button_share);
        facebookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Facebook gets the saved file's Uri through ImageShareHelper, and imageUri is
                // null until onSaved has run.
                ImageShareHelper.share(ShareActivity.this, imageUri);
                HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("shareTo", "facebook");
                UmengEventLogger.logPageEvent("share_click", "facebook");
            }
        });

        instagramButton = (ImageView) findViewById(R.id.instagram_button_share);
        instagramButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(shareBitmap != null
                        && !shareBitmap.isRecycled()) {
                    // Square images, e.g. 1080×1080, go by the saved file's Uri. Any other shape
                    // passes the in-memory bitmap to BitmapShareHelper.shareBitmap instead.
                    if(shareBitmap.getWidth() == shareBitmap.getHeight()){
                        BitmapShareHelper.shareUri(ShareActivity.this, imageUri, false);
                    }
                    else{
                        BitmapShareHelper.shareBitmap(ShareActivity.this, shareBitmap, true);
                    }
                    HashMap<String,String> shareMap = new HashMap<>();
                    shareMap.put("shareTo", "Instagram");
                    UmengEventLogger.logPageEvent("share_click", "instagram");
                }
            }
        });

        twitterButton = (ImageView) findViewById(R.id.TwitterImageButton);
        twitterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Twitter, Line, Tumblr, QQ and QZone all go through FileShareHelper.shareToApp,
                // each with its own AppPackages package name and the same imageUri.
                FileShareHelper.shareToApp(ShareActivity.this, AppPackages.twitterPackage, imageUri);
                HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("shareTo", "Twitter");
                UmengEventLogger.logPageEvent("share_click", "twitter");
            }
        });
        lineButton = (ImageView) findViewById(R.id.LineImageButton);
        lineButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FileShareHelper.shareToApp(ShareActivity.this, AppPackages.linePackage, imageUri);
                HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("shareTo", "Line");
                UmengEventLogger.logPageEvent("share_click", "line");
            }
        });

        tumblrButton = (ImageView) findViewById(R.id.TumblrImageButton);
        tumblrButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FileShareHelper.shareToApp(ShareActivity.this, AppPackages.tumblrPackage, imageUri);
                HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("shareTo", "Tumblr");
                UmengEventLogger.logPageEvent("share_click", "tumblr");
            }
        });


        qqButton = (ImageView) findViewById(R.id.QQImageButton);
        qqButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the Facebook, Instagram, Twitter, Line, Tumblr and more buttons, the QQ,
                // Weibo and QZone clicks log no UmengEventLogger page event.
                FileShareHelper.shareToApp(ShareActivity.this, AppPackages.qqPackage, imageUri);
                HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("shareTo", "QQ");
            }
        });
        weiboButton = (ImageView) findViewById(R.id.SinaImageButton);
        weiboButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Weibo uses its own WeiboShareHelper rather than shareToApp.
                WeiboShareHelper.share(ShareActivity.this, imageUri);
                HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("shareTo", "Weibo");
            }
        });
        qzoneButton = (ImageView) findViewById(R.id.QZoneImageButton);
        qzoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FileShareHelper.shareToApp(ShareActivity.this, AppPackages.qzonePackage, imageUri);
                HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("shareTo", "QZone");
            }
        });


        moreButton = (ImageView) findViewById(R.id.MoreImageButton);
        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Lets the user pick any receiving app through a chooser, with the same saved-file
                // Uri.
                FileShareHelper.shareWithChooser(ShareActivity.this, imageUri);
                HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("shareTo", "Other");
                UmengEventLogger.logPageEvent("share_click", "more");
            }
        });


        shareRowSeven = (LinearLayout)this.findViewById(R.id.share_seven);

        shareRowOne = (LinearLayout)this.findViewById(R.id.share_line_one);
        shareRowTwo = (LinearLayout)this.findViewById(R.id.share_line_two);

        shareRowThree = (LinearLayout)this.findViewById(R.id.share_line_three);
        shareRowFour = (LinearLayout)this.findViewById(R.id.share_line_four);

        shareRowFive = (LinearLayout)this.findViewById(R.id.share_line_five);

        shareRowSix = (LinearLayout)this.findViewById(R.id.share_line_six);
        ImageView snapButton = (ImageView) findViewById(R.id.piccollage_share_btn);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initViews looks up its views; the rate check, two
        // analytics events and the native ad follow.
        setContentView(R.layout.activity_share);

        initViews();
        showRateDialog();
        UmengEventLogger.logEvent(this,"pShare");
        UmengEventLogger.logPageEvent("share", "show");
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preview is detached before recycling so the view no longer holds the bitmap being
        // freed.
        previewImage.setImageBitmap(null);
        if(shareBitmap != null && !shareBitmap.isRecycled()){
            shareBitmap.recycle();
            shareBitmap = null;
        }
        shareBitmap = null;
        // BitmapCache.resultBitmap may be the same object just recycled, so the static reference
        // is dropped. The "tmp" copy is cleared so a later share page does not reload this
        // picture.
        BitmapCache.resultBitmap = null;
        BitmapStorage.clear("tmp");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page directly, without the page event the back button logs; returning
        // false reports every key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            ShareActivity.this.finish();


        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "tmp" copy replaces the bitmap only once it is gone, so the bitmap chosen in initViews
        // stays alive while the save started there is still writing it.
        if ((shareBitmap == null || shareBitmap.isRecycled()) && BitmapStorage.exists("tmp")) {
            previewImage.setImageBitmap(null);
            shareBitmap = BitmapStorage.load("tmp");
        }

        // This also runs right after onCreate, so a failed initViews ends here. A bitmap that is
        // present is bound to the preview again, and with none the page toasts and finishes.
        if(shareBitmap != null
                && !shareBitmap.isRecycled()){
            previewImage.setImageBitmap(null);
            previewImage.setImageBitmap(shareBitmap);
        }else{
            Toast.makeText(ShareActivity.this, getResources().getString(R.string.share_error), Toast.LENGTH_LONG).show();
            ShareActivity.this.finish();
            return;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
