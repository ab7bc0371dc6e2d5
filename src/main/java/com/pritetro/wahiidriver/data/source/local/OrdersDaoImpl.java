/*
 * Room implementation of OrdersDao, built once per database by AppDatabase_Impl.ordersDao().
 */
package com.pritetro.wahiidriver.data.source.local;

public final class OrdersDaoImpl implements OrdersDao {
    private final androidx.room.RoomDatabase db;

    public OrdersDaoImpl(androidx.room.RoomDatabase db) {
        super();
        this.db = db;
    }

}
