/*
 * Builds a QueryResult for a statement, either from an index and text or from a QueryRequest.
 */
package DorbeNix;

public abstract interface ResultFactory
{
  public abstract QueryResult createResult(QueryStatement statement, int index, String text)
    throws Exception;
  
  public abstract QueryResult createResult(QueryStatement statement, QueryRequest request)
    throws Exception;
}
