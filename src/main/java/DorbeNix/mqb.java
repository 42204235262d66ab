package DorbeNix;

/** The context a poc runs its statement in. */
interface mqb {
}
