/*
 * Wraps two analytics trackers behind static methods and defines the event IDs and bundle keys
 * that callers put into events. Methods whose names contain BeforeAgree go to the tracker tagged
 * "fantasy", and all others go to the one tagged "analytics_ut". Each ThenFlush variant starts a
 * new request with flushImmediately before logging, while the plain variants call the tracker's
 * logEvent directly. userProfile is shared static state: setUserProfile writes to it, and
 * CommonParamsFiller copies it into the bundles it fills. Each int event ID is followed by the
 * string keys for its parameters, and the same key string, such as "name_s", recurs under many
 * events.
 */
package com.sylatec;

import android.os.Bundle;

import unnamed.EventTracker;
import unnamed.LokiFacade;

public class AnalyticsUtil {


    /**
     * Package-private so that CommonParamsFiller can read it. putString replaces any earlier value
     * under the same key, so calling setUserProfile twice with one key keeps only the last value.
     */
    static Bundle userProfile = new Bundle();

    /**
     * Static fields initialize in textual order when the class is first used, so that first use is
     * what calls getTracker for both trackers. Each tracker is then kept in its static field.
     */
    private static EventTracker analyticsLogger = LokiFacade.getTracker("analytics_ut");

    /**
     * Stores a string attribute that CommonParamsFiller.fillBundle copies with putAll into each
     * bundle it is handed. A null value is stored as a null entry under the key; it does not
     * remove the key.
     */
    public static void setUserProfile(String key, String value) {
        userProfile.putString(key, value);
    }

    /**
     * Tracker tagged "fantasy", used by every method whose name contains BeforeAgree, including
     * the activation event that InitProvider logs.
     */
    private static EventTracker fantasyLogger = LokiFacade.getTracker("fantasy");


    /**
     * Logs by int ID with no parameter bundle on the "fantasy" tracker; logEvent below does the
     * same on the "analytics_ut" tracker.
     */
    public static void logEventBeforeAgree(int event) {
        fantasyLogger.logEvent(event);
    }

    public static void logEventBeforeAgree(int event, Bundle bundle) {
        fantasyLogger.logEvent(event, bundle);
    }

    /**
     * Builds a new request with flushImmediately before logging, instead of going through the
     * tracker's plain logEvent as logEventBeforeAgree does.
     */
    public static void logEventThenFlushBeforeAgree(int event) {
        fantasyLogger.newRequest().flushImmediately().logEvent(event);
    }

    public static void logEventThenFlushBeforeAgree(int event, Bundle bundle) {
        fantasyLogger.newRequest().flushImmediately().logEvent(event, bundle);
    }

    /**
     * Goes to the "analytics_ut" tracker; XalLoggerUtils sends all three of its events through the
     * bundle overload below.
     */
    public static void logEvent(int event) {
        analyticsLogger.logEvent(event);
    }

    public static void logEvent(int event, Bundle bundle) {
        analyticsLogger.logEvent(event, bundle);
    }


    /**
     * Same new-request-then-flush chain as logEventThenFlushBeforeAgree, but on the "analytics_ut"
     * tracker.
     */
    public static void logEventThenFlush(int event) {
        analyticsLogger.newRequest().flushImmediately().logEvent(event);
    }

    public static void logEventThenFlush(int event, Bundle bundle) {
        analyticsLogger.newRequest().flushImmediately().logEvent(event, bundle);
    }

    /**
     * Counts an event identified by a string name rather than an int ID; countEventBeforeAgree
     * does the same on the "fantasy" tracker.
     */
    public static void countEvent(String event) {
        analyticsLogger.countEvent(event);
    }

    public static void countEventBeforeAgree(String event) {
        fantasyLogger.countEvent(event);
    }

