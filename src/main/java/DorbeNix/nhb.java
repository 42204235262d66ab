package DorbeNix;

/** A statement prepared for a query. */
interface nhb {
  /** The query the statement runs. */
  pjb d();
}
