/*
 * Displays the effect result held in LiSquareApplication.effectResultBitmap and lets the user
 * share it, zoom it to full size, rate the app or go back home, with a native ad slot alongside.
 * onCreate registers the activity with ActivityCollector, wires the views, starts the rate check
 * and loads the ad. Most share buttons use the saveUri extra from the launching intent; the
 * exception is Instagram, which shares a non-square bitmap directly. playTransition and its click
 * listener keep one AnimatorSet in transitionAnimator, so starting a new animation cancels the
 * running one. onDestroy clears shared bitmaps, and returnedHome decides how many.
 */
package com.miribex.lisquare.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.miribex.lisquare.R;
import com.miribex.lisquare.application.LiSquareApplication;
import com.miribex.lisquare.ads.partner.PartAdChain;
import com.miribex.lisquare.rate.RateChecker;
import com.miribex.lisquare.rate.RateManager;
import com.miribex.lisquare.stats.UmengEventLogger;

import java.util.HashMap;
import java.util.Map;

import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.apps.AppPackages;
import org.cyvirix.lib.social.share.helper.BitmapShareHelper;
import org.cyvirix.lib.social.share.helper.FileShareHelper;
import org.cyvirix.lib.social.share.helper.ImageShareHelper;

/**
 * Shows the shared effectResultBitmap with share buttons, a zoom transition and a native ad slot.
 */
public class EffectsShareActivity extends FragmentActivityTemplate {
    ImageView photoView;
    FrameLayout homeButton;
    ViewGroup backButton;
    ViewGroup zoomGroup;
    ImageView zoomView;
    ViewGroup transitionContainer;
    ViewGroup transitionGroup;
    /**
     * Milliseconds, used for both the zoom-in and the zoom-out animation.
     */
    private int animDuration = 300;
    /**
     * The animation now running, or null; the listeners reset it when a set ends or is cancelled.
     */
    private AnimatorSet transitionAnimator;
    /**
     * Read once from the intent in initViews; the Facebook, Twitter and More buttons do nothing
     * while it is null.
     */
    Uri shareUri;
    /**
     * Read in onDestroy to choose how much shared state to drop.
     */
    boolean returnedHome = false;

