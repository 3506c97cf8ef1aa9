package app.lock.core.feature.data;

import java.util.List;

/** Receives the app list once a load has finished. Called on the main thread. */
public interface DataListener<T> {
    void onDataLoaded(List<T> data);
}
