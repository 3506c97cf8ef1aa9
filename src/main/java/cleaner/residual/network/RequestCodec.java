/*
 * Builds the UTF-8 JSON request body for the residual service and checks its signed reply. encode
 * turns the packages and credentials into a body. verify parses a reply, recomputes the
 * HMAC-SHA256 of its data object through hmac, and requires data to name every requested package.
 * Both report failure through their return value instead of throwing: an empty body, or false.
 */
package cleaner.residual.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import device.cloud.query.CloudReply;

/**
 * Body of residual service requests (JSON) and the check of the replies: a reply is
 * {"sig": hex HMAC-SHA256 of data under the key, "data": {...}} and its data must name every
 * package of the request.
 */
public class RequestCodec {

    /**
     * Each package becomes a {"pkg", "vc"} object, in the collection's iteration order. A null
     * collection yields an empty packages array, and any JSONException while building gives an
     * empty byte array instead of a body.
     */
    public static byte[] encode(Collection<CloudReply.PackageInfo2> packages, String appId, String channel,
                                String token, String deviceId, String nonce) {
        JSONObject json = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            if (packages != null) {
                for (CloudReply.PackageInfo2 p : packages) {
                    JSONObject o = new JSONObject();
                    o.put("pkg", p.packageName);
                    o.put("vc", p.versionCode);
                    array.put(o);
                }
            }
            json.put("packages", array);
            json.put("appid", appId);
            json.put("channel", channel);
            json.put("token", token);
            json.put("device", deviceId);
            json.put("nonce", nonce);
        } catch (JSONException e) {
            return new byte[0];
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Returns false for a null body or key, malformed JSON, a missing data or sig field, a
     * signature mismatch, or a package absent from data.
     */
    public static boolean verify(byte[] body, String key, Collection<CloudReply.PackageInfo2> packages) {
        if (body == null || key == null) {
            return false;
        }
        try {
            JSONObject reply = new JSONObject(new String(body, StandardCharsets.UTF_8));
            JSONObject data = reply.getJSONObject("data");
            String sig = reply.getString("sig");
            String expected = hmac(key, data.toString());
            // The isEmpty test is needed because a failed hmac returns "", and an empty sig would
            // otherwise equal it. The comparison ignores case because hmac produces lowercase hex.
            if (expected.isEmpty() || !sig.equalsIgnoreCase(expected)) {
                return false;
            }
            // A null packages collection skips the membership check, so a reply with a valid
            // signature alone is enough.
            if (packages != null) {
                for (CloudReply.PackageInfo2 p : packages) {
                    if (!data.has(p.packageName)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Lowercase hex of HMAC-SHA256 over text under key, both encoded as UTF-8. Each byte is masked
     * to 0..255 and printed as two digits, for example byte -1 becomes "ff", so a result has 64
     * characters. Any exception, including one from a null key, yields an empty string.
     */
    static String hmac(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] out = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
