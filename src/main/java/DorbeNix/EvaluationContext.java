package DorbeNix;

/** What a function sees of the running statement: convert options and the log. */
public class EvaluationContext {
  private final ConvertOptions convertOptions;
  private final LogProvider logProvider;

  /** Either may be null: no convert options, no log. */
  public EvaluationContext(ConvertOptions convertOptions, LogProvider logProvider) {
    this.convertOptions = convertOptions;
    this.logProvider = logProvider;
  }

  public ConvertOptions getConvertOptions() {
    // May be null when the statement runs without convert options.
    return convertOptions;
  }

  public LogProvider getLogProvider() {
    // May be null; the log it gives may itself be null.
    return logProvider;
  }
}
