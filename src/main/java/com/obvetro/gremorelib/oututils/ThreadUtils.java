/*
 * Queues tasks on the main thread through one Handler bound to the main Looper.
 */
package com.obvetro.gremorelib.oututils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务工具
 */
public class ThreadUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // Even from the main thread the task is queued, not run inline, so it runs after the
        // current message finishes.
        sHandler.post(runnable);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
