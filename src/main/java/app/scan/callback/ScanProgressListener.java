/*
 * Progress listener for a scan: state changes, single results with an id, batches of results,
 * counts and error messages.
 */
package app.scan.callback;

import com.valbetia.antivirus.engine.entry.ScanInfo;

import java.util.List;

//扫描结果回调
public interface ScanProgressListener {
    void onStateChanged(int type);
    void onItem(int id, ScanInfo scanInfo);
    void onBatch(List<ScanInfo> infos);
    void onCount(int count);
    void onError(String info);
}
