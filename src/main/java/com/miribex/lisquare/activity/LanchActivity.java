/*
 * Full-screen splash. It scales and crops a background image to the screen size and shows an
 * underlined policy link that opens in a browser. It starts MainActivity after 1.5 seconds and
 * finishes itself 2 seconds after that.
 */
package com.miribex.lisquare.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miribex.lisquare.R;
import com.miribex.lisquare.rate.BitmapScaler;

import org.cyvirix.lib.screen.DensityUtil;

public class LanchActivity extends Activity {
    Handler handler = new Handler();
    /**
     * Delay in milliseconds before MainActivity starts. Finishing is scheduled 2000 ms later, so
     * 3500 ms after onCreate in total.
     */
    int splashDelay = 1500;
    private void openMainActivity() {
        Intent intent = new Intent(LanchActivity.this,MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_lanch);

        final TextView textView = (TextView) findViewById(R.id.id_policy);
        FrameLayout bgLayout = (FrameLayout) findViewById(R.id.id_bg_layout);
        final Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.image_splash_bg);
        int width = DensityUtil.getScreenWidth(this);
        int height = DensityUtil.getScreenHeight(this);
        // The bitmap is scaled first and then cropped to exactly the screen's width and height, so
        // the background matches the screen size.
        Bitmap bg =BitmapScaler.scaleToFit(bitmap,width,height);
        bg = BitmapScaler.cropToSize(bg,width,height);
        Drawable drawable =  new BitmapDrawable(this.getResources(),bg);
        bgLayout.setBackground(drawable);

        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure to open the link, such as having no browser, is swallowed.
                try {
                    Uri uri = Uri.parse("http://203.0.113.7/Policy/Android/Iisquare/PrivacyPolicy.html");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch (Throwable e){
                }

            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openMainActivity();
            }
        },splashDelay);
        // This runnable is posted to the view rather than to handler, so the cleanup in onDestroy
        // does not remove it. The activity stays in the back stack for 2 seconds after
        // MainActivity starts.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },splashDelay + 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending MainActivity start if the splash is destroyed before the delay ends.
        handler.removeCallbacksAndMessages(null);
    }
}
