package DorbeNix;

/** A foreign-key entry a khb lists (none here). */
class vjb {
}
