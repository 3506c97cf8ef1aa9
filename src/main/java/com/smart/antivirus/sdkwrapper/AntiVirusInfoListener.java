/*
 * Receives the converted findings of a finished scan as one list of AntiVirusInfo.
 */
package com.smart.antivirus.sdkwrapper;

import java.util.ArrayList;

public interface AntiVirusInfoListener {
    void onAntiVirusInfos(ArrayList<AntiVirusInfo> arrayList);
}
