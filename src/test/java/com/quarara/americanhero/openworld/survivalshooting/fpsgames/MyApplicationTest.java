/*
 * Checks under Robolectric that application startup installs one MyExceptionHandler as both the
 * default and main-thread handler, that it comes back after being replaced, that any uncaught
 * throwable kills the process, and that installing again keeps the same instance.
 */
package com.quarara.americanhero.openworld.survivalshooting.fpsgames;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Process;

import com.lansario.MyExceptionHandler;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * Clears both handlers so one test's handler cannot carry into the next test's checks.
     */
    @After
    public void clearHandlers() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(null);
    }

    @Test
    public void startInstallsHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof MyExceptionHandler);
        assertSame(handler, Looper.getMainLooper().getThread().getUncaughtExceptionHandler());
    }

    @Test
    public void reinstallsOverOtherHandlers() throws Exception {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // A do-nothing handler that replaces the installed one, both on a thread and as the
        // default.
        Thread.UncaughtExceptionHandler other = (t, e) -> { };
        // The latch keeps the worker alive while the handler is reinstalled, and countDown at the
        // end lets it exit.
        CountDownLatch release = new CountDownLatch(1);
        Thread alive = new Thread(() -> {
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        alive.setUncaughtExceptionHandler(other);
        alive.start();
        Thread.setDefaultUncaughtExceptionHandler(other);
        // Runs main-looper tasks for 300 ms; the asserts expect the handler to have put itself
        // back within that time.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
        assertSame(handler, alive.getUncaughtExceptionHandler());
        release.countDown();
    }

    @Test
    public void uncaughtThrowableKillsProcess() throws Exception {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException();
        });
        worker.start();
        // join returns after the thread has died from its uncaught exception, so the kill is
        // recorded by then; ShadowProcess only records it.
        worker.join();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void setHandlerAgainKeepsInstance() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        MyExceptionHandler.setHandler(RuntimeEnvironment.getApplication());
        assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
    }
}
