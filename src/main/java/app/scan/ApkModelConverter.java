/*
 * Turns cached scan entries into ApkModle report records for ReportBuilder. Entries whose cloud
 * result is -1 are first removed from the caller's own list. Each remaining entry then gets
 * package, version, certificate, hash and APK size fields, plus a nested McafeeModle holding the
 * verdict. A failure on one entry drops only that entry, and a failure before the loop returns an
 * empty list.
 */
package app.scan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valbetia.antivirus.engine.bytes.BytesManager;
import com.valbetia.antivirus.engine.bytes.WcsHashUtils;
import com.valbetia.antivirus.engine.modle.ApkModle;
import com.valbetia.antivirus.engine.modle.McafeeModle;

import app.log.AppLog;
import app.log.CertUtils;
import app.log.DescriptionUtils;
import app.scan.cache.CacheStore.CacheEntry;
import app.scan.callback.ReportBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApkModelConverter extends ReportBuilder {

    @Override
    protected ArrayList<ApkModle> collectApks(Object... args) {
        final ArrayList<ApkModle> modles = new ArrayList<>();
        try {
            // A missing argument, or a list of another type, throws here and the outer catch
            // returns the empty list.
            final CopyOnWriteArrayList<CacheEntry> entries = (CopyOnWriteArrayList<CacheEntry>) args[0];
            // Removing while iterating is allowed because a CopyOnWriteArrayList iterator walks a
            // snapshot and never throws ConcurrentModificationException.
            for (CacheEntry entry : entries) {
                try {
                    if (entry.avEngineCloudResult == -1) {
                        entries.remove(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (entries.isEmpty()) {
                return modles;
            }

            final Context context = ScanManager.getInstance().getContext();
            BytesManager iBytes = BytesManager.getInstance(context);
            for (CacheEntry entry : entries) {
                try {
                    ApkModle modle = new ApkModle();
                    AppLog.logWarning("================= from %d", entry.avEngineCloudResult);
                    modle.PackageName = entry.packageName;
                    modle.VersionCode = entry.versionCode;
                    modle.VersionName = entry.applicationVersion;
                    modle.CertName = CertUtils.getCertName(context, entry.packageName);
                    modle.CertMD5 = CertUtils.getCertMd5(context, entry.packageName);
                    // A stored hash is reused. Otherwise the computed one is taken only when both
                    // the engine instance and the lookup result are non-null.
                    if (TextUtils.isEmpty(entry.wcsHash)) {
                        final WcsHashUtils.Info info = WcsHashUtils.getInfo(context, entry.packageName);
                        if (iBytes != null && info != null) {
                            modle.WCSHash = info.wcsHash;
                        }
                    } else {
                        modle.WCSHash = entry.wcsHash;
                    }
                    // The looked-up path is written back into the entry. For an uninstalled
                    // package getPackageInfo throws, and this entry is dropped.
                    if (TextUtils.isEmpty(entry.publicSourceDir)) {
                        final String sourceDir = context.getPackageManager().getPackageInfo(entry.packageName, PackageManager.GET_SIGNATURES).applicationInfo.publicSourceDir;
                        entry.publicSourceDir = sourceDir;
                    }
                    // File.length() gives 0 when nothing exists at the path.
                    modle.Size = new File(entry.publicSourceDir).length();
                    AppLog.logWarning("===ZL AppName : %s,PackageName : %s,Size %d,WCSHash %s.", entry.appName, entry.packageName, modle.Size, modle.WCSHash);
                    McafeeModle moble = new McafeeModle();
                    moble.Category = entry.scanState;
                    // Cloud results 0 and 1 give ResultFrom 1 and anything else gives 0, so a
                    // result of 2 gives 0.
                    if (entry.avEngineCloudResult == 0
                            || entry.avEngineCloudResult == 1) {
                        moble.ResultFrom = 1;
                    } else {
                        moble.ResultFrom = 0;
                    }
                    // Type ends up equal to typeInt either way. Only Risk differs: it becomes
                    // -10000 instead of riskLevel.
                    if (entry.typeInt == -10000) {
                        moble.Risk = -10000;
                        moble.Type = -10000;
                    } else {
                        moble.Risk = entry.riskLevel;
                        moble.Type = entry.typeInt;
                    }
                    moble.VirusName = entry.virusName;
                    // The raw cast needs toList to return an ArrayList. Any other List type throws
                    // and drops this entry.
                    moble.VirusDesc = (ArrayList) DescriptionUtils.toList(entry.descriptionIds);
                    modle.McAfee = moble;
                    modle.Unknown = true;
                    modles.add(modle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modles;
    }

}
