package DorbeNix;

/** A privilege entry a khb lists (none here). */
class qib {
}
