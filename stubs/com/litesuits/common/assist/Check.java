package com.litesuits.common.assist;

import java.util.Collection;

/**
 * Stand-in for litesuits-common's Check (not served): the emptiness tests the app calls.
 */
public class Check {

    /**
     * True when the text is null or has no characters.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the collection is null or holds no element.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
