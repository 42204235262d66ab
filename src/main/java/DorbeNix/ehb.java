package DorbeNix;

/** An index entry a khb lists (none here). */
class ehb {
}
