package org.cyvirix.lib.uri;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Finds the image Uri a picker or another app handed back in an intent.
 */
public class UriHelper {

    /**
     * The intent's data, else EXTRA_STREAM, else a "uri" extra (a Uri or a String); null if none.
     */
    public static Uri getUriFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getData() != null) {
            return intent.getData();
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        Object stream = extras.get(Intent.EXTRA_STREAM);
        if (stream instanceof Uri) {
            return (Uri) stream;
        }
        Object uri = extras.get("uri");
        if (uri instanceof Uri) {
            return (Uri) uri;
        }
        if (uri instanceof String) {
            return Uri.parse((String) uri);
        }
        return null;
    }
}
