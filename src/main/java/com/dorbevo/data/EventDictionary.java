/*
 * Holds the analytics dictionary: fixed tables of track-type bits, platform, module, event and
 * page ids, screen page keys and network-setup codes, plus three static maps filled at run time
 * from an EventTrackingConfigure. Until updateEventTrackingConfigure has loaded a configuration,
 * the page and module maps are empty, so every lookup falls back to EVENT_PAGE_NONE or
 * EVENT_MODULE_OTHER. A caller resolves a screen's page key to a page id with getEventPageId,
 * wraps it in a ScreenEvent with createScreenEvent, and builds a hyphen-joined composite id with
 * createEventId, which looks up the event's module on the way. The maps are static fields, so one
 * dictionary is shared by every caller in the process.
 */
package com.dorbevo.data;

import android.text.TextUtils;

import com.dorbevo.common.utils.collection.CollectionUtil;
import com.dorbevo.common.utils.log.DorbevoLog;
import com.dorbevo.data.entity.EventIdAndModuleMapping;
import com.dorbevo.data.entity.EventPageMapping;
import com.dorbevo.data.entity.EventTrackingConfigure;
import com.dorbevo.data.entity.ScreenEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static. The lookup methods and log read the maps that
 * updateEventTrackingConfigure fills, while createEventId with three arguments and the validity
 * checks depend only on their arguments.
 */
public class EventDictionary {
    /**
     * Track types are bit flags, tested with a bitwise AND in isScreenEventTrackAble. NONE is 0,
     * so it shares no bit with any flag and never matches.
     */
    public static final int EVENT_TRACK_TYPE_NONE = 0;
    public static final int EVENT_TRACK_TYPE_START = 1;
    public static final int EVENT_TRACK_TYPE_END = 2;
    /**
     * START_END is 1 | 2 = 3, so it passes both a START check and an END check.
     */
    public static final int EVENT_TRACK_TYPE_START_END = EVENT_TRACK_TYPE_START | EVENT_TRACK_TYPE_END;

    /**
     * Four-digit module ids form the middle part of the composite id. getModuleId returns OTHER
     * (0005) for any event id that has no configured module.
     */
    public static final String EVENT_MODULE_USER = "0001";
    public static final String EVENT_MODULE_DEVICE_ADD = "0002";
    public static final String EVENT_MODULE_DEVICE = "0003";
    public static final String EVENT_MODULE_CLOUD = "0004";
    public static final String EVENT_MODULE_OTHER = "0005";

    /**
     * Three-digit platform ids; these form the first part of the composite id. Only DORBEVO, VICTURE
     * and TECKIN pass isEventPlatformValid.
     */
    public static final String EVENT_PLATFORM_OTHER = "000";
    public static final String EVENT_PLATFORM_DORBEVO = "002";
    public static final String EVENT_PLATFORM_VICTURE = "004";
    public static final String EVENT_PLATFORM_TECKIN = "006";

    /**
     * String keys declared here; no method in this class reads them.
     */
    public static final String EXTERNAL_KEY_START_TIME = "start_time";
    public static final String EXTERNAL_KEY_END_TIME = "end_time";
    public static final String EXTERNAL_KEY_DEVICE_CHOICED = "device_choiced";
    public static final String EXTERNAL_KEY_PLAYER_TYPE = "player_type";
    public static final String EXTERNAL_KEY_CACHE_SIZE = "cache_size";
    public static final String EXTERNAL_KEY_FILE_SIZE = "file_size";
    public static final String EXTERNAL_KEY_PLAYER_TIME = "player_time";
    public static final String EXTERNAL_KEY_OPEN = "open";
    public static final String EXTERNAL_KEY_CLOSE = "close";

    /**
     * Outcome codes NONE 0, SUCCESS 1 and FAIL 2. DISTRIBUTE_NETWORK_RESULT_* below uses the same
     * three values in the same order.
     */
    public static final int EVENT_CODE_NONE = 0;
    public static final int EVENT_CODE_SUCCESS = 1;
    public static final int EVENT_CODE_FAIL = 2;

    /**
     * Network-setup mode codes numbered 1 to 4. No method in this class reads these ints.
     */
    public static final int DISTRIBUTE_NETWORK_MODE_QC = 1;
    public static final int DISTRIBUTE_NETWORK_MODE_AP = 2;
    public static final int DISTRIBUTE_NETWORK_MODE_DV = 3;
    public static final int DISTRIBUTE_NETWORK_MODE_LAN = 4;

    /**
     * Online flag for the network-setup codes: 0 for no, 1 for yes.
     */
    public static final int DISTRIBUTE_NETWORK_DEV_ONLINE_N = 0;
    public static final int DISTRIBUTE_NETWORK_DEV_ONLINE_Y = 1;

    /**
     * The QC reason codes are 1 and 2, while the AP reason codes below are 3 to 5, so a reason
     * value alone does not collide between the two modes.
     */
    public static final int DISTRIBUTE_NETWORK_QC_REASON_NO_STATE = 1;
    public static final int DISTRIBUTE_NETWORK_QC_REASON_GET_INFO_FAIL = 2;

