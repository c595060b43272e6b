/*
 * Holds one image_file row for Room. The constructor fills the scan fields. filterKey,
 * sourceHashCode and avgPixel start unset and are filled later through their setters.
 */
package com.gmiles.base.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of image_file: a picture found by the scan, with its imageType (1000 similar, 2000 same,
 * 3000 screenshot), filterKey, sourceHashCode and avgPixel.
 */
@Entity(tableName = "image_file")
public class ImageFile {
    private String filePath;
    private int imageType;
    private long fileSize;
    private String uri;
    private String date;
    private long dateModified;
    /**
     * With autoGenerate, Room treats an id of 0 as unset and lets SQLite assign the next one on
     * insert. Any other value is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private long fileId;
    /**
     * These three fields are not constructor arguments, so a new object holds null here and 0 in
     * avgPixel until the setters run.
     */
    private String filterKey;
    private String sourceHashCode;
    private int avgPixel;

    /**
     * Room needs each column either as a constructor argument or with a setter. That is why only
     * the last three fields have setters.
     */
    public ImageFile(String filePath, int imageType, long fileSize, String uri, String date, long dateModified, long fileId) {
        this.filePath = filePath;
        this.imageType = imageType;
        this.fileSize = fileSize;
        this.uri = uri;
        this.date = date;
        this.dateModified = dateModified;
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getImageType() {
        return imageType;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getUri() {
        return uri;
    }

    public String getDate() {
        return date;
    }

    public long getDateModified() {
        return dateModified;
    }

    public long getFileId() {
        return fileId;
    }

    public String getFilterKey() {
        return filterKey;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public String getSourceHashCode() {
        return sourceHashCode;
    }

    public void setSourceHashCode(String sourceHashCode) {
        this.sourceHashCode = sourceHashCode;
    }

    public int getAvgPixel() {
        return avgPixel;
    }

    public void setAvgPixel(int avgPixel) {
        this.avgPixel = avgPixel;
    }
}
