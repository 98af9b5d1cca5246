/*
 * Shows a bar of crop-ratio buttons and passes taps on them to one listener. initView inflates the
 * layout once and hooks a private forwarder into its image list. show builds a fresh
 * CropRatioAdapter on each call and hide disposes it, so the list holds an adapter only while the
 * bar is visible. The forwarder reads itemClickListener at tap time, so the listener may be set
 * before or after show.
 */
package com.miribex.lidowlib.widget.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.miribex.lidowlib.R;

import org.cyvirix.lib.resource.adapter.ResImageAdapter;
import org.cyvirix.lib.resource.view.ResImageLayout;

public class CropBottomBar extends RelativeLayout {

    private Context context;
    private ResImageLayout imageLayout;
    private ResImageAdapter adapter;
    public ResImageLayout.OnItemClickListener itemClickListener;

    public CropBottomBar(Context context) {
        super(context);
        initView(context);
    }

    public CropBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        mInflater.inflate(R.layout.view_crop_bar, this, true);

        imageLayout = (ResImageLayout) findViewById(R.id.bottomImageLayout);
        // Installed once here; later setItemClickListener calls change only the target that the
        // forwarder reads.
        imageLayout.itemClickListener = new ItemClickForwarder();
    }

    public void hide() {
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
            // adapter is null at this point, so the list is cleared rather than left holding a
            // disposed adapter.
            imageLayout.setAdapter(adapter);
        }
        // INVISIBLE keeps the bar's space in its parent, unlike GONE.
        setVisibility(View.INVISIBLE);
    }

    public void show() {
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
        // A repeated show replaces the previous adapter, which was disposed just above, so only
        // one adapter is live at a time.
        adapter = new CropRatioAdapter(context);
        adapter.setImageSize(58, 58);
        adapter.setSelectedPosition(-1);
        imageLayout.setSelectImageLocation(1);
        imageLayout.setAdapter(adapter);
        setVisibility(View.VISIBLE);
    }

    public void setItemClickListener(ResImageLayout.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class ItemClickForwarder implements ResImageLayout.OnItemClickListener {

        @Override
        public void onItemClick(View v, int id, String text) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, id, text);
            }
        }
    }
}
