/*
 * App-wide constants: local broadcast action names and intent extra keys, SimpleDateFormat
 * patterns, Realm settings, timing values and activity request codes. Two entries are mutable
 * global flags that live only as long as the process.
 */
package com.obsavia.loreal.PersoLips.utils

const val BROADCAST_ACTION_DEVICE_CONNECTED = "deviceConnected"

/**
 * Sent by CustomAutoPilot's deep link listener, with EXTRA_AIRSHIP_SURVEY_ID holding the survey
 * id.
 */
const val BROADCAST_ACTION_DEEP_LINK_CLICKED = "deepLinkClicked"
const val BROADCAST_ACTION_DEVICE_DISCONNECTED = "deviceDisconnected"
const val BROADCAST_ACTION_DEVICE_CONNECTION_FAIL = "deviceConnectionFail"
const val BROADCAST_ACTION_DEVICE_INFO_UPDATED = "deviceInfoUpdated"
const val BROADCAST_ACTION_DEVICE_READY = "deviceReady"
const val BROADCAST_ACTION_DEVICE_NOT_AVAILABLE_IN_PAIRING_MODE = "deviceNotAvailable"
const val BROADCAST_LID_OPEN = "deviceLidOpen"
const val BROADCAST_SCAN_STOP = "deviceScanStop"
const val BROADCAST_ACTION_CARTRIDGE_STATE_CHANGED = "cartridgeStateChanged"
const val BROADCAST_ACTION_COLOR_UNIVERSE_CHANGED = "colorUniverseChanged"

const val EXTRA_AIRSHIP_SURVEY_ID = "extra_survey_id"
const val EXTRA_COLOR_UNIVERSE_NAME = "changedColorUniverseName"

const val EMPTY_STRING = ""
const val STRING_EMPTY = ""
/**
 * Patterns for the Date.toString and String.toDate extensions; HH is 24-hour, and the
 * trending-shade format puts the month before the day.
 */
const val DATE_TIME_FORMAT = "yyyy-MM-dd_HH-mm-ss"
const val DATE_TIME_FORMAT_FOR_DATA_LAKE = "yyyy-MM-dd HH:mm:ss"
const val DATE_TIME_FORMAT_FOR_TRENDING_SHADE = "MM-dd-yyyy"
const val EXTRA_DEVICE_ID = "deviceId"

const val URL_CONTACT_US = "https://www.brand.example/contact-us"
const val DRAWABLE_DIRECTORY = "android.resource://com.loreal.ysl.perso.lips/drawable/"

const val SPLASH_DURATION_MS: Long = 2000

/**
 * Mutable process-wide flag; it resets to false whenever the process restarts.
 */
var WAS_PRIMING_MISMATCH_POPUP_SHOWN = false

const val REALM_DB_LATEST_VERSION = 6L
const val REALM_DB_NAME_APP = "app_encrypted.realm"
/**
 * getDBKey turns this into the 64-byte Realm key, so its UTF-8 form must not exceed 64 bytes.
 */
const val REALM_DB_KEY = "REALM_DB_KEY_PLACEHOLDER"
const val OTP_EXPIRY_DURATION: Int = 5

const val LOG_ENABLED = false

var IS_BEAM_CONNECTION_MOCKED = false
const val BASE_WIDTH: Int = 300
const val BASE_HEIGHT: Int = 380

/*Login Scroll Intro*/
const val LOGIN_INTRO_PROGRESS_TIMER_DURATION = 0L
const val LOGIN_INTRO_PROGRESS_PERIOD_DURATION = 50L
const val CBP_EVENT_API_CALL_WAIT_DURATION: Long = 120000
const val LID_CLOSE_DIALOG_DELAY_DURATION: Long = 4000

const val MAX_SHADES_IN_RECENT: Int = 15

/**
 * Request codes for activity results; each value must stay distinct so the results can be told
 * apart.
 */
const val RESULT_CODE_IMAGE_CAPTURE = 0
const val RESULT_CODE_IMAGE_EXTERNAL = 1
const val RESULT_CODE_IMAGE_EXTERNAL_FOR_MATCH_LOOK = 2
const val RESULT_CODE_IMAGE_EXTERNAL_FOR_COLOR_ID = 3
const val RESULT_CODE_TO_OPEN_APP_TOUR = 4
const val RESULT_CARTRIDGES_SET_INTENT = 901