    /**
     * XGAME_LOGIC offers three slots per type, so a bundle can carry up to three strings, three
     * longs and three doubles. Each key's suffix matches the type in the comment above it: _s is
     * string, _l is long and _d is number. Constants ending in _INT map to keys typed long.
     */
    public static final int XGAME_LOGIC = 84042613;
    //string
    public static final String XGAME_LOGIC_NAME_STRING = "name_s";
    //string
    public static final String XGAME_LOGIC_GAME_STR0_STRING = "game_str0_s";
    //string
    public static final String XGAME_LOGIC_GAME_STR1_STRING = "game_str1_s";
    //string
    public static final String XGAME_LOGIC_GAME_STR2_STRING = "game_str2_s";
    //long
    public static final String XGAME_LOGIC_GAME_LONG0_INT = "game_long0_l";
    //long
    public static final String XGAME_LOGIC_GAME_LONG1_INT = "game_long1_l";
    //long
    public static final String XGAME_LOGIC_GAME_LONG2_INT = "game_long2_l";
    //number
    public static final String XGAME_LOGIC_GAME_NUMBER0_DOUBLE = "game_number0_d";
    //number
    public static final String XGAME_LOGIC_GAME_NUMBER1_DOUBLE = "game_number1_d";
    //number
    public static final String XGAME_LOGIC_GAME_NUMBER2_DOUBLE = "game_number2_d";

    /**
     * XALEX_SET_STATE records a change through from_state_s and to_state_s. Its name_s key is the
     * same string as XGAME_LOGIC's, so constants of different events with equal values are
     * interchangeable in a Bundle.
     */
    public static final int XALEX_SET_STATE = 67248245;
    //string
    public static final String XALEX_SET_STATE_NAME_STRING = "name_s";
    //string
    public static final String XALEX_SET_STATE_FROM_STATE_STRING = "from_state_s";
    //string
    public static final String XALEX_SET_STATE_TO_STATE_STRING = "to_state_s";

    /**
     * XALEX_LIST_EDIT uses only string keys, including action_s and mode_s.
     */
    public static final int XALEX_LIST_EDIT = 67243381;
    //string
    public static final String XALEX_LIST_EDIT_ELEMENT_STRING = "element_s";
    //string
    public static final String XALEX_LIST_EDIT_LIST_TYPE_STRING = "list_type_s";
    //string
    public static final String XALEX_LIST_EDIT_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_LIST_EDIT_ACTION_STRING = "action_s";
    //string
    public static final String XALEX_LIST_EDIT_MODE_STRING = "mode_s";

    /**
     * XALEX_SEARCH has nine string keys. Its position_s is a string, while XALEX_CLICK also
     * defines long position_x_l and position_y_l keys for coordinates.
     */
    public static final int XALEX_SEARCH = 67262837;
    //string
    public static final String XALEX_SEARCH_QUERY_STRING = "query_s";
    //string
    public static final String XALEX_SEARCH_TYPE_STRING = "type_s";
    //string
    public static final String XALEX_SEARCH_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_SEARCH_FROM_PAGE_STRING = "from_page_s";
    //string
    public static final String XALEX_SEARCH_POSITION_STRING = "position_s";
    //string
    public static final String XALEX_SEARCH_SEARCH_ENGINE_STRING = "search_engine_s";
    //string
    public static final String XALEX_SEARCH_TAB_STRING = "tab_s";
    //string
    public static final String XALEX_SEARCH_INNER_SEARCH_ENGINE_STRING = "inner_search_engine_s";
    //string
    public static final String XALEX_SEARCH_TRIGGER_STRING = "trigger_s";

