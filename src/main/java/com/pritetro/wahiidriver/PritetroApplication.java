package com.pritetro.wahiidriver;

import com.crashlytics.android.Crashlytics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import io.fabric.sdk.android.Fabric;

import android.app.Application;

public final class PritetroApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the Crashlytics kit starts, so getInstance is non-null for any code that runs
		// after this point.
		instance = this;

		//fabric tools useful to debug and reports bugs
		Fabric.with(this, new Crashlytics());
	}

	public static final Companion Companion = new Companion(null);
	private static PritetroApplication instance;

	//singleton which provide application level context as a reuseable clean api
	public static final class Companion {

		public final void setInstance(PritetroApplication application) {
			instance = application;
		}

		/**
		 * Returns null until onCreate has run.
		 */
		public final PritetroApplication getInstance() {
			return instance;
		}

		private Companion() {
		}

		/**
		 * The marker argument is ignored.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