    /**
     * NO_STATE is 4 and SEND_FAIL is 3, so the AP codes are not in declaration order; compare them
     * by constant, not by position.
     */
    public static final int DISTRIBUTE_NETWORK_AP_REASON_NO_STATE = 4;
    public static final int DISTRIBUTE_NETWORK_AP_REASON_SEND_FAIL = 3;
    public static final int DISTRIBUTE_NETWORK_AP_REASON_GET_INFO_FAIL = 5;

    public static final int DISTRIBUTE_NETWORK_RESULT_NONE = 0;
    public static final int DISTRIBUTE_NETWORK_RESULT_SUCCESS = 1;
    public static final int DISTRIBUTE_NETWORK_RESULT_FAIL = 2;

    /**
     * Five-digit event ids form the last part of the composite id.
     */
    public static final String EVENT_ID_APP_START = "00001";
    public static final String EVENT_ID_AUTO_LOGIN_SUCCESS = "00002";
    public static final String EVENT_ID_SELECT_LOGIN = "00003";
    public static final String EVENT_ID_ACCESS_LOGIN_PAGE = "00004";
    public static final String EVENT_ID_CLICK_LOGIN = "00005";
    public static final String EVENT_ID_LOGIN_SUCCESS = "00006";
    public static final String EVENT_ID_ACCESS_CAMERA_LIVE = "00007";
    public static final String EVENT_ID_CAMERA_VIDEO_START = "00008";
    public static final String EVENT_ID_CLICK_ADD_ACCOUNT = "00009";
    public static final String EVENT_ID_ACCESS_REGISTER_PAGE = "00010";
    public static final String EVENT_ID_CLICK_REGISTER = "00011";
    public static final String EVENT_ID_ACCESS_VERIFY_CODE_PAGE = "00012";
    public static final String EVENT_ID_CLICK_NEXT_FOR_VERIFY_CODE = "00013";
    public static final String EVENT_ID_CHECK_VERIFY_CODE = "00014";
    public static final String EVENT_ID_CLICK_RESEND_VERIFY_CODE = "00015";
    public static final String EVENT_ID_ACCESS_SET_PASSWORD = "00016";
    public static final String EVENT_ID_CLICK_SAVE_AND_LOGIN = "00017";
    public static final String EVENT_ID_LOGIN_RESULT_AFTER_REGISTER = "00018";
    public static final String EVENT_ID_CLICK_ADD_DEVICE = "00019";
    public static final String EVENT_ID_ACCESS_SELECT_ADD_DEVICE_PAGE = "00020";
    public static final String EVENT_ID_ABORT_SELECT_ADD_DEVICE_PAGE = "00021";
    public static final String EVENT_ID_ACCESS_ADD_DEVICE_PAGE = "00022";
    public static final String EVENT_ID_CLICK_LED_RED = "00023";
    public static final String EVENT_ID_CLICK_NO_RED_LED = "00024";
    public static final String EVENT_ID_ABORT_ADD_DEVICE_PAGE = "00025";
    public static final String EVENT_ID_ACCESS_INPUT_WIFI_PAGE = "00026";
    public static final String EVENT_ID_CLICK_NEXT_AFTER_GET_SSID_AND_PASSWORD = "00027";
    public static final String EVENT_ID_RESULT_AFTER_WIFI_CONNECT = "00028";
    public static final String EVENT_ID_ACCESS_SCAN_QR_CODE_PAGE = "00029";
    public static final String EVENT_ID_DEVICE_SCAN_WIFI_QR_RESULT = "00030";
    public static final String EVENT_ID_ACCESS_WIFI_CONNECT_FAIL_TIP_PAGE = "00031";
    public static final String EVENT_ID_ACCESS_DEVICE_SCAN_PAGE = "00032";
    public static final String EVENT_ID_DEVICE_SCAN_RESULT = "00033";
    public static final String EVENT_ID_ACCESS_DEVICE_SCAN_FAIL_PAGE = "00034";
    public static final String EVENT_ID_ACCESS_NAME_DEVICE_PAGE = "00035";
    public static final String EVENT_ID_CLICK_TAB_OF_DEVICE = "00036";
    public static final String EVENT_ID_CLICK_TAB_OF_FAMILY = "00037";
    public static final String EVENT_ID_CLICK_TAB_OF_MESSAGE = "00038";
    public static final String EVENT_ID_CLICK_TAB_OF_ACCOUNT = "00039";
    public static final String EVENT_ID_CLICK_TERMS_OF_SERVICE = "00040";
    public static final String EVENT_ID_ABORT_TERMS_OF_SERVICE_PAGE = "00041";
    public static final String EVENT_ID_CLICK_PRIVACY = "00042";
    public static final String EVENT_ID_ABORT_PRIVACY_PAGE = "00043";
    public static final String EVENT_ID_CLICK_CLEAR_CACHE = "00044";
    public static final String EVENT_ID_CAMERA_LIST_LOADED = "00045";
    public static final String EVENT_ID_CLICK_RECORD = "00046";
    public static final String EVENT_ID_CLICK_SCREEN_SHOT = "00047";
    public static final String EVENT_ID_CLICK_TALK = "00048";
    public static final String EVENT_ID_CLICK_AUDIO = "00049";
    public static final String EVENT_ID_PLAY_RECORD_VIDEO = "00050";
    public static final String EVENT_ID_ACCESS_DEVICE_INFO_PAGE = "00051";
    public static final String EVENT_ID_ACCESS_CLOUD_PACK_PAGE = "00052";
    public static final String EVENT_ID_NAME_YOUR_GROUP_PAGE = "00053";
    public static final String EVENT_ID_CLICK_SAVE_GROUP_NAME = "00054";
    public static final String EVENT_ID_CHANGE_GROUP_SWITCH = "00055";
    public static final String EVENT_ID_ACCESS_CREATE_TIME_PAGE = "00056";
    public static final String EVENT_ID_ACCESS_FIX_SWITCH_SETTING_PAGE = "00057";
    public static final String EVENT_ID_ABORT_FIX_SWITCH_SETTING_PAGE = "00058";
    public static final String EVENT_ID_ACCESS_CYCLE_TIMING_SETTING_PAGE = "00059";
    public static final String EVENT_ID_ABORT_CYCLE_TIMING_SETTING_PAGE = "00060";
    public static final String EVENT_ID_ACCESS_RANDOM_TIMING_SETTING_PAGE = "00061";
    public static final String EVENT_ID_ABORT_RANDOM_TIMING_SETTING_PAGE = "00062";
    public static final String EVENT_ID_CLICK_CONFIRM_OF_FIX_SWITCH_PAGE = "00063";
    public static final String EVENT_ID_CLICK_CONFIRM_OF_CYCLE_TIMING_PAGE = "00064";
    public static final String EVENT_ID_CLICK_CONFIRM_OF_RANDOM_TIMING_PAGE = "00065";
    public static final String EVENT_ID_ACCESS_SPLASH = "00066";
    public static final String EVENT_ID_ACCESS_LOGIN_PAGE_SIGN_IN = "00067";
    public static final String EVENT_ID_ACCESS_LOGIN_PAGE_REGISTER = "00068";
    public static final String EVENT_ID_ACCESS_SELECT_COUNTRY = "00069";
    public static final String EVENT_ID_ACCESS_FORGOT_PASSWORD = "00070";
    public static final String EVENT_ID_ACCESS_CHANGE_PASSWORD = "00071";
    public static final String EVENT_ID_ACCESS_CAMERA_LIST = "00072";
    public static final String EVENT_ID_ACCESS_SMART_LOCK_LIST = "00073";
    public static final String EVENT_ID_ACCESS_CONNECTION_MODE = "00074";
    public static final String EVENT_ID_ACCESS_NO_RED_LIGHT = "00076";
    public static final String EVENT_ID_ROUTER_SETTING = "00077";
    public static final String EVENT_ID_CONNECT_TO_WIFI = "00078";
    public static final String EVENT_ID_ACCESS_SCAN_QR_FAIL = "00079";
    public static final String EVENT_ID_ACCESS_DEVICE_SETUP_1 = "00080";
    public static final String EVENT_ID_ACCESS_DEVICE_SETUP_2 = "00081";
    public static final String EVENT_ID_ACCESS_DEVICE_SETUP_3 = "00083";
    public static final String EVENT_ID_ACCESS_LP_SUIT = "00084";
    public static final String EVENT_ID_ACCESS_LP_SUIT_TIP = "00085";
    public static final String EVENT_ID_ACCESS_ADD_GATEWAY_1 = "00086";
    public static final String EVENT_ID_ACCESS_ADD_GATEWAY_2 = "00087";
    public static final String EVENT_ID_ACCESS_GATEWAY_SCAN_CODE = "00088";
    public static final String EVENT_ID_ACCESS_GATEWAY_ADD_SUCCESS = "00089";
    public static final String EVENT_ID_ACCESS_ADD_LP_DEVICE_CAM_OP = "00090";
    public static final String EVENT_ID_ACCESS_ADD_LP_DEVICE_GATEWAY_OP = "00091";
    public static final String EVENT_ID_ACCESS_LP_DEVICE_MATCH_FAIL = "00092";
    public static final String EVENT_ID_ACCESS_LP_DEVICE_CAM_INCORRECT_LIGHT = "00093";
    public static final String EVENT_ID_ACCESS_AP_LIVE = "00094";
    public static final String EVENT_ID_ACCESS_VIDEO_IMAGE = "00095";
    public static final String EVENT_ID_ACCESS_VIDEO_IMAGE_DETAIL = "00096";
    public static final String EVENT_ID_ACCESS_CAMERA_SETTING = "00097";
    public static final String EVENT_ID_ACCESS_AUDIO_VIDEO_SETTING = "00098";
    public static final String EVENT_ID_ACCESS_HOME_AND_AWAY = "00099";
    public static final String EVENT_ID_ACCESS_STORAGE = "00100";
    public static final String EVENT_ID_ACCESS_MOTION_DETECTION = "00101";
    public static final String EVENT_ID_ACCESS_SOUND_DETECTION = "00102";
    public static final String EVENT_ID_ACCESS_PIR_DETECTION = "00103";
    public static final String EVENT_ID_ACCESS_DETECTION_SCHEDULE = "00104";
    public static final String EVENT_ID_ACCESS_CREATE_DETECTION_SCHEDULE = "00105";
    public static final String EVENT_ID_ACCESS_DETECTION_ZONE = "00106";
    public static final String EVENT_ID_ACCESS_SHARE_CAMERA = "00107";
    public static final String EVENT_ID_ACCESS_SHARE_CAMERA_HELP = "00108";
    public static final String EVENT_ID_ACCESS_SYSTEM_MESSAGE = "00109";
    public static final String EVENT_ID_ACCESS_DETECTION_SETTING = "00110";
    public static final String EVENT_ID_ACCESS_DEVICE_MESSAGE = "00111";
    public static final String EVENT_ID_ACCESS_RENAME_NICKNAME = "00112";
    public static final String EVENT_ID_ACCESS_CHANGE_CONTACT_ACCOUNT = "00113";
    public static final String EVENT_ID_ACCESS_INPUT_DEVICE_ID = "00114";
    public static final String EVENT_ID_ACCESS_APP_SETTING = "00115";
    public static final String EVENT_ID_ACCESS_APP_FEEDBACK = "00116";
    public static final String EVENT_ID_ACCESS_APP_ABOUT = "00117";
    public static final String EVENT_ID_ACCESS_APP_HELP = "00118";
    public static final String EVENT_ID_ACCESS_APP_FAQ = "00119";
    public static final String EVENT_ID_ACCESS_GATEWAY_SETTING = "00120";
    public static final String EVENT_ID_ACCESS_GATEWAY_INFO = "00121";
    public static final String EVENT_ID_ACCESS_GATEWAY_UPGRADE_VERSION = "00122";
    public static final String EVENT_ID_ACCESS_GATEWAY_UPGRADE_SCHEDULE = "00123";
    public static final String EVENT_ID_ABORT_CONNECTION_TYPE = "00124";
    public static final String EVENT_ID_CLICK_CONNECTION_MODE = "00125";
    public static final String EVENT_ID_ABORT_INPUT_WIFI = "00126";
    public static final String EVENT_ID_CLICK_ROUTER_SETTING = "00127";
    public static final String EVENT_ID_ABORT_ROUTER_SETTING = "00128";
    public static final String EVENT_ID_CLICK_CONFIGURE_NET_GEAR = "00129";
    public static final String EVENT_ID_CLICK_ASUS = "00130";
    public static final String EVENT_ID_CLICK_D_LINK = "00131";
    public static final String EVENT_ID_CLICK_TP_LINK = "00132";
    public static final String EVENT_ID_ABORT_SCAN_WIFI_QR = "00133";
    public static final String EVENT_ID_ANIMATION_WIFI_CONNECT_STOP = "00134";
    public static final String EVENT_ID_CLICK_SOLVE_WIFI_CONNECT_FAIL = "00135";
    public static final String EVENT_ID_ABORT_SCAN_CODE_FAIL = "00136";
    public static final String EVENT_ID_CLICK_TRY_AGAIN_AFTER_SCAN_CODE_FAIL = "00137";
    public static final String EVENT_ID_ABORT_NAME_DEVICE = "00138";
    public static final String EVENT_ID_CLICK_RECOMMEND_NAME_CAMERA = "00139";
    public static final String EVENT_ID_DEVICE_ONLINE_RESULT = "00140";
    public static final String EVENT_ID_ABORT_CONNECT_TO_WIFI = "00141";
    public static final String EVENT_ID_CLICK_GO_TO_CONNECT_WIFI = "00142";
    public static final String EVENT_ID_JUMP_LIVE = "00143";
    public static final String EVENT_ID_JUMP_HOME = "00144";
    public static final String EVENT_ID_JUMP_WIFI_SETTING = "00145";
    public static final String EVENT_ID_FIRST_SEND_WIFI_INFO = "00146";
    public static final String EVENT_ID_LAST_QUERY_DEVICE_STATE = "00147";
    public static final String EVENT_ID_DEVICE_DISCONNECT_AP_AND_SWITCH_NETWORK = "00148";
    public static final String EVENT_ID_CLICK_MENU_LIST_ADD = "00149";
    public static final String EVENT_ID_SELECT_DEVICE_TYPE = "00150";
    public static final String EVENT_ID_ANIMATION_WIFI_CONNECT_START = "00151";
    public static final String EVENT_ID_CLICK_CONNECT_CAMERA_NEXT = "00152";



