package DorbeNix;

/** An item of a NamedItemList. */
class NamedItem {
}
