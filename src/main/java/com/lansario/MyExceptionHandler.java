/*
 * Makes one shared handler the process-wide default and the handler of every live thread, so any
 * uncaught throwable ends the process. setHandler installs it at once and again 300, 700, 1400 and
 * 2500 ms later.
 */
package com.lansario;

import android.content.Context;
import android.os.Handler;

import com.lansario.utilities.Global;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static MyExceptionHandler instance;

    private static MyExceptionHandler getInstance(Context context) {
        if (instance == null)
            instance = new MyExceptionHandler(context);

        return instance;
    }

    public static boolean setHandler(Context context) {
        // Must run before installHandlers, which reads the static instance; otherwise null would
        // be installed.
        getInstance(context);
        installHandlers();
        // Re-install a few times in case other code replaces the handlers later during startup
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MyExceptionHandler.installHandlers();
            }
        }, 300);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MyExceptionHandler.installHandlers();
            }
        }, 700);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MyExceptionHandler.installHandlers();
            }
        }, 1400);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                MyExceptionHandler.installHandlers();
            }
        }, 2500);
        return true;
    }

    private static void installHandlers() {
        try {
            if (Thread.getDefaultUncaughtExceptionHandler() != instance)
                Thread.setDefaultUncaughtExceptionHandler(instance);
            // Only threads alive at this moment are covered; later threads fall back to the
            // default handler.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread != null && thread.getUncaughtExceptionHandler() != instance) {
                    thread.setUncaughtExceptionHandler(instance);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MyExceptionHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The throwable is neither logged nor passed on.
        Global.killCurrentProcess();
    }
}