    private void loadNativeAd() {
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.native_ad_container);
        // A layout without the ad container simply shows no ad.
        if (adContainer != null) {
            PartAdChain adChain = new PartAdChain("share_native", this, adContainer);
            adChain.loadNext();
        }
    }

    private void playTransition(final View source, Bitmap bitmap, final ImageView photo, final ViewGroup group, final ViewGroup container) {
        // Cancelling a running zoom-out fires its cancel listener, which hides container; that is
        // why container is made visible only after this call.
        if (transitionAnimator != null) {
            transitionAnimator.cancel();
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        photo.setImageBitmap(bitmap);
        Rect from = new Rect();
        Rect to = new Rect();
        Point offset = new Point();
        // The next lines shift both rects by group's global offset, putting them in group's own
        // coordinates to match the X and Y values animated on photo.
        source.getGlobalVisibleRect(from);
        group.getGlobalVisibleRect(to, offset);
        from.offset(-offset.x, -offset.y);
        to.offset(-offset.x, -offset.y);
        float initialScaleX, initialScaleY;

        // The start rect is widened or heightened to the target's aspect ratio so a uniform scale
        // fits it. Example: target 1000x800 (ratio 1.25) and source 200x200 (ratio 1) take the
        // first branch with scale 200/800 = 0.25 and padding (1000*0.25 - 200)/2 = 25, so from
        // grows to 250x200, exactly the target shrunk by 0.25.
        float targetRatio = (float) to.width() / to.height();
        float sourceRatio = (float) from.width() / from.height();
        float horizontalPadding, verticalPadding;
        if (targetRatio > sourceRatio) {
            initialScaleX = initialScaleY = (float) from.height() / to.height();
            horizontalPadding = (to.width() * initialScaleX - from.width()) / 2;
            from.left -= horizontalPadding;
            from.right += horizontalPadding;
        } else {
            // Here the widths fix the scale and padding is added vertically instead, keeping the
            // same ratio match.
            initialScaleX = initialScaleY = (float) from.width() / to.width();
            verticalPadding = (to.height() * initialScaleY - from.height()) / 2;
            from.top -= verticalPadding;
            from.bottom += verticalPadding;
        }


        // The source is hidden so only the moving photo shows; both zoom-out listeners restore its
        // alpha.
        source.setAlpha(0.0f);
        photo.setVisibility(View.VISIBLE);

        // Scaling about the top-left corner lets X and Y alone place the photo, so from.left and
        // from.top are where the scaled image starts.
        photo.setPivotX(0.0f);
        photo.setPivotY(0.0f);

        AnimatorSet openingSet = new AnimatorSet();
        openingSet.play(ObjectAnimator.ofFloat(photo, View.X, from.left, to.left))
                .with(ObjectAnimator.ofFloat(photo, View.Y, from.top, to.top))
                .with(ObjectAnimator.ofFloat(photo, View.SCALE_X, initialScaleX, 1.0f))
                .with(ObjectAnimator.ofFloat(photo, View.SCALE_Y, initialScaleY, 1.0f));
        openingSet.setDuration(animDuration);
        openingSet.setInterpolator(new DecelerateInterpolator());
        openingSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                transitionAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                transitionAnimator = null;
            }
        });
        openingSet.start();
        // Stored after start so that the click listener and the next playTransition call can
        // cancel it.
        transitionAnimator = openingSet;
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling the zoom-in fires its cancel listener, which sets transitionAnimator
                // to null before it is set to dismissSet below.
                if (transitionAnimator != null) {
                    transitionAnimator.cancel();
                }
                AnimatorSet dismissSet = new AnimatorSet();
                // Single-value animators start from the photo's current position and scale, so a
                // tap during the zoom-in shrinks back from wherever it has got to.
                dismissSet.play(ObjectAnimator.ofFloat(photo, View.X, from.left))
                        .with(ObjectAnimator.ofFloat(photo, View.Y, from.top))
                        .with(ObjectAnimator.ofFloat(photo, View.SCALE_X, initialScaleX))
                        .with(ObjectAnimator.ofFloat(photo, View.SCALE_Y, initialScaleY));
                dismissSet.setDuration(animDuration);
                dismissSet.setInterpolator(new DecelerateInterpolator());
                dismissSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        source.setAlpha(1.0f);
                        photo.setVisibility(View.GONE);
                        if (container != null) {
                            container.setVisibility(View.INVISIBLE);
                        }
                        transitionAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // Cancel does the same cleanup as end, so an interrupted zoom-out never
                        // leaves the source hidden or the photo showing.
                        source.setAlpha(1.0f);
                        photo.setVisibility(View.GONE);
                        if (container != null) {
                            container.setVisibility(View.INVISIBLE);
                        }
                        transitionAnimator = null;
                    }
                });
                dismissSet.start();
                transitionAnimator = dismissSet;
            }
        });
    }

    public void initRateDialog() {
        RateChecker rateChecker = new RateChecker(this);
        rateChecker.fetchRatePosition();
        // The rate prompt is tried only when the checker reports shouldDisplay.
        rateChecker.setCallback(new RateChecker.RateCallback() {
            @Override
            public void onResult(boolean shouldDisplay) {
                if (shouldDisplay) {
                    RateManager.tryShowRate(EffectsShareActivity.this, false);
                }
            }
        });
    }

    public void initViews() {
        backButton = (ViewGroup) findViewById(R.id.ib_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        homeButton = (FrameLayout) findViewById(R.id.backHomeButton);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before finishAll so onDestroy also drops originalBitmap and cutoutMask and skips
                // removeActivity.
                returnedHome = true;
                ActivityCollector.finishAll();
                Intent intent = new Intent(EffectsShareActivity.this, MainActivity.class);
                // The intent carries fragmentName set to Effects for MainActivity to read.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("fragmentName", "Effects");
                startActivity(intent);
            }
        });

        zoomGroup = (ViewGroup) findViewById(R.id.header_image_content);
        zoomView = (ImageView) findViewById(R.id.header_image_zoom);
        transitionGroup = (ViewGroup) findViewById(R.id.zoom_view_group);
        transitionContainer = (ViewGroup) findViewById(R.id.header_container);
        zoomGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The zoom runs only on a bitmap that is present and not recycled, because
                // playTransition passes it straight to setImageBitmap.
                if (LiSquareApplication.effectResultBitmap != null && !LiSquareApplication.effectResultBitmap.isRecycled()) {
                    playTransition(zoomGroup, LiSquareApplication.effectResultBitmap, zoomView, transitionGroup, transitionContainer);
                }
            }
        });
        photoView = (ImageView) findViewById(R.id.eshareimage);
        if (LiSquareApplication.effectResultBitmap != null && !LiSquareApplication.effectResultBitmap.isRecycled()) {
            photoView.setImageBitmap(LiSquareApplication.effectResultBitmap);
        }
        // getParcelableExtra returns null when the extra is missing, and that disables the buttons
        // that share by uri.
        shareUri = getIntent().getParcelableExtra("saveUri");
        findViewById(R.id.fbshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUri != null) {
                    ImageShareHelper.share(EffectsShareActivity.this, shareUri);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("shareTo", "facebook");
                }
            }

        });
        findViewById(R.id.instagramshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LiSquareApplication.effectResultBitmap != null && !LiSquareApplication.effectResultBitmap.isRecycled()) {
                    // A square result is shared from the saved uri, and only if one exists; a
                    // non-square result goes to shareBitmap as the bitmap itself, even when there
                    // is no uri.
                    if (LiSquareApplication.effectResultBitmap.getWidth() == LiSquareApplication.effectResultBitmap.getHeight()) {
                        if (shareUri != null) {
                            BitmapShareHelper.shareUri(EffectsShareActivity.this, shareUri, false);
                        }
                    } else {
                        BitmapShareHelper.shareBitmap(EffectsShareActivity.this, LiSquareApplication.effectResultBitmap, true);
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("shareTo", "Instagram");
                }
            }

        });

        findViewById(R.id.twittershare1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUri != null) {
                    FileShareHelper.shareToApp(EffectsShareActivity.this, AppPackages.twitterPackage, shareUri);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("shareTo", "Twitter");
                }
            }

        });

        findViewById(R.id.moreshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUri != null) {
                    FileShareHelper.shareWithChooser(EffectsShareActivity.this, shareUri);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("shareTo", "Other");
                }
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_share);
        ActivityCollector.addActivity(this);
        initViews();
        initRateDialog();
        UmengEventLogger.logEvent(this, "pShare");
        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Returning home also drops the shared originalBitmap and cutoutMask references and skips
        // removeActivity. A plain close only removes this activity from ActivityCollector.
        if (returnedHome) {
            if (LiSquareApplication.originalBitmap != null && !LiSquareApplication.originalBitmap.isRecycled()) {
                LiSquareApplication.originalBitmap.isRecycled();
                LiSquareApplication.originalBitmap = null;
            }
            if (LiSquareApplication.cutoutMask != null && !LiSquareApplication.cutoutMask.isRecycled()) {
                LiSquareApplication.cutoutMask.isRecycled();
                LiSquareApplication.cutoutMask = null;
            }
        } else {
            ActivityCollector.removeActivity(this);
        }
        // effectResultBitmap is cleared whichever way this screen closes.
        if (LiSquareApplication.effectResultBitmap != null && !LiSquareApplication.effectResultBitmap.isRecycled()) {
            LiSquareApplication.effectResultBitmap.isRecycled();
            LiSquareApplication.effectResultBitmap = null;
        }
    }
}
