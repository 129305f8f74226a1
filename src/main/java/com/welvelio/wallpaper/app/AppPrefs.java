/*
 * Wraps each persisted app setting in a static getter or setter keyed by a fixed string, all going
 * through PreferenceUtils with WallpaperApplication.getContext(). The class keeps no state of its
 * own; each method delegates straight to PreferenceUtils, so a getter returns whatever was last
 * stored under its key. The default passed to each getter is what callers see before anything is
 * stored, and hasPassword and hasSecurityQuestion rely on those defaults (null, -1, "") to mean
 * unset. Keys are plain literals, so changing one leaves values saved under the old key unread.
 */
package com.welvelio.wallpaper.app;

import com.welvelio.wallpaper.util.PreferenceUtils;

public class AppPrefs {
    /**
     * Defaults to true when nothing is stored, and reads through getSysconfigBoolean, unlike the
     * getBoolean2 readers below.
     */
    public static boolean isFirstOpen() {
        return PreferenceUtils.getSysconfigBoolean(WallpaperApplication.getContext(), "feature_first_open", true);
    }

    public static void setFirstOpen(boolean opened) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "feature_first_open", opened);
    }

    public static boolean isFirstCloseLockTips() {
        return PreferenceUtils.getSysconfigBoolean(WallpaperApplication.getContext(), "first_close_lock_tips", true);
    }

    public static void setFirstCloseLockTips(boolean opened) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "first_close_lock_tips", opened);
    }

    public static int getLastPosition() {
        // Returns 0 before any position is saved, so callers cannot tell an unsaved value from a
        // saved 0.
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "feature_last_position", 0);
    }

    public static void setLastPosition(int position) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "feature_last_position", position);
    }

    public static String getVideoWallpaperPath() {
        // Returns "" rather than null when no path was stored.
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "feature_video_wallpaper_path", "");
    }

    public static void setVideoWallpaperPath(String path) {
        PreferenceUtils.putString(WallpaperApplication.getContext(), "feature_video_wallpaper_path", path);
    }

    /**
     * Like isWarnSteal, isRandomKeyboard, isPatternVisible and the two lock-screen theme getters,
     * this key has no setter in this class, so it reads its default (false here) unless other code
     * writes it.
     */
    public static boolean isToUserPassword() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "is_to_user_password", false);
    }

    public static void setGesturePassword(String password) {
        PreferenceUtils.putString(WallpaperApplication.getContext(), "gesture_password", password);
    }

    public static String getGesturePassword() {
        // Returns null, not "", when nothing is stored; hasPassword checks this value together
        // with the number password.
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "gesture_password", null);
    }

    public static void setNumberPassword(String password) {
        PreferenceUtils.putString(WallpaperApplication.getContext(), "number_password", password);
    }

    public static String getNumberPassword() {
        // Also null when unset; the number and gesture passwords use separate keys, so both can be
        // set at the same time.
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "number_password", null);
    }

    /**
     * True when litesuits Check.isEmpty returns false for either the number or the gesture
     * password; both read back as null when never stored.
     */
    public static boolean hasPassword() {
        return !com.litesuits.common.assist.Check.isEmpty(getNumberPassword()) || !com.litesuits.common.assist.Check.isEmpty(getGesturePassword());
    }

    public static boolean isIntruderSelfie() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "intruder_selfie", false);
    }

    public static void setIntruderSelfie(boolean flag) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "intruder_selfie", flag);
    }

    /**
     * Defaults to true while unset, whereas most boolean readers here default to false.
     */
    public static boolean isWarnSteal() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "warn_steal", true);
    }

    /**
     * really_finger_print_enable, fingerprint_switch and is_use_finger_print are three independent
     * keys; setting one never updates the others.
     */
    public static boolean isReallyFingerPrintEnable() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "really_finger_print_enable", false);
    }

    public static void setReallyFingerPrintEnable(boolean enable) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "really_finger_print_enable", enable);
    }

    public static boolean isFingerprintSwitch() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "fingerprint_switch", false);
    }

    public static void setFingerprintSwitch(boolean enable) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "fingerprint_switch", enable);
    }

    public static boolean isUseFingerPrint() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "is_use_finger_print", false);
    }

    public static void setUseFingerPrint(boolean f) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "is_use_finger_print", f);
    }

    public static void setSwitchLockScreen(boolean f) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "switch_lock_screen", f);
    }

    public static boolean isSwitchLockScreen() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "switch_lock_screen", false);
    }

    public static boolean isRandomKeyboard() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "random_keyboard", false);
    }

    /**
     * Stored as a plain int; setQuestion(-1) makes getQuestion look unset again, but
     * hasSecurityQuestion stays true while a non-empty answer remains.
     */
    public static void setQuestion(int question) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "question", question);
    }

    public static int getQuestion() {
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "question", -1);
    }

    public static void setAnswer(String answer) {
        PreferenceUtils.putString(WallpaperApplication.getContext(), "answer", answer);
    }

    public static String getAnswer() {
        // Defaults to "", while getQuestion defaults to -1; hasSecurityQuestion checks both
        // values.
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "answer", "");
    }

    /**
     * True when litesuits Check.isEmpty returns false for the answer, or the stored question
     * differs from -1; either alone suffices.
     */
    public static boolean hasSecurityQuestion() {
        return !com.litesuits.common.assist.Check.isEmpty(getAnswer()) || getQuestion() != -1;
    }

    public static void setDefaultKeypadType(int keypadType) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "default_keypad_type", keypadType);
    }

    public static int getDefaultKeypadType() {
        // The default keypad type is 1, not 0, when nothing is stored.
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "default_keypad_type", 1);
    }

    public static void setCameraWidth(int width) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "camera_width", width);
    }

    public static int getCameraWidth() {
        // Both camera dimensions read 0 until they are stored.
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "camera_width", 0);
    }

    public static void setCameraHeight(int height) {
        // Height is stored under the key camera_high, not camera_height; getCameraHeight must use
        // the same literal.
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "camera_high", height);
    }

    public static int getCameraHeight() {
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "camera_high", 0);
    }

    public static boolean isPatternVisible() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "pattern_visible", true);
    }

    public static int getLockScreenTheme() {
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "lock_screen_theme", 0);
    }

    public static int getPreLockScreenTheme() {
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "pre_lock_screen_theme", 0);
    }

    public static void setLockModeSelected(String selected) {
        PreferenceUtils.putString(WallpaperApplication.getContext(), "lock_mode_selected", selected);
    }

    public static String getLockModeSelected() {
        // The default is the string "-1", not null or "", so an unset value has to be detected by
        // comparing strings.
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "lock_mode_selected", "-1");
    }

    public static void setLockModeJson(String json) {
        PreferenceUtils.putString(WallpaperApplication.getContext(), "lock_mode_json", json);
    }

    public static String getLockModeJson() {
        // Defaults to the string "-1" rather than JSON text, the same sentinel that
        // getLockModeSelected uses.
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "lock_mode_json", "-1");
    }

    public static void setLockScreenViewBgType(int type) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "lock_screen_view_bg_type", type);
    }

    public static int getLockScreenViewBgType() {
        // Reads -1 until a type is stored; getLockScreenViewBgPath reads null until a path is
        // stored, and the two keys are written independently.
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "lock_screen_view_bg_type", -1);
    }

    public static void setLockScreenViewBgPath(String path) {
        PreferenceUtils.putString(WallpaperApplication.getContext(), "lock_screen_view_bg_path", path);
    }

    public static String getLockScreenViewBgPath() {
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "lock_screen_view_bg_path", null);
    }

    public static void setModeJson(String json) {
        PreferenceUtils.putString(WallpaperApplication.getContext(), "mode_json", json);
    }

    public static String getModeJson() {
        // Null when unset, unlike getLockModeJson, which returns "-1".
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "mode_json", null);
    }

    public static void setPassword(String type, boolean f) {
        // The key is "set_password" + type with no separator, so type "number" gives the key
        // set_passwordnumber; each distinct type string gets its own flag, and a null type gives
        // set_passwordnull.
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "set_password" + type, f);
    }

    public static boolean isPasswordSet(String type) {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "set_password" + type, false);
    }

    public static void setLockScreenModeDisable(boolean f) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "lock_screen_mode_disable", f);
    }

    public static boolean isLockScreenModeDisable() {
        // Defaults to true, while the number and pattern mode flags default to false, so an
        // untouched install reads only the disable mode as set.
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "lock_screen_mode_disable", true);
    }

    /**
     * The three mode flags are separate keys; nothing here keeps exactly one of them true, so
     * callers must clear the others themselves.
     */
    public static void setLockScreenModeNumberPassword(boolean f) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "lock_screen_mode_number_password", f);
    }

    public static boolean isLockScreenModeNumberPassword() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "lock_screen_mode_number_password", false);
    }

    public static void setLockScreenModePatternPassword(boolean f) {
        PreferenceUtils.putBoolean(WallpaperApplication.getContext(), "lock_screen_mode_pattern_password", f);
    }

    public static boolean isLockScreenModePatternPassword() {
        return PreferenceUtils.getBoolean2(WallpaperApplication.getContext(), "lock_screen_mode_pattern_password", false);
    }

    public static long getMessageDialogShowTime() {
        // The dialog's show time and show count are separate keys defaulting to 0L and 0; nothing
        // here resets the count when the time changes.
        return PreferenceUtils.getLong2(WallpaperApplication.getContext(), "message_dialog_showtime", 0L);
    }

    public static void setMessageDialogShowTime(long showTime) {
        PreferenceUtils.putLong(WallpaperApplication.getContext(), "message_dialog_showtime", showTime);
    }

    public static int getMessageDialogShowCount() {
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "message_dialog_showcount", 0);
    }

    public static void setMessageDialogShowCount(int showCount) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "message_dialog_showcount", showCount);
    }

    public static long getNotificationShowDiffTime() {
        return PreferenceUtils.getLong2(WallpaperApplication.getContext(), "notification_show_diff_time", 0L);
    }

    public static void setNotificationShowDiffTime(long diffTime) {
        PreferenceUtils.putLong(WallpaperApplication.getContext(), "notification_show_diff_time", diffTime);
    }


    public static int getGcmShowBgCount() {
        // Starts at 1 rather than 0 when unset.
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "gcm_show_bg_count", 1);
    }

    public static void setGcmShowBgCount(int count) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "gcm_show_bg_count", count);
    }

    /**
     * Check-in count and last check-in time are independent keys defaulting to 0 and 0L; no method
     * here increments the count, so callers read it, add to it and write it back.
     */
    public static int getCheckInCount() {
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "check_in_count", 0);
    }

    public static void setCheckInCount(int count) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "check_in_count", count);
    }

    public static long getLastCheckInTime() {
        return PreferenceUtils.getLong2(WallpaperApplication.getContext(), "last_check_in_time", 0L);
    }

    public static void setLastCheckInTime(long time) {
        PreferenceUtils.putLong(WallpaperApplication.getContext(), "last_check_in_time", time);
    }

    public static int getCredits() {
        // Stored under the all-caps key CREDITS, unlike the lower-case keys elsewhere in this
        // class.
        return PreferenceUtils.getInt2(WallpaperApplication.getContext(), "CREDITS", 0);
    }

    /**
     * Overwrites the balance outright, so callers compute the new total first; for example,
     * getCredits() returns 50, a cost of 20 is taken off, and setCredits(30) is called.
     */
    public static void setCredits(int credits) {
        PreferenceUtils.putInt(WallpaperApplication.getContext(), "CREDITS", credits);
    }

    public static String getAlreadyPurchaseWallpaper() {
        return PreferenceUtils.getString2(WallpaperApplication.getContext(), "already_purchase_wallpaper", "");
    }

    // Appends the entry to the stored comma-separated list
    public static void addAlreadyPurchaseWallpaper(String category) {
        // Reads the current list and writes it back with "," + category added, so starting from ""
        // and adding a, then b, stores ",a,b"; the list keeps a leading comma, and a category that
        // is added again is appended again.
        PreferenceUtils.putString(WallpaperApplication.getContext(), "already_purchase_wallpaper", getAlreadyPurchaseWallpaper() + "," + category);
    }
}
