package com.pritetro.wahiidriver.data.source.firebase;

import android.net.Uri;

import b.c.b.h;

import com.google.android.gms.d.c_2;
import com.google.android.gms.d.j;
import com.google.firebase.e.ad;

final class SignatureUrlContinuation<TResult, TContinuationResult> implements c_2<ad.a_2, j<Uri>> {
    final com.google.firebase.e.j storageRef;

    SignatureUrlContinuation(com.google.firebase.e.j storageRef) {
        this.storageRef = storageRef;
    }

    /**
     * Mirrors ImageUrlContinuation, but for the signature reference.
     */
    @Override
    public final j<Uri> then(j<ad.a_2> task) {
        h.b(task, "task");
        return this.storageRef.d();
    }
}
