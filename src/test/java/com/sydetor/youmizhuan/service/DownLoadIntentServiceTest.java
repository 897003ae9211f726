/*
 * Runs the APK download service against a local HTTP server that serves a fixed 50,000-byte body
 * at one path. startAndRun calls the service's public start method, takes the intent it queued
 * and, if there is one, runs the service synchronously. Each test can then check the saved file,
 * the installer intent, toasts and notifications right away. Storage is marked mounted in setUp so
 * the service has somewhere to write.
 */
package com.sydetor.youmizhuan.service;

import static com.sydetor.youmizhuan.TestSupport.awaitToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import com.sun.net.httpserver.HttpServer;
import com.sydetor.youmizhuan.TestSupport;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J21: the APK download service, started from its public call. */
@RunWith(RobolectricTestRunner.class)
public class DownLoadIntentServiceTest {
    /**
     * This array is shared by both tests; the success test sets its first byte to 'P' before
     * downloading.
     */
    private static final byte[] APK = new byte[50_000];
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and base is built from the actual one after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Intent startAndRun(String name, String url) {
        DownLoadIntentService.startDownLoadAppService(TestSupport.app(), name, url);
        Intent started = shadowOf(TestSupport.app()).getNextStartedService();
        // Null means the start method queued no service intent.
        if (started != null) {
            // The service is created and handleIntent runs on this thread, so the download is over
            // before this method returns.
            Robolectric.buildIntentService(DownLoadIntentService.class, started).create().handleIntent();
        }
        return started;
    }

    @Test
    public void downloadsTheApkAndOpensTheInstaller() throws Exception {
        APK[0] = 'P';
        startAndRun("有米赚", base + "/files/app.apk?v=2");
        // The file is expected under Download, named after the URL's last path segment with the
        // query dropped.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/app.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        Intent installer = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The installer gets a content URI from the app's file provider rather than a file path.
        assertEquals("content://com.sydetor.youmizhuan.fileProvider/download/app.apk", installer.getDataString());
    }

    @Test
    public void failedDownloadToastsAndEmptyArgumentsStartNothing() {
        startAndRun("有米赚", base + "/files/missing.apk");
        awaitToast("下载失败,请重试!");
        // The missing path gets a 404 from the server, and no file may be left behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/missing.apk").exists());
        // no server at all: the progress notification goes and the same toast shows
        ShadowToast.reset();
        server.stop(0);
        startAndRun("有米赚", base + "/files/app.apk");
        awaitToast("下载失败,请重试!");
        NotificationManager notifications = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).size());
        // An empty name makes the start method queue nothing.
        assertNull(startAndRun("", base + "/files/app.apk"));
    }
}
