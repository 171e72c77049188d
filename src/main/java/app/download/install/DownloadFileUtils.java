/*
 * Holds the download directory used for saved APK paths and static helpers that create, rename,
 * delete, measure and describe files on external storage. In-progress files follow one naming
 * rule: the target path plus TEMP_SUFFIX. createTempFile, renameTempFile and deleteFiles all rely
 * on that suffix. prepareApkFile writes the shared static fields storageReady, updateDir and
 * targetFile. writeAppInfoFile and readAppInfoFile share appInfoFilePath.
 */
package app.download.install;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import app.login.view.StoragePaths;
import app.common.util.FileLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

/**
 * 下载存储路径的工具方法
 */

public class DownloadFileUtils {
    /**
     * prepareApkFile sets this to true when storage is mounted and the target file exists or was
     * just created. A failed creation or unmounted storage sets it to false.
     */
    public static boolean storageReady;
    public final static String UPDATE_DIR_NAME = "konkaUpdateApplication";
    public static final String baseDirectory = StoragePaths.Download.PATH;
    /**
     * 文件下载保存路径
     */
    public static final String downloadDirectory = baseDirectory + File.separator;
    /**
     * Has the same value as downloadDirectory, which AppDownloadHelper uses for saved APK paths.
     */
    public static final String apkDir = downloadDirectory;
    /**
     * These stay null until prepareApkFile runs with storage mounted, and each later call replaces
     * them.
     */
    public static File updateDir = null;
    public static File targetFile = null;

