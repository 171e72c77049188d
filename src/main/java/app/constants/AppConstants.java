/*
 * Holds the codes, keys and web addresses that screens compare against, plus mutable static state
 * such as tokens, user id, mall URLs and task flags that any code can read or overwrite. The URL
 * constants are joined from app.config3.EnvManager values once, when the class is first loaded, so
 * those values must be ready by then and later changes are not picked up. Most type, tab and sort
 * codes are strings, so they must be compared with equals, not by reference.
 */
package app.constants;

/**
 * 应用常量定义
 */
public class AppConstants {
    
    /**
     * Type codes "1" to "3" are distinct, so a received string matches at most one of them.
     */
    public static final String TYPE_FORUM_POST = "1";
    public static final String TYPE_FORUM_REPLY = "2";

    public static final String TYPE_FORUM_TOPIC = "3";

    public static final String SOURCE_FORUM_APP = "101";
    
    /**
     * Status codes are enabled "1", disabled "0" and pending "2", so a pending status is neither
     * enabled nor disabled.
     */
    public static final String STATUS_ENABLED = "1";
    public static final String STATUS_DISABLED = "0";
    public static final String STATUS_PENDING = "2";

    /**
     * Not final, so any code may reassign the platform name for all later readers.
     */
    public static String PLATFORM_NAME = "Android";

    /**
     * DEFAULT_PAGE, pageIndex and totalPages are plain mutable statics. The last two start at 0,
     * below DEFAULT_PAGE, until something assigns them.
     */
    public static int DEFAULT_PAGE = 1;
    public static int pageIndex;
    public static int totalPages;

    public static String DEFAULT_SORT_TYPE = "1";

    /**
     * Request codes 1001 to 1005 are distinct within this group, so comparing an incoming code
     * against them matches at most one.
     */
    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_PUBLISH = 1002;
    public static final int REQUEST_CODE_EDIT = 1003;
    public static final int REQUEST_CODE_DELETE = 1004;
    public static final int REQUEST_CODE_REPORT = 1005;
    
    /**
     * FILTER_ESSENCE and FILTER_NEWEST both equal "1", so equals against either one matches the
     * same value. Only FILTER_NONE differs.
     */
    public static final String FILTER_ESSENCE = "1";
    public static final String FILTER_NONE = "0";
    public static final String FILTER_NEWEST = "1";
    
    /**
     * Tab codes "1" to "6", each distinct.
     */
    public static final String TAB_HOT = "1";
    public static final String TAB_LATEST = "2";
    public static final String TAB_ESSENCE = "3";
    public static final String TAB_VOTED = "4";
    public static final String TAB_FOLLOWED = "5";
    public static final String TAB_RECOMMENDED = "6";
    
    /**
     * Sort codes run from "4" to "8". ORDER_ASC and ORDER_DESC below are a separate "1"/"2" pair
     * for the direction.
     */
    public static final String SORT_BY_TIME = "4";
    public static final String SORT_BY_REPLIES = "5";
    public static final String SORT_BY_VIEWS = "6";

    public static final String SORT_BY_LIKES = "7";

    public static final String SORT_BY_SCORE = "8";
    
    //=========== 排序顺序 ===========//
    public static final String ORDER_ASC = "1";
    public static final String ORDER_DESC = "2";

