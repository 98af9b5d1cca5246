/*
 * Shows a picked photo, gets a subject cutout for it from a remote segmentation service, then lets
 * the user place the cutout into bundled or downloadable effect templates and save the composed
 * picture. onCreate binds views, builds the group and effect lists and starts loadImage, which
 * crops and downsamples the photo and hands it to requestCutout. The reply's mask becomes
 * cutoutBitmap and is previewed with a pink fade. It is then replaced by a DoubleExposureView or
 * FashionFrameView built from sourceBitmap, cutoutBitmap and the two effect bitmaps. Template
 * bitmaps, the cutout and the saved result are shared through static fields on
 * LiSquareApplication, which onResume reads and onDestroy clears. Network and timer callbacks run
 * off the main thread, so UI changes go through runOnUiThread or View.post.
 */
package com.miribex.lisquare.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miribex.lidowlib.activity.LidowSizeUtil;
import com.miribex.lisquare.R;
import com.miribex.lisquare.adapter.EffectGroupAdapter;
import com.miribex.lisquare.adapter.EffectItemAdapter;
import com.miribex.lisquare.ads.banner.BannerAd;
import com.miribex.lisquare.application.LiSquareApplication;
import com.miribex.lisquare.customView.DoubleExposureView;
import com.miribex.lisquare.customView.DownloadProgressView;
import com.miribex.lisquare.customView.FashionFrameView;
import com.miribex.lisquare.model.EffectGroup;
import com.miribex.lisquare.model.EffectItem;
import com.miribex.lisquare.rate.BitmapLoader;
import com.miribex.lisquare.rate.BitmapUtil;
import com.miribex.lisquare.rate.RsaEncryptor;
import com.miribex.lisquare.rate.ZipExtractor;
import com.miribex.lisquare.stats.AnalyticsHelper;
import com.miribex.lisquare.stats.UmengEventLogger;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cyvirix.lib.activity.FragmentActivityTemplate;
import org.cyvirix.lib.bitmap.output.save.BitmapSaver;
import org.cyvirix.lib.bitmap.output.save.SaveCallback;
import org.cyvirix.lib.bitmap.output.save.SaveDIR;
import org.cyvirix.lib.bitmap.AsyncBitmapLoader;
import org.cyvirix.lib.bitmap.OnBitmapLoadListener;
import org.cyvirix.lib.screen.DensityUtil;

public class EffectsCutImageActivity extends FragmentActivityTemplate {

    /**
     * Photo to process, taken from the launching intent's data or its "uri" extra; it also keys
     * the mask cache and the saved mask.
     */
    Uri imageUri;
    /**
     * After loading, holds the photo cropped by BitmapUtil.cropToMultiple; applyMask, the pink
     * preview and the effect views all draw from it, and onResume may replace it with
     * LiSquareApplication.originalBitmap.
     */
    Bitmap sourceBitmap;
    /**
     * One factor is passed to cropToMultiple, downsample and applyMask alike, so the uploaded copy
     * and the full-size source stay related by the same value when it changes.
     */
    int sampleSize = 2;
    /**
     * While false, requestCutout skips the cached-mask lookup and every photo goes to the network,
     * although each success is still written by saveMask.
     */
    boolean useCache = false;

    /**
     * Runs on workThread; requestCutout posts base64 encoding and request building here so that
     * work stays off the main thread.
     */
    Handler workHandler;
    HandlerThread workThread;
    ImageView resultView;
    ImageView originalView;

    /**
     * Bar inside the loading overlay, fed by downloadEffect's onProgress.
     */
    DownloadProgressView progressView;

    /**
     * Segmentation endpoint; a JVM system property named lisquare.matting.url overrides the
     * built-in default.
     */
    String segmentsUrl = System.getProperty("lisquare.matting.url", "http://api.matting.example/API_Application/public/matting/and/app/getSegments");

    /**
     * Cutout returned through requestCutout or restored in onResume; showResultEffect and
     * showEffectView build nothing while it is null or recycled.
     */
    Bitmap cutoutBitmap;

    /**
     * Holds the original image and the pink preview during the cutout step; hidden once an effect
     * view is shown.
     */
    ViewGroup previewContainer;
    ViewGroup menuPanel;

