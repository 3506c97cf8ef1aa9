package app.scan.callback;

import com.valbetia.antivirus.engine.entry.ScanInfo;

public interface ScanCallback {
    /**
     * 扫描回调接口
     */
    void onEvent(int event, ScanInfo info, Object... args);
}
