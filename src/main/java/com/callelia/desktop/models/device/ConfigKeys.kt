/*
 * Lists the device configuration keys, each pairing an enum constant with the text used for that
 * setting; DeviceConfigValue stores one of these as its key.
 */
package com.callelia.desktop.models.device

/**
 * Every key string equals its constant's name, so valueOf(key) returns the same constant; changing
 * one string would break that match.
 */
enum class ConfigKeys(val key: String) {
    TIME("TIME"),
    TIMEFLAG("TIMEFLAG"),
    FILELOCKWARNING("FILELOCKWARNING"),
    LIGHT("LIGHT"),
    VOLUME("VOLUME"),
    BEEPINTERVAL("BEEPINTERVAL"),
    EIS("EIS"),
    RESOLUTION("RESOLUTION"),
    SEGMENTLENGTH("SEGMENTLENGTH"),
    STAMP("STAMP"),
    MOVIE_QUALITY("MOVIE_QUALITY"),
    MOVIE_CODEC("MOVIE_CODEC"),
    AUDIO_NR("AUDIO_NR"),
    INCIDENT("INCIDENT"),
    LOCKED_FILES_MODE("LOCKED_FILES_MODE"),
    IDLE("IDLE"),
    FORMAT("FORMAT"),
    REPAIR_FILE("REPAIR_FILE"),
    CHARGING_WHEN_CONNECT_PC("CHARGING_WHEN_CONNECT_PC"),
    SERIAL("SERIAL"),
    DSPFWVER("DSPFWVER"),
    BLEFWVER("BLEFWVER"),
    ORIENTATION("ORIENTATION"),
    LANGUAGE("LANGUAGE"),
    OLED_TIMEOUT("OLED_TIMEOUT"),
    BATTERY("BATTERY"),
    BLE_VISIBLE("BLE_VISIBLE"),
    BLE("BLE"),
    IS("IS"),
    ANT("ANT"),
    LF("LF"),
    LB("LB"),
    CLRWIFIPWD("CLRWIFIPWD"),
}
