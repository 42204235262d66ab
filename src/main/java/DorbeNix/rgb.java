package DorbeNix;

/** A catalog entry a khb lists (none here). */
class rgb {
}
