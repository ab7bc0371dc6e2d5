/*
 * Picasso request handler for file: URIs that reuses the parent class's stream opening and adds
 * the image's EXIF orientation to the Result, marked as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import okio.Okio;
import okio.Source;

import java.io.IOException;
import java.io.InputStream;

class FileRequestHandler extends ContentStreamRequestHandler {
  FileRequestHandler(Context context) {
    super(context);
  }

  static int getExifOrientation(Uri uri) throws IOException {
    // ExifInterface reads the tag from the file path; a file with no orientation tag yields
    // ORIENTATION_NORMAL.
    String path = uri.getPath();
    ExifInterface exifInterface = new ExifInterface(path);
    return exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
  }

  @Override
  public boolean canHandleRequest(Request data) {
    // The constant is compared first, so a URI with no scheme simply returns false.
    return "file".equals(data.uri.getScheme());
  }

  @Override
  public Result load(Request request, int networkPolicy) throws IOException {
    InputStream is = getInputStream(request);
    Source source = Okio.source(is);
    return new Result(null, source, Picasso.LoadedFrom.DISK, getExifOrientation(request.uri));
  }
}
