/*
 * Chains after a finished upload of a delivery image and yields the uploaded file's download Uri
 * as a new task.
 */
package com.pritetro.wahiidriver.data.source.firebase;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

final class ImageUrlContinuation implements Continuation<UploadTask.TaskSnapshot, Task<Uri>> {
    final com.google.firebase.storage.StorageReference storageRef;

    ImageUrlContinuation(com.google.firebase.storage.StorageReference storageRef) {
        this.storageRef = storageRef;
    }

    /**
     * The upload snapshot is ignored; the returned task resolves to storageRef's download URL.
     */
    @Override
    public final Task<Uri> then(Task<UploadTask.TaskSnapshot> task) {
        Intrinsics.checkParameterIsNotNull(task, "task");
        return this.storageRef.getDownloadUrl();
    }
}
