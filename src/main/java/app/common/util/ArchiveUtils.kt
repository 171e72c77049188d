/*
 * Extracts zip archives into a folder, packs a file or folder tree into a zip, maps
 * slash-separated names onto nested files, and copies an asset tree out of the app package. unzip
 * and zip report success only as a Boolean and swallow every exception, so a false result carries
 * no reason and may leave partial output behind. zip hands the work to the recursive addToZip,
 * which walks the tree and writes into one shared ZipOutputStream. copyAssets recurses the same
 * way over asset folders.
 */
package app.common.util

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * 归档工具
 */

class ArchiveUtils {
    companion object {
        /**
         * Read buffer size for each entry unzip extracts: 1,048,576 bytes, allocated once per
         * file.
         */
        const val bufferSize = 1024 * 1024

        /**
         * 解压文件
         * @param zipFile   压缩文件
         * @param folderPath    文件的输出目录
         */
        fun unzip(zipFile: File?, folderPath: String): Boolean {
            try {
                //目标目录
                val desDir = File(folderPath)
                if (!desDir.exists()) {
                    desDir.mkdirs()
                }

                // The prefix must end with a separator, so that a sibling such as /data/out2 is
                // not taken as lying inside /data/out. Canonicalizing resolves .. segments and
                // symbolic links before the comparison below.
                val destCanonicalPath = File(folderPath + File.separator).canonicalPath
                val destPrefix = if (destCanonicalPath.endsWith(File.separator)) {
                    destCanonicalPath
                } else {
                    destCanonicalPath + File.separator
                }

                val zf = ZipFile(zipFile)
                try {
                    val entries: Enumeration<*> = zf.entries()

                    while (entries.hasMoreElements()) {
                        val entry = entries.nextElement() as ZipEntry

                        // Directory entries are skipped. The folders a file needs are created from
                        // its own path, so empty directories in the archive are not reproduced.
                        if (entry.isDirectory) {
                            continue
                        }

                        //ZIP 文件中的文件名
                        val zipEntryName = entry.name
                        //输出路径
                        val outPath = (folderPath + File.separator + zipEntryName).toByteArray(Charsets.UTF_8)
                        val outPathStr = String(outPath, Charsets.UTF_8)
                        val desFile = File(outPathStr)
                        // With folderPath /sdcard/out, an entry named ../x.txt resolves to
                        // /sdcard/x.txt and fails this check. The exception ends the whole
                        // extraction with false, and files already written stay.
                        if (!desFile.canonicalPath.startsWith(destPrefix)) {
                            throw IOException("Entry is outside of the target dir: $zipEntryName")
                        }
                        val `in`: InputStream = zf.getInputStream(entry)
                        `in`.use {
                            // 目标文件不存在时先建好上级目录和文件
                            if (!desFile.exists()) {
                                val fileParentDir = desFile.parentFile
                                if (!fileParentDir.exists()) {
                                    fileParentDir.mkdirs()
                                }
                                // An existing file is not removed but truncated by
                                // FileOutputStream, so when an entry name repeats, the last
                                // entry's content wins.
                                desFile.createNewFile()
                            }
                            val out: OutputStream = FileOutputStream(desFile)
                            out.use {
                                val buf = ByteArray(bufferSize)
                                var len: Int
                                while (`in`.read(buf).also { len = it } > 0) {
                                    out.write(buf, 0, len)
                                }
                            }
                        }
                    }
                } finally {
                    zf.close()
                }
                return true
            } catch (e: Exception) {
            }
            return false
        }

        /**
         * 压缩文件
         * @param sourceFilePath    文件源路径
         * @param destFilePath  文件输出目录
         */
        fun zip(sourceFilePath: String?, destFilePath: String?): Boolean {
            try {
                val zipFile = File(destFilePath)
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                val zos = ZipOutputStream(FileOutputStream(destFilePath))
                val srcFile = File(sourceFilePath)
                // Entry names start at the source's own name. Zipping /sdcard/docs gives entries
                // like docs/a.txt, and a single file /sdcard/a.txt gives one entry, a.txt.
                addToZip(srcFile.parent + File.separator, srcFile.name, zos)
                zos.finish()
                zos.close()

                return true
            } catch (e: Exception) {
            }
            return false
        }

        /**
         * Creates each folder segment of absFileName under dest and returns the file for the last
         * segment without creating it. For dest /out and a/b/c.txt, it creates /out/a/b and
         * returns /out/a/b/c.txt. A name with no slash returns File(dest) itself. Each segment is
         * encoded as ISO-8859-1 and decoded as GB2312, keeping the raw segment if a charset is
         * unavailable.
         */
        fun getChildFile(dest: String?, absFileName: String): File {
            val child = absFileName.split("/".toRegex()).toTypedArray()
            var file = File(dest)
            if (child.size > 1) {
                for (i in 0 until child.size - 1) {
                    var temp: String
                    try {
                        temp = String(child[i].toByteArray(charset("8859_1")), charset("GB2312"))
                    } catch (e: UnsupportedEncodingException) {
                        temp = child[i]
                        e.printStackTrace()
                    }
                    file = File(file, temp)
                }
                if (!file.exists()) {
                    file.mkdirs()
                }
                var name: String
                try {
                    name = String(child[child.size - 1].toByteArray(charset("8859_1")), charset("GB2312"))
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    name = child[child.size - 1]
                }
                file = File(file, name)
                return file
            } else {
                return file
            }
        }

        @Throws(Exception::class)
        private fun addToZip(sourcePath: String?, entryName: String, zos: ZipOutputStream?) {
            if (zos == null) {
                return
            }
            val file = File(sourcePath + entryName)
            if (file.isFile) {
                val entry = ZipEntry(entryName)
                val `is` = FileInputStream(file)
                `is`.use {
                    zos.putNextEntry(entry)
                    val bytes = ByteArray(4096)
                    var read: Int
                    while (`is`.read(bytes).also { read = it } != -1) {
                        zos.write(bytes, 0, read)
                    }
                    zos.closeEntry()
                }
            } else {
                // list() gives null when the path is not a readable folder, which throws here and
                // makes zip return false.
                val list = file.list()
                if (list.size == 0) {
                    // An empty folder gets its own entry ending in a separator, so it still
                    // appears in the archive.
                    zos.putNextEntry(ZipEntry(entryName + File.separator))
                    zos.closeEntry()
                }
                for (i in list.indices) {
                    addToZip(sourcePath, entryName + File.separator + list[i], zos)
                }
            }
        }
    }

    /**
     *  释放assets资源
     */
    @Suppress("NAME_SHADOWING")
    fun copyAssets(context: Context, path: String) {
        var path = path
        try {
            val files = context.assets.list(path)
            // An asset path that lists no children is treated as a file and copied to the same
            // relative path under /data. Otherwise it is a folder, which is created there before
            // each child is copied recursively.
            if ((files?.size ?: 0) <= 0) {
                val `is` = context.assets.open(path)
                `is`.use {
                    val fos = FileOutputStream(File("/data/$path"))
                    fos.use {
                        val buffer = ByteArray(1024)
                        var byteCount: Int
                        while (`is`.read(buffer).also { byteCount = it } != -1) {
                            fos.write(buffer, 0, byteCount)
                        }
                    }
                }
                return
            }
            File("/data/$path").mkdirs()
            if (files != null) {
                for (file in files) {
                    var childPath: String
                    childPath = "$path/$file"
                    copyAssets(context, childPath)
                    path = childPath.substring(0, childPath.lastIndexOf('/'))
                }
            }
        } catch (e: IOException) {
            // An I/O failure stops the copy at that point and is only printed, so callers get no
            // signal and earlier files remain.
            e.printStackTrace()
        }
    }
}
