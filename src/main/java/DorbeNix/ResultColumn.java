package DorbeNix;

/** A column of a system query's result, made from the column layout the metadata provider gives. */
class ResultColumn extends ColumnInfo {
  ResultColumn(ColumnInfo layout) {
    super(layout.getName());
    // Only the name and the xs:type carry over; other layout options are not copied.
    setOption("xs:type", layout.getOption("xs:type"));
  }
}
