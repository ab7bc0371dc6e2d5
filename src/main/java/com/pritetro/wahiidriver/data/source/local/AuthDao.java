/*
 * Room data access interface that AppDatabase exposes through authDao().
 */
package com.pritetro.wahiidriver.data.source.local;

public interface AuthDao {

}
