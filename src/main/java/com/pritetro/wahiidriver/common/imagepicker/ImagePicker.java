package com.pritetro.wahiidriver.common.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image from the camera or the gallery through one chooser, and reads the result back as
 * a file path, or as a Bitmap decoded no smaller than the minimum quality.
 */
public final class ImagePicker {
    private static final int PICK_IMAGE_REQUEST = 234;
    private static int minWidth = 1;
    private static int minHeight = 1;

    private ImagePicker() {
    }

    public static void setMinQuality(int width, int height) {
        minWidth = width;
        minHeight = height;
    }

    /**
     * Starts, for a result of the fragment, a chooser of the gallery with the camera beside it.
     * The camera writes its photo to a file of the app's, shared through the FileProvider.
     */
    public static void pickImage(Fragment fragment, String title) {
        Context context = fragment.requireContext();
        Uri cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile(context));
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(gallery, title)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        fragment.startActivityForResult(chooser, PICK_IMAGE_REQUEST);
    }

    /**
     * The picked file's path, or the camera's file when the result names no image; null when the
     * pick was cancelled or the picked image can't be read.
     */
    public static String getImagePathFromResult(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        Uri picked = data == null ? null : data.getData();
        if (picked == null) {
            return cameraFile(context).getPath();
        }
        if ("file".equals(picked.getScheme())) {
            return picked.getPath();
        }
        // A gallery's content is copied into a file of the app's, so that it has a path.
        File copy = new File(cameraFile(context).getParentFile(), "picked.jpg");
        try (InputStream in = context.getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        return copy.getPath();
    }

    /**
     * The picked image, scaled down by powers of two while it stays at least the minimum quality.
     */
    public static Bitmap getImageFromResult(Context context, int requestCode, int resultCode, Intent data) {
        String path = getImagePathFromResult(context, requestCode, resultCode, data);
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= minWidth
                && options.outHeight / (options.inSampleSize * 2) >= minHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static File cameraFile(Context context) {
        File folder = new File(context.getCacheDir(), "images");
        folder.mkdirs();
        return new File(folder, "camera.jpg");
    }
}
