/*
 * Actions of the more-menu popup; reordering them changes the ordinals dispatched on.
 */
package app.filemanager.enums

/**
 * Entries of the more-menu; the click listeners dispatch on the ordinal: 0 refresh, 1 filter,
 * 2 view, 3 sort.
 */
enum class FilterType {
    Refresh,
    Filter,
    ViewLayou,
    Sort
}
