package DorbeNix;

/** A command that a request runs; OptionedCommand is the kind that also takes the request's options. */
interface Command {
}
