/*
 * Orders File objects newest-first by their lastModified time.
 */
package com.welvelio.wallpaper.model.sort;

import java.io.File;
import java.util.Comparator;

/**
 * 按修改日期降序排列，最后修改的文件排在最前面
 */

public class FileModifiedComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // As a raw Comparator, it casts both arguments, so anything that is not a File throws
        // ClassCastException.
        return compareByModified((File) o1, (File) o2);
    }

    public int compareByModified(File file1, File file2) {
        long comparison = file1.lastModified() - file2.lastModified();
        // Maps the sign of the difference to -1, 0 or 1; for example, 2000 minus 1000 gives 1000,
        // which returns -1, so the newer file1 sorts first.
        return comparison > 0 ? -1 : comparison == 0 ? 0 : 1;
    }
}
