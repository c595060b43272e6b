/*
 * Orders ImageFile values by fileSize, largest first; any other type fails the cast.
 */
package app.filemanager.viewmodel

import com.gmiles.base.database.ImageFile

import java.util.Comparator

class FileSizeComparator<T> : Comparator<T> {
    override fun compare(src: T, target: T): Int {
        return compareValues((target as ImageFile).fileSize, (src as ImageFile).fileSize)
    }
}
