package DorbeNix;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.function.BiConsumer;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A table (.RSD script) or an operation (.RSB script) of the built-in definitions: its name, the
 * attributes of rsb:info and the values of its rsb:set lines (such as repeatelementxpath) as
 * options, its columns (attr) or inputs (input), and its outputs (output).
 */
public class TableInfo implements ColumnSource {
  private String name;
  private final DataRow options = new DataRow();
  private final ArrayList<ColumnInfo> columns = new ArrayList<ColumnInfo>();
  private final ArrayList<ColumnInfo> outputs = new ArrayList<ColumnInfo>();

  /**
   * Only for parse, which fills the fields.
   */
  private TableInfo() {
  }

  /** A table of the given columns, with no options. */
  public TableInfo(String name, ColumnInfo[] columns) {
    this.name = name;
    // The columns go into the table's own list, so replacing array elements later leaves the table
    // as it is.
    this.columns.addAll(java.util.Arrays.asList(columns));
  }

  /** The definition of the named script of the default catalog, such as "Folders.rsd", or null. */
  public static TableInfo load(String scriptName) throws ServiceException {
    String script = RsbScriptCatalog.getDefault().getScript(scriptName);
    // A missing script gives null, not an error; loadOperation turns it into one.
    return script == null ? null : parse(script);
  }

  /** The built-in operation (its .RSB script) of the name; an unknown one is an error. */
  public static TableInfo loadOperation(String operationName) throws ServiceException {
    // Operations are .rsb scripts; tables are .rsd scripts.
    TableInfo operation = load(operationName + ".rsb");
    if (operation == null) {
      throw Errors.create("500", "The operation {0} is not known.", new Object[] { operationName });
    }
    return operation;
  }

  /** Reads the text of one script. */
  public static TableInfo parse(String script) throws ServiceException {
    Element root;
    try {
      // The scripts use the prefixes xs: and other: without declaring them, so names are read as
      // they stand.
      root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new InputSource(new StringReader(script))).getDocumentElement();
    } catch (Exception e) {
      // The parser's exception becomes an error with code 500.
      throw Errors.create("500", "The script definition cannot be read: {0}", new Object[] { e });
    }
    TableInfo table = new TableInfo();
    // Only the root's direct children are read; text and comments between them are skipped.
    for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (!(node instanceof Element)) {
        continue;
      }
      Element element = (Element) node;
      // Tags are matched with their prefix, as in rsb:info, because names are read as written.
      if (element.getTagName().equals("rsb:info")) {
        // A missing title gives the empty string as the name.
        table.name = element.getAttribute("title");
        // Every rsb:info attribute, title included, becomes an option.
        copyAttributes(element, table.options::set);
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
          if (child instanceof Element) {
            String tag = ((Element) child).getTagName();
            // Other children are ignored. output goes to the outputs; attr and input go to the
            // columns.
            if (tag.equals("attr") || tag.equals("input") || tag.equals("output")) {
              ColumnInfo column = new ColumnInfo(((Element) child).getAttribute("name"));
              // Every attribute of the element, name included, becomes a column option.
              copyAttributes((Element) child, column::setOption);
              (tag.equals("output") ? table.outputs : table.columns).add(column);
            }
          }
        }
      } else if (element.getTagName().equals("rsb:set")) {
        table.options.set(element.getAttribute("attr"), element.getAttribute("value"));
      }
    }
    return table;
  }

  private static void copyAttributes(Element element, BiConsumer<String, String> target) {
    NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      // Attribute names keep their prefix, as in xs:type.
      target.accept(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
    }
  }

  /** The title of the script. */
  public String getName() {
    return name;
  }

  /** An rsb:info attribute or an rsb:set value, such as "repeatelementxpath", or null. */
  public String getOption(String option) {
    return options.get(option);
  }

  /** The columns of a table, or the inputs of an operation. */
  public ColumnInfo[] getColumns() {
    // A new array on each call; changing it does not change the table.
    return columns.toArray(new ColumnInfo[0]);
  }

  /** The outputs of an operation. */
  public ColumnInfo[] getOutputs() {
    return outputs.toArray(new ColumnInfo[0]);
  }
}