    /**
     * APP_END is 10000, outside the running sequence of the other ids, but it is still five
     * digits, so the composite id keeps its shape. For example, with platform 002 and no module
     * configured for it, the id is 002-0005-10000.
     */
    public static final String EVENT_ID_APP_END = "10000";


    /**
     * NONE is the single character 0, not a three-digit id. getEventPageId returns it for unknown
     * page keys, and isEventPageValid rejects only this value.
     */
    public static final String EVENT_PAGE_NONE = "0";
    /**
     * Three-digit page ids. This class never inserts them into mPageMap, which holds only ids
     * taken from a loaded configuration.
     */
    public static final String EVENT_PAGE_START_UP = "001";
    public static final String EVENT_PAGE_SIGN_IN = "002";
    public static final String EVENT_PAGE_WEB_VIEW = "003";
    public static final String EVENT_PAGE_CHOSE_LOCATION = "004";
    public static final String EVENT_PAGE_SET_PSD = "005";
    public static final String EVENT_PAGE_FORGET_PSD = "006";
    public static final String EVENT_PAGE_INPUT_VERIFY_CODE = "007";
    public static final String EVENT_PAGE_CHANGE_PSD = "008";
    public static final String EVENT_PAGE_HOME = "009";
    public static final String EVENT_PAGE_CAMERA_HOME = "010";
    public static final String EVENT_PAGE_LOCK_HOME = "011";
    public static final String EVENT_PAGE_CHOSE_DEVICE = "012";
    public static final String EVENT_PAGE_CONNECTION_MODE = "013";
    public static final String EVENT_PAGE_ADD_CAMERA = "014";
    public static final String EVENT_PAGE_NO_RED_LIGHT = "015";
    public static final String EVENT_PAGE_INPUT_WIFI = "016";
    public static final String EVENT_PAGE_ROUTER_SETTING = "017";
    public static final String EVENT_PAGE_WIFI_QR_CODE = "018";
    public static final String EVENT_PAGE_CONNECT_TO_WIFI= "019";
    public static final String EVENT_PAGE_WIFI_QR_CODE_SCAN_FAIL = "020";
    public static final String EVENT_PAGE_DEVICE_SETUP_1 = "021";
    public static final String EVENT_PAGE_DEVICE_SETUP_2 = "022";
    public static final String EVENT_PAGE_DEVICE_SETUP_3 = "023";
    public static final String EVENT_PAGE_DEVICE_SETUP_4 = "024";
    public static final String EVENT_PAGE_SCAN_DEVICE = "025";
    public static final String EVENT_PAGE_SCAN_DEVICE_FAIL = "026";
    public static final String EVENT_PAGE_NAME_DEVICE = "027";
    public static final String EVENT_PAGE_CHOSE_LP_DEVICE = "028";
    public static final String EVENT_PAGE_ADD_LP_CAM_WITHOUT_GATEWAY = "029";
    public static final String EVENT_PAGE_ADD_GATEWAY_1 = "030";
    public static final String EVENT_PAGE_ADD_GATEWAY_2 = "031";
    public static final String EVENT_PAGE_GATEWAY_SCAN_CODE = "032";
    public static final String EVENT_PAGE_ADD_GATEWAY_SUCCESS = "033";
    public static final String EVENT_PAGE_ADD_LP_CAM_OPERATION = "034";
    public static final String EVENT_PAGE_ADD_GATEWAY_OPERATION = "035";
    public static final String EVENT_PAGE_LP_MATCH_FAIL = "036";
    public static final String EVENT_PAGE_LP_INCORRECT_LIGHT = "037";
    public static final String EVENT_PAGE_AP_DIRECT_PLAYER = "038";
    public static final String EVENT_PAGE_P2P_PLAYER = "039";
    public static final String EVENT_PAGE_ALBUM = "040";
    public static final String EVENT_PAGE_ALBUM_IMAGE_VIDEO = "041";
    public static final String EVENT_PAGE_DEVICE_SETTING = "042";
    public static final String EVENT_PAGE_AUDIO_VIDEO_SETTING = "043";
    public static final String EVENT_PAGE_HOME_AWAY = "044";
    public static final String EVENT_PAGE_DEVICE_INFO = "045";
    public static final String EVENT_PAGE_STORAGE = "046";
    public static final String EVENT_PAGE_MOTION_DETECTION = "047";
    public static final String EVENT_PAGE_DETECTION_SCHEDULE = "048";
    public static final String EVENT_PAGE_DETECTION_CREATE_SCHEDULE = "049";
    public static final String EVENT_PAGE_DETECTION_ZONE = "050";
    public static final String EVENT_PAGE_SHARE_CAMERA = "051";
    public static final String EVENT_PAGE_SHARE_CAMERA_HELP = "052";
    public static final String EVENT_PAGE_MESSAGE = "053";
    public static final String EVENT_PAGE_SYS_MESSAGE = "054";
    public static final String EVENT_PAGE_DETECTION_SETTING = "055";
    public static final String EVENT_PAGE_DEVICE_MESSAGE = "056";
    public static final String EVENT_PAGE_PERSON = "057";
    public static final String EVENT_PAGE_CHANGE_USER_NAME = "058";
    public static final String EVENT_PAGE_APP_SETTING = "059";
    public static final String EVENT_PAGE_FEEDBACK = "060";
    public static final String EVENT_PAGE_ABOUT = "061";
    public static final String EVENT_PAGE_HELP = "062";
    public static final String EVENT_PAGE_FAQ = "063";
    public static final String EVENT_PAGE_GATEWAY_SETTING = "064";
    public static final String EVENT_PAGE_GATEWAY_INFO = "065";
    public static final String EVENT_PAGE_GATEWAY_UPGRADE_INFO = "066";
    public static final String EVENT_PAGE_GATEWAY_UPGRADE = "067";
    public static final String EVENT_PAGE_SOUND_DETECTION = "068";
    public static final String EVENT_PAGE_PIR_DETECTION = "069";
    public static final String EVENT_PAGE_CHANGE_ACCOUNT = "070";
    public static final String EVENT_PAGE_INPUT_DEVICE_ID = "071";


