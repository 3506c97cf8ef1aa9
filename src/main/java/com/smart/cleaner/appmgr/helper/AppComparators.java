/*
 * Builds comparators that order InstalledPackageInfo entries by a numeric sort mode. Each
 * comparator puts null entries before non-null ones, then branches on the mode captured when
 * getComparator was called. Mode 2 sorts by app size, smallest first, using install time when the
 * size is below 1. Mode 1 puts the newest install time first and mode 0 the largest total size
 * first. Mode 4 sorts by installInSD, then by total size, and is the one getDefaultComparator
 * uses; any other mode treats all entries as equal.
 */
package com.smart.cleaner.appmgr.helper;

import com.smart.cleaner.appmgr.appmanager.bean.InstalledPackageInfo;

import java.util.Comparator;

/**
 * app comparator class. Sort app list with prefence.
 */
public class AppComparators {
    public static Comparator<InstalledPackageInfo> getDefaultComparator() {
        return getComparator(4);
    }

    /**
     * The mode is captured by the anonymous comparator, so one instance always sorts the same way.
     */
    public static Comparator<InstalledPackageInfo> getComparator(final int sortMode) {
        return new Comparator<InstalledPackageInfo>() {
            @Override
            public int compare(InstalledPackageInfo lhsInfo, InstalledPackageInfo rhsInfo) {
                int result = 0;
                if (null == lhsInfo || null == rhsInfo) {
                    if (null == lhsInfo && null == rhsInfo) {
                        return 0;
                    } else {
                        // compare(null, a) returns -1 and compare(a, null) returns 1, so nulls
                        // sort ahead of real entries.
                        return null != rhsInfo ? -1 : 1;
                    }
                }

                switch (sortMode) {
                    case 2:
                        result = compareByCacheSize(lhsInfo, rhsInfo);
                        break;
                    case 1:
                        // The arguments are reversed, so larger install times come first; case 0
                        // does the same for total size.
                        result = Long.valueOf(rhsInfo.installTime).compareTo(lhsInfo.installTime);
                        break;
                    case 0:
                        result = Long.valueOf(rhsInfo.totalSize).compareTo(lhsInfo.totalSize);
                        break;
                    case 4:
                        result = compareByRankAndTime(lhsInfo, rhsInfo);
                        break;
                    // Unknown modes leave result at 0, so every pair compares as equal.
                    default:
                        break;
                }

                return result;
            }
        };
    }

    private static int compareByRankAndTime(InstalledPackageInfo lhsInfo, InstalledPackageInfo rhsInfo) {
        int result = 0;
        // The entry with the smaller installInSD value sorts first, e.g. 0 before 1; ties fall to
        // total size, largest first.
        int diff = rhsInfo.installInSD - lhsInfo.installInSD;
        if (0 != diff) {
            if (diff > 0) {
                result = -1;
            } else {
                result = 1;
            }
        } else {
            long sizeDiff = rhsInfo.totalSize - lhsInfo.totalSize;
            if (0 == sizeDiff) {
                result = 0;
            } else if (sizeDiff < 0) {
                result = -1;
            } else {
                result = 1;
            }
        }

        return result;
    }

    private static int compareByCacheSize(InstalledPackageInfo lhsInfo, InstalledPackageInfo rhsInfo) {
        // An appSize below 1 is replaced by the install time, and the smaller value sorts first:
        // sizes 100 and 300 put the 100 entry ahead.
        long diff = ((rhsInfo.appSize < 1) ? rhsInfo.installTime : rhsInfo.appSize)
                - ((lhsInfo.appSize < 1) ? lhsInfo.installTime : lhsInfo.appSize);
        return (diff != 0) ? (diff > 0 ? -1 : 1) : 0;
    }

}
