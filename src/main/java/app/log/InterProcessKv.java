/*
 * Static accessors over one MMKV store opened in multi-process mode, so values written by one
 * process can be read by other processes of the app.
 */
package app.log;

import com.tencent.mmkv.MMKV;

public class InterProcessKv {
    private static final String SHARE_NAME_KV = "InterProcessKV";
    public static MMKV kvStore =
            MMKV.mmkvWithID(SHARE_NAME_KV, MMKV.MULTI_PROCESS_MODE);

    public static boolean getBoolean(String key, boolean defValue) {
        return kvStore.decodeBool(key, defValue);
    }
    public static long getLong(String key, long defValue) {
        return kvStore.decodeLong(key, defValue);
    }
}
