package DorbeNix;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives the column layouts of the INFORMATION_SCHEMA tables, read from the data file
 * information_schema.txt shipped with the code: one line per table, "TABLE: COLUMN type, ...".
 */
class SystemTableLayouts {
  private final List<String> lines = new ArrayList<String>();

  SystemTableLayouts() throws IOException {
    // The file is read once, when the object is made; getColumns only scans the kept lines.
    try (InputStream in = SystemTableLayouts.class.getResourceAsStream("/information_schema.txt");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
      for (String line = reader.readLine(); line != null; line = reader.readLine()) {
        // Lines starting with # are comments of the file.
        if (!line.isBlank() && !line.startsWith("#")) {
          lines.add(line);
        }
      }
    }
  }

  /** The columns of the INFORMATION_SCHEMA table (name compared without case); none for others. */
  public ColumnInfo[] getColumns(String catalog, String schema, String table, String type) {
    List<ColumnInfo> columns = new ArrayList<ColumnInfo>();
    for (String line : lines) {
      int colon = line.indexOf(':');
      // Any schema but INFORMATION_SCHEMA gives no columns. Catalog and type are not used.
      if (TextUtil.equalsIgnoreCase("INFORMATION_SCHEMA", schema)
          && TextUtil.equalsIgnoreCase(table, line.substring(0, colon).trim())) {
        // "TABLES: TABLE_NAME string, TABLE_ROWS int" gives TABLE_NAME with xs:type string and
        // TABLE_ROWS with int.
        for (String definition : TextUtil.split(line.substring(colon + 1), ",")) {
          String[] parts = definition.trim().split("\\s+");
          ColumnInfo column = new ColumnInfo(parts[0]);
          // Each definition needs a name and a type separated by whitespace; words after the type
          // are ignored.
          column.setOption("xs:type", parts[1]);
          columns.add(column);
        }
      }
    }
    return columns.toArray(new ColumnInfo[0]);
  }
}
