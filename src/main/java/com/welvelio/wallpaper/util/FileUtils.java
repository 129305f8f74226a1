/*
 * File deletion helpers plus a URL-to-file-name converter. deleteQuietly and forceDelete reach
 * cleanDirectory and deleteDirectory, which call back into forceDelete for each child, so a whole
 * tree is removed depth first. isSymlink keeps that recursion from following symbolic links.
 */
package com.welvelio.wallpaper.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {

    /**
     * The system file separator character.
     */
    private static final char separatorChar = File.separatorChar;


    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        // Only regular files are deleted; a directory or a missing path gives false.
        File file = new File(filePath);
        return (file.isFile() && file.exists()) ? file.delete() : false;
    }

    /**
     * 不抛异常的删除文件
     */
    public static boolean deleteQuietly(final File io) {
        if (io == null) {
            return false;
        }
        try {
            if (io.isDirectory()) {
                // Failures while emptying the directory are swallowed so the final delete is still
                // tried; that delete fails if anything remained inside.
                cleanDirectory(io);
            }
        } catch (final Exception ignored) {
        }

        try {
            return io.delete();
        } catch (final Exception ignored) {
            return false;
        }
    }

    /**
     * 清空文件夹内容
     */
    public static void cleanDirectory(final File io) throws IOException {

        if (io.exists() && io.isDirectory()) {
            final File[] files = io.listFiles();
            if (files != null) {
                for (final File file : files) {
                    try {
                        // A child that cannot be deleted is skipped so the rest of the directory
                        // is still cleared.
                        forceDelete(file);
                    } catch (final IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * 强制删除文件
     */
    public static void forceDelete(final File io) throws IOException {
        if (io.isDirectory()) {
            deleteDirectory(io);
        } else {
            // Existence is read before deleting so a failure can be reported as a missing file
            // rather than an undeletable one.
            final boolean filePresent = io.exists();
            if (!io.delete()) {
                if (!filePresent) {
                    throw new FileNotFoundException("File does not exist: " + io);
                }
                final String message =
                        "Unable to delete file: " + io;
                throw new IOException(message);
            }
        }
    }

    public static void deleteDirectory(final File directory)
            throws IOException {
        if (directory.exists()) {
            // For a link only the link itself is removed, never the files of the directory it
            // points to.
            if (!isSymlink(directory)) {
                cleanDirectory(directory);
            }

            if (!directory.delete()) {
                throw new IOException("Unable to delete directory: " + directory);
            }
        }
    }

    public static boolean isSymlink(final File file) throws IOException {
        if (file == null) {
            throw new NullPointerException("File must not be null");
        }
        if (isWindows()) {
            // On Windows no file is ever reported as a link.
            return false;
        }
        File fileInCanonicalDir;
        if (file.getParent() == null) {
            fileInCanonicalDir = file;
        } else {
            // Only the parent is canonicalized, so a link as the last path element shows up as a
            // mismatch between the canonical and absolute forms below.
            final File canonicalDir = file.getParentFile().getCanonicalFile();
            fileInCanonicalDir = new File(canonicalDir, file.getName());
        }

        return !fileInCanonicalDir.getCanonicalFile().equals(fileInCanonicalDir.getAbsoluteFile());
    }

    public static boolean isWindows() {
        return separatorChar == '\\';
    }

    public static String toFileName(String url) {
        String res = "";

        try {
            // Strips a fixed URL prefix and then every slash, so a remaining path "a/b/c.jpg"
            // becomes "abc.jpg"; a null url ends in the catch and returns "".
            res = url.replaceAll("https://cdn.example/", "").replaceAll("/","");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

}
