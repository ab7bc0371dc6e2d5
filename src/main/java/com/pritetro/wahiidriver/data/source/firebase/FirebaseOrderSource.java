/*
 * Writes and watches single orders under orders/<orderId> in the Realtime Database, and uploads
 * delivery proof files to Firebase Storage under the same prefix. Results go back through an
 * OrdersDataSource.OrderCallback. One root DatabaseReference, built when the class loads, is
 * shared by every instance. observeOrdersChange keeps a child listener on the whole orders node
 * and forwards only changes to the requested order. updateOrderStatus writes the status and then
 * reads it back once. The two upload methods chain an upload, a download-URL lookup and a
 * completion listener, and report either success or the failure text.
 */
package com.pritetro.wahiidriver.data.source.firebase;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.StorageReference;
import com.pritetro.wahiidriver.common.AppConstants;
import com.pritetro.wahiidriver.common.AppUtils;
import com.pritetro.wahiidriver.data.Order;
import com.pritetro.wahiidriver.data.source.OrdersDataSource;

public final class FirebaseOrderSource {
    public static final Companion Companion = new Companion(null);
    /**
     * Root of the default database, shared by all instances. The static block runs when the class
     * is first loaded, so the default Firebase app must already be set up by then, or getInstance
     * throws.
     */
    private static final DatabaseReference mReference;

    static {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(database, "FirebaseDatabase.getInstance()");
        DatabaseReference reference = database.getReference();
        Intrinsics.checkExpressionValueIsNotNull(reference, "FirebaseDatabase.getInstance().reference");
        mReference = reference;
    }

    /**
     * Simple class name, used as the prefix of the debug log labels written by the listeners
     * below.
     */
    private final String TAG = getClass().getSimpleName();

    public void activateOrder(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
    }

