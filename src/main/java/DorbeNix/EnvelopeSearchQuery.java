/*
 * Collects filter conditions for a table, keyed by lowercase column name, and turns them into a
 * query string with buildQuery and the URL templates registered for the table and operation.
 * addFilter notes whether envelopeId or AccountId were filtered on, and it stores conditions only
 * for columns marked other:filterable. toQueryString then forces an accountid condition and adds
 * defaults for required columns still missing.
 */
package DorbeNix;

import java.sql.Types;
import java.util.Map;

public class EnvelopeSearchQuery
  extends BaseQuery
{
  public EnvelopeSearchQuery()
  {
  }
  
  public EnvelopeSearchQuery(String tableName, QueryContext context, OperationType type, ColumnSource columns)
  {
    this.tableName = tableName;
    this.context = context;
    this.operation = type;
    this.columns = columns;
  }
  
  public String toQueryString()
    throws ServiceException
  {
    // Put before addDefaultParameters, so the accountid entry is never replaced by a default. It
    // overwrites any accountid filter added through addFilter.
    conditions.put("accountid", new SearchCondition("accountid", this.accountId, CompareOp.EQUAL, null));
    
    addDefaultParameters();
    return buildQuery(conditions, lookupTemplates(), true, true, true);
  }
  
  public boolean multiValued = false;
  public boolean envelopeIdGiven;
  public boolean accountIdGiven;
  public boolean addFilter(CompareOp op, Expression left, Expression right, boolean optimized)
    throws ServiceException
  {
    boolean processed = true;
    // Both flags are set before the filterable check, so they turn true even when the filter
    // itself is rejected.
    if (TextUtil.equalsIgnoreCase(left.text, "envelopeId")) {
      this.envelopeIdGiven = true;
    }
  if (TextUtil.equalsIgnoreCase(left.text, "AccountId")) {
      this.accountIdGiven = true;
    }

    boolean filterable = TextUtil.toBoolean(left.column.getOption("other:filterable"), false);
    if (!filterable) {
      processed = false;
      return processed;
    }
    String columnName = left.column.getName();
    // IN is kept only for the folder_ids table, with its values joined by commas, so IN ('a','b')
    // is stored as "a,b". On other tables addFilter returns false.
    if (op == CompareOp.IN)
    {
      if (!TextUtil.equalsIgnoreCase("folder_ids", left.getTableName())) {
        return false;
      }
      this.conditions.put(columnName.toLowerCase(), new SearchCondition(left.text, TextUtil.join(",", right.getValues()), op, left.column));
    }
    else
    {
     // Non-empty TIMESTAMP values are reformatted into the fixed
     // ISO-like pattern before being stored.
     if (left.column.getType() == Types.TIMESTAMP && !TextUtil.isEmpty(right.text)) {
        right.text = DateTimeValue.parse(right.text, false, true).format("yyyy-MM-dd'T'HH:mm:ss.fffffffZ");
      }
      // A later filter on the same column replaces the earlier one, because the map key is the
      // lowercase column name.
      this.conditions.put(columnName.toLowerCase(), new SearchCondition(left.text, right.text, op, left.column));
    }
    // Set only for accepted filters and never reset to false here.
    if (left.getColumnSettings().isMultiValued()) {
      this.multiValued = true;
    }
    return processed;
  }
  
  public void setAccountId(String value)
  {
    this.accountId = value;
  }
  
  private void addDefaultParameters()
    throws ServiceException
  {
    // Only columns with other:required true and no condition yet get one. An empty or absent
    // other:defaultValue becomes "", and other:urlparameter is passed along.
    for (ColumnInfo column : this.columns.getColumns())
    {
      String defaultValue = column.getOption("other:defaultValue");
      if (TextUtil.toBoolean(column.getOption("other:required"), false))
      {
        boolean noCondition = !this.conditions.containsKey(column.getName().toLowerCase());
        if (noCondition)
        {
          if(column.getType() == Types.TIMESTAMP && !TextUtil.isEmpty(defaultValue)){
        	  defaultValue = DateTimeValue.parse(defaultValue, false, true).format("yyyy-MM-dd'T'HH:mm:ss.fffffffZ");
          }
          this.conditions.put(column.getName().toLowerCase(), new SearchCondition(column.getName(), TextUtil.isEmpty(defaultValue) ? "" : defaultValue, CompareOp.EQUAL, column, column.getOption("other:urlparameter")));
        }
      }
    }
  }
  
  /**
   * Returns the URL templates registered for this table and operation. It throws a 500 error when
   * the operation has no entry.
   */
  private String[] lookupTemplates()
    throws ServiceException
  {
    EndpointRegistry.initEndpoints();
    Map<String, String[]> operations = EndpointRegistry.endpoints.get(TextUtil.normalizeKey(this.tableName));
    String name = TypeNames.nameOf(this.operation);
    String[] templates = operations.get(name);
    if (templates == null) {
      throw Errors.create("500", "{0} is not supported by this table", new Object[] { TypeNames.nameOf(this.operation) });
    }
    return templates;
  }
  
  private String accountId;
}
