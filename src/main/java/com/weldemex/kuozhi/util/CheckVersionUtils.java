package com.weldemex.kuozhi.util;

public class CheckVersionUtils {
    /**
     * Compares dotted versions part by part as numbers ("8.10.0" is above "8.9.9"); a missing part
     * counts as 0. Gives 1 when a is higher, -1 when lower, 0 when equal.
     */
    public static int compareVersion(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            int partA = i < partsA.length ? AppUtil.parseInt(partsA[i]) : 0;
            int partB = i < partsB.length ? AppUtil.parseInt(partsB[i]) : 0;
            if (partA != partB) {
                return partA > partB ? 1 : -1;
            }
        }
        return 0;
    }
}
