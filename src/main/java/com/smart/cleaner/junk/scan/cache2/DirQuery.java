/*
 * Turns query results into a sorted set of paths relative to the scan root, and builds directory
 * query items. collectMatchedPaths keeps items with result code 0 and detail type 3 or 5. Type 3
 * paths are resolved through PathHelper. For type 5, the subdirectories under each named child of
 * the item's directory are listed, or under the directory itself for ".". Listings go through
 * EnableCacheListDir with a directories-only filter, and each found path has the root and its
 * separator cut off before the exclude check. buildItem and queryDirInfo derive a key and a
 * segment string from a directory name with the supplied digest.
 */
package com.smart.cleaner.junk.scan.cache2;

import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.junk.file.listing.DirListing.EntryList;
import com.smart.cleaner.junk.engine.task.ListingResult;
import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;
import com.smart.cleaner.junk.scan.PathHelper;
import com.smart.cleaner.util.EnableCacheListDir;
import com.smart.cleaner.util.StringBuilderLocal;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.codec.DigestUtils;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.TreeSet;

import cloud.junk.api.CloudQuery.ItemQuery;
import com.smart.cleaner.base.db.residual.ResidualItem;
import cloud.junk.api.dir.data.RouteResult;
import com.smart.applock.utils.Logger2;

public class DirQuery {
    private static final String logTag = "a";
    /**
     * Builder reused for child paths and reset before each use.
     */
    static StringBuilderLocal sBuilder = new StringBuilderLocal();

    public interface ExcludeMatcher {

        boolean matches(String path);

    }

    /**
     * Accepts directories only, so listings hold subdirectories and no files.
     */
    public static class AcceptAllFilter implements DirScanFilter {
        @Override
        public boolean accept(String name, String parent, boolean isDir) {
            return isDir;
        }
    }

    /**
     * Returns null when nothing is found; otherwise the paths come back sorted and without
     * duplicates.
     */
    public static Collection<String> collectMatchedPaths(Collection<ResidualItem> list, PathHelper route, ExcludeMatcher excludeMatcher) {
        String rootDir = route.getRootDir();
        // Plus one for the separator after the root. With root "/sdcard" this is 8, so
        // "/sdcard/a/b" becomes "a/b".
        int prefixLen = rootDir.length() + 1;
        TreeSet<String> resultSet = new TreeSet<>();

        for (ResidualItem resultItem : list) {
            if (resultItem.resultCode != 0) {
                continue;
            }

            if (resultItem.detail.type != 3 && resultItem.detail.type != 5) {
                continue;
            }

            if (resultItem.detail.type == 3) {
                resolvePaths(route, resultItem.dirName, resultItem.detail.paths, resultSet);
            } else if (resultItem.detail.type == 5) {
                String rootPath = rootDir + File.separator + resultItem.dirName;
                walkSubEntries(rootDir, prefixLen, rootPath, resultItem.detail.paths, resultSet, excludeMatcher);
            }
        }

        Collection<String> resultCollection = null;
        if (!resultSet.isEmpty()) {
            resultCollection = new ArrayList<>(resultSet.size());
            resultCollection.addAll(resultSet);
        }
        return resultCollection;
    }

    /**
     * Returns false and adds nothing when there are no child names. Otherwise each listed entry is
     * added to outPaths relative to the root.
     */
    private static boolean walkSubEntries(String rootPath, int prefixLen, String dirPath, Collection<String> childNames, Collection<String> outPaths, ExcludeMatcher excludeMatcher) {
        if (childNames == null || childNames.isEmpty()) {
            return false;
        }

        // "." stands for the directory itself
        boolean includeSelf = false;
        TreeSet<String> filterChildren = null;
        // Names other than "." go into a TreeSet, so each is listed once and in sorted order.
        for (String child : childNames) {
            if (child.compareTo(".") == 0) {
                includeSelf = true;
            } else {
                if (filterChildren == null) {
                    filterChildren = new TreeSet<>();
                }

                filterChildren.add(child);
            }
        }

        AcceptAllFilter acceptAll = new AcceptAllFilter();
        if (includeSelf) {
            scanDir(new File(dirPath), prefixLen, acceptAll, null, outPaths, excludeMatcher);
        }

        if (filterChildren != null) {
            StringBuilder builder = sBuilder.get();

            for (String childName : filterChildren) {
                builder.setLength(0);
                builder.append(dirPath);
                builder.append(File.separator);
                builder.append(childName);
                String childPath = builder.toString();
                scanDir(new File(childPath), prefixLen, acceptAll, null, outPaths, excludeMatcher);
            }

        }

        return true;
    }

