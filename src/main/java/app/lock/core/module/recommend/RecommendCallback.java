package app.lock.core.module.recommend;

import java.util.List;

/** Receives the app list of the recommendation page once it has loaded. Called on the main thread. */
public interface RecommendCallback<T> {
    void onDataLoaded(List<T> data);
}
