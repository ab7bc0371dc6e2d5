/*
 * Holds an order's location, product and recipient as a Firebase Realtime Database model and
 * builds display strings from them. Each string builder returns an empty string when its source
 * object is null. Otherwise it joins only the non-empty parts, using spaces, commas or line
 * breaks. toMap returns the three nested objects under their property names.
 */
package com.pritetro.wahiidriver.data

import androidx.annotation.Keep
import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

/**
 * Unknown database keys are ignored on read. Because every constructor parameter has a default,
 * Firebase gets the no-argument constructor it needs.
 */
@IgnoreExtraProperties
@Keep
class Specs
(
    var location: Location? = null,
    var product: Product? = null,
    var recipient: Recipient? = null
) {

    fun getLocationString(): String
    {
        var result = ""
        if(location == null)
            return result;

        var street_number = if(location?.streetNumber!="") location?.streetNumber else ""
        var route = if(location?.route!="") location?.route else ""
        var city = if(location?.city!="") location?.city else ""
        var state = if(location?.state!="") location?.state else ""
        var postalCode = if(location?.postalCode!="") location?.postalCode else ""

        // Example: 12, Main St, Austin, TX, 78701 gives "12 Main St, Austin, TX 78701", and an
        // empty route gives "12, Austin, TX 78701". A comma follows route or city only if a later
        // part is non-empty.
        result = street_number + (if(street_number=="") "" else (if(route!="") " " else (if(route=="") ", " else ""))) + route +
        (if(route==""||(city==""&&state==""&&postalCode==""))"" else ", ") + city + (if(city==""||(state==""&&postalCode==""))"" else ", ") + state +
        (if(state!=""&&postalCode!="") " " else "") + postalCode

        return result
    }

    fun getRecipientDetailsString(): String
    {
        var result = ""
        if(recipient == null)
            return result;

        // Example: type Diesel, volume 500 L, name Depot, location Gate 3 gives "Diesel 500
        // L\nDepot\nGate 3".
        var type = if(recipient?.type!="") recipient?.type else ""
        result += type
        var volume = if(recipient?.volumeString!="") " " + recipient?.volumeString else ""
        result += volume
        var name = if(recipient?.name!="") "\n" + recipient?.name else ""
        result += name
        var location = if(recipient?.location!="") "\n" + recipient?.location else ""
        result += location
        return result

    }

    fun getVehicleDetailsString(): String
    {
        var result = ""
        if(product == null)
            return result;

        // The name is kept only when it is non-null and the product's amount is non-empty.
        var make = if(product?.name!=null&&product?.amount!="") product?.name else ""
        result += make
        var model = if(product!!.productAmountString.isEmpty()) "" else "\n" + product?.productAmountString
        result += model
        var fillUp = recipient?.fillUp
        if(fillUp!=null&&fillUp!="")
            result += "\n$fillUp"
        return result
    }

    @Exclude
    fun toMap(): Map<String, Any?> {
        val result = HashMap<String, Any?>()
        result["location"] = location
        result["product"] = product
        result["recipient"] = recipient

        return result
    }
}
