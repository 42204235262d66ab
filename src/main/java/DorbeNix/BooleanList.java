/*
 * Reads list items as booleans; every item read must be a Boolean.
 */
package DorbeNix;

class BooleanList extends ItemList
{
	public boolean getBoolean(int i) {
		return ((Boolean)items.get(i)).booleanValue();
	}
}
