/*
 * Room-side implementation of AppDatabase: it creates and checks the schema, a single table Order
 * keyed by a text order_id, and hands out one lazily built DAO object per accessor. Room calls
 * createOpenHelper with the builder's configuration. The resulting open helper runs
 * createAllTables on a fresh file, validateMigration to check the schema after migrating, and
 * onOpen each time the file is opened. onOpen stores the open database and starts the invalidation
 * tracker, which watches only the Order table.
 */
package com.pritetro.wahiidriver.data.source.local;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile so the unlocked null check in its getter sees a fully built
     * object published by another thread.
     */
    private volatile AuthDao _authDao;
    private volatile OrdersDao _ordersDao;
    private volatile UserProfileDao _userProfileDao;
    private volatile UsersDao _usersDao;

    @Override
    public AuthDao authDao() {
        if (_authDao != null) {
            return _authDao;
        } else {
            // The second null test under the lock stops two threads that both missed the fast path
            // from building two AuthDaoImpl objects.
            synchronized (this) {
                if (_authDao == null) {
                    _authDao = (new AuthDaoImpl(this));
                }
                return _authDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here if called on the main thread.
        super.assertNotMainThread();
        androidx.sqlite.db.SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            database.execSQL("DELETE FROM `Order`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full write-ahead-log checkpoint is forced; the cursor
            // is closed at once because only the side effect matters.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the file is compacted only when no
            // outer transaction is still open on this connection.
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> viewTables = new HashMap(0);
        // No FTS shadow tables and no views; observers are told only about changes to the Order
        // table.
        return new androidx.room.InvalidationTracker(this, shadowTablesMap, viewTables, "Order");
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The 1 is the schema version; RoomOpenHelper checks the hash stored in the file against
        // the first hash passed below, and also accepts the second as a legacy form.
        androidx.room.RoomOpenHelper openHelperCallback = new androidx.room.RoomOpenHelper(configuration, (androidx.room.RoomOpenHelper.Delegate) (new androidx.room.RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`order_id` TEXT NOT NULL, PRIMARY KEY(`order_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash must match the one handed to RoomOpenHelper, or Room refuses to
                // open the file on the next start.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"593220824dbdf55e27decc3ce22ce3c9\")");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Used when Room rebuilds the schema destructively; Order is the only table to
                // drop.
                db.execSQL("DROP TABLE IF EXISTS `Order`");
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // After the tables exist, each callback registered on the builder gets onCreate in
                // registration order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((androidx.room.RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                        ++i;
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database is stored and the tracker started before user callbacks run, so a
                // callback can already query and be observed.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    int i = 0;
                    while (i < size) {
                        ((androidx.room.RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                        ++i;
                    }
                }
            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Room drops its FTS sync triggers before migration steps run.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected void validateMigration(androidx.sqlite.db.SupportSQLiteDatabase db) {
                HashMap<String, androidx.room.util.TableInfo.Column> columns = new HashMap(1);
                // Expected column: order_id, type TEXT, not null, first and only primary-key
                // column.
                columns.put("order_id", new androidx.room.util.TableInfo.Column("order_id", "TEXT", true, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("Order", columns, foreignKeys, indices);
                androidx.room.util.TableInfo found = androidx.room.util.TableInfo.read(db, "Order");
                // Any difference in columns, foreign keys or indices aborts opening, with both
                // layouts in the message.
                if (!expected.equals(found)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Migration didn't properly handle Order(com.pritetro.wahiidriver.data.source.remote.retrofit.Order).\n Expected:\n");
                    sb.append(expected);
                    sb.append("\n Found:\n");
                    sb.append(found);
                    throw new IllegalStateException(sb.toString());
                }
            }
        }), "593220824dbdf55e27decc3ce22ce3c9", "a6dbb6dc7b327843f0fabcebf2dc0b41");
        // Wraps the Room callback in an SQLite open helper for the configured file name, made by
        // the configured factory.
        androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration sqliteConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelperCallback).build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfiguration);
    }

    @Override
    public OrdersDao ordersDao() {
        // Same lazy, double-checked creation as authDao(), sharing the same lock, this.
        if (_ordersDao != null) {
            return _ordersDao;
        } else {
            synchronized (this) {
                if (_ordersDao == null) {
                    _ordersDao = (new OrdersDaoImpl(this));
                }
                return _ordersDao;
            }
        }
    }

    @Override
    public UserProfileDao userDao() {
        // Same pattern again; the field type is UserProfileDao, but the accessor is named userDao.
        if (_userProfileDao != null) {
            return _userProfileDao;
        } else {
            synchronized (this) {
                if (_userProfileDao == null) {
                    _userProfileDao = (new UserProfileDaoImpl(this));
                }
                return _userProfileDao;
            }
        }
    }

    @Override
    public UsersDao usersDao() {
        // Same pattern for UsersDao, again locking on this.
        if (_usersDao != null) {
            return _usersDao;
        } else {
            synchronized (this) {
                if (_usersDao == null) {
                    _usersDao = (new UsersDaoImpl(this));
                }
                return _usersDao;
            }
        }
    }
}