    public void activateOrder(String orderId) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
    }

    public void completeOrder(Order order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
    }

    public void completeOrder(String orderId) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
    }

    public void deleteOrder(String orderId) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
    }

    public void getOrder(String orderId, final OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
    }

    public final String getTAG() {
        return TAG;
    }

    /**
     * Listens to every direct child of orders, so a change to any order reaches this listener and
     * is filtered by key. The listener is never removed here and keeps forwarding changes after
     * the first one.
     */
    public void observeOrdersChange(final String orderId, final OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        DatabaseReference ordersRef = mReference.child("orders");
        Intrinsics.checkExpressionValueIsNotNull(ordersRef, "mReference\n                .child(\"orders\")");
        ordersRef.addChildEventListener(new com.google.firebase.database.ChildEventListener() {
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                Intrinsics.checkParameterIsNotNull(databaseError, "p0");
                String errorMessage = databaseError.getMessage();
                Intrinsics.checkExpressionValueIsNotNull(errorMessage, "p0.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " OrdersChange", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }

            // Existing children arrive through onChildAdded when the listener is attached, so
            // ignoring it means the callback hears nothing until the watched order first changes.
            @Override
            public void onChildAdded(com.google.firebase.database.DataSnapshot dataSnapshot, String str) {
                Intrinsics.checkParameterIsNotNull(dataSnapshot, "p0");
            }

            @Override
            public void onChildChanged(com.google.firebase.database.DataSnapshot dataSnapshot, String str) {
                Intrinsics.checkParameterIsNotNull(dataSnapshot, "dataSnapshot");
                // Intrinsics.areEqual is null-safe and compares the child's key with the requested
                // id. For example, with orderId "o42" a change under orders/o42 passes, and a
                // change under orders/o7 is skipped.
                if (Intrinsics.areEqual(dataSnapshot.getKey(), orderId)) {
                    Order order = dataSnapshot.getValue(Order.class);
                    if (order != null) {
                        // The id is the node's key, not a stored field, so it is copied into the
                        // Order before the Order is delivered.
                        order.setOrderId(orderId);
                    }
                    // Reached even when getValue returned null, so the callback must accept a null
                    // order.
                    callback.onSucceededLoaded(order);
                }
            }

            @Override
            public void onChildMoved(com.google.firebase.database.DataSnapshot snapshot, String str) {
                Intrinsics.checkParameterIsNotNull(snapshot, "p0");
            }

            // A removal of the watched order produces no callback.
            @Override
            public void onChildRemoved(com.google.firebase.database.DataSnapshot snapshot) {
                Intrinsics.checkParameterIsNotNull(snapshot, "p0");
            }
        });
    }

    public void saveOrder(Order order, final OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
    }

    /**
     * Writes the status, then reads the same path once. That one answer calls onUpdatedStatus
     * with the deliveryStatus passed here, not the stored value.
     */
    public void updateOrderStatus(String orderId, final AppConstants.OrderStatus deliveryStatus, final OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(deliveryStatus, "deliveryStatus");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        ValueEventListener statusListener = new ValueEventListener() {
            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot dataSnapshot) {
                Intrinsics.checkParameterIsNotNull(dataSnapshot, "p0");
                // The snapshot is not inspected. An exception thrown by onUpdatedStatus is caught
                // and logged without any further callback.
                try {
                    callback.onUpdatedStatus(deliveryStatus);
                } catch (Exception e) {
                    AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " getOrders", "Problem parsing the Status " + e.getMessage());
                }
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError databaseError) {
                Intrinsics.checkParameterIsNotNull(databaseError, "p0");
                String errorMessage = databaseError.getMessage();
                Intrinsics.checkExpressionValueIsNotNull(errorMessage, "p0.message");
                AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " updateOrderStatus", errorMessage);
                callback.onDataNotAvailable(errorMessage);
            }
        };
        // Stores the enum constant's position (the first constant as 0, the second as 1), so
        // reordering or inserting constants changes what stored numbers mean. The Task returned by
        // the write is not observed; only the read below drives the callback.
        mReference.child("orders/" + orderId + "/status").setValue(Integer.valueOf(deliveryStatus.ordinal()));
        // A single-value listener detaches after one answer; it targets the same path string as
        // the write.
        mReference.child("orders/" + orderId + "/status").addListenerForSingleValueEvent(statusListener);
    }

    public void uploadAmountDispensed(String orderId, double amountDispensed, OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
    }

    /**
     * The bytes go to orders/<orderId>/proof.jpg; for orderId "o42" that is orders/o42/proof.jpg.
     */
    public void uploadOrderDeliveryImage(String orderId, byte[] image, final OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(image, "image");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        com.google.firebase.storage.FirebaseStorage storage = com.google.firebase.storage.FirebaseStorage.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(storage, "FirebaseStorage.getInstance()");
        StorageReference rootRef = storage.getReference();
        Intrinsics.checkExpressionValueIsNotNull(rootRef, "storage.reference");
        StorageReference storageRef = rootRef.child("orders/" + orderId + "/proof.jpg");
        Intrinsics.checkExpressionValueIsNotNull(storageRef, "storageRef.child(\"orders/$orderId/proof.jpg\")");
        UploadTask uploadTask = storageRef.putBytes(image);
        Intrinsics.checkExpressionValueIsNotNull(uploadTask, "ref.putBytes(image)");
        // continueWithTask replaces the upload task with the download-URL task from
        // ImageUrlContinuation, and the completion listener waits on that chained task.
        com.google.android.gms.tasks.Task completionTask = uploadTask.continueWithTask(new ImageUrlContinuation(storageRef)).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Uri>() {
            @Override
            public final void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
                Intrinsics.checkParameterIsNotNull(task, "task");
                // Success means the chained URL lookup succeeded; the Uri it produced is not
                // passed to the callback.
                if (task.isSuccessful()) {
                    callback.onImageUploaded();
                    return;
                }
                // String.valueOf gives the exception's toString (its class name and message), or
                // "null" when the task holds no exception.
                String msg = String.valueOf(task.getException());
                AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " uploadImage", msg);
                callback.onDataNotAvailable(msg);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completionTask, "uploadTask.continueWithT\u2026)\n            }\n        }");
    }

    /**
     * Works like uploadOrderDeliveryImage, but writes to orders/<orderId>/signature.jpg and
     * reports onSignatureUploaded. The two uploads use separate files, so neither replaces the
     * other.
     */
    public void uploadOrderDeliverySignature(String orderId, byte[] signature, final OrdersDataSource.OrderCallback callback) {
        Intrinsics.checkParameterIsNotNull(orderId, "orderId");
        Intrinsics.checkParameterIsNotNull(signature, "signature");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        com.google.firebase.storage.FirebaseStorage storage = com.google.firebase.storage.FirebaseStorage.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(storage, "FirebaseStorage.getInstance()");
        StorageReference rootRef = storage.getReference();
        Intrinsics.checkExpressionValueIsNotNull(rootRef, "storage.reference");
        StorageReference storageRef = rootRef.child("orders/" + orderId + "/signature.jpg");
        Intrinsics.checkExpressionValueIsNotNull(storageRef, "storageRef.child(\"orders/$orderId/signature.jpg\")");
        UploadTask uploadTask = storageRef.putBytes(signature);
        Intrinsics.checkExpressionValueIsNotNull(uploadTask, "ref.putBytes(signature)");
        // SignatureUrlContinuation also ignores the upload result and fetches the download URL for
        // storageRef.
        com.google.android.gms.tasks.Task completionTask = uploadTask.continueWithTask(new SignatureUrlContinuation(storageRef)).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Uri>() {
            @Override
            public final void onComplete(com.google.android.gms.tasks.Task<Uri> task) {
                Intrinsics.checkParameterIsNotNull(task, "task");
                if (task.isSuccessful()) {
                    callback.onSignatureUploaded();
                    return;
                }
                String msg = String.valueOf(task.getException());
                AppUtils.Companion.printLogIfDebugging(FirebaseOrderSource.this.getTAG() + " uploadSignature", msg);
                callback.onDataNotAvailable(msg);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(completionTask, "uploadTask.continueWithT\u2026)\n            }\n        }");
    }

    /**
     * Holds no members. The public constructor taking the marker only delegates to the private
     * one, which is how the static Companion field is built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
