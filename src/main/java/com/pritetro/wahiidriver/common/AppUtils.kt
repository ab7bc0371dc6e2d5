/*
 * Static helpers in a companion object: a no-op logger, JPEG encoding of a bitmap into bytes,
 * underscore replacement in input text, amount-with-unit labels and a connectivity check.
 */
package com.pritetro.wahiidriver.common

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager

import java.io.ByteArrayOutputStream

class AppUtils {
    companion object {

        fun printLogIfDebugging(tag: String, message: String) {
            // Intentionally left empty: nothing is logged
        }

        fun bitmapToByteArray(bitmap: Bitmap): ByteArray {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // Quality 100 is the least lossy JPEG setting, and the whole encoded image is held in
            // memory.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            return byteArrayOutputStream.toByteArray()
        }

        fun formatStringOnTextInput(c: Char, text: String): String {
            // Replaces every underscore with c; for example c = '5' and "__:__" gives "55:55".
            return text.replace('_', c, true)
        }

        fun getAmountStringWithUnit(amount: String, unit: String): String {
            val numericValue: Double =
                if (amount.isEmpty()) 0.0 else amount.toDouble()

            if (numericValue <= 0) {
                return ""
            }

            // Whole values drop ".0", and any value other than exactly 1 gets an "s": "2.0" with
            // "hour" gives "2 hours", "1" gives "1 hour", and "2.5" gives "2.5 hours".
            val amountString = if (numericValue.toString().run {
                    endsWith(".0") || endsWith(".00")
                }) numericValue.toInt().toString() else numericValue.toString()

            return if (numericValue == 1.0) "${amountString} $unit"
            else "$amountString ${unit}s"

        }

        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }
}
