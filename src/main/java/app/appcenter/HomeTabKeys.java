/*
 * Holds the string keys for the top tab, the search tab, the exam flag, H5 game search and the tag
 * name. A single INSTANCE is created when the class is first loaded.
 */
package app.appcenter;

import org.jetbrains.annotations.NotNull;

public final class HomeTabKeys {
    @NotNull
    public static final String TAB_TOP = "tabTop";
    @NotNull
    public static final String TAB_SEARCH = "tabSearch";
    @NotNull
    public static final String VOW_IS_EXAM = "vow_is_exam";
    @NotNull
    public static final String SEARCH_H5_GAME = "searchH5Game";
    @NotNull
    public static final String TAG_NAME = "tagname";
    public static final HomeTabKeys INSTANCE;

    static {
        INSTANCE = new HomeTabKeys();
    }
}
