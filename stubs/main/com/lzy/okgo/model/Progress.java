// Stand-in for OkGo's Progress: the state of one download.
package com.lzy.okgo.model;

/**
 * This stub has no waiting or paused state, unlike OkGo.
 */
public class Progress {
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public long currentSize;
    public long totalSize = -1;
    public float fraction;
    public int status = NONE;
    public Throwable exception;
}
