/*
 * Tests and rewrites bits of an int state word. Bit 0x10 blocks, 0x04 is a base visibility bit,
 * and the 0xFF00 byte holds the rule bits 0x100, 0x200, 0x400 and 0x800. The rule helpers at the
 * end are aliases of the bit tests above them.
 */
package com.smart.cleaner.boost.core;

/**
 * 提升状态位工具类 — 负责判断提升核心状态字段的布尔标志位。
 */
public class StateFlags {

    /** 判断是否有 0x100 标志 */
    public static boolean hasActiveFlag(int state) {
        return (state & 0x100) != 0;
    }

    /** 判断是否被阻止 */
    public static boolean isBlocked(int state) {
        return (state & 0x10) != 0;
    }

    /** 判断是否有 pending 标志 */
    public static boolean hasPending(int state) {
        return (state & 0x800) != 0;
    }

    /** 判断是否有高 8 位标志（0xFF00） */
    public static boolean hasHighBits(int state) {
        return (state & 0xFF00) != 0;
    }

    /** 判断是否有 0x200 标志 */
    public static boolean hasSecondaryFlag(int state) {
        return (state & 0x200) != 0;
    }

    /** 判断是否有 0x400 标志 */
    public static boolean hasClearFlag(int state) {
        return (state & 0x400) != 0;
    }

    /** 判断是否有低 8 位标志 */
    public static boolean hasLowBits(int state) {
        return (state & 0xFF) != 0;
    }

    /** 判断是否应该可见 */
    public static boolean isVisible(int state) {
        // Order matters: blocked wins, then within the high byte 0x400 hides before 0x100 shows,
        // else the 0x04 bit decides. Examples: 0x504 gives false, 0x104 true, 0x204 true via 0x04,
        // 0x200 false.
        if (isBlocked(state)) {
            return false;
        }
        if (hasHighBits(state)) {
            if (hasClearFlag(state)) {
                return false;
            }
            if (hasActiveFlag(state)) {
                return true;
            }
        }
        return (state & 0x04) != 0;
    }

    /** 将状态标记为活跃：清除 0x400 标志并设置 0x100 标志 */
    public static int markActive(int state) {
        // Both branches yield (state & ~0x400) | 0x100, e.g. 0x404 becomes 0x104.
        return (state & 0x400) != 0 ? (state & ~0x400) | 0x100 : state | 0x100;
    }

    /** 将状态标记为等待中 */
    public static int setWaitingFlag(int state, boolean waiting) {
        // Keeps 0x800 and 0x200 mutually exclusive: 0x204 with waiting true becomes 0x804, and
        // goes back to 0x204 with false.
        return waiting ? (state & ~0x200) | 0x800 : (state & ~0x800) | 0x200;
    }

    /** 将状态标记为非活跃 */
    public static int toInactive(int state) {
        int next = state | 0x400;
        next &= ~0x100;
        // 0x200 is added only when 0x04 is set: 0x104 becomes 0x604, while 0x100 becomes 0x400.
        return (next & 0x04) != 0 ? next | 0x200 : next;
    }

    /** 判断是否有白名单规则（任一高 8 位标志） */
    public static boolean hasRule(int state) {
        return hasHighBits(state);
    }

    /** 规则为跳过：有 0x100 标志 */
    public static boolean isSkip(int state) {
        return hasActiveFlag(state);
    }

    /** 规则为保留：有 0x200 标志 */
    public static boolean isKeep(int state) {
        return hasSecondaryFlag(state);
    }

    /** 规则为清理：有 pending 0x800 标志 */
    public static boolean isClean(int state) {
        return hasPending(state);
    }

    /** 规则为强制清理：有 0x400 标志 */
    public static boolean isForceClean(int state) {
        return hasClearFlag(state);
    }
}
