/*
 * Room implementation of AuthDao, created lazily by AppDatabase_Impl and holding that database.
 */
package com.pritetro.wahiidriver.data.source.local;

public final class AuthDaoImpl implements AuthDao {
    private final androidx.room.RoomDatabase db;

    public AuthDaoImpl(androidx.room.RoomDatabase db) {
        super();
        this.db = db;
    }
}
