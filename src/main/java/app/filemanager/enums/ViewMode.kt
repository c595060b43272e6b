/*
 * The two layouts that MoreOptionsDialog passes to its listener.
 */
package app.filemanager.enums

/**
 * List or grid layout of a file list.
 */
enum class ViewMode {
    List,
    Grid
}
