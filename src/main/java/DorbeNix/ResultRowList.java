package DorbeNix;

/**
 * Row list whose rows are all ResultRow instances.
 */
class ResultRowList
  extends RowListBase
{
  public ResultRow getRow(int rowIndex)
  {
    // The cast assumes that only ResultRow objects are stored in rows.
    return (ResultRow)this.rows.get(rowIndex);
  }
}
