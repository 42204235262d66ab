/*
 * Reads list items as DataItem values; other item types fail the cast.
 */
package DorbeNix;

class ValueList extends ItemList
{
	public DataItem getItem(int i) {
		return (DataItem)items.get(i);
	}
}
