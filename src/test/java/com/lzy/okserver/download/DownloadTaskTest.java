package com.lzy.okserver.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private HttpServer server;
    private final byte[] body = new byte[20000];

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < body.length; i++) {
            body[i] = (byte) i;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/pack/blend09.zip", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void downloadsTheUrlIntoTheFolderAndReportsOnTheMainThread() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pack/blend09.zip";
        final String folder = RuntimeEnvironment.getApplication().getFilesDir() + "/effect/DoubleExposure/blend09/";
        final List<String> events = new ArrayList<>();
        final File[] finished = new File[1];
        OkDownload.request(url, OkGo.<File>get(url)).folder(folder).save().register(new DownloadListener(url) {
            @Override
            public void onStart(Progress progress) {
                events.add("start");
            }

            @Override
            public void onProgress(Progress progress) {
                assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
                events.add("progress " + progress.currentSize + "/" + progress.totalSize);
            }

            @Override
            public void onError(Progress progress) {
                events.add("error");
            }

            @Override
            public void onFinish(File file, Progress progress) {
                finished[0] = file;
            }

            @Override
            public void onRemove(Progress progress) {
            }
        }).start();

        for (int i = 0; i < 500 && finished[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(new File(folder, "blend09.zip"), finished[0]);
        assertArrayEquals(body, Files.readAllBytes(finished[0].toPath()));
        assertEquals("start", events.get(0));
        assertTrue(events.contains("progress 20000/20000"));
    }
}