    /**
     * XALEX_CLICK has the largest key set. XalLoggerUtils.logXalAdClick uses only
     * XALEX_CLICK_NAME_STRING and puts the ad position ID under name_s.
     */
    public static final int XALEX_CLICK = 67262581;
    //string
    public static final String XALEX_CLICK_NAME_STRING = "name_s";
    //long
    public static final String XALEX_CLICK_POSITION_X_INT = "position_x_l";
    //long
    public static final String XALEX_CLICK_POSITION_Y_INT = "position_y_l";
    //long
    public static final String XALEX_CLICK_SELECTION_POSITION_INT = "selection_position_l";
    //string
    public static final String XALEX_CLICK_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_CLICK_TO_DESTINATION_STRING = "to_destination_s";
    //string
    public static final String XALEX_CLICK_TYPE_STRING = "type_s";
    //string
    public static final String XALEX_CLICK_TEXT_STRING = "text_s";
    //string
    public static final String XALEX_CLICK_URL_STRING = "url_s";
    //string
    public static final String XALEX_CLICK_ID_STRING = "id_s";
    //string
    public static final String XALEX_CLICK_STYLE_STRING = "style_s";
    //string
    public static final String XALEX_CLICK_POSITION_STRING = "position_s";
    //string
    public static final String XALEX_CLICK_PACKAGE_STRING = "package_s";
    //string
    public static final String XALEX_CLICK_CATEGORY_STRING = "category_s";
    //string
    public static final String XALEX_CLICK_ANIMATION_STRING = "animation_s";
    //string
    public static final String XALEX_CLICK_CONTAINER_STRING = "container_s";
    //string
    public static final String XALEX_CLICK_FROM_PAGE_STRING = "from_page_s";
    //string
    public static final String XALEX_CLICK_INPUT_LANGUAGE_STRING = "input_language_s";
    //string
    public static final String XALEX_CLICK_RESULT_CODE_STRING = "result_code_s";
    //string
    public static final String XALEX_CLICK_FLAG_STRING = "flag_s";

    /**
     * XALEX_COUNT pairs an event name string with a long count.
     */
    public static final int XALEX_COUNT = 67297397;
    //string
    public static final String XALEX_COUNT_EVENT_NAME_STRING = "event_name_s";
    //long
    public static final String XALEX_COUNT_EVENT_COUNT_INT = "event_count_l";

    /**
     * XALEX_VIP, like XALEX_UPLOAD below it, uses only the string keys name_s and value_s.
     */
    public static final int XALEX_VIP = 67298165;
    //string
    public static final String XALEX_VIP_NAME_STRING = "name_s";
    //string
    public static final String XALEX_VIP_VALUE_STRING = "value_s";

    public static final int XALEX_UPLOAD = 67304821;
    //string
    public static final String XALEX_UPLOAD_NAME_STRING = "name_s";
    //string
    public static final String XALEX_UPLOAD_VALUE_STRING = "value_s";

    /**
     * XALEX_MOVE defines string positions (from_position_s, to_position_s) and long coordinates
     * (from_position_x_l and the rest) under distinct keys, so a bundle can carry either kind or
     * both.
     */
    public static final int XALEX_MOVE = 67241077;
    //string
    public static final String XALEX_MOVE_NAME_STRING = "name_s";
    //string
    public static final String XALEX_MOVE_FROM_POSITION_STRING = "from_position_s";
    //string
    public static final String XALEX_MOVE_TO_POSITION_STRING = "to_position_s";
    //string
    public static final String XALEX_MOVE_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_MOVE_TO_DESTINATION_STRING = "to_destination_s";
    //string
    public static final String XALEX_MOVE_TYPE_STRING = "type_s";
    //long
    public static final String XALEX_MOVE_FROM_POSITION_X_INT = "from_position_x_l";
    //long
    public static final String XALEX_MOVE_FROM_POSITION_Y_INT = "from_position_y_l";
    //long
    public static final String XALEX_MOVE_TO_POSITION_X_INT = "to_position_x_l";
    //long
    public static final String XALEX_MOVE_TO_POSITION_Y_INT = "to_position_y_l";
    //string
    public static final String XALEX_MOVE_PACKAGE_STRING = "package_s";
    //string
    public static final String XALEX_MOVE_CATEGORY_STRING = "category_s";
    //string
    public static final String XALEX_MOVE_CONTAINER_STRING = "container_s";
    //string
    public static final String XALEX_MOVE_RESULT_CODE_STRING = "result_code_s";

