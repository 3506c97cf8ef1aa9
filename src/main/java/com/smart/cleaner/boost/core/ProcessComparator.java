/*
 * Sorts process models for display. Checked entries come first, then non-system before system,
 * then recommended before not recommended. Within each group, larger memory comes first.
 */
package com.smart.cleaner.boost.core;

import com.smart.cleaner.boost.engine.data.ProcessModel;

import java.util.Comparator;

public class ProcessComparator implements Comparator<ProcessModel> {
    @Override
    public int compare(ProcessModel lhs, ProcessModel rhs) {
        if (lhs.isChecked() == rhs.isChecked()) {
            if (lhs.isSystem() == rhs.isSystem()) {
                if (lhs.isRecommended() == rhs.isRecommended()) {
                    // Subtracting lhs from rhs puts larger sizes earlier. For example, lhs 10 MB
                    // and rhs 30 MB give a positive result, so rhs sorts first.
                    return (int) (rhs.getMemorySize() - lhs.getMemorySize());
                }
                if (lhs.isRecommended()) {
                    return -1;
                }
                return 1;
            } else if (lhs.isSystem()) {
                return 1;
            } else {
                return -1;
            }
        } else if (lhs.isChecked()) {
            return -1;
        } else {
            return 1;
        }
    }
}
