/*
 * Extends SaveCallback with progress updates passed as a varargs Integer array.
 */
package com.miribex.lidowlib.save;

import org.cyvirix.lib.bitmap.output.save.SaveCallback;

/**
 * 保存进度监听接口
 */

public interface SaveProgressListener extends SaveCallback {
    void onProgress(Integer... values);
}