    /**
     * XALEX_OPERATION is reused by XalLoggerUtils for two ad events. They put their own data into
     * the generic name_s, type_s, category_s, action_s, container_s and from_source_s keys.
     */
    public static final int XALEX_OPERATION = 67244405;
    //string
    public static final String XALEX_OPERATION_NAME_STRING = "name_s";
    //string
    public static final String XALEX_OPERATION_ACTION_STRING = "action_s";
    //string
    public static final String XALEX_OPERATION_FROM_POSITION_STRING = "from_position_s";
    //string
    public static final String XALEX_OPERATION_TO_POSITION_STRING = "to_position_s";
    //string
    public static final String XALEX_OPERATION_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_OPERATION_TO_DESTINATION_STRING = "to_destination_s";
    //string
    public static final String XALEX_OPERATION_TYPE_STRING = "type_s";
    //string
    public static final String XALEX_OPERATION_URL_STRING = "url_s";
    //long
    public static final String XALEX_OPERATION_FROM_POSITION_X_INT = "from_position_x_l";
    //long
    public static final String XALEX_OPERATION_FROM_POSITION_Y_INT = "from_position_y_l";
    //long
    public static final String XALEX_OPERATION_TO_POSITION_X_INT = "to_position_x_l";
    //long
    public static final String XALEX_OPERATION_TO_POSITION_Y_INT = "to_position_y_l";
    //string
    public static final String XALEX_OPERATION_PACKAGE_STRING = "package_s";
    //string
    public static final String XALEX_OPERATION_CATEGORY_STRING = "category_s";
    //string
    public static final String XALEX_OPERATION_CONTAINER_STRING = "container_s";
    //string
    public static final String XALEX_OPERATION_TRIGGER_STRING = "trigger_s";
    //string
    public static final String XALEX_OPERATION_RESULT_CODE_STRING = "result_code_s";

    /**
     * XALEX_DOWNLOAD mixes strings, three longs (retry_num_l, take_l, file_size_l) and one double,
     * download_speed_d.
     */
    public static final int XALEX_DOWNLOAD = 67240821;
    //string
    public static final String XALEX_DOWNLOAD_ID_STRING = "id_s";
    //string
    public static final String XALEX_DOWNLOAD_NAME_STRING = "name_s";
    //long
    public static final String XALEX_DOWNLOAD_RETRY_NUM_INT = "retry_num_l";
    //long
    public static final String XALEX_DOWNLOAD_TAKE_INT = "take_l";
    //long
    public static final String XALEX_DOWNLOAD_FILE_SIZE_INT = "file_size_l";
    //string
    public static final String XALEX_DOWNLOAD_RESULT_CODE_STRING = "result_code_s";
    //string
    public static final String XALEX_DOWNLOAD_RESULT_INFO_STRING = "result_info_s";
    //string
    public static final String XALEX_DOWNLOAD_ACTION_STRING = "action_s";
    //string
    public static final String XALEX_DOWNLOAD_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_DOWNLOAD_TEXT_STRING = "text_s";
    //string
    public static final String XALEX_DOWNLOAD_LINK_ADDRESS_STRING = "link_address_s";
    //string
    public static final String XALEX_DOWNLOAD_DOWNLOAD_LOCATION_STRING = "download_location_s";
    //number
    public static final String XALEX_DOWNLOAD_DOWNLOAD_SPEED_DOUBLE = "download_speed_d";
    //string
    public static final String XALEX_DOWNLOAD_FILE_TYPE_STRING = "file_type_s";
    //string
    public static final String XALEX_DOWNLOAD_REF_URL_STRING = "ref_url_s";

    /**
     * XALEX_DEBUG defines eight keys, all of them strings.
     */
    public static final int XALEX_DEBUG = 67247477;
    //string
    public static final String XALEX_DEBUG_NAME_STRING = "name_s";
    //string
    public static final String XALEX_DEBUG_RESULT_CODE_STRING = "result_code_s";
    //string
    public static final String XALEX_DEBUG_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_DEBUG_ACTION_STRING = "action_s";
    //string
    public static final String XALEX_DEBUG_TO_DESTINATION_STRING = "to_destination_s";
    //string
    public static final String XALEX_DEBUG_TYPE_STRING = "type_s";
    //string
    public static final String XALEX_DEBUG_TEXT_STRING = "text_s";
    //string
    public static final String XALEX_DEBUG_FLAG_STRING = "flag_s";