    /**
     * Adds each non-empty path PathHelper resolves from relativePath and an item. It returns false
     * only when there are no items.
     */
    private static boolean resolvePaths(PathHelper route, String relativePath, Collection<String> paths, Collection<String> outPaths) {

        if (paths == null || paths.isEmpty()) {
            return false;
        }

        for (String item : paths) {
            String resolvedPath = route.resolve(relativePath, item);
            if (TextUtils.isEmpty(resolvedPath)) {
                continue;
            }

            outPaths.add(resolvedPath);
        }

        return true;
    }

    /**
     * Every caller here passes null names, so each listed entry is considered; excluded paths are
     * dropped.
     */
    private static void scanDir(File file, int prefixLen, AcceptAllFilter filter, TreeSet<String> names, Collection<String> outValues, ExcludeMatcher excludeMatcher) {
        ListingResult listingResult = EnableCacheListDir.listDirFiltered(file.getPath(), filter);
        if (listingResult == null) {
            return;
        }

        EntryList entries = listingResult.getEntries();
        if (entries != null) {
            int size = entries.size();
            for (int index = 0; index < size; index++) {
                String entryPath;
                String entryName = entries.get(index);

                if (names == null || !names.contains(StringUtils.toLowerCase(entryName))) {
                    // Path relative to the root directory
                    entryPath = new File(file, entryName).getPath().substring(prefixLen);
                    if (!isExcluded(entryPath, excludeMatcher)) {
                        outValues.add(entryPath);
                    }
                }
            }


            // Entries and result are released after use; the result is released even when it has
            // no entries.
            entries.release();

        }

        listingResult.release();
    }

    private static boolean isExcluded(String path, ExcludeMatcher filter) {
        if (filter == null) {
            return false;
        }

        return filter.matches(path);
    }

    /**
     * Returns null without a digest; otherwise the item carries the directory info as inner data
     * and type as its language.
     */
    public static ResidualItem buildItem(MessageDigest messageDigest, String dirName, String type) {
        if (messageDigest == null) {
            return null;
        }

        ResidualItem item = new ResidualItem();
        RouteResult dirInfo = queryDirInfo(messageDigest, dirName);

        item.detail = new ItemQuery();
        item.language = type;
        item.innerData = dirInfo;
        item.dirName = dirName;
        return item;
    }


    public static RouteResult queryDirInfo(MessageDigest digest, String dirPath) {
        RouteResult result = new RouteResult();

        if (DebugFlag.isEnabled()) {
            Logger2.debug(logTag, "getDirQueryInnerData dirname = " + dirPath, new Object[0]);
        }


        // A null split leaves only dirName set.
        String[] segments = DigestUtils.splitPath(digest, dirPath);
        result.dirName = dirPath;

        // Several segments are keyed by the hash of the whole path and joined with '+'
        if (segments != null && segments.length != 1) {
            result.dirKey = DigestUtils.hashPath(digest, dirPath);
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (String segment : segments) {
                if (first) {
                    first = false;
                } else {
                    sb.append('+');
                }
                sb.append(segment);
            }
            result.segments = sb.toString();
        } else if (segments != null && segments.length == 1) {
            result.dirKey = segments[0];
            result.segments = segments[0];
        }

        return result;
    }
}
