package app.constants;

/**
 * 应用常量定义
 */
public class AppConstants {
    
    /**
     * Type, source and status codes are strings compared as text. "1" appears in several groups,
     * so only the field used tells which meaning applies.
     */
    public static final String TYPE_FORUM_POST = "1";
    public static final String TYPE_FORUM_REPLY = "2";

    public static final String TYPE_FORUM_TOPIC = "3";

    public static final String SOURCE_FORUM_APP = "101";
    
    public static final String STATUS_ENABLED = "1";
    public static final String STATUS_DISABLED = "0";
    public static final String STATUS_PENDING = "2";

    public static String PLATFORM_NAME = "Android";

    public static int DEFAULT_PAGE = 1;
    /**
     * Mutable statics shared by every caller. They stay 0 until something assigns them.
     */
    public static int pageIndex;
    public static int totalPages;

    public static String DEFAULT_SORT_TYPE = "1";

    public static final int REQUEST_CODE_LOGIN = 1001;
    public static final int REQUEST_CODE_PUBLISH = 1002;
    public static final int REQUEST_CODE_EDIT = 1003;
    public static final int REQUEST_CODE_DELETE = 1004;
    public static final int REQUEST_CODE_REPORT = 1005;
    
    /**
     * FILTER_ESSENCE and FILTER_NEWEST both hold "1", so the value alone cannot tell them apart.
     */
    public static final String FILTER_ESSENCE = "1";
    public static final String FILTER_NONE = "0";
    public static final String FILTER_NEWEST = "1";
    
    public static final String TAB_HOT = "1";
    public static final String TAB_LATEST = "2";
    public static final String TAB_ESSENCE = "3";
    public static final String TAB_VOTED = "4";
    public static final String TAB_FOLLOWED = "5";
    public static final String TAB_RECOMMENDED = "6";
    
    public static final String SORT_BY_TIME = "4";
    public static final String SORT_BY_REPLIES = "5";
    public static final String SORT_BY_VIEWS = "6";

    public static final String SORT_BY_LIKES = "7";

    public static final String SORT_BY_SCORE = "8";
    
    //=========== 排序顺序 ===========//
    public static final String ORDER_ASC = "1";
    public static final String ORDER_DESC = "2";

}
