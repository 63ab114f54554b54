/*
 * Installs the MyExceptionHandler crash handler when the application is created.
 */
package com.quarara.americanhero.openworld.survivalshooting.fpsgames;

import android.app.Application;

import com.lansario.MyExceptionHandler;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Passes the application itself as the handler's context.
        MyExceptionHandler.setHandler(this);
    }
}
