package app.core.download.install;

import app.download.install.DownloadFileUtils;

/**
 * Where downloaded game packages are saved.
 */
public class DownloadPaths {
    public static final String downloadDirectory = DownloadFileUtils.downloadDirectory;
}
