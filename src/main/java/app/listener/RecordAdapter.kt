/*
 * Both callbacks start null and receive only the clicked position.
 */
package app.listener

/**
 * Holds the header and item callbacks that HeaderClickListener and ItemClickListener invoke with
 * the clicked holder's position.
 */
class RecordAdapter {
    @JvmField
    var onHeaderClick: ((Int) -> Unit)? = null

    @JvmField
    var onItemClick: ((Int) -> Unit)? = null
}
