package com.sydetor.youmizhuan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import backend.BackendServer;
import com.talrivel.commons.MoneyApp;
import com.talrivel.commons.api.APIWrapper;
import com.talrivel.commons.model.UserInfo;
import com.talrivel.commons.model.body.LoginBodyParameters;
import com.talrivel.commons.model.body.RegisterBodyParameters;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The backend stand-in for the tests, and waiting for the app's asynchronous work. */
public final class TestSupport {
    private static BackendServer backend;
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 1_000_000));

    /** Starts the stand-in once and points the app's base address setting at it. */
    public static synchronized BackendServer backend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start(0, Paths.get("stubs/server/backend/backend-data.tsv"));
        }
        useBackendPort(backend.port());
        return backend;
    }

    /** Points the app's base address setting at this machine's given port. */
    public static void useBackendPort(int port) {
        System.setProperty(APIWrapper.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
    }

    /** Points the app's base address at a port where nothing listens. */
    public static void unreachableBackend() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        useBackendPort(port);
    }

    /** Makes the package manager report the app as installed. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    public static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Drains the main looper until the condition holds (network results arrive there). */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idle();
        }
    }

    public static void awaitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /** Registers a new account on the stand-in and stores its login as the app does. */
    public static UserInfo newLoggedInUser(String password) throws Exception {
        String phone = newPhone();
        APIWrapper api = APIWrapper.getInstance();
        api.getVerificationCode(phone, 0).blockingFirst();
        api.postPhoneRegister(new RegisterBodyParameters(phone, password, password, backend().lastCode(phone, 0), "0")).blockingFirst();
        UserInfo user = api.postLogin(new LoginBodyParameters(phone, password, "")).blockingFirst().data;
        MoneyApp.mAPP.saveUserInfo(user);
        return user;
    }

    /** SystemClock.sleep really waits, as on a device, so the notice ticker thread paces itself. */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleepSystemClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {

            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static MoneyApp app() {
        return (MoneyApp) RuntimeEnvironment.getApplication();
    }
}
