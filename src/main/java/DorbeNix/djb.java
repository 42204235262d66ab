package DorbeNix;

/** What a khb tells of a prepared statement (nothing here). */
class djb {
}
