/*
 * List item model whose only state is its public AntiVirusInfo field.
 */
package com.smart.antivirus.result;

import com.smart.antivirus.sdkwrapper.AntiVirusInfo;
import com.smart.cleaner.util.multitype.ItemModel;

public class ScanItem implements ItemModel {

    public AntiVirusInfo info;

    public ScanItem(String packageName) {
    }
}
