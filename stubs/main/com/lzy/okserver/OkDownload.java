// Stand-in for OkServer's OkDownload (com.lzy.net:okserver), which is not served: hands out one
// DownloadTask per tag.
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Tasks are kept only in an in-memory map here, whereas OkServer also stores them in its database.
 */
public class OkDownload {
    private static final Map<String, DownloadTask> taskMap = new HashMap<>();

    public static synchronized DownloadTask request(String tag, GetRequest<?> request) {
        DownloadTask task = taskMap.get(tag);
        if (task == null) {
            task = new DownloadTask(tag, request);
        }
        return task;
    }

    public static synchronized void addTask(String tag, DownloadTask task) {
        taskMap.put(tag, task);
    }

    public static synchronized void removeTask(String tag) {
        taskMap.remove(tag);
    }
}
