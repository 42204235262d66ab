package DorbeNix;

/** An item of a ValueList. */
class DataItem {
}
