package DorbeNix;

/** A key entry a khb lists (none here). */
class ejb {
}
