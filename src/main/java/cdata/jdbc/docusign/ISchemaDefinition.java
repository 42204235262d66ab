package cdata.jdbc.docusign;

import java.util.List;

/**
 * Schema names from listSchemas are the keys accepted by getSchema, which may throw while building
 * a definition.
 */
public interface ISchemaDefinition {
    /*
     * Returns the names of the schemas defined at run-time by the connector.
     */
    public List<String> listSchemas();

    /*
     * Return the definition of the run-time schema @schemaName.
     */
	public String getSchema(String schemaName) throws Exception;
}
