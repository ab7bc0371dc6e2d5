/*
 * Declares the app's Room database, which exposes four DAOs, and supplies one shared instance
 * through Companion.getInstance, built on the first call and reused afterwards.
 */
package com.pritetro.wahiidriver.data.source.local;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends androidx.room.RoomDatabase {
    public static final Companion Companion = new Companion(null);
    private static AppDatabase INSTANCE;
    /**
     * Both the null check and the build run under this lock, so simultaneous first calls still
     * create only one database; because of that INSTANCE needs no volatile.
     */
    private static final Object lock = new Object();

    public abstract AuthDao authDao();

    public abstract OrdersDao ordersDao();

    public abstract UserProfileDao userDao();

    public abstract UsersDao usersDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AppDatabase getInstance(Context context) {
            // Throws if context is null.
            Intrinsics.checkParameterIsNotNull(context, "context");
            synchronized (AppDatabase.lock) {
                if (AppDatabase.INSTANCE == null) {
                    // Uses the application context so the database does not keep a caller's
                    // Activity alive. The file is "PritetroDriver.db".
                    AppDatabase.INSTANCE = androidx.room.Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "PritetroDriver.db").build();
                }
                // Read and returned while still holding the lock, so no caller sees a half-set
                // value.
                AppDatabase database = AppDatabase.INSTANCE;
                if (database == null) {
                    Intrinsics.throwNpe();
                }
                return database;
            }
        }
    }
}
