package DorbeNix;

/** A schema entry a khb lists (none here). */
class rjb {
}
