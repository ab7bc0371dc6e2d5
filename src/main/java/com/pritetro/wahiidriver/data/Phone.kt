/*
 * Formats a stored phone string as "(123) 456-7890" from "1234567890"; strings shorter than ten
 * characters give an empty string, and characters past the tenth stay in the last group.
 */
package com.pritetro.wahiidriver.data

import androidx.annotation.Keep

@Keep
class Phone(val phone: String) {

    val countryCode: String = "+1"

    fun formatPhoneNumberString(): String {
        return if (phone.length < 10) "" else {
            val area = phone.substring(0, 3)
            val prefix = phone.substring(3, 6)
            val number = phone.substring(6)
            "($area) $prefix-$number"
        }
    }

}
