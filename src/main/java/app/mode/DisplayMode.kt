package app.mode

/**
 * Two display modes: the regular one and the tool one.
 */
enum class DisplayMode {
    //常规
    Normal,

    //工具
    TOOL
}
