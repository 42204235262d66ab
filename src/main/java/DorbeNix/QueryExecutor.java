/*
 * Builds the result cursor for a query, first passing request options to the command when it
 * accepts them. Option failures and commands without option support only log a warning, and the
 * cursor is built either way.
 */
package DorbeNix;

class QueryExecutor extends ResultQueryBase
{
  protected ResultCursor createDataSource()
    throws Exception
  {
    Command cmd = getCommand();
    if (cmd instanceof OptionedCommand)
    {
      try
      {
        RequestOptions options = request.getOptions();
        // Null options are skipped without logging.
        if (options != null) {
          ((OptionedCommand)cmd).setOptions(options.getValue());
        }
      }
      catch (ServiceException e)
      {
        log.write(0, LogLevels.WARNING, "Query Ignored: \"{0}\". {1}", request.getQueryText(), Errors.describe(e));
      }
    }
    else
    {
      log.write(0, LogLevels.WARNING, "Query Ignored: \"{0}\". ", request.getQueryText());
    }
    return new CursorBuilder(statement, null).build(0).get();
  }
}
