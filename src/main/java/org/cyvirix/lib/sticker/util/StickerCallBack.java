package org.cyvirix.lib.sticker.util;

import org.cyvirix.lib.sticker.core.Sticker;

/**
 * What a sticker canvas tells its host: a sticker was picked (showOpTilteBar) or let go
 * (hideOpTilteBar), and the flip, delete and bottom-bar requests.
 */
public interface StickerCallBack {
    void leftRightFlipSticker(Sticker sticker);

    void showBottomBar();

    void showOpTilteBar();

    void hideOpTilteBar();

    void flipSticker(Sticker sticker);

    void onDelSticker();
}
