/*
 * Handles uncaught exceptions for one Activity. It logs the throwable's message through AppUtils,
 * then finishes the activity's task and ends the process with status 0, on whichever thread the
 * exception arose.
 */
package com.pritetro.wahiidriver.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private final Activity activity;

    public void uncaughtException(Thread t, Throwable error) {
        String message;
        // Falls back to fixed text when the error or its message is null, so the log call never
        // receives null.
        if (error == null || (message = error.getMessage()) == null) {
            message = "uncaughtException";
        }
        AppUtils.Companion.printLogIfDebugging("uncaughtException", message);
        this.context = this.activity.getApplicationContext();

       this.closeApplication();
    }

    private void closeApplication() {
        // From API 21, finishAndRemoveTask also drops the task from recents. On API 16 to 20,
        // finishAffinity closes the task's activities. Below that, nothing runs before the exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.activity.finishAndRemoveTask();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.activity.finishAffinity();
        }

        // Ends the process right away, without waiting for the finish calls to complete.
        System.exit(0);
    }

    private void restartApplication() {
    }

    public CrashHandler( Activity activity) {
        super();
        this.activity = activity;
    }
}