    /**
     * Delivers a cutout to callback, from a cached file when useCache finds one, otherwise through
     * a network request. A null or recycled input fails at once with "bitmap is null". Network
     * results reach the callback on OkHttp's callback thread, so implementations must switch
     * threads for UI work.
     */
    private void requestCutout(final Bitmap sourceBitmap, final ResultCallback callback) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            callback.onFailure("bitmap is null");
            return;
        }
        if (useCache) {//use cache
            String filePath = BitmapUtil.getMaskFilePath(EffectsCutImageActivity.this, imageUri.toString());
            if (new File(filePath).exists()) {
                try {
                    // decodeFile returns null for unreadable data instead of throwing, so
                    // onSuccess may get null here and showCutout then treats it as a failure; an
                    // exception falls through to the network path.
                    Bitmap maskBitmap = BitmapFactory.decodeFile(filePath);

                    callback.onSuccess(maskBitmap);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Encoding and the RSA step inside buildRequestBody run on workThread; enqueue then hands
        // the call to OkHttp's own threads, so this Runnable returns without waiting for the
        // reply.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The downsampled bitmap passed in, not the full sourceBitmap field, is what
                    // gets uploaded.
                    String base64 = BitmapUtil.bitmapToBase64(sourceBitmap);
                    Request httpRequest = new Request.Builder()
                            .url(segmentsUrl)
                            .post(buildRequestBody(base64))
                            .build();
                    OkHttpClient httpClient = createHttpClient();
                    httpClient.newCall(httpRequest).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // The spinner is hidden on both outcomes before the callback runs, so
                            // a failure tip is not covered by it.
                            EffectsCutImageActivity.this.hideProgress();
                            callback.onFailure("AIdentifyFailure: request failure");
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            EffectsCutImageActivity.this.hideProgress();

                            try {
                                // string() reads the whole body and can be called only once per
                                // response.
                                String responseBody = response.body().string();
                                boolean valid = JSON.isValid(responseBody);
                                // status stays 0 when it is absent or the body is not valid JSON,
                                // and it only feeds the failure message; success depends solely on
                                // data.scoremap. {"status":1,"data":{"scoremap":"…"}} succeeds,
                                // while {"status":200} fails with "response
                                // status:200{\"status\":200}".
                                int status = 0;
                                String scoreStr = null;
                                if (valid) {
                                    JSONObject jsonObject = (JSONObject) JSON.parse(responseBody);
                                    if (jsonObject.containsKey("status")) {
                                        status = jsonObject.getIntValue("status");
                                    }
                                    if (jsonObject.containsKey("data")) {
                                        JSONObject subObject = jsonObject.getJSONObject("data");
                                        if (subObject.containsKey("scoremap")) {
                                            scoreStr = subObject.getString("scoremap");
                                        }
                                    }

                                }
                                if (scoreStr != null) {
                                    Bitmap maskBitmap = BitmapUtil.base64ToBitmap(scoreStr);
                                    if (maskBitmap != null && !maskBitmap.isRecycled()) {
                                        // The mask came from the downsampled upload but is
                                        // combined with the activity's full sourceBitmap field,
                                        // not the parameter of requestCutout, with sampleSize
                                        // passed so applyMask can relate the two sizes.
                                        Bitmap newBitmap = BitmapUtil.applyMask(EffectsCutImageActivity.this.sourceBitmap, maskBitmap, sampleSize, EffectsCutImageActivity.this);

                                        // The callback runs before the mask is saved, so the UI
                                        // does not wait for the file write; a null newBitmap is
                                        // still passed on and handled by showCutout.
                                        callback.onSuccess(newBitmap);

                                        //保存掩码
                                        if (newBitmap != null && !newBitmap.isRecycled()) {
                                            // Stored under imageUri for later use by the cache
                                            // branch at the top of requestCutout.
                                            BitmapUtil.saveMask(newBitmap, imageUri, EffectsCutImageActivity.this);
                                        }
                                    } else {
                                        callback.onFailure("scoremap is not a picture");
                                    }
                                } else {
                                    callback.onFailure("response status:" + status + responseBody);
                                }
                            } catch (Exception e) {
                                // "exception 1" covers reading, parsing and decoding the reply;
                                // "exception 2" below covers failures before the call is enqueued,
                                // including every checked exception that buildRequestBody
                                // declares.
                                callback.onFailure("exception 1:" + e.toString());
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFailure("exception 2:" + e.toString());
                }

            }
        });
    }

    /**
     * Writes a PNG into the app's pictures folder "Photo Square". On success it opens
     * EffectsShareActivity with the content Uri under "saveUri"; on error it shows a toast.
     * Progress is hidden in both cases.
     */
    private void saveAndShare(Bitmap bitmap) {
        BitmapSaver.save(this, bitmap, SaveDIR.PICTURESAPPDIR, "Photo Square", Bitmap.CompressFormat.PNG, new SaveCallback() {
            @Override
            public void onSaved(String path, Uri contentUri) {
                hideProgress();
                Intent intent = new Intent(EffectsCutImageActivity.this, EffectsShareActivity.class);
                intent.putExtra("saveUri", contentUri);
                EffectsCutImageActivity.this.startActivity(intent);
            }

            @Override
            public void onError(Exception e) {
                hideProgress();
                Toast.makeText(EffectsCutImageActivity.this, "Save Failed", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Fills container_banner with the "editor_banner" ad unit.
     */
    private void loadBanner() {
        ViewGroup container = findViewById(R.id.container_banner);
        new BannerAd("editor_banner", this, container).show();
    }

    View saveButton;
    ViewGroup menuButton;
    ViewGroup backButton;
    ViewGroup effectContainer;

    /**
     * Accepts the cutout from any thread. Null shows a toast and goes back to EffectsCutActivity
     * through openEffectsCut. Otherwise it stores the cutout and, on the UI thread through
     * previewContainer.post, shows the pink mask over the source and fades it in. When the fade
     * ends, the mask is hidden and the effect view is built.
     */
    private void showCutout(Bitmap cutout) {
        if (cutout == null) {
            // The network answer calls this off the main thread, and a toast needs a looper.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(EffectsCutImageActivity.this, "Cutout failure.bitmap null", Toast.LENGTH_SHORT).show();
                }
            });
            openEffectsCut();
            return;
        }
        // Assigned before posting so the Runnable and the later showResultEffect read the same
        // bitmap.
        cutoutBitmap = cutout;
        previewContainer.post(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.source_view).setVisibility(View.VISIBLE);
                Bitmap bmp = maskWithBitmap(cutoutBitmap);
                resultView.setImageBitmap(bmp);

                Animation animation = createFadeAnimation();//添加渐入动画
                resultView.setAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Alpha 0 hides the pink preview without changing resultView's visibility.
                        resultView.setAlpha(0);
                        // showResultEffect toggles, so this builds the effect view only while
                        // center_layout is still hidden; if it were visible this call would empty
                        // and hide it instead.
                        showResultEffect();//动画结束后显示特效视图
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });

    }

    /**
     * Target adapter position kept while a long jump is in flight; onScrollStateChanged realigns
     * to it when the list goes idle.
     */
    private int pendingScrollPosition;
    private boolean scrollPending = false;

    /**
     * Brings an adapter position to the left edge of a horizontal list. With items 3 to 7 on
     * screen, position 5 gives toIndex 2, and scrolling by that child's left offset puts it flush
     * left. Position 1 lies before the window and is jumped to directly. Position 10 lies after
     * it, so the list jumps there and the idle handler calls this again, which then takes the
     * middle branch.
     */
    private void scrollToPosition(RecyclerView rv, int position) {
        int visibleFirst = rv.getChildAdapterPosition(rv.getChildAt(0));
        int visibleLast = rv.getChildAdapterPosition(rv.getChildAt(rv.getChildCount() - 1));
        if (position < visibleFirst) {
            rv.scrollToPosition(position);
        } else if (position <= visibleLast) {
            int toIndex = position - visibleFirst;
            // Skips the adjustment when the offset does not land on an attached child.
            if (0 <= toIndex && toIndex < rv.getChildCount()) {
                rv.scrollBy(rv.getChildAt(toIndex).getLeft(), 0);
            }
        } else {
            // 目标不在可见范围内，先滚动过去，停止后再对齐
            rv.scrollToPosition(position);
            pendingScrollPosition = position;
            scrollPending = true;
        }
    }

    //滑动特效列表时是否自动选中对应分组
    private boolean autoSelectEnabled = true;

    /**
     * Tip shown for about one second after a cutout failure, before the screen is left.
     */
    ViewGroup tipLayout;

    EffectGroupAdapter typeAdapter;
    EffectItemAdapter effectAdapter;
    RecyclerView typeListView;
    RecyclerView effectListView;
    /**
     * initLists replaces this with LiSquareApplication.catalogueGroups itself, so indicator and
     * colour changes made here act on those shared group objects.
     */
    List<EffectGroup> typeList = new ArrayList<>();
    /**
     * Items of all groups, flattened in group order so each group's items sit together and a group
     * click can scroll to its first item.
     */
    List<EffectItem> effectList = new ArrayList<>();
    /**
     * Effect view created most recently; the save button captures this one.
     */
    View effectView;

    /**
     * Used when no foreground bitmap is set. The constructor receives height before width, and
     * callers pass the same value for both. Records the view as effectView for saving.
     */
    private DoubleExposureView createDoubleExposureView(int width, int height) {
        DoubleExposureView doubleExposureView = new DoubleExposureView(EffectsCutImageActivity.this, height, width, effectOverlayBitmap);
        doubleExposureView.setupRes(sourceBitmap, cutoutBitmap, null, effectBackgroundBitmap);
        effectView = doubleExposureView;
        return doubleExposureView;
    }

    /**
     * Used when LiSquareApplication.effectForeground is set; it is built and recorded like the
     * double-exposure view.
     */
    private FashionFrameView createFashionFrameView(int width, int height) {
        FashionFrameView fashionFrameView = new FashionFrameView(EffectsCutImageActivity.this, height, width, effectOverlayBitmap);
        fashionFrameView.setupRes(sourceBitmap, cutoutBitmap, null, effectBackgroundBitmap);
        effectView = fashionFrameView;
        return fashionFrameView;
    }

    //用cutoutBitmap遮罩一层半透明粉色，只保留cutout不透明的部分
    private Bitmap maskWithBitmap(Bitmap cutoutBitmap) {
        //遮罩背景图片
        Bitmap maskedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        // The output has sourceBitmap's size, and the cutout is stretched over it whatever its own
        // size.
        Canvas canvas = new Canvas(maskedBitmap);

        Rect src = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());

        Paint paintRect = new Paint();
        // ARGB colour whose alpha is 0x88 (136 of 255), so the tint is about half transparent.
        paintRect.setColor(Color.parseColor("#88FF1493"));
        paintRect.setAntiAlias(true);
        //绘制遮罩的图片背景
        canvas.drawRect(src, paintRect);

        Paint paint = new Paint();
        // DST_IN keeps the tint drawn above only where the cutout has alpha, multiplying the two.
        // An opaque cutout pixel leaves alpha 136, a transparent one leaves 0, and a cutout alpha
        // of 128 leaves about 68.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        //绘制遮罩的图片遮位，得出主图显示的部分
        canvas.drawBitmap(cutoutBitmap, new Rect(0, 0, cutoutBitmap.getWidth(), cutoutBitmap.getHeight()), new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()), paint);

        return maskedBitmap;
    }

    /**
     * Loads the photo at the size allowed for "high" quality and shows it uncropped in
     * originalView. It also stores it as LiSquareApplication.originalBitmap, then crops
     * sourceBitmap and uploads a downsampled copy. On failure it shows tipLayout, and a Timer
     * hides it after 1000 ms and returns to EffectsCutActivity.
     */
    private void loadImage(Uri inputImage) {
        AsyncBitmapLoader.loadBitmap(EffectsCutImageActivity.this, inputImage, LidowSizeUtil.getMaxSizeForQuality("high"), new OnBitmapLoadListener() {

            @Override
            public void onBitmapLoaded(Bitmap bmp) {
                sourceBitmap = bmp;
                LiSquareApplication.originalBitmap = bmp;
                originalView.setImageBitmap(sourceBitmap);
                //请求远程处理

                sourceBitmap = BitmapUtil.cropToMultiple(sourceBitmap, sampleSize);
                // sourceBitmap now holds the cropped copy, while originalView and
                // LiSquareApplication.originalBitmap kept the uncropped one; the bitmap made here
                // is used only for the upload.
                Bitmap smallBitmap = BitmapUtil.downsample(sourceBitmap, sampleSize);

                requestCutout(smallBitmap, new ResultCallback() {
                    @Override
                    public void onSuccess(Bitmap newBitmap) {
                        // Published statically so onResume can rebuild the effect view when the
                        // user comes back to this screen.
                        LiSquareApplication.cutoutMask = newBitmap;
                        showCutout(newBitmap);
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        //提示，跳转回选择图片界面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tipLayout.getVisibility() == View.GONE) {
                                    tipLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        // One-shot timer; its task cancels it after running, which ends the
                        // timer's thread.
                        final Timer timer = new Timer();

                        timer.schedule(new TimerTask() {
                            public void run() {
                                EffectsCutImageActivity.this.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (tipLayout.getVisibility() == View.VISIBLE) {
                                            tipLayout.setVisibility(View.GONE);
                                        }
                                    }
                                });
                                // Called from the Timer thread; openEffectsCut routes its own
                                // progress change through runOnUiThread.
                                openEffectsCut();
                                timer.cancel();
                            }
                        }, 1000);
                    }
                });
            }
        });
    }


    /**
     * Sent inside the encrypted params as "pkg"; dataKey below goes as "data".
     */
    String packageName = "com.example.photoapp";
    String dataKey = "YOUR_DATA_KEY";

    /**
     * Builds the JSON that buildRequestBody encrypts. ts is Unix time in whole seconds, truncated
     * by integer division, so 1234567 ms gives 1234.
     */
    private JSONObject buildRequestParams() {
        JSONObject params = new JSONObject();
        params.put("pkg", packageName);
        int ts = (int) (System.currentTimeMillis() / 1000);
        params.put("ts", ts);
        params.put("data", dataKey);
        return params;
    }


    /**
     * Makes a new client on every call, with a 15 s connect timeout and 20 s read and write
     * timeouts; being static, it needs no activity instance.
     */
    public static OkHttpClient createHttpClient() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        return httpClient;
    }

    /**
     * Builds a form with two fields: img, the base64 image, and data, the JSON from
     * buildRequestParams encrypted by RsaEncryptor with the embedded public key. Encryption
     * failures surface as the declared checked exceptions and are reported by requestCutout as
     * "exception 2".
     */
    private RequestBody buildRequestBody(String image) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {//上传表单信息
        FormBody.Builder forms = new FormBody.Builder();
        forms.add("img", image);
        JSONObject params = buildRequestParams();
        String data = RsaEncryptor.rsaEncrypt(params.toString(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApKuFgDh+pKQvXUvOmGwS\n/sB0iwgYEv3wAUuktYzjsOWUn0Jox87RCLlPWiZQVc2rLfj6ALYgJP3jF33npLfM\nzghpQ6XXAXMuSOohbak15Z/qdTLicKlE5ideRFTBUHIyIaKlxK7MCcfTPKsecDaR\n0B3wqFqqeHkcIa0Jm1BK8Z1RCdhPMeU0YFu+pjVHWCUPtDoyzYw91HCqq95CYWuk\nWZ3Tt4Hna0Wam3MnxJVGBJWiWKbNaaC5101vfe6MHRKpOgb7FhfiEXPQU8jpbx8w\nD48GaW3HyJYh4JOypsJrvABV4I20dmyuZVJWxvoxv+md7mBS6SJWiwbkweVOwvsm\nYwIDAQAB");
        forms.add("data", data);
        RequestBody body = forms.build();

        return body;
    }

    /**
     * Builds both lists from LiSquareApplication.catalogueGroups with the first group highlighted
     * and no effect selected, and sets the starting overlay and background. It then shows progress
     * and starts loadImage, which begins the cutout request. It needs bindViews first, for the
     * list views and imageUri.
     */
    private void initLists() {
        if (typeList.size() > 0) {
            typeList.clear();
        }
        if (effectList.size() > 0) {
            effectList.clear();
        }
        typeList = LiSquareApplication.catalogueGroups;
        for (int i = 0; i < typeList.size(); i++) {
            // Only the first group is set highlighted here; the other groups keep whatever
            // indicator state their shared objects already hold.
            if (i == 0) {
                typeList.get(0).setIndicatorResId(R.drawable.su);
                typeList.get(0).setTextColor(Color.WHITE);
            }
            effectList.addAll(typeList.get(i).getItems());
        }
        for (int i = 0; i < effectList.size(); i++) {
            // Width 0 means no effect item shows as selected until the user picks one.
            effectList.get(i).setIndicatorWidth(0);
        }

        LinearLayoutManager typeManager = new LinearLayoutManager(this);
        typeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        typeListView.setLayoutManager(typeManager);
        typeAdapter = new EffectGroupAdapter(this, typeList);
        typeListView.setAdapter(typeAdapter);

        LinearLayoutManager effectManager = new LinearLayoutManager(this);
        effectManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        effectListView.setLayoutManager(effectManager);
        effectAdapter = new EffectItemAdapter(this, effectList);
        effectListView.setAdapter(effectAdapter);

        // The overlay falls back to the bundled test_background drawable when no foreground is
        // loaded; the background may stay null.
        Bitmap backgroundBmp = LiSquareApplication.effectForeground;
        if (backgroundBmp == null) {
            backgroundBmp = BitmapLoader.decodeResource(getResources(), R.drawable.test_background);
        }
        effectOverlayBitmap = backgroundBmp;
        effectBackgroundBitmap = LiSquareApplication.effectBackground;

        showProgress();
        loadImage(imageUri);
    }

    /**
     * A HandlerThread gives workHandler its own looper. handleMessage is empty because work
     * arrives only through post(). onDestroy quits the thread.
     */
    private void initWorkThread() {
        workThread = new HandlerThread("handlerThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutout);
        ActivityCollector.addActivity(this);

        // Started before the lists, because initLists leads to requestCutout posting on
        // workHandler.
        initWorkThread();

        // false means no image Uri came in and the activity is already finishing, so nothing is
        // listed or loaded.
        if (!bindViews()) {
            return;
        }

        initLists();
        bindListeners();

        UmengEventLogger.logEvent(this, "pFucEffect");
        UmengEventLogger.logEffectEvent("page", "show");

        loadBanner();
    }

    Bitmap effectBackgroundBitmap;
    Bitmap effectOverlayBitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the next openEffectsCut call, such as one from a late request failure, does
        // not start EffectsCutActivity after this screen is gone.
        isActive = false;
        // Dropping the static references keeps a later instance's onResume from restoring this
        // instance's cutout, and lets the next template start without a foreground.
        if (LiSquareApplication.originalBitmap != null && !LiSquareApplication.originalBitmap.isRecycled()) {
            LiSquareApplication.originalBitmap.isRecycled();
            LiSquareApplication.originalBitmap = null;
        }
        if (LiSquareApplication.cutoutMask != null && !LiSquareApplication.cutoutMask.isRecycled()) {
            LiSquareApplication.cutoutMask.isRecycled();
            LiSquareApplication.cutoutMask = null;
        }
        if (LiSquareApplication.effectResultBitmap != null && !LiSquareApplication.effectResultBitmap.isRecycled()) {
            LiSquareApplication.effectResultBitmap.isRecycled();
            LiSquareApplication.effectResultBitmap = null;
        }
        if (LiSquareApplication.effectBackground != null && !LiSquareApplication.effectBackground.isRecycled()) {
            LiSquareApplication.effectBackground.isRecycled();
            LiSquareApplication.effectBackground = null;
        }
        if (LiSquareApplication.effectForeground != null && !LiSquareApplication.effectForeground.isRecycled()) {
            LiSquareApplication.effectForeground.isRecycled();
            LiSquareApplication.effectForeground = null;
        }
        if (cutoutBitmap != null && !cutoutBitmap.isRecycled()) {
            cutoutBitmap.isRecycled();
            cutoutBitmap = null;
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.isRecycled();
            sourceBitmap = null;
        }
        if (effectBackgroundBitmap != null && !effectBackgroundBitmap.isRecycled()) {
            effectBackgroundBitmap.isRecycled();
            effectBackgroundBitmap = null;
        }
        if (effectOverlayBitmap != null && !effectOverlayBitmap.isRecycled()) {
            effectOverlayBitmap.isRecycled();
            effectOverlayBitmap = null;
        }
        hideProgress();
        // Ends the looper started in initWorkThread.
        workThread.quit();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the loading overlay when it is shown, otherwise it opens the menu panel. The
        // method returns false in every case without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById(R.id.loading).getVisibility() == View.VISIBLE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.loading).setVisibility(View.GONE);
                    }
                });
            } else {
                if (menuPanel.getVisibility() == View.GONE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            menuPanel.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the effect view when a cutout and original exist and no saved result is held.
        // Once the save button stores effectResultBitmap, returning here leaves the screen as it
        // is.
        if (LiSquareApplication.cutoutMask != null && LiSquareApplication.originalBitmap != null && LiSquareApplication.effectResultBitmap == null) {
            sourceBitmap = LiSquareApplication.originalBitmap;
            cutoutBitmap = LiSquareApplication.cutoutMask;
            showEffectView();
        }
    }

    //要回到效果分类界面
    public void openEffectsCut() {
        // With isActive false the launch is skipped once, and the flag is then set back to true,
        // so each clearing suppresses exactly one return.
        hideProgress();
        if (isActive) {
            Intent intent = new Intent(EffectsCutImageActivity.this, EffectsCutActivity.class);
            startActivity(intent);
        }
        isActive = true;
    }

    /**
     * Overlay for template downloads. Visibility is read on the calling thread and the change is
     * posted to the UI thread; the call does nothing if the overlay is already visible.
     */
    public void showLoading() {
        if (findViewById(R.id.loading).getVisibility() == View.GONE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.loading).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void hideLoading() {
        if (findViewById(R.id.loading).getVisibility() == View.VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.loading).setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * loading_view covers the cutout request and saving. It is shown unconditionally, whereas
     * hideProgress posts only when it sees the view visible.
     */
    public void showProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
            }
        });
    }

    public void hideProgress() {
        if (findViewById(R.id.loading_view).getVisibility() == View.VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.loading_view).setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Cleared by onDestroy and the exit button; gates the launch in openEffectsCut.
     */
    boolean isActive = true;

    /**
     * Toggles the effect area. A visible center_layout is emptied and hidden; otherwise a square
     * view as wide as the screen is built and the effect controls replace the preview. It does
     * nothing without both bitmaps.
     */
    public void showResultEffect() {
        if (sourceBitmap == null || sourceBitmap.isRecycled() || cutoutBitmap == null || cutoutBitmap.isRecycled()) {
            return;
        }
        ViewGroup centerLayout = findViewById(R.id.center_layout);
        if (centerLayout.getVisibility() == View.VISIBLE) {
            ((ViewGroup) findViewById(R.id.center_layout)).removeAllViews();
            centerLayout.setVisibility(View.GONE);
        } else {
            int w = DensityUtil.getScreenWidth(this);
            ((ViewGroup) findViewById(R.id.center_layout)).removeAllViews();
            // No foreground gives a double-exposure view and a foreground gives a fashion-frame
            // view; applyEffect and built-in item clicks set effectForeground to choose between
            // them.
            if (LiSquareApplication.effectForeground == null) {
                DoubleExposureView doubleExposureView = createDoubleExposureView(w, w);
                ((ViewGroup) findViewById(R.id.center_layout)).addView(doubleExposureView, new FrameLayout.LayoutParams(w, w, Gravity.CENTER));

            } else {
                FashionFrameView fashionFrameView = createFashionFrameView(w, w);
                ((ViewGroup) findViewById(R.id.center_layout)).addView(fashionFrameView, new FrameLayout.LayoutParams(w, w, Gravity.CENTER));
            }

            previewContainer.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            centerLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            effectContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same build as showResultEffect but it never toggles off, so every template change replaces
     * the current view; removeAllViews drops the previous one first.
     */
    public void showEffectView() {
        if (sourceBitmap == null || sourceBitmap.isRecycled() || cutoutBitmap == null || cutoutBitmap.isRecycled()) {
            return;
        }
        ViewGroup centerLayout = findViewById(R.id.center_layout);

        int w = DensityUtil.getScreenWidth(this);
        ((ViewGroup) findViewById(R.id.center_layout)).removeAllViews();
        if (LiSquareApplication.effectForeground == null) {
            DoubleExposureView doubleExposureView = createDoubleExposureView(w, w);
            ((ViewGroup) findViewById(R.id.center_layout)).addView(doubleExposureView, new FrameLayout.LayoutParams(w, w, Gravity.CENTER));

        } else {
            FashionFrameView fashionFrameView = createFashionFrameView(w, w);
            ((ViewGroup) findViewById(R.id.center_layout)).addView(fashionFrameView, new FrameLayout.LayoutParams(w, w, Gravity.CENTER));
        }

        centerLayout.setVisibility(View.VISIBLE);

        previewContainer.setVisibility(View.GONE);
        saveButton.setVisibility(View.VISIBLE);

        centerLayout.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        effectContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Result of requestCutout; for network results both methods run on OkHttp's callback thread,
     * not the main thread.
     */
    public interface ResultCallback {
        public void onSuccess(Bitmap bitmap);

        public void onFailure(String msg);

    }

    /**
     * Loads the template background, and the foreground when a path is given, into
     * LiSquareApplication, copies them to the local fields and rebuilds the view. An empty mainFg
     * clears the foreground, so showEffectView picks DoubleExposureView. The overlay then always
     * becomes test_background, because effectForeground was nulled just before it is read.
     */
    public void applyEffect(String mainBg, String mainFg) {
        // templateName starts from the intent extra and is replaced on each effect click.
        if (!TextUtils.isEmpty(templateName)) {
            UmengEventLogger.logEffectEvent("bottom_click", templateName);
        }

        LiSquareApplication.effectBackground = BitmapLoader.loadFromFile(EffectsCutImageActivity.this, mainBg);
        if (!TextUtils.isEmpty(mainFg)) {
            LiSquareApplication.effectForeground = BitmapLoader.loadFromFile(EffectsCutImageActivity.this, mainFg);
            effectOverlayBitmap = LiSquareApplication.effectForeground;
        } else {
            LiSquareApplication.effectForeground = null;

            Bitmap backgroundBmp = LiSquareApplication.effectForeground;
            if (backgroundBmp == null) {
                backgroundBmp = BitmapLoader.decodeResource(getResources(), R.drawable.test_background);
            }
            effectOverlayBitmap = backgroundBmp;
        }
        effectBackgroundBitmap = LiSquareApplication.effectBackground;
        showEffectView();
    }

    /**
     * Template files live in files/effect/<type>/<name>/. Type "DoubleExposure" needs only
     * main_bg.png, and any other type needs main_bg.png and main_fg.png. A zip already on disk is
     * unpacked only when those files are missing; otherwise the zip is downloaded, unpacked and
     * applied.
     */
    public void downloadEffect(final String url, final String type, final String name) {

        final String path = this.getFilesDir().getAbsolutePath() + File.separator + "effect" + File.separator + type + File.separator + name + File.separator;
        // Stops type or name values that resolve outside the effect folder or onto the folder
        // itself.
        if (!isInsideEffectDir(path)) {
            return;
        }
        final String mainBg = path + "main_bg.png";
        final String mainFg = path + "main_fg.png";
        // The zip is named by the last URL path segment, so a URL ending in /pack/abc.zip gives
        // abc.zip.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (new File(path + fileName).exists()) {//压缩包已下载，必要时再解压
            File bg = new File(mainBg);
            File fg = new File(mainFg);
            if ("DoubleExposure".equals(type)) {
                // && binds tighter than ||, so the zip is unpacked only when main_bg.png is
                // missing, and the file is checked again after unpacking.
                if (bg.exists() || ZipExtractor.unzip(path + fileName, path) && bg.exists()) {
                    applyEffect(mainBg, null);
                }
            } else {
                if ((bg.exists() && fg.exists()) || ZipExtractor.unzip(path + fileName, path) && bg.exists() && fg.exists()) {
                    applyEffect(mainBg, mainFg);
                }
            }
        } else {
            showLoading();
            // The task is keyed by its URL, saves into path, and is recorded with OkDownload
            // before the listener is registered and the task is started.
            DownloadTask task = OkDownload.request(url, OkGo.<File>get(url));
            task.folder(path);
            task.save();
            task.register(new DownloadListener(url) {
                @Override
                public void onStart(Progress progress) {

                }

                @Override
                public void onError(Progress progress) {

                }

                @Override
                public void onRemove(Progress progress) {

                }

                @Override
                public void onProgress(Progress progress) {
                    progressView.startAnimation();
                    // Fraction of the expected size, so 256 bytes of 1024 gives 0.25.
                    progressView.setPercent((float) progress.currentSize / (float) progress.totalSize);
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    // The overlay is hidden before unpacking. If unpacking fails or the expected
                    // files are missing, nothing is applied and no message is shown.
                    hideLoading();
                    if (ZipExtractor.unzip(file.getPath(), path)) {
                        File bg = new File(mainBg);
                        File fg = new File(mainFg);
                        if ("DoubleExposure".equals(type)) {
                            if (bg.exists()) {
                                applyEffect(mainBg, null);
                            }
                        } else {
                            if (bg.exists() && fg.exists()) {
                                applyEffect(mainBg, mainFg);
                            }
                        }
                    }
                }
            });
            task.start();
        }
    }

    /**
     * Compares canonical paths with a trailing separator, so ".." segments and symbolic links are
     * resolved first. Type ".." with name "x" resolves to files/x and fails the prefix test. Type
     * "a" with name ".." resolves to files/effect itself, which equals base and is rejected. The
     * separator also stops a sibling such as files/effect2 from matching. An IOException counts as
     * outside.
     */
    private boolean isInsideEffectDir(String path) {
        try {
            String base = new File(getFilesDir(), "effect").getCanonicalPath() + File.separator;
            String target = new File(path).getCanonicalPath() + File.separator;
            return target.startsWith(base) && !target.equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Wires group clicks, effect-list scrolling and effect clicks; the adapters must already exist
     * from initLists.
     */
    public void bindListeners() {
        typeAdapter.setOnItemClickListener(new EffectGroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Turned off so the programmatic scroll below does not re-pick a group from the
                // first visible item; the next user drag turns it back on.
                autoSelectEnabled = false;
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == position) {
                        typeList.get(i).setIndicatorResId(R.drawable.su);
                        typeList.get(i).setTextColor(Color.WHITE);
                    } else {
                        typeList.get(i).setIndicatorResId(R.drawable.su2);
                        typeList.get(i).setTextColor(Color.parseColor("#FF333333"));
                    }
                }
                typeListView.smoothScrollToPosition(position);
                typeAdapter.notifyDataSetChanged();
                // Scrolls to the first effect of the clicked group; a group with no items scrolls
                // nothing.
                for (int i = 0; i < effectList.size(); i++) {
                    if (typeList.get(position).getId() == effectList.get(i).getGroupId()) {
                        scrollToPosition(effectListView, i);
                        break;
                    }
                }
            }
        });

        effectListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of scrollToPosition's far-target case, run once the jump has come to
                // rest.
                if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollPending = false;
                    scrollToPosition(effectListView, pendingScrollPosition);
                }
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    autoSelectEnabled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //根据第一个可见条目选中所属分组
                if (autoSelectEnabled) {
                    // NO_POSITION (-1) comes back when the first child has no known adapter
                    // position, and the update is then skipped.
                    int firstIndex = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                    if (firstIndex < 0) {
                        return;
                    }
                    // Highlights the group owning the leftmost visible effect and brings that
                    // group into view.
                    int gId = effectList.get(firstIndex).getGroupId();
                    for (int i = 0; i < typeList.size(); i++) {
                        if (gId == (typeList.get(i)).getId()) {
                            for (int j = 0; j < typeList.size(); j++) {
                                if (i == j) {
                                    typeList.get(i).setIndicatorResId(R.drawable.su);
                                    typeList.get(i).setTextColor(Color.WHITE);
                                } else {
                                    typeList.get(j).setIndicatorResId(R.drawable.su2);
                                    typeList.get(j).setTextColor(Color.parseColor("#FF333333"));
                                }
                            }
                            typeListView.smoothScrollToPosition(i);
                            typeAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });

        effectAdapter.setOnItemClickListener(new EffectItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int groupId, int position, boolean isBuiltin) {

                // Logs the click and marks only the clicked item, with width d17. Built-in items
                // apply a bundled background at once; downloadable ones look up their group's name
                // as the type folder and go through downloadEffect.
                UmengEventLogger.logEvent(EffectsCutImageActivity.this, "Effect_click");
                templateName = effectList.get(position).getName();
                UmengEventLogger.logEventWithParam(EffectsCutImageActivity.this, "Effect_click", templateName);

                for (int i = 0; i < effectList.size(); i++) {
                    if (i == position) {
                        effectList.get(position).setIndicatorWidth((int) getResources().getDimension(R.dimen.d17));
                    } else {
                        effectList.get(i).setIndicatorWidth(0);
                    }
                }
                effectAdapter.notifyDataSetChanged();
                if (isBuiltin) {
                    int drawingId = effectList.get(position).getBackgroundResId();
                    // An item whose background resource id is 0 is highlighted but changes
                    // nothing.
                    if (drawingId != 0) {
                        LiSquareApplication.effectBackground = BitmapFactory.decodeResource(getResources(), drawingId);
                        effectBackgroundBitmap = LiSquareApplication.effectBackground;

                        effectOverlayBitmap = BitmapLoader.decodeResource(getResources(), R.drawable.test_background);
                        // Cleared so showEffectView builds a DoubleExposureView.
                        LiSquareApplication.effectForeground = null;
                        showEffectView();
                    }
                } else {
                    String url = effectList.get(position).getDataUrl();
                    String name = effectList.get(position).getName();
                    String type = "";
                    for (int i = 0; i < typeList.size(); i++) {
                        if (typeList.get(i).getId() == groupId) {
                            type = typeList.get(i).getName();
                            break;
                        }
                    }
                    // All three strings are needed: the URL to download, and type and name to
                    // build the template folder.
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(type) && !TextUtils.isEmpty(name)) {
                        downloadEffect(url, type, name);
                    }
                }
            }
        });
    }

    /**
     * Looks up views and sets click handlers, then puts the screen in its cutout-preview state
     * with the effect controls hidden. It reads imageUri from the intent data or the "uri" extra;
     * with neither it shows a toast, finishes and returns false.
     */
    public boolean bindViews() {
        originalView = findViewById(R.id.original_view);
        resultView = findViewById(R.id.source_view);

        previewContainer = findViewById(R.id.preview_view);

        saveButton = findViewById(R.id.save_result);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //保存到本地
                AnalyticsHelper.logRawEvent(EffectsCutImageActivity.this, "Save_new");
                UmengEventLogger.logEvent(EffectsCutImageActivity.this, "Effect_use");
                if (!TextUtils.isEmpty(templateName)) {
                    UmengEventLogger.logEventWithParam(EffectsCutImageActivity.this, "Effect_use", templateName);
                    UmengEventLogger.logEffectEvent("save", templateName);
                }
                // A null effectView, or one not yet laid out, makes captureView return null, and
                // nothing is saved.
                Bitmap tempBitmap = captureView(effectView);
                if (tempBitmap != null) {
                    showProgress();
                    // Holding the result stops onResume from rebuilding the effect view when the
                    // user comes back from sharing.
                    LiSquareApplication.effectResultBitmap = tempBitmap;
                    saveAndShare(tempBitmap);
                }


            }


        });

        menuButton = findViewById(R.id.title_menu);
        menuPanel = findViewById(R.id.menu_panel);

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuPanel.getVisibility() == View.GONE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            menuPanel.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });

        findViewById(R.id.pick_photos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuPanel.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            menuPanel.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        findViewById(R.id.exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuPanel.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            menuPanel.setVisibility(View.GONE);
                        }
                    });
                }
                // Cleared so a pending failure cannot open EffectsCutActivity after exit.
                isActive = false;
                hideProgress();
                finish();
            }
        });

        backButton = findViewById(R.id.title_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress is shown here and hidden again by openEffectsCut.
                showProgress();
                openEffectsCut();
            }
        });

        effectContainer = findViewById(R.id.effect_container);
        typeListView = findViewById(R.id.type_list);
        effectListView = findViewById(R.id.effect_list);
        tipLayout = findViewById(R.id.tip_layout);

        previewContainer.setVisibility(View.VISIBLE);

        saveButton.setVisibility(View.GONE);
        findViewById(R.id.center_layout).setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        effectContainer.setVisibility(View.GONE);

        Intent intent = getIntent();

        imageUri = intent.getData();
        if (imageUri == null) {
            imageUri = intent.getParcelableExtra("uri");
        }
        if (imageUri == null) {
            Toast.makeText(this, "data wrong", Toast.LENGTH_LONG).show();
            finish();
            return false;
        }
        progressView = findViewById(R.id.loading_progress);
        templateName = intent.getStringExtra("templateName");
        return true;
    }

    private String templateName;

    /**
     * Renders the view into a new ARGB_8888 bitmap of its current size; returns null when the view
     * is null or has zero width or height.
     */
    public Bitmap captureView(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap screenshot;
        screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        // Shifts by the scroll offset so the scrolled-to region, not the content origin, lands at
        // 0,0.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return screenshot;
    }

    /**
     * Fades from 0.1 to full opacity over 800 ms. A repeat count of 1 with RESTART plays it twice,
     * so showCutout's onAnimationEnd fires after about 1600 ms.
     */
    public Animation createFadeAnimation() {
        // 渐入动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.RESTART);

        alphaAnimation.setDuration(800);
        return alphaAnimation;
    }
}
