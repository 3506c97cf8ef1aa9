/*
 * Receives scanned entries one at a time or as a list; the list form may throw any Exception.
 */
package app.scan.callback;

import com.valbetia.antivirus.engine.entry.ScanEntry;

import java.util.List;

public interface ScanResultListener {

    public void onResult(ScanEntry entry);

    public void onResults(List<ScanEntry> entries) throws Exception;

}
