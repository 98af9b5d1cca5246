package org.cyvirix.instatextview.textview;

import android.content.Context;

/**
 * Set up once per screen before the text layer is used: keeps the application context.
 */
public final class InstaTextSetup {

    private static Context appContext;

    private InstaTextSetup() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
