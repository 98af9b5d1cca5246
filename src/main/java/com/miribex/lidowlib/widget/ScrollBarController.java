package com.miribex.lidowlib.widget;

import org.cyvirix.lib.resource.adapter.ResAdapter;
import org.cyvirix.lib.resource.view.ResImageLayout;

/**
 * The square editor's edit strip as SquareActivity drives it (ScrollBarView).
 */
public interface ScrollBarController {
    void setAdapter(ResAdapter adapter);

    void hide();

    void setItemClickListener(ResImageLayout.OnItemClickListener itemClickListener);
}
