// Stand-in for Firebase Cloud Storage's StorageReference: a path to a file in the storage folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String childPath) {
        StringBuilder full = new StringBuilder(path);
        for (String segment : childPath.split("/")) {
            if (!segment.isEmpty() && !segment.equals(".") && !segment.equals("..")) {
                full.append(full.length() == 0 ? "" : "/").append(segment);
            }
        }
        return new StorageReference(full.toString());
    }

    /**
     * The file is written before this returns, so the task is already complete, where Firebase
     * uploads in the background.
     */
    public UploadTask putBytes(byte[] bytes) {
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try {
            File file = file();
            Files.createDirectories(file.getParentFile().toPath());
            Files.write(file.toPath(), bytes);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new Exception("Object does not exist at location."));
        }
        // Gives a file: URI of the local file, where Firebase gives an https download URL.
        return Tasks.forResult(Uri.fromFile(file));
    }

    private File file() {
        String dir = System.getProperty("wahiidriver.storageDir");
        File root = dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "wahiidriver-storage");
        return new File(root, path);
    }
}
