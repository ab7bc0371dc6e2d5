package com.pritetro.wahiidriver.data;

import androidx.annotation.Keep;

import b.c.b.e;
import b.c.b.h;

import com.google.firebase.a.f_2;
import com.google.firebase.a.i;

import java.util.HashMap;
import java.util.Map;

@i
@Keep
public class Source {

    private String customer;
    private String id;

    public Source() {
        // The mask 3 sets bits 1 and 2, so customer and id both start as "".
        this(null, null, 3, null);
    }

    public Source(String cust, String n) {
        h.b(cust, "customer");
        h.b(n, "id");
        this.customer = cust;
        this.id = n;
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public Source(String customer, String id, int defaults, e marker) {
        this((defaults & 1) != 0 ? "" : customer, (defaults & 2) != 0 ? "" : id);
    }

    public final String getCustomer() {
        return this.customer;
    }

    public final String getId() {
        return this.id;
    }

    public final void setCustomer(String customer) {
        h.b(customer, "<set-?>");
        this.customer = customer;
    }

    public final void setId(String id) {
        h.b(id, "<set-?>");
        this.id = id;
    }

    @f_2
    public final Map<String, Object> toMap() {
        // Keys are spelled exactly like the field names. Renaming a field without renaming its key
        // makes the two differ.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("customer", this.customer);
        hashMap.put("id", this.id);
        return hashMap;
    }
}
