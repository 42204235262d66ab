package DorbeNix;

/** An item of a NamedItemList. */
class qpb {
}
