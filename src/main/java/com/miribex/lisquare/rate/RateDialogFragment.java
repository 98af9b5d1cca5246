/*
 * Runs an in-app rating dialog built from three panels in one layout: an optional like/dislike
 * question, a five-star panel and a feedback form. Liking leads to the star panel and disliking
 * leads to the feedback form; when the question is not due, onCreateView opens the star panel at
 * once. Star taps go through onClick, which animates the stars with delayed Runnables on one
 * Handler and stores the choice in selectedRating. The yes button later reads selectedRating to
 * decide whether to open the store listing. The feedback form joins the checked boxes and free
 * text into an e-mail intent. Several exits call RateManager.markAlreadyRated before dismiss, and
 * onDestroy removes any pulse Runnables still queued.
 */
package com.miribex.lisquare.rate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.lisquare.R;
import com.miribex.lisquare.application.BaseApplication;
import com.miribex.lisquare.stats.AnalyticsHelper;
import com.miribex.lisquare.stats.UmengEventLogger;
import com.miribex.lisquare.stats.UserPrefs;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import org.cyvirix.lib.share.ShareHelper;
import org.cyvirix.lib.store.StoreIntents;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the close icon, the rate and share buttons and the five star images; the
 * other buttons get their own anonymous listeners in onCreateView, and the host hears about close,
 * rate and share taps through the optional RateListener.
 */
public class RateDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener{
    /**
     * The panels are switched only by visibility: showRatePanel and showFeedbackPanel hide
     * likePanel and reveal their own panel, and nothing here hides starPanel or feedbackPanel
     * again.
     */
    private ViewGroup likePanel;
    private ViewGroup feedbackPanel;
    private ViewGroup starPanel;

    private View panel;
    /**
     * Filled in onCreateView in layout order, so index i holds starImageView(i+1); the animation
     * code indexes it directly and needs all five entries set.
     */
    private ImageView[] stars = new ImageView[5];
    /**
     * Index 0 is the unlit image used by resetStarImages, and index 1 is the lit image set by
     * pulseStar.
     */
    private int[] starResIds = new int[]{R.drawable.icon_star,R.drawable.icon_light };
    private ImageView closeButton;
    private TextView rateButton;
    private TextView shareButton;
    private ImageView bannerImage;
    /**
     * Defaults to "Five", so pressing yes without tapping a star takes the five-star path: the
     * store opens and the rating is marked done. Taps on stars 1 to 5 overwrite it with "One" to
     * "Five", and the yes handler builds the event name from it, e.g. "RateThreeStar".
     */
    private String selectedRating = "Five";

    /**
     * Set through setFromShare; showRatePanel reads it to log "Share" or "Home" as the prompt's
     * position.
     */
    private boolean fromShare;
    private RateListener listener;

    private EditText feedbackInput;