    /**
     * Page keys are screen class names held as plain strings. They are the keys under which
     * mPageMap and mEventPageMappings store configured entries, and the argument that callers pass
     * to getEventPageId and getEventPageMapping.
     */
    public static final String PAGE_KEY_START_UP = "SplashActivity";
    public static final String PAGE_KEY_SIGN_IN = "SignInActivity";
    public static final String PAGE_KEY_WEB_VIEW = "HybridWebViewActivity";
    public static final String PAGE_KEY_CHOSE_LOCATION = "CountryListActivity";
    public static final String PAGE_KEY_SET_PSD = "SetPasswordActivity";
    public static final String PAGE_KEY_FORGET_PSD = "ForgotPsdActivity";
    public static final String PAGE_KEY_INPUT_VERIFY_CODE = "InputVerifyCodeActivity";
    public static final String PAGE_KEY_CHANGE_PSD = "ChangePasswordActivity";
    public static final String PAGE_KEY_HOME = "HomeActivity";
    /**
     * Several page keys share one string value (DeviceListFragment here, DeviceSetupActivity for
     * the four setup pages, DorbevoPlayActivity and AddLpCameraActivity for two pages each). Since
     * the page maps are keyed by this string, such pages resolve to a single page id, and
     * whichever matching entry is loaded last wins.
     */
    public static final String PAGE_KEY_CAMERA_HOME = "DeviceListFragment";
    public static final String PAGE_KEY_LOCK_HOME = "DeviceListFragment";
    public static final String PAGE_KEY_CHOSE_DEVICE = "AddCameraSelectActivity";
    public static final String PAGE_KEY_CONNECTION_MODE = "ConnectionModeActivity";
    public static final String PAGE_KEY_ADD_CAMERA = "AddACameraActivity";
    public static final String PAGE_KEY_NO_RED_LIGHT = "NoRedLightActivity";
    public static final String PAGE_KEY_INPUT_WIFI = "InputWiFiPsdActivity";
    public static final String PAGE_KEY_ROUTER_SETTING = "RouterSettingActivity";
    public static final String PAGE_KEY_WIFI_QR_CODE = "WiFiQRCodeActivity";
    public static final String PAGE_KEY_CONNECT_TO_WIFI= "ConnectToWiFiActivity";
    public static final String PAGE_KEY_WIFI_QR_CODE_SCAN_FAIL = "NothingHappenActivity";
    public static final String PAGE_KEY_DEVICE_SETUP_1 = "DeviceSetupActivity";
    public static final String PAGE_KEY_DEVICE_SETUP_2 = "DeviceSetupActivity";
    public static final String PAGE_KEY_DEVICE_SETUP_3 = "DeviceSetupActivity";
    public static final String PAGE_KEY_DEVICE_SETUP_4 = "DeviceSetupActivity";
    public static final String PAGE_KEY_SCAN_DEVICE = "DorbevoScanActivity";
    public static final String PAGE_KEY_SCAN_DEVICE_FAIL = "ScanCameraResultActivity";
    public static final String PAGE_KEY_NAME_DEVICE = "DorbevoNameDeviceActivity";
    public static final String PAGE_KEY_CHOSE_LP_DEVICE = "AddLpSuitActivity";
    public static final String PAGE_KEY_ADD_LP_CAM_WITHOUT_GATEWAY = "AddLpCameraActivity";
    public static final String PAGE_KEY_ADD_GATEWAY_1 = "AddLowPowerIpcActivity";
    public static final String PAGE_KEY_ADD_GATEWAY_2 = "AddGatewayActivity";
    public static final String PAGE_KEY_GATEWAY_SCAN_CODE = "DeviceScanCodeActivity";
    public static final String PAGE_KEY_ADD_GATEWAY_SUCCESS = "AddGatewayCompleteActivity";
    public static final String PAGE_KEY_ADD_LP_CAM_OPERATION = "AddLpCameraActivity";
    public static final String PAGE_KEY_ADD_GATEWAY_OPERATION = "MatchLpCameraActivity";
    public static final String PAGE_KEY_LP_MATCH_FAIL = "MatchLpCameraFailActivity";
    public static final String PAGE_KEY_LP_INCORRECT_LIGHT = "LpCameraIncorrectLightActivity";
    public static final String PAGE_KEY_AP_DIRECT_PLAYER = "DorbevoPlayActivity";
    public static final String PAGE_KEY_P2P_PLAYER = "DorbevoPlayActivity";
    public static final String PAGE_KEY_ALBUM = "MediaActivity";
    public static final String PAGE_KEY_ALBUM_IMAGE_VIDEO = "VideoMediaActivity";
    /**
     * The album image/video page has two distinct key strings, VideoMediaActivity and
     * ImageMediaActivity, so a configuration can map each screen to a page id on its own.
     */
    public static final String PAGE_KEY_ALBUM_IMAGE_VIDEO_1 = "ImageMediaActivity";
    public static final String PAGE_KEY_DEVICE_SETTING = "DorbevoDeviceSettingActivity";
    public static final String PAGE_KEY_AUDIO_VIDEO_SETTING = "DeviceAudioAndVideoActivity";
    public static final String PAGE_KEY_HOME_AWAY = "HomeAwayActivity";
    public static final String PAGE_KEY_DEVICE_INFO = "DorbevoDeviceInfoActivity";
    public static final String PAGE_KEY_STORAGE = "DorbevoStorageActivity";
    public static final String PAGE_KEY_DETECTION = "DorbevoDetectionActivity";
    public static final String PAGE_KEY_DETECTION_SCHEDULE = "DorbevoDetectionScheduleActivity";
    public static final String PAGE_KEY_DETECTION_CREATE_SCHEDULE = "DeviceCreateDetectionScheduleActivity";
    public static final String PAGE_KEY_DETECTION_ZONE = "DorbevoDetectionZoneActivity";
    public static final String PAGE_KEY_SHARE_CAMERA = "DorbevoShareDeviceActivity";
    public static final String PAGE_KEY_SHARE_CAMERA_HELP = "CloudMoreActivity";
    public static final String PAGE_KEY_MESSAGE = "MessageFragment";
    public static final String PAGE_KEY_SYS_MESSAGE = "SystemMessageActivity";
    public static final String PAGE_KEY_DETECTION_SETTING = "DetectionSettingActivity";
    public static final String PAGE_KEY_DEVICE_MESSAGE = "DeviceMessageActivity";
    public static final String PAGE_KEY_PERSON = "PersonFragment";
    public static final String PAGE_KEY_CHANGE_USER_NAME = "CustomNameActivity";
    public static final String PAGE_KEY_APP_SETTING = "AppSettingsActivity";
    public static final String PAGE_KEY_FEEDBACK = "FeedbackActivity";
    public static final String PAGE_KEY_ABOUT = "AboutActivity";
    public static final String PAGE_KEY_HELP = "HelpActivity";
    public static final String PAGE_KEY_FAQ = "FAQActivity";
    public static final String PAGE_KEY_GATEWAY_SETTING = "GatewaySettingsActivity";
    public static final String PAGE_KEY_GATEWAY_INFO = "GatewayInfoActivity";
    public static final String PAGE_KEY_GATEWAY_UPGRADE_INFO = "GatewayFirmwareActivity";
    public static final String PAGE_KEY_GATEWAY_UPGRADE = "GatewayUpgradeActivity";
    public static final String PAGE_KEY_PIR_DETECTION = "DevicePIRActivity";

