package cdata.jdbc.docusign;

/**
 * Per-user token storage; callers take the lock around a read and write so concurrent connections
 * keep one token per user.
 */
public interface ITokenStore {
    /*
     * Return the token stored for @userId.
     */
	public String readToken(String userId) throws Exception;

    /*
     * Write the token to the store.
     */
    public void writeToken(String userId, String token) throws Exception;

    /*
     * Grab a lock on the token storage for @userId.    
     */
    public void acquireLock(String userId, int milliseconds) throws Exception;

    /*
     * Release the lock obtained above for @userId.
     */
    public void releaseLock(String userId) throws Exception;
}
