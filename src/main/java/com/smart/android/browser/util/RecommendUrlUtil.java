package com.smart.android.browser.util;

import android.content.Context;

import com.smart.android.browser.DatabaseManager;
import com.smart.android.browser.bean.RecommendUrlEntity;
import com.smart.android.browser.browserinterface.DataChangeListener;
import com.smart.android.browser.recommendurl.RecommendBaseAdapter;
import com.smart.phone.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's recommended sites: the ones the user added (stored by DatabaseManager) and the
 * built-in tiles.
 */
public final class RecommendUrlUtil {

    /** sid of the built-in privacy browser app tile. */
    public static final long SID_APP = 500;

    private static final RecommendUrlUtil INSTANCE = new RecommendUrlUtil();

    private DataChangeListener<RecommendUrlEntity> mObserver;

    private RecommendUrlUtil() {
    }

    public static RecommendUrlUtil getInstance() {
        return INSTANCE;
    }

    /** The listener hears of every change to the stored sites. */
    public synchronized void addContentObserver(DataChangeListener<RecommendUrlEntity> listener) {
        RemoveContentObserver();
        mObserver = listener;
        DatabaseManager.getInstance().registerListener(RecommendUrlEntity.class, listener);
    }

    public synchronized void RemoveContentObserver() {
        if (mObserver != null) {
            DatabaseManager.getInstance().unregisterListener(RecommendUrlEntity.class, mObserver);
            mObserver = null;
        }
    }

    /** The sites the user added, oldest first. */
    public List<RecommendUrlEntity> getRecommendDataForDatabase() {
        return DatabaseManager.getInstance().findAll(RecommendUrlEntity.class);
    }

    /** Stores a site the user added. */
    public RecommendUrlEntity addRecommendUrl(String displayName, String url) {
        RecommendUrlEntity entity = new RecommendUrlEntity();
        entity.setDisplayName(displayName);
        entity.setTitle(displayName);
        entity.setUrl(url);
        entity.setWeight(0);
        DatabaseManager.getInstance().insert(entity);
        return entity;
    }

    /** The built-in tiles shown before the user's own. */
    public List<RecommendUrlEntity> getRecommendSecoundData(Context context) {
        List<RecommendUrlEntity> list = new ArrayList<>();
        RecommendUrlEntity app = new RecommendUrlEntity();
        app.setSid(SID_APP);
        app.setWeight(-1);
        app.setUrl(RecommendBaseAdapter.PRIVACY_BROWSER_APP_URL);
        app.setDisplayName(context.getString(R.string.privacy_browser_recommend_app));
        app.setImageUrl("privacy_browser_recommend_app_icon");
        list.add(app);
        return list;
    }
}
