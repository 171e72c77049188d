/*
 * Applies one of several fill rules to an array of strings for a FlashBean, each a thin wrapper
 * over StringArrayFormatter. Every rule method returns the input array itself when it is null or
 * empty or when the bean is null, and otherwise returns what the formatter gives. Rules One to Ten
 * call formatTwo, Eleven calls formatThree, Twelve chains formatOne into formatFour, and Thirteen
 * to Seventeen call formatOne. skipFlashRule always returns the input unchanged.
 */
package ad.util;

import com.calsator.libs.bean.FlashBean;

public class FlashParams {
    /**
     * Checks the array before the bean, so with both null the result is null; with a non-empty
     * array and a null bean the caller gets its own array back, not a formatted one.
     */
    public static String[] applyFlashRuleOne(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    /**
     * Rules One to Ten share this body, so any of them gives the same output as rule One for the
     * same input.
     */
    public static String[] applyFlashRuleTwo(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyFlashRuleThree(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyFlashRuleFour(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyFlashRuleFive(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyFlashRuleSix(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyFlashRuleSeven(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyFlashRuleEight(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyFlashRuleNine(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyFlashRuleTen(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    /**
     * Only rule here that uses formatThree.
     */
    public static String[] applyFlashRuleEleven(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatThree(origin, bean);
    }

    public static String[] applyFlashRuleTwelve(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        // formatFour receives formatOne's output, not the original array, so the order of these
        // two steps shapes the result.
        String[] tmp = StringArrayFormatter.formatOne(origin, bean);
        return StringArrayFormatter.formatFour(tmp, bean);
    }

    public static String[] applyFlashRuleThirteen(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        // Rules Thirteen through Seventeen share this body, so they give equal output for equal
        // input.
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyFlashRuleFourteen(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyFlashRuleFifteen(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyFlashRuleSixteen(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyFlashRuleSeventeen(FlashBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    /**
     * Neither argument is checked or used; a null array comes back as null.
     */
    public static String[] skipFlashRule(FlashBean bean, String[] origin) {
        return origin;
    }

}
