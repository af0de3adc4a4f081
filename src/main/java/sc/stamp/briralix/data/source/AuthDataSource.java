package sc.stamp.briralix.data.source;

/**
 * Where the session (token, device uuid, identifier, e-mail, linked accounts, web session times) is kept.
 * Kotlin callers read these as properties; AuthLocalDataSource implements the accessors.
 */
public interface AuthDataSource {
    String getToken();

    void setToken(String value);

    String getUuid();

    String getIdentifier();

    void setIdentifier(String value);

    String getEmail();

    void setEmail(String value);

    boolean isLinkedFacebook();

    void setLinkedFacebook(boolean value);

    long getLinkedTwitterId();

    void setLinkedTwitterId(long value);

    String getLinkedTwitterAccessToken();

    void setLinkedTwitterAccessToken(String value);

    String getLinkedTwitterAccessSecret();

    void setLinkedTwitterAccessSecret(String value);

    String getLinkedTwitterScreenName();

    void setLinkedTwitterScreenName(String value);

    void reset();

    Long getVeldeNorLoginSessionExpirationAt();

    void setVeldeNorLoginSessionExpirationAt(Long value);

    long getShopifyWebSessionCreatedAtByMultipassToken();

    void setShopifyWebSessionCreatedAtByMultipassToken(long value);
}
