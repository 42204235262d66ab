package DorbeNix;

/**
 * Row list whose rows are all DataRow instances.
 */
class ResultRowList
  extends ItemList
{
  public DataRow getRow(int rowIndex)
  {
    // The cast assumes that only DataRow objects are stored in rows.
    return (DataRow)this.items.get(rowIndex);
  }
}
