package ad.util;

import com.calsator.libs.bean.VideoBean;

/**
 * Same pattern as FlashParams. A null or empty origin, or a null bean, returns origin unchanged,
 * and otherwise StringArrayFormatter builds the result.
 */
public class VideoParams {
    /**
     * Rule One has no bean check, so a null bean is passed on to formatOne.
     */
    public static String[] applyVideoRuleOne(VideoBean bean, String[] origin) {
        // A length below 1 means empty. The same array reference is returned, not a copy.
        if (null == origin || origin.length < 1) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    /**
     * Rules Two to Nine, Twelve to Fourteen and Eighteen to Twenty-One call formatOne alone. They
     * give the same result for the same input.
     */
    public static String[] applyVideoRuleTwo(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleThree(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleFour(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleFive(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleSix(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleSeven(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleEight(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleNine(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleTen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        // Rules Ten, Eleven and Fifteen to Seventeen chain two steps. formatTwo receives
        // formatOne's output, not the caller's array. Reassigning origin only changes the local
        // reference, and the caller's variable still points to its own array.
        origin = StringArrayFormatter.formatOne(origin, bean);
        String[] result = StringArrayFormatter.formatTwo(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleEleven(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        origin = StringArrayFormatter.formatOne(origin, bean);
        String[] result = StringArrayFormatter.formatTwo(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleTwelve(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleThirteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleFourteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleFifteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        origin = StringArrayFormatter.formatOne(origin, bean);
        String[] result = StringArrayFormatter.formatTwo(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleSixteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        origin = StringArrayFormatter.formatOne(origin, bean);
        String[] result = StringArrayFormatter.formatTwo(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleSeventeen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        origin = StringArrayFormatter.formatOne(origin, bean);
        String[] result = StringArrayFormatter.formatTwo(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleEighteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleNineteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleTwenty(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    public static String[] applyVideoRuleTwentyOne(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        String[] result = StringArrayFormatter.formatOne(origin, bean);
        return result;
    }

    /**
     * Pass-through with no checks. Whatever it is given is returned, including null.
     */
    public static String[] skipVideoRule(VideoBean bean, String[] origin) {
        return origin;
    }


}
