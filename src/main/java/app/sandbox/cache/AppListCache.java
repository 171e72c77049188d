package app.sandbox.cache;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The packages installed in the sandbox, as the sandbox's app list last gave them.
 */
public class AppListCache {

    private static final Set<String> PACKAGES = Collections.synchronizedSet(new LinkedHashSet<>());

    public static void addPackage(String packageName) {
        if (packageName != null) {
            PACKAGES.add(packageName);
        }
    }

    public static void removePackage(String packageName) {
        PACKAGES.remove(packageName);
    }
}
