/*
 * Collects the leftover storage an app leaves behind, for one package name. A cloud query result
 * (PackageInfo2) lists candidate directories. Each one is filtered by cloud type, by a cloud
 * "cc_r" code list and by whether another installed app still claims it. Directories that survive
 * are measured under external storage, and their sizes and counts are added to the public fields
 * and per-path maps. Callers reach this through getUninstallRemainInfo or
 * getUninstallRemainInfoByPkgQueryData, which reset the totals first, then read the getNewFile*
 * accessors. A name counter may also replace mAppName with the name the cloud data reports most
 * often for the directories it found.
 */
package com.smart.cleaner.junk.view.uninstall;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.root.RootHelper;
import com.smart.cleaner.base.utils.system.PackageManagerHelper;
import com.smart.cleaner.junk.config.CloudConfig;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.junk.residual.CloudQueryHolder;
import com.smart.cleaner.junk.scan.pkg.AppNameProvider;
import com.smart.cleaner.junk.scan.pkg.InstalledPackageMonitor;
import com.smart.cleaner.util.AppInfoManager;
import com.smart.cleaner.util.codec.DigestUtils;
import com.smart.cleaner.util.codec.PathDigest;
import androidx.collection.ArrayMap;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.smart.applock.utils.Logger2;
import device.StoragePaths;
import device.cloud.prefs.bytes.ByteWriter;
import com.smart.cleaner.junk.view.uninstall.PackageInfo2;
import com.smart.cleaner.junk.view.uninstall.RouteEntry;

public class UninstallRemainInfo implements Serializable {
   public static final String TAG = UninstallRemainInfo.class.getSimpleName();
   public static boolean DEBUG = true;
   public String mStrPackName = "";
   /**
    * Half of the package name's MD5, as a long; it is compared against the cloud item's md5Halves
    * and the installed-package hashes.
    */
   private long mPackageNameMd5Half = 0L;
   public String mAppName = "";
   public boolean mIsBestAppName = false;
   public ArrayList<String> mFileList = new ArrayList();
   public Map<String, Long> mSizeMap = new ArrayMap();
   public Map<String, UninstallRemainInfo.Meta> mScanInfo = new ArrayMap();
   public boolean mIsUseScanInfo = true;
   public long mFileSize = 0L;
   public long mFoldersCount = 0L;
   public long mFilesCount = 0L;
   /**
    * Set when a type-1 cloud item is seen, and set even if that item is later rejected; reset()
    * does not clear it.
    */
   public boolean mbInLibWithoutAlertInfo = false;
   /**
    * Set for type-2 items before the mbIncludeALert check, so it can be true while those
    * directories are left out.
    */
   public boolean mbInLibWithAlertInfo = false;
   Context mContext = null;
   /**
    * When false, type-2 (alert) directories are skipped in onGetPkgQueryDirItem.
    */
   private boolean mbIncludeALert = true;
   private String mSdcardPath = null;
   /**
    * True by default, so appendDalvikCacheFiles adds nothing unless this is cleared.
    */
   boolean mIsExcludeDalvikCacheFiles = true;
   /**
    * When true, scan() returns before measuring, so no totals or paths are recorded.
    */
   boolean mIsGetRemainPathOnly = false;

   public UninstallRemainInfo(String strPackName, Context context) {
      this.mStrPackName = strPackName;
      // Computed once here because anyInstalledExclude relies on it to ignore the package's own
      // hash.
      this.mPackageNameMd5Half = DigestUtils.toLong(ByteWriter.encode(PathDigest.md5(strPackName)));
      this.mContext = context;
      String appName = AppNameProvider.getInstance().getAppName(strPackName);
      // Falls back to the installed-app record, and that lookup returns the package name itself
      // when no record exists.
      if (TextUtils.isEmpty(appName)) {
         appName = getAppName(this.mStrPackName);
      }

      this.mAppName = appName;
      // A name counts as "best" only if it is non-empty and differs from the package name; that
      // later stops onHandle_PkgQueryData from voting on a cloud name.
      if (!TextUtils.isEmpty(appName) && !appName.equals(strPackName)) {
         this.mIsBestAppName = true;
      }

      this.mSdcardPath = StoragePaths.INSTANCE.getExternalPath();
   }

