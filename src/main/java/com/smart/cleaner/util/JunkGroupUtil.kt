/*
 * Scans the groups in list order and returns the first whose type equals 4, or null when none
 * match or the list is empty.
 */
package com.smart.cleaner.util

import com.smart.cleaner.junk.engine.bean.JunkGroup

object JunkGroupUtil {
    fun findFirstMatchingGroup(groupList : List<JunkGroup>): JunkGroup? {
        for (junkGroup in groupList) {
            // 查找类型为 4 的分组
            if (junkGroup.type == 4){
                return junkGroup; // 返回匹配的分组并停止遍历
            }
        }
        // 如果没有找到匹配项，返回 null
        return null
    }
}
