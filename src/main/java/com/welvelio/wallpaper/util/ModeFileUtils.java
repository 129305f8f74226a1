/*
 * File helpers for modes stored under the app's private files directory in a ".rebuild" folder. A
 * mode archive is extracted with unzipFile, its per-mode folder is found or created by getModeDir,
 * images are read back as Drawables, and JSON description files are parsed with Gson into
 * ModeNumEntity or ModePreEntity. Errors are mostly printed and turned into null or empty results;
 * unzipFile is the one method that throws them.
 */
package com.welvelio.wallpaper.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.welvelio.wallpaper.app.WallpaperApplication;
import com.welvelio.wallpaper.model.bean.ModeNumEntity;
import com.welvelio.wallpaper.model.bean.ModePreEntity;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ModeFileUtils {
    public static final String rebuildPath;

    static {
        // Computed once when the class loads, so WallpaperApplication.getInstance() must already
        // return the running application by then.
        rebuildPath = WallpaperApplication.getInstance().getFilesDir().getAbsolutePath() + "/.rebuild";
    }

    public static class DrawablePair {
        public Drawable first;
        public Drawable second;
    }

    public static DrawablePair createDrawablePair(Drawable first, Drawable second) {
        DrawablePair pair = new DrawablePair();
        pair.first = first;
        pair.second = second;
        return pair;
    }

    @Nullable
    public static Drawable loadDrawableFromCache(String modeName, String name) {
        try {
            File dir = getModeDir(modeName);
            if (dir != null && dir.exists()) {
                File file = new File(dir, name);
                try {
                    // createFromPath returns null when the file is missing or cannot be decoded;
                    // running out of memory is caught below and also gives null.
                    return BitmapDrawable.createFromPath(file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File getModeDir(String modeName) {
        // Example: modeName "neon" gives rebuildPath + "/neon/zip_neon/neon_Z".
        String mModePath = rebuildPath + "/" + modeName + "/zip_" + modeName + "/" + modeName + "_Z";
        File mModeDir = new File(mModePath);
        if (mModeDir.exists() && mModeDir.isDirectory()) {

        } else {
            // The directory is created when missing, so the exists check in loadDrawableFromCache
            // passes unless mkdirs fails.
            mModeDir.mkdirs();
        }
        return mModeDir;
    }

    public static boolean isModeCached(String modeName) {
        // Mounted external storage is required; the folder then checked is rebuildPath plus the
        // mode name, and only its existence counts, not its contents.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File dir = new File(rebuildPath + "/" + modeName);
            return dir.exists();
        } else {
            return false;
        }
    }

    public static void unzipFile(String fullName, String destDir) throws Exception {
        File file = new File(destDir);
        if (file.exists())
            FileUtils.deleteFile(file.getPath());
        file.mkdirs();
        ZipInputStream zin = new ZipInputStream(new FileInputStream(fullName));
        ZipEntry entry = null;
        // 循环对压缩包里的每一个文件进行解压
        while ((entry = zin.getNextEntry()) != null) {
            //判断entry是否是文件夹，
            if (entry.isDirectory()) {
                //新建一个文件做为当前文件夹
                File tmpFile = new File(destDir + File.separator + entry.getName().substring(0, entry.getName().length() - 1));
                // The trailing slash of a directory entry name is dropped; the canonical path is
                // checked before mkdirs, so a name that leads outside destDir, for example with
                // "..", fails with an IOException before anything is created.
                checkInsideDir(destDir, tmpFile);
                tmpFile.mkdirs();
                continue;
            }
            File outFile = new File(destDir + File.separator + entry.getName());
            // The same containment check for file entries; the first failing entry aborts the
            // whole extraction, leaving earlier entries on disk.
            checkInsideDir(destDir, outFile);
            //用来读入压缩文件的字节
            int readByte = 0;
            //用来缓冲的字节
            byte[] buffer = new byte[1024];
            //创建这个文件，建立输出流
            outFile.getParentFile().mkdirs();
            outFile.createNewFile();
            // An existing file of the same name is truncated; the loop below copies in 1024-byte
            // chunks until zin.read returns -1, which marks the end of the current entry, not of
            // the archive.
            FileOutputStream fos = new FileOutputStream(outFile);
            //开始以每次最多buffer.length大小的容量向程序中读入压缩包中的文件
            while ((readByte = zin.read(buffer)) != -1) {
                //将读入的字节写入输出文件
                fos.write(buffer, 0, readByte);
                fos.flush();
            }
            //关闭输出流
            fos.close();
        }
        //关闭输入流
        zin.close();
    }

    private static void checkInsideDir(String destDir, File target) throws IOException {
        String basePath = new File(destDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // Comparing against basePath plus the separator keeps a sibling such as "out2" from
        // passing as inside "out".
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + target.getPath());
        }
    }

    public static String readTextFile(String path) {
        String res = "";
        try {
            FileInputStream inputStream = new FileInputStream(path);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String tmpLine = null;
            while ((tmpLine = bufferedReader.readLine()) != null) {
                // Lines are joined without line breaks; an error mid-read returns whatever was
                // read before it, or "".
                res = res + tmpLine;
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Nullable
    public static ModeNumEntity readModeNumEntity(String path) {
        String res = ModeFileUtils.readTextFile(path);
        // For an unreadable file the text is "" and Gson returns null for it; malformed JSON
        // throws a JsonSyntaxException to the caller.
        ModeNumEntity packBean = new Gson().fromJson(res, ModeNumEntity.class);
        if(packBean == null) return null;
        return packBean;
    }

    @Nullable
    public static ModePreEntity readModePreEntity(String path) {
        String res = ModeFileUtils.readTextFile(path);
        // Same parsing as readModeNumEntity, into ModePreEntity.
        ModePreEntity packBean = new Gson().fromJson(res, ModePreEntity.class);
        if(packBean == null) return null;
        return packBean;
    }

}
