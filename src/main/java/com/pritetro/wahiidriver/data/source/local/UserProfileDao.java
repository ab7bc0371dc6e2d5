/*
 * An empty Room DAO interface for user profiles; it declares no query methods.
 */
package com.pritetro.wahiidriver.data.source.local;

import androidx.room.Dao;

@Dao

public interface UserProfileDao {

}
