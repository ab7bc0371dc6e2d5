/*
 * Runs each submitted Runnable on one shared worker thread, so tasks execute one at a time, in
 * order, off the caller's thread.
 */
package com.pritetro.wahiidriver.common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DiskExecutor implements Executor {
    private final ExecutorService diskIO;

    public void execute( Runnable command) {
        this.diskIO.execute(command);
    }

    public DiskExecutor() {
        this.diskIO = Executors.newSingleThreadExecutor();
    }
}