    // Members that the screens read (added with the start of the program).
    public static String ACCESSTOKEN = "";
    public static final String ACHIEVEMENT_DETAILS_PAGE = "bm://achievement.center";
    /**
     * Joined once at class load from the BAMEN_H5_DOMAIN value and a fixed path. If getValue
     * returned null, Java string joining would put the text null in front of the path.
     */
    public static final String ACHIEVEMENT_TASK_DETAILS_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "achievement-task-details";
    public static final int ALL_CASH_COUPON = 1;
    public static final int AMOUNT_NONE = 0;
    public static final int ANNOUNCEMENT_PREVIEW_COUNT = 0;
    public static final String APPLY_GUILD_TITLE = "apply_guild_title";
    public static final int APP_INFO_SOURCE = 1;
    public static final int APP_INFO_TYPE = 1;
    public static final String BAMEN_INTRO_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "bamen-intro";
    public static final String BUY_VIP_CARD = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "vip/buy-card";
    public static final String CARD_EXCHANGE_CENTER_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "card-exchange-center";
    public static final String CARD_EXPLAIN_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "card-explain";
    public static final String CASH_COUPON_EXPLAIN_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "cash-coupon-explain";
    public static final String CHANGE_GAME_GUILD_TITLE = "change_game_guild_title";
    public static final int CLOUD_SAVE_BOTH = 3;
    public static final int CLOUD_SAVE_LOCAL = 2;
    public static final int CLOUD_SAVE_MOD = 1;
    /**
     * COLLAPSED_LINE_LIMIT and COLLAPSED_MAX_LINES are both 3, so either name yields the same
     * cut-off.
     */
    public static final int COLLAPSED_LINE_LIMIT = 3;
    public static final int COLLAPSED_MAX_LINES = 3;
    public static final int COMMENT_FILE_TYPE = 1;
    /**
     * The comment limit codes 1 to 3 and the comment need codes 1 to 3 overlap by value, so a 2
     * alone does not say which group it came from.
     */
    public static final int COMMENT_LIMIT_AVATAR = 3;
    public static final int COMMENT_LIMIT_INSTALLED = 2;
    public static final int COMMENT_LIMIT_USER = 1;
    public static final int COMMENT_NEED_BIND_TEL = 3;
    public static final int COMMENT_NEED_INSTALL = 2;
    public static final int COMMENT_NEED_LOGIN = 1;
    public static final String COMMENT_RULE_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "comment-rule";
    /**
     * CONDITION_PASS and CONDITION_PAY are both 2, so a comparison cannot tell them apart.
     * CONDITION_RECHARGE is 1.
     */
    public static final int CONDITION_PASS = 2;
    public static final int CONDITION_PAY = 2;
    public static final int CONDITION_RECHARGE = 1;
    public static final int CONFIRM = 3;
    public static final String COPY_WRITE_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "copy-write";
    public static final int COUNTDOWN_DEFAULT = 60;
    public static final int COUNTDOWN_THRESHOLD = 0;
    public static final String CUSTOMER_SERVICE_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "customer-service";
    public static final int DEFAULT_COUNT = 1;
    public static final int DEFAULT_DOWNLOAD_NUM = 1;
    /**
     * Several zero defaults follow under different names; each is the plain value 0 or 0L.
     */
    public static final long DEFAULT_ID = 0L;
    public static final int DEFAULT_INT = 0;
    public static final long DEFAULT_LONG_VALUE = 0L;
    public static final int DEFAULT_NUMBER = 0;
    public static final int DEFAULT_TARGET_USER_ID = 0;
    /**
     * The default user id is -1L, unlike DEFAULT_TARGET_USER_ID and TARGET_USER_ID, which are 0.
     */
    public static final long DEFAULT_USER_ID = -1L;
    public static final int DEFAULT_VALUE = 0;
    public static final String DEFAULT_WEB_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "default-web";
    public static final String EARN_BEANS_TITLE = "earn_beans_title";
    public static final int EDIT_MODE = 1;
    public static final int EMPTY_LIST_SIZE = 0;
    public static final int EMPTY_SIZE = 0;
    /** The environment of this build: 1 is release (file logging off), 0 development. */
    public static int ENV_TYPE = 1;
    public static final int FACE_AMOUNT_LIMIT = 1;
    public static final int FILE_TYPE_IMAGE = 1;
    public static final int FIRST_OFFSET = 1;
    /** The first page of a paged list (and the flag of what is usable, the first tab of the card package). */
    public static final int FIRST_PAGE = 1;
    /**
     * FIVE, FOUR, ONE, SIX, THREE, TWO and ZERO hold exactly the numbers their names spell.
     */
    public static final int FIVE = 5;
    public static final int FLAG_YES = 1;
    public static final int FOUR = 4;
    public static final String GAME_TAGS_ID = "1";
    public static final String GOODS_DETAIL_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "goods-detail";
    public static final String GUIDE_REBATES_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "guide-rebates";
    /**
     * Reads the OSS_ENDPOINT value alone, with no path added. VIDEO_URL_PREFIX below is read from
     * the same key.
     */
    public static final String IMAGE_URL_PREFIX = app.config3.EnvManager.getValue("OSS_ENDPOINT");
    public static final String KEY_APP_ID = "app_id";
    public static final String KEY_RECHARGE_SOURCE = "recharge_source";
    /**
     * LINK_PATH ends with appId=, so an id appended to it fills the query value. For example,
     * buildLink(LINK_BASE, LINK_PATH + "42") gives the BAMEN_H5_DOMAIN value followed by
     * peripheral?appId=42.
     */
    public static final String LINK_BASE = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN");
    public static final String LINK_PATH = "peripheral?appId=";
    public static final String MAIN_PAGE_JUMP_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "main-page-jump";
    public static final int MIN_CHANNEL_COUNT = 0;
    public static final int MIN_MERGE_COUNT = 2;
    public static final String NEW_APPLY_GUILD = "new_apply_guild";
    public static final String NEW_CHANGE_GAME_GUILD = "new_change_game_guild";
    public static final int ONE = 1;
    public static final int PAGE_NUM = 1;
    public static final int PAY_PROCESS = 1;
    /**
     * PAY_PROCESS, PAY_SUCCESS and PAY_TYPE are all 1, so these names cannot be told apart by
     * value.
     */
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_TYPE = 1;
    public static final int PLATFORM_SOURCE = 1;
    public static final int PRELOAD_NUMBER = 5;
    public static final int PROGRESS_SKIP_SIZE = 1;
    public static final String REBATE_GUIDE_TITLE = "rebate_guide_title";
    public static final int RED_DOT_SHOW = 1;
    public static final int SECOND_OFFSET = 2;
    public static final int SECTION_ACHIEVEMENT = 1;
    public static final String SHARE_AGREEMENT_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "share-agreement";
    public static final String SHOPPING_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "shopping";
    public static final int SIX = 6;
    public static final int SOURCE_GROUP_TYPE_RECYCLE = 1;
    public static final int START_MODE_MOD = 1;
    public static final int SUBSCRIPTION_TYPE = 1;
    public static final int SWITCH_ON = 1;
    /**
     * Tab gate codes are login 1, install 2 and phone 3, matching the COMMENT_NEED_* codes number
     * for number.
     */
    public static final int TAB_INSTALL_REQUIRED = 2;
    public static final int TAB_LOGIN_REQUIRED = 1;
    public static final int TAB_PHONE_REQUIRED = 3;
    public static final int TARGET_USER_ID = 0;
    public static final int THREE = 3;
    public static final int TRANS_FLAG_INCOME = 1;
    public static final int TRANS_FLAG_REFUND = 3;
    public static final String TREASURE_RULES_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "treasure-rules";
    public static final int TWO = 2;
    public static final int TYPE_LIMITED = 1;
    /**
     * Share target types are short strings, unlike the int codes around them.
     */
    public static final String TYPE_QQ = "qq";
    public static final int TYPE_RE_EDIT = 1;
    public static final int TYPE_VIEW_CODE = 2;
    public static final String TYPE_WECHAT = "wechat";
    public static final String TYPE_WEIBO = "sina";
    public static final int UNSET_VALUE = -1;
    public static final String UPGRADE_VIP_EVENT = "upgrade_vip_event";
    public static final int USE_CONDITION_NONE = 1;
    public static final String VIDEO_URL_PREFIX = app.config3.EnvManager.getValue("OSS_ENDPOINT");
    public static final String VIP_BUY_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "vip-buy";
    public static final int VIP_FUNCTION_FLAG = 1;
    public static final String VIP_INTRO_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "vip-intro";
    /**
     * VIP_USER is 0 while vipUserType starts at 1, so the initial vipUserType does not equal
     * VIP_USER.
     */
    public static final int VIP_USER = 0;
    public static final String VOW_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "vow";
    public static final String WEB_BASE_URL = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "web-base";
    public static final int ZERO = 0;
    /**
     * The session and config values below are plain mutable statics. Those without an initializer
     * start null, false or 0.
     */
    public static String accessToken;
    /** The running application (set in BmApplication.onCreate). */
    public static android.app.Application application;
    public static String authToken;
    public static String bmbMallUrl;
    public static String bmdMallUrl;
    /**
     * Not final, so unlike the URL constants it starts from the BAMEN_H5_DOMAIN value plus a path
     * but can be replaced at run time. coinMallUrl works the same way.
     */
    public static String cardExchangeUrl = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "card-exchange";
    public static String cardIntroduction;
    public static long cloudArchiveDownloadId;
    public static long cloudArchiveId;
    public static int cloudFileId;
    public static String coinMallUrl = app.config3.EnvManager.getValue("BAMEN_H5_DOMAIN") + "coin-mall";
    public static String defaultMallUrl;
    public static String mallPath;
    public static String mallUrl;
    public static int menuVersion;
    public static String miniGameConfig;
    public static String miniGameSearchUrl;
    public static String miniGameUrl;
    public static String onlinePlayConfig;
    public static String onlinePlayUrl;
    public static boolean perfectInfoTaskPending;
    public static boolean shareTaskFlag;
    public static String shopUrl;
    public static int speechAllowed;
    public static boolean taskEnabled;
    public static boolean taskPendingFlag;
    public static String token;
    public static String userId;
    public static boolean userInfoPerfected;
    public static boolean userInfoUpdated;
    public static String userToken;
    public static int vipUserType = 1;
    public static String webHost;

    /** The run mode that the application starts in (BmApplication.DEFAULT_MODE). */
    public static int mode;

    public static void setMode(int value) {
        // Plain assignment, with the same effect as writing mode directly.
        mode = value;
    }

    /** A link of the app's web pages: base and path joined. */
    public static String buildLink(String base, String path) {
        // A null part counts as empty and no separator is added: buildLink("a/", "b") gives "a/b",
        // buildLink("a", "b") gives "ab", and buildLink(null, null) gives the empty string.
        return (base == null ? "" : base) + (path == null ? "" : path);
    }
}
