// Stand-in for OkServer's DownloadTask: fetches the URL with okhttp3 into folder/<last URL
// segment> and reports start, progress, error and finish to its listeners (one per tag) on the
// main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * This stub has no pause or resume: start always fetches from zero through okhttp3's queue and
 * overwrites folder/<last URL segment>, unlike OkServer, which resumes from the bytes already
 * saved. Listeners get onStart, then onProgress at most about every 100 ms plus once at the end,
 * then onFinish or onError, all on the main thread, and never onRemove. Finishing or failing drops
 * the task from OkDownload, and a second start while loading is ignored.
 */
public class DownloadTask {
    public final Progress progress = new Progress();
    private final GetRequest<?> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadTask(String tag, GetRequest<?> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        String url = request.getUrl();
        progress.fileName = url.substring(url.lastIndexOf('/') + 1);
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask save() {
        OkDownload.addTask(progress.tag, this);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void start() {
        if (progress.status == Progress.LOADING) {
            return;
        }
        progress.status = Progress.LOADING;
        progress.currentSize = 0;
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : new ArrayList<>(listeners.values())) {
                    l.onStart(progress);
                }
            }
        });
        OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    download(response);
                } catch (IOException e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void download(Response response) throws IOException {
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            throw new IOException("HTTP " + response.code());
        }
        File dir = new File(progress.folder);
        dir.mkdirs();
        File file = new File(dir, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        long lastPost = 0;
        InputStream in = body.byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                long now = SystemClock.uptimeMillis();
                if (now - lastPost >= 100) {
                    lastPost = now;
                    postProgress();
                }
            }
        } finally {
            out.close();
            in.close();
        }
        if (progress.totalSize <= 0) {
            progress.totalSize = progress.currentSize;
        }
        postProgress();
        post(new Runnable() {
            @Override
            public void run() {
                progress.status = Progress.FINISH;
                OkDownload.removeTask(progress.tag);
                for (DownloadListener l : new ArrayList<>(listeners.values())) {
                    l.onFinish(file, progress);
                }
            }
        });
    }

    private void postProgress() {
        final long current = progress.currentSize;
        post(new Runnable() {
            @Override
            public void run() {
                progress.fraction = progress.totalSize > 0 ? current / (float) progress.totalSize : 0;
                for (DownloadListener l : new ArrayList<>(listeners.values())) {
                    l.onProgress(progress);
                }
            }
        });
    }

    private void fail(final Throwable e) {
        post(new Runnable() {
            @Override
            public void run() {
                progress.status = Progress.ERROR;
                progress.exception = e;
                OkDownload.removeTask(progress.tag);
                for (DownloadListener l : new ArrayList<>(listeners.values())) {
                    l.onError(progress);
                }
            }
        });
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }
}
