package app.storage.model

/**
 * Pictures sharing one filter key.
 */
class FileGroup(val key: String, val files: ArrayList<FileItem>)
