package DorbeNix;

/**
 * Receiver of column/value pairs.
 */
interface ValueSink
{
  //Adds a column and value to the sink.
  public void put(String columnName, String value);

}