    public static final String PAGE_KEY_INPUT_DEVICE_ID = "InputDeviceIdActivity";

    /**
     * Full configured page-mapping objects by page key. They are written together with mPageMap,
     * and getEventPageMapping returns them whole.
     */
    private static Map<String, EventPageMapping> mEventPageMappings = new HashMap<>();
    /**
     * Page key to page id, for example SplashActivity to 001 once a configuration carries that
     * pair. getEventPageId and createScreenEvent read this map.
     */
    private static Map<String, String> mPageMap = new HashMap<>();
    /**
     * Event id to module id, filled from the configuration. getModuleId reads it when
     * createEventId builds a composite id without an explicit module.
     */
    private static Map<String, String> mModuleMap = new HashMap<>();

    /**
     * Merges a configuration into the static maps without clearing them first. An entry whose key
     * is already present overwrites the old value, and keys absent from the new configuration keep
     * what an earlier call stored. Calling it twice with the same configuration therefore leaves
     * the maps unchanged.
     */
    public static void updateEventTrackingConfigure(EventTrackingConfigure configure) {
        if (mEventPageMappings == null) {
            mEventPageMappings = new HashMap<>();
        }
        initPageMap();
        initModuleMap();
        // With a null configure, the method only ensures the maps exist, and lookups keep
        // returning whatever was loaded before.
        if (configure != null) {
            for (EventPageMapping pageMapping : CollectionUtil.safeFor(configure.getPageMapping())) {
                // A page entry is stored only when it is non-null and both its key and id are
                // non-empty. It then goes into both page maps at once, which keeps mPageMap and
                // mEventPageMappings in step. When two entries share a key, the later one in the
                // list wins.
                if (pageMapping != null && !TextUtils.isEmpty(pageMapping.getPageKey()) && !TextUtils.isEmpty(pageMapping.getPageId())) {
                    mPageMap.put(pageMapping.getPageKey(), pageMapping.getPageId());
                    mEventPageMappings.put(pageMapping.getPageKey(), pageMapping);
                }
            }
            for (EventIdAndModuleMapping moduleMapping : CollectionUtil.safeFor(configure.getIdAndModuleMapping())) {
                // Module entries follow the same rule: an entry that is null, or has an empty
                // event id or module, is skipped, and a later duplicate event id overwrites an
                // earlier one.
                if (moduleMapping != null && !TextUtils.isEmpty(moduleMapping.getEventId()) && !TextUtils.isEmpty(moduleMapping.getModule())) {
                    mModuleMap.put(moduleMapping.getEventId(), moduleMapping.getModule());
                }
            }
        }
    }

