/*
 * Orders ImageFile values by sourceHashCode, descending; any other type fails the cast.
 */
package app.filemanager.viewmodel

import com.gmiles.base.database.ImageFile

import java.util.Comparator

class SourceHashComparator<T> : Comparator<T> {
    override fun compare(src: T, target: T): Int {
        return compareValues((target as ImageFile).sourceHashCode, (src as ImageFile).sourceHashCode)
    }
}