    //存储 64 AppInfo 信息的文件路径
    public static String appInfoFilePath = Environment.getExternalStorageDirectory().getPath() + "/bmsq/64AppInfo.txt";
    /**
     * Appended to a target path for the in-progress file. For example, "a.apk" becomes
     * "a.apk.tmp".
     */
    public static final String TEMP_SUFFIX = ".tmp";
    /**
     * 此类为工具方法，不能实例化
     *
     * @throws Exception
     */
    public DownloadFileUtils() throws Exception {
        // Any attempt to construct the class throws, so it is used only through its static
        // members.
        throw new Exception("工具方法，不能使用构造器");
    }
    /**
     * Creates an empty file named with sanitizeFileName in a fixed folder under the external
     * storage root. If mkdirs fails, the createNewFile that follows throws, and storageReady is
     * cleared.
     */
    public static void prepareApkFile(String appName, long appId) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            storageReady = true;
            updateDir = new File(Environment.getExternalStorageDirectory() + "/" + DownloadFileUtils.UPDATE_DIR_NAME + "/");
            DownloadFileUtils.targetFile = new File(DownloadFileUtils.updateDir + "/" + AppDownloadHelper.sanitizeFileName(appName, appId) + ".apk");
            if (!DownloadFileUtils.updateDir.exists()) {
                DownloadFileUtils.updateDir.mkdirs();
            }
            if (!DownloadFileUtils.targetFile.exists()) {
                try {
                    DownloadFileUtils.targetFile.createNewFile();
                } catch (IOException e) {
                    storageReady = false;
                    e.printStackTrace();
                }
            }
            return;
        } else {
            storageReady = false;
        }

    }


    /**
     * 判断文件路径是否存在
     *
     * @param path
     * @return 是否存在
     */

    public static boolean pathExists(String path) {
        // A null path returns false instead of building a File.
        if (path == null)
            return false;
        File file = new File(path);
        return file.exists();
    }
    /**
     * 获取系统SD卡可用空间大小
     *
     * @return (字节)
     */
    public static long getAvailableStorage() {
        // Returns -1 when external storage is not mounted. If StatFs fails, it returns 0.
        long size = 0;
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            try {
                File path = Environment.getExternalStorageDirectory();
                final StatFs stats = new StatFs(path.getPath());
                // The cast keeps the multiplication in long. For example, 4096 × 1,000,000 blocks
                // = 4,096,000,000, which is larger than an int can hold.
                size = stats.getBlockSize() * ((long) stats.getAvailableBlocks());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            size = -1;
        }
        return size;
    }

    /**
     * 创建临时文件
     *
     * @param filePath 路径
     * @return 文件
     * @throws IOException IO异常
     */
    public static File createTempFile(String filePath) throws IOException {
        // For example, "/d/a.apk" becomes "/d/a.apk.tmp". Missing parent folders are created. If
        // the file already exists, it is returned as is, because createNewFile then only returns
        // false.
        File newfile = new File(filePath + TEMP_SUFFIX);
        if (!newfile.getParentFile().exists()) {
            newfile.getParentFile().mkdirs();
        }
        newfile.createNewFile();
        return newfile;
    }

    /**
     * 创建文件
     * @param filePath 路径
     * @return 文件
     */
    public static File ensureFile(String filePath) {
        // An IOException from creation is only printed. The File is still returned, so callers
        // cannot tell whether it exists.
        File file = new File(filePath);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e
                    ) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Replaces the whole file with the content's bytes in the default charset. It writes only when
     * storage is mounted, and any exception is dropped without a trace.
     */
    public static void writeAppInfoFile(String content) {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {

                File file = new File(appInfoFilePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    fileOutputStream.write(content.getBytes());
                } finally {
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 重命名临时文件
     *
     * @param file 文件
     * @return 原文件对象
     */
    public static File renameTempFile(File file) {
        // Cuts the path at the last occurrence of ".tmp", so "/d/a.apk.tmp" becomes "/d/a.apk".
        // The original file is returned when there is no suffix, when the target already exists,
        // or when renameTo fails.
        String tempPath = file.getAbsolutePath();
        if (tempPath.contains(TEMP_SUFFIX)) {
            int separatorIndex = tempPath.lastIndexOf(TEMP_SUFFIX);
            String newName = tempPath.subSequence(0, separatorIndex).toString();
            File newFile = new File(newName);
            if (!newFile.exists()) {
                if (file.renameTo(newFile)) {
                    return newFile;
                }
            }
        }
        return file;
    }

    /**
     * 根据url地址获得下载的文件名.
     */
    public static String getFileNameFromUrl(String url) {
        // Returns the text after the last '/'. A URL with no slash is returned whole, since
        // lastIndexOf gives -1 and the substring starts at 0. An empty URL yields the current time
        // in milliseconds as text.
        if (!TextUtils.isEmpty(url)) {
            return url.substring(url.lastIndexOf("/") + 1);
        } else {
            return "" + System.currentTimeMillis();
        }
    }

    /**
     * 获取下载保存的文件路径
     */
    public static String getDownloadDir() {
        // The directory path is returned even when mkdirs fails.
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String downloadDir = sdPath + "/okhttp/download/";
        File file = new File(downloadDir);
        if (!file.exists()) {
            if (file.mkdirs()) {
                Log.d("DownloadTask", "create file dir success");
            }
        }
        return downloadDir;
    }

    /**
     * 删除文件和临时文件
     *
     * @param targetPath 目标文件路径
     */
    public static void deleteFiles(String targetPath) {
        // Deletes both the finished file and its ".tmp" partner. Only the result of the temp
        // deletion is logged.
        if (TextUtils.isEmpty(targetPath)) {
            return;
        }
        File targetFile = new File(targetPath);
        File tempFile = new File(targetPath + DownloadFileUtils.TEMP_SUFFIX);
        if (targetFile.exists()) {
            targetFile.delete();
        }
        if (tempFile.exists()) {
            FileLogger.logPlainDefault("删除结果为：" + tempFile.delete() + " ,保存路径为：%s" + tempFile.getName());
        }
    }

    public static boolean fileExists(File file) {
        if (file == null)
            return false;
        return file.exists();
    }


    public static String formatSize(long param) {
        return formatSize((double) param);
    }

    public static String formatSize(double param) {
        // Converts bytes to units of 1024×1024 with grouping and at most one decimal, followed by
        // a literal "M". For example, 1,572,864 gives "1.5M" and 2,147,483,648 gives "2,048M".
        DecimalFormat decimalFormat = new DecimalFormat("###,###.#M");
        return decimalFormat.format(param / (1024.0 * 1024.0));
    }

    /**
     * 获取so存放的dir路径.
     */
    public static String getLibsDir(Context context) {
        // getDir itself creates the private folder if needed, so the mkdirs branch is only a
        // second check.
        final File filesDir = context.getDir("libs", Context.MODE_PRIVATE);
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        return filesDir.getAbsolutePath();
    }

    /**
     * Returns an empty string when the path is a directory or the file cannot be opened or read.
     */
    public static String readAppInfoFile() {
        String content = "";

        File file = new File(appInfoFilePath);
        // 打开文件
        if (file.isDirectory()) {
            Log.d("TestFile",
                    "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader = new InputStreamReader(
                        instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                content = "";
                // Every line, the last one included, gets a "\n" appended, so a non-empty result
                // ends with a newline.
                while ((line = buffreader.readLine()) != null) {
                    content += line + "\n";
                }
                instream.close();
            } catch (java.io.FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }

        }
        return content;
    }

}
