/*
 * Declares an interface over ImageFile records with insert, three list queries, counts, path and
 * bulk deletes, a paged query by type, limit and offset, and release.
 */
package app.dao

import com.gmiles.base.database.ImageFile

//图片数据库表操作
interface ImageFileDao {
    fun insert(image: ImageFile)

    fun getRecent(): List<ImageFile>

    fun getFavorites(): List<ImageFile>

    fun getAll(): List<ImageFile>

    fun count(): Long

    fun deleteByPath(path: String)

    fun clearAll()

    fun deleteInvalid()

    fun countByPath(path: String, type: Int): Long

    fun queryPage(type: Int, limit: Int, offset: Int): MutableList<ImageFile>

    fun release()
}