    /**
     * Recreates the module map if it is null. It runs before each module lookup and at the start
     * of each configuration update.
     */
    private static void initModuleMap() {
        if (mModuleMap == null) {
            mModuleMap = new HashMap<>();
        }
    }

    /**
     * Recreates the page-id map if it is null. It runs before each page-id lookup and at the start
     * of each update; getEventPageMapping does not call it and checks for null itself.
     */
    private static void initPageMap() {
        if (mPageMap == null) {
            mPageMap = new HashMap<>();
        }
    }

    /**
     * Returns the whole configured mapping object for a page key, or null when none was loaded. A
     * null or empty key always gives null, because the update step never stores such keys.
     */
    public static EventPageMapping getEventPageMapping(String pageKey) {
        return mEventPageMappings != null && mEventPageMappings.containsKey(pageKey) ? mEventPageMappings.get(pageKey) : null;
    }

    /**
     * Falls back to EVENT_PAGE_NONE (0) instead of null, and only non-empty ids are ever stored,
     * so the result is never null. For example, a key with no configured entry yields 0, which
     * isEventPageValid then rejects.
     */
    public static String getEventPageId(String pageKey) {
        initPageMap();
        return mPageMap != null && mPageMap.containsKey(pageKey) ? mPageMap.get(pageKey) : EVENT_PAGE_NONE;
    }

