/*
 * The three sort choices that SortDialog passes to its listener.
 */
package app.filemanager.enums

/**
 * Sort orders offered by the sort dialog.
 */
enum class FileRepository {
    Name,
    Size,
    Date
}
