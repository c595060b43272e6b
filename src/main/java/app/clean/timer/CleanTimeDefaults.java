/*
 * Keeps a public volatile slot for a shared instance and, when constructed, makes twenty-two
 * getLong calls on InterProcessKv, one per timestamp key, each with 0L as the fallback argument.
 * Construction has no other effect in the code shown.
 */
package app.clean.timer;

import app.log.InterProcessKv;

public class CleanTimeDefaults {

    /**
     * Nothing in this class assigns this field; volatile makes a write by one thread visible to
     * readers on other threads without a lock.
     */
    public static volatile CleanTimeDefaults instance;

    // Reads every stored timestamp once; the values are not kept.
    public CleanTimeDefaults() {
        InterProcessKv.getLong("last_phone_boot_time", 0L);
        InterProcessKv.getLong("last_junk_clean_time", 0L);
        InterProcessKv.getLong("last_wechat_clean_time", 0L);
        InterProcessKv.getLong("last_video_clean_time", 0L);
        InterProcessKv.getLong("last_cpu_cooler_time", 0L);
        InterProcessKv.getLong("last_power_saving_time", 0L);
        InterProcessKv.getLong("last_power_user_saving_time", 0L);
        InterProcessKv.getLong("last_app_manager_time", 0L);
        InterProcessKv.getLong("last_game_accelerate_time", 0L);
        InterProcessKv.getLong("last_permission_time", 0L);
        InterProcessKv.getLong("last_virus_clean_time", 0L);
        InterProcessKv.getLong("last_back_dialog_time", 0L);
        InterProcessKv.getLong("last_deep_clean_time", 0L);
        InterProcessKv.getLong("key_image_restoration_time", 0L);
        InterProcessKv.getLong("key_file_analysis_time", 0L);
        InterProcessKv.getLong("last_scan_count_time", 0L);
        InterProcessKv.getLong("last_scan_car_time", 0L);
        InterProcessKv.getLong("last_scan_fruit_time", 0L);
        InterProcessKv.getLong("last_scan_text_time", 0L);
        InterProcessKv.getLong("last_scan_plant_time", 0L);
        InterProcessKv.getLong("last_scan_animal_time", 0L);
        // last_wx_clean_time and last_wechat_clean_time are read as two distinct keys.
        InterProcessKv.getLong("last_wx_clean_time", 0L);
    }
}
