/*
 * Opens one multi-process MMKV store when the class first loads and shares it through a static
 * field.
 */
package app.util.concurrent;

import com.tencent.mmkv.MMKV;

public class MmkvHolder {
    public static MMKV store = MMKV.mmkvWithID("InterProcessKV", MMKV.MULTI_PROCESS_MODE);
}
