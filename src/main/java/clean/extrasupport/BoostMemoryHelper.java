/*
 * Returns MemoryUtils.getProcessMemory with the fixed argument 1 as the boost score.
 */
package clean.extrasupport;

import com.smart.cleaner.boost.core.MemoryUtils;

/**
 * 内存查询辅助
 */
public class BoostMemoryHelper {

    /** 获取内存加速分数 */
    public static int getBoostScore() {
        return MemoryUtils.getProcessMemory(1);
    }
}
