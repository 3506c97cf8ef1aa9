/*
 * Supplies the two BaseQuery hooks for a batch of CloudReply.PackageInfo2 items. buildRequest
 * encodes the batch together with the sign request's app id, channel, token, device id and nonce.
 * checkResponse verifies the reply body against the sign request's key and the same batch.
 */
package cleaner.residual.network;

import android.content.Context;

import com.smart.cleaner.base.utils.DebugFlag;

import java.util.Collection;

import cleaner.residual.network.SignRequest;
import device.core.cloud.CloudQuery;
import device.cloud.query.CloudReply;
import cleaner.residual.network.BaseQuery;
import com.smart.applock.utils.Logger2;

public class ResidualNetDirQuery extends BaseQuery<CloudReply.PackageInfo2, CloudReply.ResultItem> {
    public ResidualNetDirQuery(Context context, String[] urls) {
        super(context, urls);
        for (String url : urls) {
            // Each URL is logged on its own, and only while DebugFlag is enabled. The URLs were
            // already handed to the parent constructor before this loop runs.
            if (DebugFlag.isEnabled()) {
                Logger2.info(BaseQuery.TAG, "KResidualNetWorkDirQuery url = %s", url);
            }
        }
    }

    @Override // device.cloud.query.service.base.BaseQuery
    protected byte[] buildRequest(SignRequest signRequest, Collection<CloudReply.PackageInfo2> collection, CloudReply.ResultItem resultItem) {
        return RequestCodec.encode(collection, signRequest.appId, signRequest.channel, signRequest.token, signRequest.deviceId, signRequest.nonce);
    }

    @Override // device.cloud.query.service.base.BaseQuery
    protected boolean checkResponse(SignRequest signRequest, Collection<CloudReply.PackageInfo2> collection, CloudQuery.Payload payload) {
        return RequestCodec.verify(payload.body, signRequest.key, collection);
    }
}
