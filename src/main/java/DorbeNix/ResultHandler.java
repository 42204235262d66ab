/*
 * Callback handed a query result; its implementation may throw any exception.
 */
package DorbeNix;

public interface ResultHandler
{
  void process(QueryResult result)
    throws Exception;
}
