package cleaner.residual.network;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;

import device.core.cloud.CloudQuery;

/**
 * A signed query to the residual service: the request body is built by the subclass, POSTed to
 * the configured urls in turn, and the first reply the subclass accepts is returned.
 */
public abstract class BaseQuery<ITEM, RESULT> {
    public static final String TAG = "BaseQuery";
    private static final int TIMEOUT_MS = 10000;

    protected final Context context;
    protected final String[] urls;

    public BaseQuery(Context context, String[] urls) {
        this.context = context;
        this.urls = urls == null ? new String[0] : urls;
    }

    protected abstract byte[] buildRequest(SignRequest signRequest, Collection<ITEM> items, RESULT result);

    protected abstract boolean checkResponse(SignRequest signRequest, Collection<ITEM> items, CloudQuery.Payload payload);

    /**
     * The accepted reply, or null when no url gave one.
     */
    public CloudQuery.Payload query(SignRequest signRequest, Collection<ITEM> items, RESULT result) {
        byte[] body = buildRequest(signRequest, items, result);
        for (String url : urls) {
            CloudQuery.Payload payload = post(url, body);
            if (payload != null && checkResponse(signRequest, items, payload)) {
                return payload;
            }
        }
        return null;
    }

    private static CloudQuery.Payload post(String url, byte[] body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                return new CloudQuery.Payload(buffer.toByteArray());
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
