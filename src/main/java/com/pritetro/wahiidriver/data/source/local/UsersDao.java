/*
 * An empty Room DAO interface for users; it declares no query methods.
 */
package com.pritetro.wahiidriver.data.source.local;

import androidx.room.Dao;

@Dao

public interface UsersDao {

}
