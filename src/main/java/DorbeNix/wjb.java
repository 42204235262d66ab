package DorbeNix;

/** A procedure entry a khb lists (none here). */
class wjb {
}