   /**
    * Returns hasContent unchanged when the list is null or empty or when dalvik files are
    * excluded; otherwise it adds each non-empty path's root-reported size to mFileSize and sets
    * the result true.
    */
   private boolean appendDalvikCacheFiles(boolean hasContent, List<String> matchCacheFiles) {
      if (matchCacheFiles == null || matchCacheFiles.isEmpty()) {
         return hasContent;
      } else if (this.mIsExcludeDalvikCacheFiles) {
         return hasContent;
      } else {
         Iterator iterator = matchCacheFiles.iterator();

         while(iterator.hasNext()) {
            String path = (String)iterator.next();
            if (!TextUtils.isEmpty(path)) {
               this.mFileSize += RootHelper.getInstance().getFileSize(path);
               this.mFileList.add(path);
               hasContent = true;
            }
         }

         return hasContent;
      }
   }

   public static String getAppName(String packageName) {
      UninstallAppInfo info = AppInfoManager.getInstance().getAppInfo(packageName);
      return info != null ? info.getAppName() : packageName;
   }

   // A dalvik-cache file belongs to the package when the name holds "@<pkg>-" or "@<pkg>@".
   private boolean isMatchedPkgName(String cacheFileName, String pkgName) {
      if (!TextUtils.isEmpty(cacheFileName) && !TextUtils.isEmpty(pkgName)) {
         int i = -1;

         while(true) {
            i = cacheFileName.indexOf(pkgName, i + 1);
            if (i < 0) {
               return false;
            }

            // The bound check guarantees a character follows the package name, so a name ending
            // exactly at the string's end never matches.
            if (i > 0 && '@' == cacheFileName.charAt(i - 1) && i + pkgName.length() < cacheFileName.length()) {
               char chEnd = cacheFileName.charAt(i + pkgName.length());
               if (chEnd == '-' || chEnd == '@') {
                  return true;
               }
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Returns full paths of dalvik-cache entries whose file name matches this package. It returns
    * null, never an empty list, when root support is not ready, the cache list is empty, or
    * nothing matches.
    */
   private List<String> matchDalvikCacheFiles() {
      if (!RootHelper.getInstance().isDalvikCacheReady()) {
         return null;
      } else {
         List<String> allDalvik = RootHelper.getInstance().getDalvikCacheFiles();
         if (allDalvik.isEmpty()) {
            return null;
         } else {
            Iterator<String> itr = allDalvik.iterator();
            if (itr == null) {
               return null;
            } else {
               List<String> array = new ArrayList();

               while(true) {
                  while(true) {
                     String cacheFile;
                     String pkgFileName;
                     do {
                        do {
                           if (!itr.hasNext()) {
                              return !array.isEmpty() ? array : null;
                           }

                           cacheFile = (String)itr.next();
                        } while(cacheFile == null);

                        // Only the part after the last '/' is tested, so directory names in the
                        // path cannot cause a match.
                        int lastSlashIdx = cacheFile.lastIndexOf('/');
                        if (lastSlashIdx < 0) {
                           pkgFileName = cacheFile;
                        } else {
                           pkgFileName = cacheFile.substring(lastSlashIdx + 1, cacheFile.length());
                        }
                     } while(!this.isMatchedPkgName(pkgFileName, this.mStrPackName));

                     array.add(cacheFile);
                  }
               }
            }
         }
      }
   }

   /**
    * Returns true whenever scan() was reached, even if the directory turned out not to exist. The
    * caller uses this to credit the item's app name as detected.
    */
   private boolean onGetPkgQueryDirItem(RouteEntry entry) {
      if (!entry.valid) {
         return false;
      } else {
         this.mIsUseScanInfo = true;
         if (entry.residualItem != null && entry.residualItem.itemQuery != null) {
            boolean bIsInLib = false;
            boolean bIsLeftOverStyle = false;
            if (entry.residualItem.itemQuery.languageInfo != null) {
               // With languageInfo present, only types 1 and 2 are kept. Type 1 is recorded as
               // suggested (bIsInLib), and type 2 as an alert item. Items without languageInfo
               // skip this block and are scanned as not suggested.
               if (entry.residualItem.itemQuery.type == 1 || entry.residualItem.itemQuery.type == 2) {
                  bIsLeftOverStyle = true;
               }

               if (!bIsLeftOverStyle) {
                  return false;
               }

               if (entry.residualItem.itemQuery.type == 1) {
                  bIsInLib = true;
               }

               if (bIsInLib) {
                  this.mbInLibWithoutAlertInfo = true;
               } else {
                  this.mbInLibWithAlertInfo = true;
               }

               if (!this.mbIncludeALert && !bIsInLib) {
                  return false;
               }
            }

            int code = entry.residualItem.itemQuery.code;
            // Codes listed under the cloud config key "cc_r" are rejected outright.
            if (CloudConfig.getInstance().contains("cc_r", String.valueOf(code))) {
               return false;
            } else if (this.anyInstalledExclude(this.mPackageNameMd5Half, entry.residualItem.itemQuery.md5Halves)) {
               return false;
            } else {
               // Each pkgNames entry is treated as a regex; if any other installed package fully
               // matches one, the directory is considered still in use.
               Collection<String> pkgNames = entry.residualItem.itemQuery.pkgNames;
               if (pkgNames != null && pkgNames.size() > 0) {
                  Iterator iterator = pkgNames.iterator();

                  while(iterator.hasNext()) {
                     String pkgName = (String)iterator.next();
                     if (!TextUtils.isEmpty(pkgName) && this.useByAnyOtherInstalledExclude(pkgName, this.mStrPackName)) {
                        return false;
                     }
                  }
               }

               this.scan(entry.dirPath, bIsInLib);
               return true;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Clears the shared installed-package monitor; call it after a batch of lookups, since
    * anyInstalledExclude reads that monitor.
    */
   public static void recycle() {
      InstalledPackageMonitor.getInstance().clear();
   }

   /**
    * Clears only the measured totals and maps. The mbInLib flags and mAppName keep their values
    * across runs.
    */
   private void reset() {
      this.mFileSize = 0L;
      this.mFoldersCount = 0L;
      this.mFilesCount = 0L;
      this.mFileList.clear();
      this.mSizeMap.clear();
      this.mScanInfo.clear();
   }

   private void scan(String dirPath, boolean isSuggestion) {
      // dirPath is relative to the external storage root; an empty path or a bare separator is
      // ignored, so the storage root itself is never scanned.
      if (!TextUtils.isEmpty(dirPath) && !dirPath.equals(File.separator)) {
         File validatedPathFile = new File(this.mSdcardPath + File.separator + dirPath);
         if (validatedPathFile.exists()) {
            if (this.mIsGetRemainPathOnly) {
               return;
            }

            // t[0] = total size, t[1] = folder count, t[2] = file count
            long[] t = new long[3];
            DirScanner.scanDir(validatedPathFile.getAbsolutePath(), t, null);
            // If the same directory is reported twice, it is added twice to mFileList and the
            // totals, while the two maps keep a single entry per absolute path.
            this.mFileList.add(validatedPathFile.getAbsolutePath());
            this.mFileSize += t[0];
            this.mFoldersCount += t[1];
            this.mFilesCount += t[2];
            this.mSizeMap.put(validatedPathFile.getAbsolutePath(), t[0]);
            this.mScanInfo.put(validatedPathFile.getAbsolutePath(), (new UninstallRemainInfo.Meta()).setFileSize(t[0]).setFolderCount(t[1]).setFilesCount(t[2]).setSuggested(isSuggestion));
         }

      }
   }

   /**
    * Picks the name with the most detected directories, with ties broken by the most mentions.
    * Example: "Alpha" (detected 1, named 3) loses to "Beta" (detected 2, named 1). If both counts
    * tie, the key earliest in TreeMap order wins because replacement needs a strict greater-than.
    * An empty map yields null.
    */
   private String selectAppName(TreeMap<String, UninstallRemainInfo.AppNameCounter> counterMap) {
      if (counterMap == null) {
         return null;
      } else {
         Entry<String, UninstallRemainInfo.AppNameCounter> maxEntry = null;
         Iterator iterator = counterMap.entrySet().iterator();

         while(iterator.hasNext()) {
            Entry<String, UninstallRemainInfo.AppNameCounter> entry = (Entry)iterator.next();
            if (maxEntry == null) {
               maxEntry = entry;
            } else {
               UninstallRemainInfo.AppNameCounter total = maxEntry.getValue();
               UninstallRemainInfo.AppNameCounter item = entry.getValue();
               if (item.mDetectedNameCount > total.mDetectedNameCount || item.mDetectedNameCount == total.mDetectedNameCount && item.mNameCount > total.mNameCount) {
                  maxEntry = entry;
               }
            }
         }

         return maxEntry != null ? maxEntry.getKey() : null;
      }
   }

   /**
    * Returns false for null hashes, but true when the installed-package monitor is not loaded yet,
    * so unverified directories are excluded. Entries equal to this instance's own hash are
    * skipped; the result is true once any other hash is installed.
    */
   public boolean anyInstalledExclude(long packageHalf, Collection<Long> md5Halves) {
      if (md5Halves == null) {
         return false;
      } else if (!InstalledPackageMonitor.getInstance().isLoaded()) {
         return true;
      } else {
         Iterator iterator = md5Halves.iterator();

         long half;
         do {
            do {
               if (!iterator.hasNext()) {
                  return false;
               }

               half = (Long)iterator.next();
            } while(half == this.mPackageNameMd5Half);
         } while(!InstalledPackageMonitor.getInstance().containsHash(half));

         return true;
      }
   }

   /**
    * This method and the three getNewFile* methods below filter mScanInfo by the suggested flag.
    * true selects type-1 directories; false selects type-2 directories and those without
    * languageInfo.
    */
   public long getNewFileCount(boolean isSuggestion) {
      long count = 0L;
      Iterator iterator = this.mScanInfo.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<String, UninstallRemainInfo.Meta> entry = (Entry)iterator.next();
         if (isSuggestion == ((UninstallRemainInfo.Meta)entry.getValue()).isSuggested) {
            count += ((UninstallRemainInfo.Meta)entry.getValue()).fileCount;
         }
      }

      return count;
   }

   public ArrayList<String> getNewFileList(boolean isSuggestion) {
      ArrayList<String> fileList = new ArrayList();
      Iterator iterator = this.mScanInfo.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<String, UninstallRemainInfo.Meta> entry = (Entry)iterator.next();
         if (isSuggestion == ((UninstallRemainInfo.Meta)entry.getValue()).isSuggested) {
            fileList.add(entry.getKey());
         }
      }

      return fileList;
   }

   public long getNewFileSize(boolean isSuggestion) {
      long size = 0L;
      Iterator iterator = this.mScanInfo.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<String, UninstallRemainInfo.Meta> entry = (Entry)iterator.next();
         if (isSuggestion == ((UninstallRemainInfo.Meta)entry.getValue()).isSuggested) {
            size += ((UninstallRemainInfo.Meta)entry.getValue()).fileSize;
         }
      }

      return size;
   }

   public long getNewFolderCount(boolean isSuggestion) {
      long count = 0L;
      Iterator iterator = this.mScanInfo.entrySet().iterator();

      while(iterator.hasNext()) {
         Entry<String, UninstallRemainInfo.Meta> entry = (Entry)iterator.next();
         if (isSuggestion == ((UninstallRemainInfo.Meta)entry.getValue()).isSuggested) {
            count += ((UninstallRemainInfo.Meta)entry.getValue()).dirCount;
         }
      }

      return count;
   }

   public boolean getUninstallRemainInfo() {
      return this.getUninstallRemainInfoFromCloud();
   }

   /**
    * A null argument falls back to the cloud lookup, which calls back here only with non-null
    * data, so the two cannot recurse endlessly.
    */
   public boolean getUninstallRemainInfoByPkgQueryData(PackageInfo2 pkgQueryData) {
      if (pkgQueryData == null) {
         return this.getUninstallRemainInfo();
      } else {
         this.reset();
         // Dalvik-cache matches are collected before the directory scan, but they are appended
         // only after the scan's totals decide the base result.
         List<String> array = this.matchDalvikCacheFiles();
         this.onHandle_PkgQueryData(pkgQueryData);
         // The result is true when the scan found any size or folders, or when dalvik-cache files
         // were appended.
         if (this.mFileSize <= 0L && this.mFoldersCount <= 0L) {
            return this.appendDalvikCacheFiles(false, array);
         } else {
            return this.appendDalvikCacheFiles(true, array);
         }
      }
   }

   public boolean getUninstallRemainInfoFromCloud() {
      this.reset();
      // When the query returns null, the result depends only on dalvik-cache files, which by
      // default add nothing.
      PackageInfo2 pkgQueryData = CloudQueryHolder.getInstance().getQuery().queryPackage(this.mStrPackName, false, 7000L);
      if (DebugFlag.isEnabled()) {
         Logger2.debug(TAG, "getUninstallRemainInfoFromCloud db pkgQueryData = " + pkgQueryData, new Object[0]);
      }

      boolean bRet = pkgQueryData != null ? this.getUninstallRemainInfoByPkgQueryData(pkgQueryData) : this.appendDalvikCacheFiles(false, this.matchDalvikCacheFiles());
      if (DebugFlag.isEnabled()) {
         Logger2.debug(TAG, "getUninstallRemainInfoFromCloud dalive cache pkgQueryData = " + pkgQueryData, new Object[0]);
      }

      return bRet;
   }

   protected void onHandle_PkgQueryData(PackageInfo2 pkgQueryData) {
      if (pkgQueryData.queryResult != null) {
         Collection<RouteEntry> items = pkgQueryData.queryResult.items;
         // Only status 3 results are processed; any other status leaves the totals at zero.
         if (items != null && pkgQueryData.queryResult.status == 3) {
            if (items != null && items.size() > 0) {
               TreeMap<String, UninstallRemainInfo.AppNameCounter> counterMap = null;
               // Name voting runs only when the constructor found no real app name.
               if (!this.mIsBestAppName) {
                  counterMap = new TreeMap();
               }

               String appName;
               for(Iterator<RouteEntry> iterator = items.iterator(); iterator.hasNext(); ) {
                  RouteEntry entry = (RouteEntry)iterator.next();
                  UninstallRemainInfo.AppNameCounter item = null;
                  // Every entry with a cloud name counts toward mNameCount, even invalid ones,
                  // while mDetectedNameCount grows only when onGetPkgQueryDirItem accepts the
                  // entry.
                  if (counterMap != null && entry.residualItem != null && entry.residualItem.itemQuery != null && entry.residualItem.itemQuery.languageInfo != null && !TextUtils.isEmpty(entry.residualItem.itemQuery.languageInfo.name)) {
                     appName = entry.residualItem.itemQuery.languageInfo.name;
                     item = (UninstallRemainInfo.AppNameCounter)counterMap.get(appName);
                     if (item == null) {
                        item = new UninstallRemainInfo.AppNameCounter();
                        counterMap.put(appName, item);
                     }

                     ++item.mNameCount;
                  }

                  if (entry.valid) {
                     if (DEBUG) {
                        System.out.println(" -- " + entry.dirPath);
                     }

                     if (this.onGetPkgQueryDirItem(entry) && item != null) {
                        ++item.mDetectedNameCount;
                     }
                  }
               }

               if (counterMap != null) {
                  appName = this.selectAppName(counterMap);
                  if (!TextUtils.isEmpty(appName)) {
                     this.mAppName = appName;
                  }

                  // Guarantees a non-empty mAppName by falling back to the package name.
                  if (TextUtils.isEmpty(this.mAppName)) {
                     this.mAppName = this.mStrPackName;
                  }

               }
            }
         }
      }
   }

   /**
    * Returns this for chaining; it must be called before the query methods to affect which type-2
    * directories are scanned.
    */
   public UninstallRemainInfo setIncludeALert(boolean bIncludeALert) {
      this.mbIncludeALert = bIncludeALert;
      return this;
   }

   @Override
   public String toString() {
      StringBuilder buff = new StringBuilder();
      buff.append("[残留]");
      buff.append("\n");
      buff.append(" - PKGNAME    : ").append(this.mStrPackName);
      buff.append("\n");
      buff.append(" - SIZE       : ").append(this.mFileSize);
      buff.append("\n");
      buff.append(" - FILE COUNT : ").append(this.mFilesCount);
      buff.append("\n");

      // Lists each measured absolute path with its byte total from mSizeMap.
      for (String value : this.mSizeMap.keySet()) {
         buff.append(" - ");
         buff.append(value + " = ").append(this.mSizeMap.get(value));
         buff.append("\n");
      }

      return buff.toString();
   }

   /**
    * Returns true when some installed package other than pkgName fully matches packRegex. A regex
    * that fails to compile returns false, so the directory stays eligible. Example:
    * "com\\.foo\\..*" with "com.foo.pro" installed returns true.
    */
   public boolean useByAnyOtherInstalledExclude(String packRegex, String pkgName) {
      if (TextUtils.isEmpty(packRegex)) {
         return false;
      } else {
         Pattern pattern = null;

         try {
            pattern = Pattern.compile(packRegex);
         } catch (Exception e) {
            return false;
         }

         List<PackageInfo> packageInfoList = PackageManagerHelper.getInstance().getInstalledPackages();
         for (PackageInfo packageInfo : packageInfoList) {
            if (pattern == null || packageInfo.packageName.equals(pkgName)) {
               continue;
            }

            Matcher matcher = pattern.matcher(packageInfo.packageName);
            if (matcher != null && matcher.matches()) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Per cloud name tallies used by selectAppName: mentions across all entries and accepted
    * directories.
    */
   static class AppNameCounter {
      public int mNameCount;
      public int mDetectedNameCount;

      AppNameCounter() {
      }
   }

   /**
    * Measurements for one scanned directory; the setters return this so scan() can build it in one
    * chain.
    */
   public class Meta {
      public long fileSize;
      public long dirCount;
      public long fileCount;
      public boolean isSuggested;

      public UninstallRemainInfo.Meta setFileSize(long size) {
         this.fileSize = size;
         return this;
      }

      public UninstallRemainInfo.Meta setFilesCount(long count) {
         this.fileCount = count;
         return this;
      }

      public UninstallRemainInfo.Meta setFolderCount(long count) {
         this.dirCount = count;
         return this;
      }

      public UninstallRemainInfo.Meta setSuggested(boolean bool) {
         this.isSuggested = bool;
         return this;
      }
   }
}
