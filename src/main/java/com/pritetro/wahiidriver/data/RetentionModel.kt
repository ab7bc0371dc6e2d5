/*
 * Holds a retention record mapped from a Firebase database, and toMap builds a map with one key
 * per property for writing it back. toMap needs charges and source to be non-null, since casting
 * null to Any throws.
 */
package com.pritetro.wahiidriver.data

import androidx.annotation.Keep

import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
class RetentionModel(
    var charges: ArrayList<String>? = null,
    var date: Long = 0,
    var id: String = "",
    var idempotency_key: String = "",
    var message: String = "",
    var source: Source? = null,
    var status: String = ""
) {

    @Exclude
    fun toMap(): Map<String, Any> {
        return hashMapOf(
            "charges" to (charges as Any),
            "date" to date,
            "id" to id,
            "idempotency_key" to idempotency_key,
            "message" to message,
            "source" to (source as Any),
            "status" to status
        )
    }
}
