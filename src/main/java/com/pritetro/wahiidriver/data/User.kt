/*
 * Firebase Realtime Database model of a user. toMap returns each field under its property name,
 * and getFullNameString returns only name, never displayName.
 */
package com.pritetro.wahiidriver.data

import androidx.annotation.Keep
import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
open class User(var id: String = "", var name: String = "", var displayName: String= "", var phone: String = "", var orders: List<String>? = null)
{
    fun getFullNameString(): String
    {
        var result: String
        result = name
        return result
    }

    @Exclude
    fun toMap(): Map<String, Any?> {
        val result = HashMap<String, Any?>()
        result["id"] = id
        result["name"] = name
        result["displayName"] = displayName
        result["phone"] = phone
        result["orders"] = orders

        return result
    }

}
