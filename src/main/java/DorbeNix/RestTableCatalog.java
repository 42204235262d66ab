package DorbeNix;

import java.util.Hashtable;

/**
 * The base of the catalogs that give the columns of a REST table from code: open sets the
 * connection and the table, build fills the metadata, and getColumns gives the columns.
 */
public abstract class RestTableCatalog implements ColumnSource {
  protected ServiceConnection connection;
  protected ServiceConnection properties;
  protected TableMetadata metadata;
  protected Hashtable<String, String> requestSettings = new Hashtable<String, String>();
  protected String baseUrl;
  protected String url;
  protected String requestType;
  protected String repeatXPath;
  protected String tableName;
  /**
   * Empty, never null, until finish runs, so getColumns before build gives no columns.
   */
  private ColumnInfo[] columns = new ColumnInfo[0];

  /** Prepares the catalog for the table; the connection must name its AccountId. */
  public void open(ServiceConnection connection, String tableName) {
    this.connection = connection;
    // properties is the same object as connection.
    this.properties = connection;
    // Each open makes a new metadata, but requestSettings is kept across opens.
    this.metadata = new TableMetadata(tableName);
    this.baseUrl = connection.get("BaseURL");
    // Empty, not null, when AccountId is missing, since Hashtable refuses null values.
    this.requestSettings.put("accountid", TextUtil.firstNonEmpty(connection.get("AccountId"), ""));
  }

  public abstract String getName();

  /** Builds the columns. */
  public abstract void build() throws ServiceException;

  /** Sets url, requestType and repeatXPath of the request that build sends. */
  public abstract void initQuery();

  /** Adds the columns of the table. */
  public abstract void setupTable() throws ServiceException;

  /** Adds a column for a custom field that the service lists. */
  public abstract void addCustomField(DataRow field) throws ServiceException;

  /** Ends build: the rows of the metadata become the columns. */
  protected void finish() {
    // The columns come from the metadata as it stands at this point.
    columns = metadata.getColumns();
  }

  public ColumnInfo[] getColumns() {
    return columns;
  }
}
