package app.base.download.data;

import com.torvenix.downframework.data.entity.AppInfo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The apps whose game package the server has replaced since they were downloaded, by appid: their
 * download is offered again before installing.
 */
public class PackageReplaceChecker {

    private static final PackageReplaceChecker instance = new PackageReplaceChecker();
    private final Set<Long> replaced = ConcurrentHashMap.newKeySet();

    public static PackageReplaceChecker getInstance() {
        return instance;
    }

    public boolean isReplaced(AppInfo info) {
        return info != null && replaced.contains(info.getAppid());
    }

    public void clearReplaced(AppInfo info) {
        if (info != null) {
            replaced.remove(info.getAppid());
        }
    }
}
