package cleaner.residual.network;

import android.content.Context;

import java.util.Collection;

import device.core.cloud.CloudQuery;

/**
 * A signed query to the residual service at the given urls: the subclass builds the request body
 * and decides which reply it accepts.
 */
public abstract class BaseQuery<ITEM, RESULT> {
    public static final String TAG = "BaseQuery";

    protected final Context context;
    protected final String[] urls;

    public BaseQuery(Context context, String[] urls) {
        this.context = context;
        this.urls = urls == null ? new String[0] : urls;
    }

    protected abstract byte[] buildRequest(SignRequest signRequest, Collection<ITEM> items, RESULT result);

    protected abstract boolean checkResponse(SignRequest signRequest, Collection<ITEM> items, CloudQuery.Payload payload);

}
