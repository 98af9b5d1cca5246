/*
 * Inflates layout_loading into itself, then uses Glide to play the loading_bg drawable as an
 * animated GIF in image_view and sets the label text. Its only constructor takes (Context,
 * AttributeSet), so it is built from XML layouts.
 */
package com.miribex.lisquare.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.lisquare.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class LoadingView extends FrameLayout {

    public LoadingView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        View rootView = inflater.inflate(R.layout.layout_loading, this, true);

        ImageView imageView = rootView.findViewById(R.id.image_view);
        RequestBuilder requestBuilder = Glide.with(context)
                .asGif()
                .load(R.drawable.loading_bg);
        // Both callbacks return false, so Glide goes on with its default handling and the target
        // receives the result or the failure as usual; the listener adds no behavior.
        requestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                             Target<GifDrawable> target,
                             boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource,
                             Object model,
                             Target<GifDrawable> target,
                             DataSource dataSource,
                             boolean isFirstResource) {
                return false;
            }
        });
        requestBuilder.into(imageView);

        TextView textView = rootView.findViewById(R.id.loading_text);
        textView.setText("Auto process\u2026");
    }
}
