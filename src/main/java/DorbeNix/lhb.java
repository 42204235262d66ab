package DorbeNix;

/** The query context a khb prepares its statements and runs table-less queries in. */
class lhb implements mqb {
}
