/*
 * Builds a JSON object from alternating key and value arguments and prints any exception raised on
 * the way.
 */
package app.log

import org.json.JSONObject

/**
 * 统一埋点
 */
object Logger {

    @JvmStatic
    fun log(event: String, vararg keyAndValues: String?) {
        // 日志文本（未输出）
        "$event ----> ${keyAndValues.toList()}"
        val args = mutableListOf(*keyAndValues)
        // An odd count gets an empty value appended, so args[i + 1] stays in range. For example,
        // "a", "1", "b" becomes a=1 and b="".
        if (args.size % 2 != 0) args.add("")
        try {
            JSONObject().apply {
                for (i in 0..args.size - 1 step 2) {
                    put(args[i], args[i + 1])
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
