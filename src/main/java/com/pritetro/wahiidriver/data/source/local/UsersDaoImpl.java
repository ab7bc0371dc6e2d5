/*
 * Holds the RoomDatabase passed to its constructor as the implementation of UsersDao, which
 * declares no methods.
 */
package com.pritetro.wahiidriver.data.source.local;

import androidx.room.RoomDatabase;

import org.jetbrains.annotations.NotNull;

public final class  UsersDaoImpl implements UsersDao {
    private final RoomDatabase db;

    public UsersDaoImpl(@NotNull RoomDatabase db) {
        this.db = db;
    }

}