    /**
     * XALEX_CHECK is the only event here with a bool key, checked_b.
     */
    public static final int XALEX_CHECK = 67243125;
    //string
    public static final String XALEX_CHECK_NAME_STRING = "name_s";
    //bool
    public static final String XALEX_CHECK_CHECKED_BOOL = "checked_b";
    //string
    public static final String XALEX_CHECK_FROM_SOURCE_STRING = "from_source_s";

    /**
     * XALEX_HIDE has one long key, path_count_l; its other keys are strings.
     */
    public static final int XALEX_HIDE = 67247733;
    //string
    public static final String XALEX_HIDE_NAME_STRING = "name_s";
    //long
    public static final String XALEX_HIDE_PATH_COUNT_INT = "path_count_l";
    //string
    public static final String XALEX_HIDE_TRIGGER_STRING = "trigger_s";
    //string
    public static final String XALEX_HIDE_REASON_STRING = "reason_s";
    //string
    public static final String XALEX_HIDE_FLAG_STRING = "flag_s";

    /**
     * XALEX_SUGGESTION has two string keys, hotword_s and input_s.
     */
    public static final int XALEX_SUGGESTION = 67247221;
    //string
    public static final String XALEX_SUGGESTION_HOTWORD_STRING = "hotword_s";
    //string
    public static final String XALEX_SUGGESTION_INPUT_STRING = "input_s";

    /**
     * XALEX_SHOW has two long keys, duration_l and interval_l; the rest are strings.
     */
    public static final int XALEX_SHOW = 67240565;
    //string
    public static final String XALEX_SHOW_TYPE_STRING = "type_s";
    //string
    public static final String XALEX_SHOW_NAME_STRING = "name_s";
    //long
    public static final String XALEX_SHOW_DURATION_INT = "duration_l";
    //long
    public static final String XALEX_SHOW_INTERVAL_INT = "interval_l";
    //string
    public static final String XALEX_SHOW_STYLE_STRING = "style_s";
    //string
    public static final String XALEX_SHOW_TEXT_STRING = "text_s";
    //string
    public static final String XALEX_SHOW_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_SHOW_ANIMATION_STRING = "animation_s";
    //string
    public static final String XALEX_SHOW_CONTAINER_STRING = "container_s";
    //string
    public static final String XALEX_SHOW_FLAG_STRING = "flag_s";

    /**
     * XALEX_ACTIVATE defines no keys; InitProvider logs it with no bundle through
     * logEventBeforeAgree.
     */
    public static final int XALEX_ACTIVATE = 84041845;

    /**
     * XALEX_SHARE has seven string keys, and source_id_s appears under no other event here.
     */
    public static final int XALEX_SHARE = 67241845;
    //string
    public static final String XALEX_SHARE_TO_DESTINATION_STRING = "to_destination_s";
    //string
    public static final String XALEX_SHARE_SOURCE_ID_STRING = "source_id_s";
    //string
    public static final String XALEX_SHARE_URL_STRING = "url_s";
    //string
    public static final String XALEX_SHARE_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_SHARE_TYPE_STRING = "type_s";
    //string
    public static final String XALEX_SHARE_TEXT_STRING = "text_s";
    //string
    public static final String XALEX_SHARE_FILE_TYPE_STRING = "file_type_s";

    /**
     * XALEX_SELECT records a position as the long index_l.
     */
    public static final int XALEX_SELECT = 67300725;
    //string
    public static final String XALEX_SELECT_FROM_SOURCE_STRING = "from_source_s";
    //string
    public static final String XALEX_SELECT_NAME_STRING = "name_s";
    //long
    public static final String XALEX_SELECT_INDEX_INT = "index_l";
    //string
    public static final String XALEX_SELECT_TRIGGER_STRING = "trigger_s";

    /**
     * XALEX_URL_REQUEST uses refer_url_s, while XALEX_DOWNLOAD has the similar key ref_url_s.
     */
    public static final int XALEX_URL_REQUEST = 67244149;
    //string
    public static final String XALEX_URL_REQUEST_REFER_URL_STRING = "refer_url_s";
    //string
    public static final String XALEX_URL_REQUEST_URL_STRING = "url_s";
    //string
    public static final String XALEX_URL_REQUEST_RESULT_CODE_STRING = "result_code_s";
}
