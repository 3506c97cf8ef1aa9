/*
 * Plain data holder for a version, a cache lifetime and an int array of ids; its toString prints
 * the array's elements.
 */
package protocol.packet;

import java.util.Arrays;

public class SignIdData {
    public int cacheLifeTime;
    public int[] falseIds;
    public int version;

    @Override
    public String toString() {
        return "SignIdData{mVersion=" + this.version + ", mCacheLifeTime=" + this.cacheLifeTime + ", mFalseIds=" + Arrays.toString(this.falseIds) + '}';
    }
}
