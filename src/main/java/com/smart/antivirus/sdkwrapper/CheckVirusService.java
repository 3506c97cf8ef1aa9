/*
 * Routes numbered events to the listeners held in ReceiverRegistry. Types 1 and 2 call onReady or
 * onIdle on the connectivity listener. Types 3 and 4 pass data to the package listener as an added
 * or removed package. notifyEvent drops types outside 1..4 and swallows any exception a listener
 * throws, while dispatchEvent lets exceptions propagate.
 */
package com.smart.antivirus.sdkwrapper;

public class CheckVirusService {
    public static void notifyEvent(int type, String data) {
        if (type < 1 || type > 4) {
            return;
        }

        try {
            dispatchEvent(type, data);
        } catch (Exception ex) {

        }
    }

    public static void dispatchEvent(int type, String data) {
        switch (type) {
            case 1: {
                ReceiverRegistry.NetworkStateListener listener = ReceiverRegistry.connectivityListener;
                if (listener == null) {
                    break;
                }
                listener.onReady();
                break;
            }
            case 2: {
                ReceiverRegistry.NetworkStateListener listener = ReceiverRegistry.connectivityListener;
                if (listener == null) {
                    break;
                }
                listener.onIdle();
                break;
            }
            case 3: {
                ReceiverRegistry.PackageChangeListener listener = ReceiverRegistry.packageListener;
                // A package event needs a name, so null data is ignored here, as is a missing
                // listener.
                if (listener == null || data == null) {
                    break;
                }
                listener.onPackageAdded(data);
                break;
            }
            case 4: {
                ReceiverRegistry.PackageChangeListener listener = ReceiverRegistry.packageListener;
                if (listener == null || data == null) {
                    break;
                }
                listener.onPackageRemoved(data);
                break;
            }
            default:
                break;
        }
    }
}
