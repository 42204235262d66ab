package DorbeNix;

/** A query that runs a request's command for a statement and returns the cursor of its result. */
abstract class ResultQueryBase implements ResultSource {
  protected QueryLog log;
  protected QueryRequest request;
  protected QueryStatement statement;
  private Command command;

  /** Runs the request's command for the statement, writing its messages to the log. */
  public ResultCursor run(Command command, QueryRequest request, QueryStatement statement, QueryLog log)
      throws Exception {
    // The fields are set before createDataSource runs, because subclasses read request, statement
    // and log there.
    this.command = command;
    this.request = request;
    this.statement = statement;
    this.log = log;
    return createDataSource();
  }

  public Command getCommand() {
    return command;
  }

  /** Opens the cursor over the result of the request. */
  protected abstract ResultCursor createDataSource() throws Exception;
}
