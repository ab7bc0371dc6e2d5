/*
 * Models an attachment record of four text fields (comment, content type, file, path) that is read
 * from and written to the Firebase Realtime Database. Fields are kept non-null: the four-argument
 * constructor and every setter reject null, and the no-argument constructor fills all four with
 * empty strings through the masked constructor. toMap copies the fields into a fresh map keyed by
 * field name.
 */
package com.pritetro.wahiidriver.data;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Unknown keys in a stored record are skipped on read instead of failing the mapping, and Keep
 * stops code shrinking from removing members the mapper finds by reflection.
 */
@IgnoreExtraProperties
@Keep
public class Attachment {

    private String comment;
    private String contentType;
    private String file;
    private String path;

    public Attachment() {
        // Mask 15 is binary 1111, so all four nulls become empty strings before the null checks
        // run.
        this(null, null, null, null, 15, null);
    }

    public Attachment(String comment, String contentType, String file, String path) {
        // Each check throws on null, so callers must pass an empty string, not null, for a missing
        // value.
        Intrinsics.checkParameterIsNotNull(comment, "comment");
        Intrinsics.checkParameterIsNotNull(contentType, "contentType");
        Intrinsics.checkParameterIsNotNull(file, "file");
        Intrinsics.checkParameterIsNotNull(path, "path");
        this.comment = comment;
        this.contentType = contentType;
        this.file = file;
        this.path = path;
    }

    // Each set bit in the mask replaces the matching argument with an empty string.
    public Attachment(String comment, String contentType, String file, String path, int defaults, DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? "" : comment, (defaults & 2) != 0 ? "" : contentType, (defaults & 4) != 0 ? "" : file, (defaults & 8) != 0 ? "" : path);
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getFile() {
        return this.file;
    }

    public final String getPath() {
        return this.path;
    }

    public final void setComment(String comment) {
        Intrinsics.checkParameterIsNotNull(comment, "<set-?>");
        this.comment = comment;
    }

    public final void setContentType(String contentType) {
        Intrinsics.checkParameterIsNotNull(contentType, "<set-?>");
        this.contentType = contentType;
    }

    public final void setFile(String file) {
        Intrinsics.checkParameterIsNotNull(file, "<set-?>");
        this.file = file;
    }

    public final void setPath(String path) {
        Intrinsics.checkParameterIsNotNull(path, "<set-?>");
        this.path = path;
    }

    @Exclude
    public final Map<String, Object> toMap() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("comment", this.comment);
        hashMap.put("contentType", this.contentType);
        hashMap.put("file", this.file);
        hashMap.put("path", this.path);
        return hashMap;
    }
}