    /**
     * Falls back to EVENT_MODULE_OTHER (0005) for an event id with no configured module, including
     * before any configuration is loaded. The result is never null, because only non-empty modules
     * are stored.
     */
    public static String getModuleId(String eventId) {
        initModuleMap();
        return mModuleMap != null && mModuleMap.containsKey(eventId) ? mModuleMap.get(eventId) : EVENT_MODULE_OTHER;
    }

    /**
     * Looks up the module for eventId, then delegates. With platform 002 and no module configured
     * for event 00001, the result is 002-0005-00001; if a configuration maps 00001 to 0001, it is
     * 002-0001-00001.
     */
    public static String createEventId(String platformId, String eventId) {
        return createEventId(platformId, getModuleId(eventId), eventId);
    }

    /**
     * Joins the three parts with hyphens and does not check their lengths or values. Java string
     * concatenation turns a null part into the text null, so the result is never null itself.
     */
    public static String createEventId(String platformId, String moduleId, String eventId) {
        return platformId + "-" + moduleId + "-" + eventId;
    }

    /**
     * The explicit pageId takes precedence when it is non-empty; otherwise the id is looked up for
     * pageKey. With an empty pageId and an unmapped key, the event's page id becomes 0, which
     * callers can filter out with isEventPageValid. The event id and track type are copied in
     * without any check.
     */
    public static ScreenEvent createScreenEvent(String pageKey, String eventId, int trackType, String pageId) {
        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setEventId(eventId);
        screenEvent.setPageId(TextUtils.isEmpty(pageId) ? getEventPageId(pageKey) : pageId);
        screenEvent.setTrackType(trackType);
        return screenEvent;
    }

