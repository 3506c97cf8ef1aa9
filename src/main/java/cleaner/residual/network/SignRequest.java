package cleaner.residual.network;

/**
 * Credentials a residual service request is signed with.
 */
public class SignRequest {
    public String appId;
    public String channel;
    public String token;
    public String deviceId;
    public String nonce;
    /**
     * Secret the reply signature is checked with.
     */
    public String key;
}