    /**
     * Holds the four feedback check boxes in id order 1 to 4, and that order supplies the 1-based
     * number in each "RateFeedback-n" event.
     */
    List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Joins the label of every checked box, each followed by ".\n", then adds the typed text if
     * there is any, and logs one event per checked box. With boxes 1 and 3 checked and "slow"
     * typed, the result is label1 + ".\n" + label3 + ".\nslow". With nothing checked and an empty
     * input it returns "", which the submit handler rejects.
     */
    private String buildFeedbackText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < checkBoxes.size(); ++i) {
            if (checkBoxes.get(i).isChecked()) {
                builder.append(checkBoxes.get(i).getText().toString() + ".\n");
                UmengEventLogger.logVersionedEventWithParam(getActivity(), "RateFeedback", "RateFeedback-" + (i + 1));
            }
        }
        if (!TextUtils.isEmpty(feedbackInput.getText().toString())) {
            builder.append(feedbackInput.getText().toString());
        }
        return builder.toString();
    }

    /**
     * Returns the fragment's current Context, which is null while the fragment is not attached.
     */
    private Context getAppContext() {
        return getContext();
    }

    /**
     * Returns the installed versionName, or null when the package lookup fails; in that case
     * string concatenation writes "null" into the mail body.
     */
    private String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Callbacks to the host: onRateRequested and onShareRequested fire before the store or share
     * action is attempted, and onDismiss fires only for the close icon, not for the other exits.
     */
    public interface RateListener {
        void onRateRequested();
        void onShareRequested();
        void onDismiss();
    }

    /**
     * Called at the start of every onClick, so the first tap on any view wired to this listener
     * removes the animated banner, and nothing here shows it again.
     */
    private void hideBanner() {
        if (bannerImage != null && bannerImage.getVisibility() == View.VISIBLE) {
            bannerImage.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the first starCount stars over 186 ms, then pulses them one after another at 62 ms
     * steps: star 1 at 186, star 2 at 248, star 3 at 310, star 4 at 372 and star 5 at 434 ms.
     * Values outside 1..5 change nothing.
     */
    private void animateStars(int starCount) {
        // Each branch first unlights the stars past the chosen count. Lowering the rating from 5
        // to 2 turns stars 3 to 5 back to the unlit image, while stars 1 and 2 are relit only when
        // their pulses run.
        if (starCount == 1) {
            resetStarImages(starCount);
            animateFade(186, stars[0]);
            handler.postDelayed(pulseStar1, 186);
        } else if (starCount == 2) {
            resetStarImages(starCount);
            animateFade(186, stars[0], stars[1]);
            handler.postDelayed(pulseStar1, 186);
            handler.postDelayed(pulseStar2, 62 * 4);
        } else if (starCount == 3) {
            resetStarImages(starCount);
            animateFade(186, stars[0], stars[1], stars[2]);
            handler.postDelayed(pulseStar1, 186);
            handler.postDelayed(pulseStar2, 62 * 4);
            handler.postDelayed(pulseStar3, 62 * 5);
        } else if (starCount == 4) {
            resetStarImages(starCount);
            animateFade(186, stars[0], stars[1], stars[2], stars[3]);
            handler.postDelayed(pulseStar1, 186);
            handler.postDelayed(pulseStar2, 62 * 4);
            handler.postDelayed(pulseStar3, 62 * 5);
            handler.postDelayed(pulseStar4, 62 * 6);
        } else if (starCount == 5) {
            resetStarImages(starCount);
            animateFade(186, stars[0], stars[1], stars[2], stars[3], stars[4]);
            handler.postDelayed(pulseStar1, 186);
            handler.postDelayed(pulseStar2, 62 * 4);
            handler.postDelayed(pulseStar3, 62 * 5);
            handler.postDelayed(pulseStar4, 62 * 6);
            handler.postDelayed(pulseStar5, 62 * 7);
        }
    }
    /**
     * Swaps the like question for the feedback form; feedbackPanel changes only when it is GONE,
     * so a form hidden with INVISIBLE would stay hidden.
     */
    private void showFeedbackPanel() {
        if (likePanel.getVisibility() == View.VISIBLE) {
            likePanel.setVisibility(View.GONE);
        }
        if (feedbackPanel.getVisibility() == View.GONE) {
            feedbackPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs that the star panel is shown, with the entry point taken from fromShare, and then swaps
     * the like question for the star panel. It is reached from the like button or straight from
     * onCreateView, so each path logs the show events once.
     */
    private void showRatePanel() {
        UmengEventLogger.logVersionedEvent(getActivity(), "dgRateStar");
        UmengEventLogger.logVersionedEventWithParam(getActivity(), "RatePosition", fromShare ? "Share" : "Home");
        AnalyticsHelper.logRawEvent(getActivity(), "Rate_show");
        if (likePanel.getVisibility() == View.VISIBLE) {
            likePanel.setVisibility(View.GONE);
        }
        if (starPanel.getVisibility() == View.GONE) {
            starPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only starts the animation; the onClick branches set selectedRating and the share button
     * themselves.
     */
    private void selectStars(int starCount) {
        animateStars(starCount);
    }
    // Stars from the given index on go back to the unlit image.
    private void resetStarImages(int count) {
        for (int i = count; i < stars.length; i++) {
            stars[i].setImageResource(starResIds[0]);
        }
    }
    /**
     * Starts one alpha animator per star, all running together for durationMillis. Star 1 fades
     * out and back in (1, 0, 1), while the other stars end fully transparent at 0 and stay that
     * way until pulseStar restores their alpha; star 2, for example, is invisible from 186 ms
     * until its pulse at 248 ms.
     */
    private void animateFade(long durationMillis, ImageView... imgList) {
        if(imgList == null || imgList.length == 0){
            return;
        }
        for(ImageView img : imgList){
            ObjectAnimator fadeOut;
            if(img==stars[0]){
                fadeOut = ObjectAnimator.ofFloat(img, "alpha", 1.0f, 0.0f,1.0f);
            }else {
                fadeOut = ObjectAnimator.ofFloat(img, "alpha", 1.0f, 0.0f);
            }
            fadeOut.setDuration( durationMillis);
            fadeOut.start();
        }

    }
    /**
     * Built without a Looper argument, so it posts to the Looper of the thread that constructs the
     * fragment; all five pulse Runnables go through it so that onDestroy can remove them.
     */
    private Handler handler = new Handler();
    /**
     * Each pulse Runnable relights one star with a 248 ms (62 * 4) scale pulse, and animateStars
     * posts them at staggered delays.
     */
    private Runnable pulseStar1 = new Runnable() {
        @Override
        public void run() {
            pulseStar(stars[0], 62 * 4);
        }
    };
    private Runnable pulseStar2 = new Runnable() {
        @Override
        public void run() {
            pulseStar(stars[1], 62 * 4);
        }
    };
    private Runnable pulseStar3 = new Runnable() {
        @Override
        public void run() {
            pulseStar(stars[2], 62 * 4);
        }
    };
    private Runnable pulseStar4 = new Runnable() {
        @Override
        public void run() {
            pulseStar(stars[3], 62 * 4);
        }
    };
    private Runnable pulseStar5 = new Runnable() {
        @Override
        public void run() {
            pulseStar(stars[4], 62 * 4);
        }
    };
    /**
     * Scales the star on both axes from 0.9 up to 1.2 and back to 1.0 over durationMillis. It does
     * not wait for the pulse to end.
     */
    private void pulseStar(ImageView star, long durationMillis) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, "scaleX", 0.9f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(star, "scaleY", 0.9f, 1.2f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(scaleX, scaleY);
        animSet.setDuration( durationMillis);
        animSet.start();

        // Swaps in the lit image and restores full alpha as soon as the pulse starts, so the lit
        // star grows from 0.9 instead of appearing after it. This undoes the transparency
        // animateFade left on stars 2 to 5.
        star.setImageResource(starResIds[1]);
        star.setAlpha( 1f);
    }

    /**
     * The flag is read only when showRatePanel runs, so it must be set before the dialog's view is
     * created.
     */
    public void setFromShare(boolean fromShare) {
        this.fromShare = fromShare;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        hideBanner();
        if (viewId == R.id.close_icon) {
            // Dismisses first and then notifies the listener; this exit does not call
            // markAlreadyRated.
            dismiss();
            if(listener != null){
                listener.onDismiss();
            }
        } else if (viewId == R.id.share_button) {
            if (listener != null) {
                listener.onShareRequested();
            }
            // The inner catch swallows any Exception from the share helper, and the finally still
            // marks the rating done and closes the dialog, so a failed share counts the same as a
            // completed one.
            try {
                try {
                    new ShareHelper(getActivity()).share();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                RateManager.markAlreadyRated(getContext());
                dismiss();
            }
        } else if (viewId == R.id.rate_button) {
            if (listener != null) {
                listener.onRateRequested();
            }
            // Same pattern as sharing: if opening the store throws, the error is only printed, and
            // the rating is still marked done and the dialog dismissed.
            try {
                try {
                    StoreIntents.openInStore(getActivity(), getActivity().getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                RateManager.markAlreadyRated(getContext());
                dismiss();
            }

        } else if (viewId == R.id.starImageView1) {
            // Stars 1 to 4 reveal and restyle the share button; star 5 leaves it as the layout or
            // an earlier tap left it.
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setBackgroundResource(R.drawable.btn_share_rate);
            shareButton.setTextColor(Color.parseColor("#4285F4") );
            selectStars(1);
            selectedRating = "One";
        } else if (viewId == R.id.starImageView2) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setBackgroundResource(R.drawable.btn_share_rate);
            shareButton.setTextColor(Color.parseColor("#4285F4") );
            selectStars(2);
            selectedRating = "Two";
        } else if (viewId == R.id.starImageView3) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setBackgroundResource(R.drawable.btn_share_rate);
            shareButton.setTextColor(Color.parseColor("#4285F4") );
            selectStars(3);
            selectedRating = "Three";
        } else if (viewId == R.id.starImageView4) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setBackgroundResource(R.drawable.btn_share_rate);
            shareButton.setTextColor(Color.parseColor("#4285F4") );
            selectStars(4);
            selectedRating = "Four";
        } else if (viewId == R.id.starImageView5) {
            selectStars(5);
            selectedRating = "Five";
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to come before the dialog's content is set, which is why it runs here
        // before the inflated view is returned. The transparent window background lets the
        // layout's own shape show, and taps outside cannot cancel the dialog.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        View rootView = inflater.inflate(R.layout.dialog_rate_view, container, false);

        likePanel = (ViewGroup)rootView.findViewById(R.id.like_panel);
        rootView.findViewById(R.id.like_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logRawEvent(getActivity(), "RateLike_btnYes");
                UmengEventLogger.logEventWithParam(getActivity(), "dgRateLike_btnClick", "Like");
                showRatePanel();
            }
        });
        rootView.findViewById(R.id.dislike_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logRawEvent(getActivity(), "RateLike_btnNo");
                UmengEventLogger.logEventWithParam(getActivity(), "dgRateLike_btnClick", "no");
                // Alongside the dislike, logs how many times the user has seen the rating prompt,
                // read from preferences as a string.
                String count = UserPrefs.getUserSeeRateCount(BaseApplication.appContext);
                UmengEventLogger.logVersionedEventWithParam(getActivity(), "RateSeeRate", count);
                showFeedbackPanel();
            }
        });

        feedbackPanel = (ViewGroup)rootView.findViewById(R.id.feedback_panel);
        rootView.findViewById(R.id.feedback_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without calling markAlreadyRated, unlike a feedback mail that was sent.
                dismiss();
            }
        });


        rootView.findViewById(R.id.feedback_summit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both counters are logged on every submit press, even when the form turns out to
                // be empty and nothing is sent.
                String rateCount = UserPrefs.getInAppCount(BaseApplication.appContext);
                String seeRateCount = UserPrefs.getUserSeeRateCount(BaseApplication.appContext);
                UmengEventLogger.logVersionedEventWithParam(getActivity(), "RateTimeFeedback", rateCount);
                UmengEventLogger.logVersionedEventWithParam(getActivity(), "RateSeeFeedback", seeRateCount);
                String userFeedback = buildFeedbackText();
                // Nothing checked and nothing typed: a toast is shown and the form stays open.
                if (TextUtils.isEmpty(userFeedback)) {
                    ToastHelper.showToast(getAppContext(), "Please fill in the feedback content", 2000);
                    return;
                }
                // ACTION_SENDTO with a mailto URI limits the handlers to e-mail apps. The body
                // puts the app version, OS release and device model ahead of the user's feedback.
                Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                mailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                mailIntent.putExtra(Intent.EXTRA_SUBJECT, "for InstaSquare");

                mailIntent.putExtra(Intent.EXTRA_TEXT, "App Name: InstaSquare android"
                        +"\nApp Version:"+ getAppVersion(getAppContext())
                        +"\nSystem Version:"+ Build.VERSION.RELEASE
                        +"\nPhone:"+ Build.MODEL+"\n\nYour Question:\n" + userFeedback);
                try {
                    startActivity(mailIntent);
                } catch (ActivityNotFoundException e) {
                    // Nothing was sent, so the form stays open.
                    ToastHelper.showToast(getAppContext(), "No e-mail app found", 2000);
                    return;
                }
                // Reached only after startActivity succeeded, so on the feedback form the rating
                // is marked done only on this path.
                ToastHelper.showToast(getAppContext(), "Thank you for your feedback", 2000);

                RateManager.markAlreadyRated(getContext());
                dismiss();
            }
        });
        CheckBox checkBox1 = (CheckBox)rootView.findViewById(R.id.feedback_check_1);
        CheckBox checkBox2 = (CheckBox)rootView.findViewById(R.id.feedback_check_2);
        CheckBox checkBox3 = (CheckBox)rootView.findViewById(R.id.feedback_check_3);
        CheckBox checkBox4 = (CheckBox)rootView.findViewById(R.id.feedback_check_4);
        checkBoxes.add(checkBox1);
        checkBoxes.add(checkBox2);
        checkBoxes.add(checkBox3);
        checkBoxes.add(checkBox4);
        feedbackInput = (EditText) rootView.findViewById(R.id.feedback_suggest_input);

        starPanel = (ViewGroup)rootView.findViewById(R.id.star_panel);
        // Declining on the star panel closes the dialog without marking the rating done.
        rootView.findViewById(R.id.no_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsHelper.logRawEvent(getActivity(), "Rate_btnNo");
                UmengEventLogger.logVersionedEventWithParam(getActivity(), "dgRateStar_btnClick", "no");
                dismiss();
            }
        });
        rootView.findViewById(R.id.yes_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen rating becomes part of the event name, e.g. "RateThreeStar", and is
                // logged before the yes click itself.
                UmengEventLogger.logVersionedEventWithParam(getActivity(), "dgRateStar_starsClick", "Rate" + selectedRating + "Star");
                UmengEventLogger.logVersionedEventWithParam(getActivity(), "dgRateStar_btnClick", "yes");
                String count = UserPrefs.getInAppCount(BaseApplication.appContext);
                UmengEventLogger.logVersionedEventWithParam(getActivity(), "RateTimeRate", count);
                AnalyticsHelper.logRawEvent(getActivity(), "Rate_btnYes");
                // Only a five-star choice opens the store listing and marks the rating done. Any
                // lower rating just shows a thank-you toast and closes, and the rating stays
                // unmarked.
                if ("Five".equals(selectedRating)) {
                    AnalyticsHelper.logRawEvent(getActivity(), "Rate_5stars");
                    StoreIntents.openInStore(getAppContext(), getAppContext().getPackageName());

                    // When RateManager.shouldShowRateToast returns true, a toast asking for five
                    // stars follows the store launch.
                    if (RateManager.shouldShowRateToast()) {
                        ToastHelper.showToast(getAppContext(), "Please give us 5 stars in Google play", 2000);
                    }
                    RateManager.markAlreadyRated(getContext());
                } else {
                    ToastHelper.showToast(getAppContext(), "Thank you for your rating", 2000);
                }

                dismiss();
            }
        });

        // Wires the views that onClick and the animation share; stars must be assigned here before
        // any star tap or animateStars runs, because both index the array directly.
        closeButton = (ImageView) rootView.findViewById(R.id.close_icon);
        panel = rootView.findViewById(R.id.panel_layout);
        rateButton = (TextView) rootView.findViewById(R.id.rate_button);
        shareButton = (TextView) rootView.findViewById(R.id.share_button);
        stars[0] = (ImageView) rootView.findViewById(R.id.starImageView1);
        stars[1] = (ImageView) rootView.findViewById(R.id.starImageView2);
        stars[2] = (ImageView) rootView.findViewById(R.id.starImageView3);
        stars[3] = (ImageView) rootView.findViewById(R.id.starImageView4);
        stars[4] = (ImageView) rootView.findViewById(R.id.starImageView5);

        closeButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        stars[0].setOnClickListener(this);
        stars[1].setOnClickListener(this);
        stars[2].setOnClickListener(this);
        stars[3].setOnClickListener(this);
        stars[4].setOnClickListener(this);

        bannerImage = (ImageView) rootView.findViewById(R.id.banner_image);
        // Loads the dialog background as an animated GIF into the banner, tied to the activity's
        // lifecycle through Glide.with.
        com.bumptech.glide.RequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> req = com.bumptech.glide.Glide.with(getActivity()).asGif()
                .load(R.drawable.bg_rate_dialog);
        // Both callbacks return false, which lets Glide carry on with its default handling: on
        // success the GIF is set on the view, and on failure its normal error path runs.
        req.listener(new com.bumptech.glide.request.RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model,
                    com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, Object model,
                    com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

        });
        req.into(bannerImage);

        // Counts one more showing each time the dialog's view is created, before choosing the
        // starting panel.
        UserPrefs.incrementRateCount(BaseApplication.appContext);
        // When the like question is not due, the star panel opens at once. Otherwise only the
        // like-question show events are logged, and the layout's initial visibility decides what
        // appears.
        if(!UserPrefs.isShowLikePop(BaseApplication.appContext)){
            showRatePanel();
        }else{
            AnalyticsHelper.logRawEvent(getActivity(), "RateLike_show");
            UmengEventLogger.logEvent(getActivity(), "dgRateLike");
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pulse Runnable still queued, so none of them runs after the fragment is
        // destroyed.
        if (handler != null) {
            handler.removeCallbacks(pulseStar1);
            handler.removeCallbacks(pulseStar2);
            handler.removeCallbacks(pulseStar3);
            handler.removeCallbacks(pulseStar4);
            handler.removeCallbacks(pulseStar5);
        }
    }
}
