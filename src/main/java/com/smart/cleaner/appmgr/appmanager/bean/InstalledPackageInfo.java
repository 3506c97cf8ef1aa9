/*
 * Holds one installed package's name, version, sizes, install and last-use times and selection
 * flags, and can be sent through a Parcel. Identity rests on packageName alone: equals compares it
 * and hashCode hashes only it, so two records for the same package match in sets and maps even
 * when their sizes differ. writeToParcel and the Parcel constructor must handle fields in the same
 * order. appSize and versionCode are not parcelled, so a copy read back holds 0 for both.
 */
package com.smart.cleaner.appmgr.appmanager.bean;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.smart.cleaner.util.hash.HashBuilder;

public class InstalledPackageInfo implements Parcelable {

    /**
     * May be null; writeParcelable and readParcelable carry a null through.
     */
    public ApplicationInfo applicationInfo = null;
    public int uid;
    public long installTime = 0;
    public long appSize = 0;
    public String appName;
    public String versionName;
    public int versionCode = 0;
    public boolean locationAuto = false;
    public long codeSize = 0;
    public long dataSize = 0;
    public long cacheSize = 0;
    public long externalCacheSize = 0;
    public long totalSize = 0;
    public String packageName;
    public int installInSD;
    public String extra = "";
    public boolean systemApp = false;
    public boolean checked = false;
    public long lastUsedTime;

    /**
     * Only the package name and ApplicationInfo are set; every other field keeps its initial
     * value.
     */
    public InstalledPackageInfo(String packageName,
            ApplicationInfo applicationInfo) {
        super();
        this.packageName = packageName;
        this.applicationInfo = applicationInfo;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and objects of other types are never equal; otherwise only package names are
        // compared.
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof InstalledPackageInfo) {
                InstalledPackageInfo info = (InstalledPackageInfo) obj;
                return this.packageName.equals(info.packageName);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes packageName alone, which matches equals.
        HashBuilder builder = new HashBuilder();
        builder.add(this.packageName);
        return builder.hashCode();
    }

    @Override
    public String toString() {
        // Only four fields are printed; the package name and sizes are left out.
        StringBuilder buffer = new StringBuilder();
        buffer.append("name:").append(appName).append(",");
        buffer.append("installTime:").append(installTime).append(",");
        buffer.append("locationAuto:").append(locationAuto).append(",");
        buffer.append("installInSD:").append(installInSD);
        return buffer.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor; a mismatch
        // shifts every later field.
        dest.writeString(this.packageName);
        dest.writeInt(this.installInSD);
        dest.writeString(this.appName);
        dest.writeString(this.versionName);
        dest.writeInt(this.uid);
        dest.writeParcelable(this.applicationInfo, flags);
        dest.writeLong(this.installTime);
        // Booleans are written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(locationAuto ? (byte) 1 : (byte) 0);
        dest.writeLong(this.codeSize);
        dest.writeLong(this.dataSize);
        dest.writeLong(this.cacheSize);
        dest.writeLong(this.externalCacheSize);
        dest.writeLong(this.totalSize);
        dest.writeString(this.extra);
        dest.writeByte(this.systemApp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastUsedTime);
    }

    /**
     * 解析
     * @param in
     */
    protected InstalledPackageInfo(Parcel in) {
        // Reads fields in exactly the order writeToParcel wrote them; CREATOR calls this
        // constructor.
        this.packageName = in.readString();
        this.installInSD = in.readInt();
        this.appName = in.readString();
        this.versionName = in.readString();
        this.uid = in.readInt();
        // The ApplicationInfo class loader is passed so the nested Parcelable can be rebuilt.
        this.applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        this.installTime = in.readLong();
        this.locationAuto = in.readByte() != 0;
        this.codeSize = in.readLong();
        this.dataSize = in.readLong();
        this.cacheSize = in.readLong();
        this.externalCacheSize = in.readLong();
        this.totalSize = in.readLong();
        this.extra = in.readString();
        this.systemApp = in.readByte() != 0;
        this.checked = in.readByte() != 0;
        this.lastUsedTime = in.readLong();
    }

    /**
     * 解析
     */
    public static final Parcelable.Creator<InstalledPackageInfo> CREATOR = new Parcelable.Creator<InstalledPackageInfo>() {
        @Override
        public InstalledPackageInfo createFromParcel(Parcel source) {
            // Android locates this public static CREATOR field by name to rebuild instances from a
            // Parcel.
            return new InstalledPackageInfo(source);
        }

        @Override
        public InstalledPackageInfo[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new InstalledPackageInfo[size];
        }
    };
}
