/*
 * zipFolder walks a file tree recursively through add, naming each entry by its path from the
 * source, including the source's own name, and writing an empty folder as an entry ending in a
 * slash. upZipFile writes every entry of an archive under a destination folder, refusing any entry
 * whose resolved path leaves it. Both report an IOException as false.
 */
package com.gf.p;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Zips a cloud archive's folder (under the folder's own name) and unzips one into a folder.
 */
public class ZipFileUtil {

    /** Zips srcPath (a folder, kept as the zip's top folder, or a file) into zipPath. */
    public static boolean zipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        File zip = new File(zipPath);
        // A bare file name has no parent, so the check avoids calling mkdirs on null.
        if (zip.getParentFile() != null) {
            zip.getParentFile().mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Example: zipping /data/save gives entries such as save/a.txt and save/sub/b.bin.
            add(out, src, src.getName());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error; that case is written like an empty folder,
            // as one entry.
            if (children == null || children.length == 0) {
                out.putNextEntry(new ZipEntry(name + "/"));
                out.closeEntry();
                return;
            }
            for (File child : children) {
                add(out, child, name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /** Unzips zipFile into the folder destDir, made when missing. */
    public static boolean upZipFile(File zipFile, String destDir) {
        File dest = new File(destDir);
        dest.mkdirs();
        try (ZipFile zip = new ZipFile(zipFile)) {
            // The trailing separator stops a sibling such as out2 from passing as inside out.
            String destPath = dest.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dest, entry.getName());
                // Canonical paths resolve ".." segments, so an entry like ../x is refused and the
                // unzip returns false, leaving files already written in place.
                if (!(target.getCanonicalPath() + File.separator).startsWith(destPath)) {
                    throw new IOException("Entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Creates parent folders for entries whose folder has no entry of its own.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
