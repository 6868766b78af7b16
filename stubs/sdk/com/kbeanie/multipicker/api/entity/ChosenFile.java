// Stand-in for the kbeanie multipicker library (not served): only the members the app calls.
package com.kbeanie.multipicker.api.entity;

/** A picked file: where it came from (query uri), the local copy (original path) and what it is. */
public class ChosenFile {
    private String queryUri;
    private String originalPath;
    private String displayName;
    private String mimeType;
    private String extension;
    private long size;

    public String getQueryUri() { return queryUri; }

    public void setQueryUri(String queryUri) { this.queryUri = queryUri; }

    public String getOriginalPath() { return originalPath; }

    public void setOriginalPath(String originalPath) { this.originalPath = originalPath; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public String getMimeType() { return mimeType; }

    public void setMimeType(String mimeType) { this.mimeType = mimeType; }

    public String getExtension() { return extension; }

    public void setExtension(String extension) { this.extension = extension; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }
}
