// Stand-in for Firebase Cloud Storage's UploadTask: a finished upload, handing every Task call on
// to an inner Task made by a TaskCompletionSource.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Firebase's UploadTask is a StorageTask that can be paused, cancelled and report progress. This
 * one only forwards to an already finished task and has no progress listeners.
 */
public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final Task<TaskSnapshot> inner;

    UploadTask(Task<TaskSnapshot> inner) {
        this.inner = inner;
    }

    /**
     * Carries nothing here. Firebase's snapshot gives bytes transferred, total bytes, metadata and
     * the storage reference.
     */
    public static class TaskSnapshot {
    }

    @Override
    public boolean isComplete() {
        return inner.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return inner.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return inner.isCanceled();
    }

    @Override
    public TaskSnapshot getResult() {
        return inner.getResult();
    }

    @Override
    public <X extends Throwable> TaskSnapshot getResult(Class<X> cls) throws X {
        return inner.getResult(cls);
    }

    @Override
    public Exception getException() {
        return inner.getException();
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        return inner.addOnSuccessListener(listener);
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Executor executor, OnSuccessListener<? super TaskSnapshot> listener) {
        return inner.addOnSuccessListener(executor, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnSuccessListener(Activity activity, OnSuccessListener<? super TaskSnapshot> listener) {
        return inner.addOnSuccessListener(activity, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(OnFailureListener listener) {
        return inner.addOnFailureListener(listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return inner.addOnFailureListener(executor, listener);
    }

    @Override
    public Task<TaskSnapshot> addOnFailureListener(Activity activity, OnFailureListener listener) {
        return inner.addOnFailureListener(activity, listener);
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<TaskSnapshot, Task<R>> continuation) {
        return inner.continueWithTask(continuation);
    }
}
