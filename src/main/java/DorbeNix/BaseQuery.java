package DorbeNix;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;

/**
 * A query on a REST table: its filters, keyed by lower-cased column name, and the building of the
 * request path and query string from them.
 */
public abstract class BaseQuery {
  protected String tableName;
  protected QueryContext context;
  protected OperationType operation;
  protected ColumnSource columns;
  protected Hashtable<String, SearchCondition> conditions = new Hashtable<String, SearchCondition>();
  /** Set by buildQuery when the request addresses one item by its key (its path ends in a key). */
  public boolean singleItem;

  /** The request path with its query string. */
  public abstract String toQueryString() throws ServiceException;

  /**
   * Picks, of the path templates such as "/v2.1/accounts/{accountId}/envelopes/{envelopeId}", the
   * one with the most placeholders that the conditions all fill, fills them (fillPath) and adds the
   * other conditions with a value as query parameters (addParameters), URL-encoded when encode is
   * set. A parameter is named by the condition's urlParameter, else by the column's internal name.
   */
  protected String buildQuery(Map<String, SearchCondition> conditions, String[] templates, boolean fillPath,
      boolean addParameters, boolean encode) throws ServiceException {
    String path = null;
    int filled = -1;
    for (String template : templates) {
      // Splitting on braces puts the placeholder names at odd indexes: "/a/{x}/b/{y}" gives "/a/",
      // "x", "/b/", "y".
      String[] parts = template.split("[{}]");
      int count = 0;
      for (int i = 1; i < parts.length && count >= 0; i += 2) {
        SearchCondition condition = conditions.get(parts[i].toLowerCase());
        // Once a placeholder has no condition or an empty value, count stays at -1 and the loop
        // stops.
        count = condition == null || TextUtil.isEmpty(condition.value) ? -1 : count + 1;
      }
      // Without fillPath the first template is kept; with it, the template that fills the most
      // placeholders wins, and the earlier one wins a tie.
      if (!fillPath && path == null || fillPath && count > filled) {
        path = template;
        filled = count;
      }
    }
    // With fillPath, this fails when no template has all its placeholders filled.
    if (path == null || fillPath && filled < 0) {
      throw Errors.create("500", "The filters give no value for the keys of {0}.", new Object[] { templates[0] });
    }
    // A path that ends in a placeholder names one item, as in ".../envelopes/{envelopeId}".
    singleItem = fillPath && path.endsWith("}");
    StringBuilder query = new StringBuilder();
    for (SearchCondition condition : conditions.values()) {
      String placeholder = "{" + condition.name + "}";
      // Placeholders are matched without case, as the conditions are keyed lower-cased.
      int at = path.toLowerCase().indexOf(placeholder.toLowerCase());
      // Values are encoded before they are filled in, so a '/' or '&' in a value cannot split the
      // path or the query.
      String value = encode && condition.value != null ? URLEncoder.encode(condition.value, StandardCharsets.UTF_8) : condition.value;
      if (fillPath && at >= 0) {
        path = path.substring(0, at) + value + path.substring(at + placeholder.length());
      } else if (addParameters && !TextUtil.isEmpty(value)) {
        String name = condition.urlParameter;
        if (TextUtil.isEmpty(name) && condition.column != null) {
          name = condition.column.getOption("other:internalname");
        }
        // The first parameter opens with '?' and the rest join with '&'; their order follows the
        // map's iteration.
        query.append(query.length() == 0 ? '?' : '&').append(TextUtil.firstNonEmpty(name, condition.name)).append('=').append(value);
      }
    }
    return path + query;
  }
}
