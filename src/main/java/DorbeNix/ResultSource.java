package DorbeNix;

/** What a cursor reads from: the query that opened it. */
interface ResultSource {
}
