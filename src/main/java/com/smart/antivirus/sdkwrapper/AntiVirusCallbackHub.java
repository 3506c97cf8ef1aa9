/*
 * Fans one ScanProgressCallback out to two listener lists. Progress events and errors go to
 * ScanProgressListeners, and a finished batch is turned into AntiVirusInfo objects for
 * AntiVirusInfoListeners. start() hands the internal callback to ScanDispatcher, which either
 * replays a finished scan at once or attaches it to the running one, so listeners need to be added
 * before start is called. Events are renamed on the way: a state change becomes onProgress, an
 * item becomes onResult and a count becomes onFinished.
 */
package com.smart.antivirus.sdkwrapper;

import com.valbetia.antivirus.engine.entry.ScanInfo;
import com.smart.antivirus.sdkwrapper.ScanProgressCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AntiVirusCallbackHub {
    private static volatile AntiVirusCallbackHub instance = null;
    private ArrayList<AntiVirusInfoListener> infoListeners = new ArrayList<>();
    private ArrayList<ScanProgressListener> progressListeners = new ArrayList<>();
    /**
     * Example of a replayed finished scan: onStateChanged(1), onCount(100) and onBatch(results)
     * arrive in that order. Each progress listener sees onProgress(1) and then onFinished(100),
     * and after that each info listener gets the converted list.
     */
    private ScanProgressCallback engineListener = new ScanProgressCallback() {
        @Override
        public void onStateChanged(int i) {
            Iterator it = AntiVirusCallbackHub.this.progressListeners.iterator();
            while (it.hasNext()) {
                ((ScanProgressListener) it.next()).onProgress(i);
            }
        }

        @Override
        public void onError(String str) {
            Iterator it = AntiVirusCallbackHub.this.progressListeners.iterator();
            while (it.hasNext()) {
                ((ScanProgressListener) it.next()).onError(str);
            }
        }

        @Override
        public void onItem(int i, ScanInfo scanInfo) {
            Iterator it = AntiVirusCallbackHub.this.progressListeners.iterator();
            while (it.hasNext()) {
                ((ScanProgressListener) it.next()).onResult(i, scanInfo);
            }
        }

        @Override
        public void onBatch(List<ScanInfo> list) {
            Iterator it = AntiVirusCallbackHub.this.infoListeners.iterator();
            while (it.hasNext()) {
                ((AntiVirusInfoListener) it.next()).onAntiVirusInfos(toAntiVirusInfos(list));
            }
        }

        @Override
        public void onCount(int i) {
            Iterator it = AntiVirusCallbackHub.this.progressListeners.iterator();
            while (it.hasNext()) {
                ((ScanProgressListener) it.next()).onFinished(i);
            }
        }

        // Copies package name, description and suggestion into the app name, virus description and
        // suggestion fields and keeps the whole ScanInfo as well. An empty input gives an empty
        // list.
        private ArrayList<AntiVirusInfo> toAntiVirusInfos(List<ScanInfo> list) {
            ArrayList<AntiVirusInfo> arrayList = new ArrayList<>();
            for (ScanInfo scanInfo : list) {
                AntiVirusInfo antiVirusInfo = new AntiVirusInfo();
                antiVirusInfo.setScanInfo(scanInfo);
                antiVirusInfo.setAppName(scanInfo.packageName);
                antiVirusInfo.setVirusDescription(scanInfo.description);
                antiVirusInfo.setVirusSuggest(scanInfo.suggest);
                arrayList.add(antiVirusInfo);
            }
            return arrayList;
        }
    };

    private AntiVirusCallbackHub() {
    }

    /**
     * Double-checked locking. The volatile field makes a fully built instance visible to threads
     * that skip the synchronized block.
     */
    public static AntiVirusCallbackHub getInstance() {
        if (instance == null) {
            synchronized (AntiVirusCallbackHub.class) {
                if (instance == null) {
                    instance = new AntiVirusCallbackHub();
                }
            }
        }
        return instance;
    }

    public void start() {
        // Each call passes the same callback. While a scan is running, ScanDispatcher wraps it in
        // a new adapter on every call.
        ScanDispatcher.dispatchCurrentResults(this.engineListener);
    }

    public void addInfoListener(AntiVirusInfoListener antiVirusInfoListener) {
        this.infoListeners.add(antiVirusInfoListener);
    }

    public void addProgressListener(ScanProgressListener scanProgressListener) {
        this.progressListeners.add(scanProgressListener);
    }

    public void removeInfoListener(AntiVirusInfoListener antiVirusInfoListener) {
        this.infoListeners.remove(antiVirusInfoListener);
    }

    public void removeProgressListener(ScanProgressListener scanProgressListener) {
        this.progressListeners.remove(scanProgressListener);
    }
}