    /**
     * Only the string 0 (EVENT_PAGE_NONE) is rejected, compared case-insensitively. Every other
     * string passes, including ids that are not among the EVENT_PAGE_* constants.
     */
    public static boolean isEventPageValid(String pageId) {
        return !EVENT_PAGE_NONE.equalsIgnoreCase(pageId);
    }

    /**
     * Accepts only the three listed platform strings. A null platform gives false, because
     * equalsIgnoreCase returns false for null, and since the values are digits the
     * case-insensitive compare acts like equals.
     */
    public static boolean isEventPlatformValid(String platform) {
        return EVENT_PLATFORM_DORBEVO.equalsIgnoreCase(platform)
                || EVENT_PLATFORM_VICTURE.equalsIgnoreCase(platform)
                || EVENT_PLATFORM_TECKIN.equalsIgnoreCase(platform);
    }

    /**
     * Writes every page and module mapping to the debug log, one line per entry;
     * mEventPageMappings is not logged. Any exception raised while iterating is caught and its
     * stack trace printed, so logging never throws to the caller.
     */
    public static void log() {
        try {
            // Each map is null-checked on its own, so a missing page map does not stop the module
            // map from being logged.
            if (mPageMap != null) {
                for (Map.Entry<String, String> item : mPageMap.entrySet()) {
                    if (item != null) {
                        DorbevoLog.d("-->> debug EventDictionary log: page key=" + item.getKey() + " value=" + item.getValue());
                    }
                }
            }
            if (mModuleMap != null) {
                for (Map.Entry<String, String> item : mModuleMap.entrySet()) {
                    if (item != null) {
                        DorbevoLog.d("-->> debug EventDictionary log: module key=" + item.getKey() + " value=" + item.getValue());
                    }
                }
            }
        } catch (Exception e) {
            DorbevoLog.printStackTrace(e);
        }
    }

    /**
     * True when the two values share at least one bit. For example, START_END (3) & END (2) = 2
     * gives true, START (1) & END (2) = 0 gives false, and NONE (0) matches nothing.
     */
    public static boolean isScreenEventTrackAble(int trackType, int eventTrackType) {
        return (trackType & eventTrackType) > 0;
    }

    /**
     * Checks only for null; the event id, page id and track type are not inspected, so an event
     * whose page id is 0 still counts as valid here.
     */
    public static boolean isScreenEventValid(ScreenEvent screenEvent) {
        return screenEvent != null;
    }
}
