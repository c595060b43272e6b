// Stand-in for the file-picker library's file bean (com.zp.z_file): the members the callers use.
package com.zp.z_file.content;

import java.io.Serializable;

public class ZFileBean implements Serializable {
    /** Name shown for the entry (for an image folder: the folder's name). */
    public String fileName;
    /** Path of the entry (for an image folder: the folder's path). */
    public String filePath;
    /** Path of the picture shown for the entry (for an image folder: its first image). */
    public String thumbPath;
    /** Number of images in a folder entry. */
    public int r;

    public ZFileBean(String fileName, String filePath, String thumbPath, int r) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.thumbPath = thumbPath;
        this.r = r;
    }
}
