package DorbeNix;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The context of one run of an operation (a .RSB script): its inputs, the output row of the answer
 * being read, its result rows, and named objects such as "connection" and input streams
 * ("stream:Content").
 */
public class OperationContext {
  private final ServiceConnection connection;
  private final TableInfo operation;
  private final DataRow input = new DataRow();
  private final DataRow output = new DataRow();
  /**
   * Hashtable refuses null names and values, so setObject(name, null) throws NullPointerException.
   */
  private final Hashtable<String, Object> objects = new Hashtable<String, Object>();
  private final ArrayList<DataRow> results = new ArrayList<DataRow>();
  private DataRow result = new DataRow();

  public OperationContext(ServiceConnection connection, String operationName) throws ServiceException {
    this.connection = connection;
    this.operation = TableInfo.loadOperation(operationName);
    // Registered here so that RestRequest.send can find the connection by this name.
    objects.put("connection", connection);
  }

  /** The input of the name, else the script's value (such as OperationName), else the connection's (such as BaseURL). */
  public String getValue(String name) {
    // Lookup order is the input, then the operation's option, then the connection; an empty value
    // falls through.
    String value = TextUtil.firstNonEmpty(input.get(name), operation.getOption(name));
    return TextUtil.firstNonEmpty(value, connection.get(name));
  }

  public Object getObject(String name) {
    return objects.get(name);
  }

  public void setObject(String name, Object value) {
    objects.put(name, value);
  }

  public DataRow getInput() {
    return input;
  }

  public DataRow getOutput() {
    return output;
  }

  public void setResult(String name, String value) {
    result.set(name, value);
  }

  /** Keeps the result row and starts the next one. */
  public void commit() {
    results.add(result);
    // A new row, because the kept one is in results and must not change.
    result = new DataRow();
  }

  public List<DataRow> getResults() {
    return results;
  }
}
