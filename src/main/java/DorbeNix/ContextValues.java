package DorbeNix;

/** Reads the named values of a query's context. */
final class ContextValues {
  private ContextValues() {
  }

  /** The value of the filter on the named column, else the request setting of that name. */
  static Object valueOf(RestQueryContext context, String name) {
    // Conditions are looked up by the lowercased name, settings by the name as given.
    SearchCondition condition = context.query.conditions.get(name.toLowerCase());
    // A filter that is present wins even when its value is null.
    return condition != null ? condition.value : context.settings.get(name);
  }
}
