/*
 * Its fields are final and set once in the constructor. files is typed List<?>, so readers cast it
 * to the element type they expect.
 */
package app.storage;

import java.util.List;

/**
 * What a smart picture panel shows: the cover picture, the size text (empty when nothing was
 * found) and the pictures found.
 */
public final class SmartPictureState {
    public final String coverPath;
    public final String summary;
    public final List<?> files;

    public SmartPictureState(String coverPath, String summary, List<?> files) {
        this.coverPath = coverPath;
        this.summary = summary;
        this.files = files;
    }
}
