package cdata.jdbc.docusign;

/**
 * Supplies a token store per store id; lookup may throw.
 */
public interface ITokenStoreFactory {
	/*
	 * Get a store for @storeId.
	 */
	public ITokenStore getStore(String storeId) throws Exception;
}
