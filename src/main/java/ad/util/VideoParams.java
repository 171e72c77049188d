/*
 * Fills tracking URL arrays for a VideoBean through StringArrayFormatter, with one numbered rule
 * per video event and a named prepare method mapping each event onto its rule. Rules return the
 * input array itself for a null or empty array, and all but rule One also return it for a null
 * bean. Rules Ten, Eleven, Fifteen, Sixteen and Seventeen run formatOne and then formatTwo on its
 * output. skipVideoRule returns the input, and every other rule makes one formatOne call. Each of
 * rules One to Twenty-One backs exactly one prepare method.
 */
package ad.util;

import com.calsator.libs.bean.VideoBean;

public class VideoParams {
    /**
     * The bean is not checked here, so a null bean with a non-empty array still reaches formatOne,
     * unlike rules Two to Twenty-One.
     */
    public static String[] applyVideoRuleOne(VideoBean bean, String[] origin) {
        // The array is checked before the bean, so a null array returns null even for a valid
        // bean.
        if (null == origin || origin.length < 1) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    /**
     * Same body as rules Three to Nine, Twelve to Fourteen and Eighteen to Twenty-One, so all give
     * equal output for equal input; they differ only in which event calls them.
     */
    public static String[] applyVideoRuleTwo(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        // A null bean returns the array unfilled; for example, prepareShowUrls(null, urls) gives
        // back urls itself.
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleThree(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleFour(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleFive(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleSix(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleSeven(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleEight(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleNine(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleTen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        // formatTwo receives formatOne's output, so both passes apply in this order; reusing the
        // parameter name keeps the original input out of reach afterwards.
        origin = StringArrayFormatter.formatOne(origin, bean);
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyVideoRuleEleven(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        // Same two-pass body as rule Ten, shared with Fifteen, Sixteen and Seventeen.
        origin = StringArrayFormatter.formatOne(origin, bean);
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyVideoRuleTwelve(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleThirteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleFourteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleFifteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        // Deep link success, deep link failure and app open share this two-pass body with click
        // and landing.
        origin = StringArrayFormatter.formatOne(origin, bean);
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyVideoRuleSixteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        origin = StringArrayFormatter.formatOne(origin, bean);
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyVideoRuleSeventeen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        origin = StringArrayFormatter.formatOne(origin, bean);
        return StringArrayFormatter.formatTwo(origin, bean);
    }

    public static String[] applyVideoRuleEighteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleNineteen(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleTwenty(VideoBean bean, String[] origin) {
        if (null == origin || origin.length < 1) {
            return origin;
        }
        if (bean == null) {
            return origin;
        }
        return StringArrayFormatter.formatOne(origin, bean);
    }

    public static String[] applyVideoRuleTwentyOne(VideoBean bean, String[] origin) {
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
    public static String[] skipVideoRule(VideoBean bean, String[] origin) {
        return origin;
    }

    /*
     * The tracking URLs of each video event, with their macros filled: the click-like events (click,
     * landing click, deep link, app open) by the rules that also fill the touch points.
     */
    public static String[] prepareClickUrls(VideoBean bean, String[] urls) {
        // With a null bean the click URLs come back unfilled, as the same array that was passed
        // in.
        return applyVideoRuleTen(bean, urls);
    }

    public static String[] prepareLandingUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleEleven(bean, urls);
    }

    public static String[] prepareDeepLinkSuccessUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleFifteen(bean, urls);
    }

    public static String[] prepareDeepLinkFailureUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleSixteen(bean, urls);
    }

    public static String[] prepareAppOpenUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleSeventeen(bean, urls);
    }

    public static String[] prepareShowUrls(VideoBean bean, String[] urls) {
        // Show, loaded, play start, play end, play error, pause, replay and sound on map to rules
        // Two to Nine in order.
        return applyVideoRuleTwo(bean, urls);
    }

    public static String[] prepareVideoLoadedUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleThree(bean, urls);
    }

    public static String[] preparePlayStartUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleFour(bean, urls);
    }

    public static String[] preparePlayEndUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleFive(bean, urls);
    }

    public static String[] preparePlayErrorUrls(VideoBean bean, String[] urls) {
        // Play error URLs get the same single formatOne pass as the other playback events.
        return applyVideoRuleSix(bean, urls);
    }

    public static String[] preparePauseUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleSeven(bean, urls);
    }

    public static String[] prepareReplayUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleEight(bean, urls);
    }

    public static String[] prepareSoundOnUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleNine(bean, urls);
    }

    public static String[] prepareSoundOffUrls(VideoBean bean, String[] urls) {
        // Sound off skips past the two-pass rules Ten and Eleven to rule Twelve, so it gets the
        // single formatOne pass like sound on.
        return applyVideoRuleTwelve(bean, urls);
    }

    public static String[] prepareCloseUrls(VideoBean bean, String[] urls) {
        // Close and mid close use rules Thirteen and Fourteen, both single-pass.
        return applyVideoRuleThirteen(bean, urls);
    }

    public static String[] prepareMidCloseUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleFourteen(bean, urls);
    }

    public static String[] prepareLandingShowUrls(VideoBean bean, String[] urls) {
        // Landing show uses single-pass rule Eighteen, not the two-pass landing rule Eleven.
        return applyVideoRuleEighteen(bean, urls);
    }

    public static String[] prepareDownloadStartUrls(VideoBean bean, String[] urls) {
        // Download start, download complete and install start map to rules Nineteen to Twenty-One
        // in event order.
        return applyVideoRuleNineteen(bean, urls);
    }

    public static String[] prepareDownloadCompleteUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleTwenty(bean, urls);
    }

    public static String[] prepareInstallStartUrls(VideoBean bean, String[] urls) {
        return applyVideoRuleTwentyOne(bean, urls);
    }

    public static String[] prepareInstallCompleteUrls(VideoBean bean, String[] urls) {
        // Install complete is the only event on rule One, so it is also the only one whose URLs
        // reach formatOne when the bean is null; for example, a null bean with one URL still calls
        // formatOne.
        return applyVideoRuleOne(bean, urls);
    }
}
