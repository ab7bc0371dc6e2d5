/*
 * Holds three executors for disk, network and main-thread work, plus a lazily built process-wide
 * instance. Callers can pass all three to the primary constructor. The no-argument constructor
 * instead fills every slot with a default through the mask constructor. Companion.getInstance()
 * builds, on first use, a single-thread disk executor, a three-thread network pool and a
 * main-looper executor. The getX and bare-named accessors return the same fields.
 */
package com.pritetro.wahiidriver;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.pritetro.wahiidriver.common.DiskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
	private final Executor diskIO;
	private final Executor networkIO;
	private final Executor mainThread;

	public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
		Intrinsics.checkParameterIsNotNull(diskIO, "diskIO");
		Intrinsics.checkParameterIsNotNull(networkIO, "networkIO");
		Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
		this.diskIO = diskIO;
		this.networkIO = networkIO;
		this.mainThread = mainThread;
	}

	public final Executor getDiskIO() {
		return this.diskIO;
	}

	public final Executor getNetworkIO() {
		return this.networkIO;
	}

	public final Executor getMainThread() {
		return this.mainThread;
	}

	// bits of mask select which executors fall back to their defaults
	public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread, int mask, DefaultConstructorMarker marker) {
		// Bit 1 replaces diskIO, bit 2 replaces networkIO and bit 4 replaces mainThread; mask 7
		// (1|2|4) replaces all three, so the nulls from the no-argument constructor never reach
		// the non-null checks.
		this((mask & 1) != 0 ? new DiskExecutor() : diskIO,
				(mask & 2) != 0 ? defaultNetworkIO() : networkIO,
				(mask & 4) != 0 ? new MainThreadExecutor() : mainThread);
	}

	private static Executor defaultNetworkIO() {
		ExecutorService service = Executors.newFixedThreadPool(3);
		Intrinsics.checkExpressionValueIsNotNull(service, "Executors.newFixedThreadPool(THREAD_COUNT)");
		return service;
	}

	public AppExecutors() {
		this(null, null, null, 7, null);
	}

	public final Executor diskIO() {
		return this.diskIO;
	}

	public final Executor networkIO() {
		return this.networkIO;
	}

	public final Executor mainThread() {
		return this.mainThread;
	}

	private static final Object LOCK = new Object();
	/**
	 * volatile so that a thread which sees non-null in the unlocked first check also sees a fully
	 * built object.
	 */
	private static volatile AppExecutors sInstance;
	public static final AppExecutors.Companion Companion = new AppExecutors.Companion(null);

	private static final class MainThreadExecutor implements Executor {

		@Override
		public void execute(Runnable command) {
			Intrinsics.checkParameterIsNotNull(command, "command");
			// The Handler on the main Looper queues the command to run later on the UI thread,
			// even when execute is called from that thread.
			this.mainThreadHandler.post(command);
		}

		private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

		public MainThreadExecutor() {
		}
	}

	public static final class Companion {
		public final AppExecutors getInstance() {
			// Double-checked locking: the inner check under LOCK stops two racing threads from
			// each building their own pools.
			if (AppExecutors.sInstance == null) {
				synchronized (AppExecutors.LOCK) {
					if (AppExecutors.sInstance == null) {
						ExecutorService singleThread = Executors.newSingleThreadExecutor();
						Intrinsics.checkExpressionValueIsNotNull(singleThread, "Executors.newSingleThreadExecutor()");
						ExecutorService pool = Executors.newFixedThreadPool(3);
						Intrinsics.checkExpressionValueIsNotNull(pool, "Executors.newFixedThreadPool(3)");
						AppExecutors.sInstance =
										new AppExecutors(singleThread,
														pool,
														new AppExecutors.MainThreadExecutor());
					}
				}
			}

			AppExecutors instance = AppExecutors.sInstance;
			if (instance == null) {
				Intrinsics.throwNpe();
			}

			return instance;
		}

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
