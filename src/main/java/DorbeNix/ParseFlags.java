package DorbeNix;

/**
 * Holds boolean flags.
 */
class ParseFlags {

	/**
	 * Every flag starts out true.
	 */
	public boolean ok = true;

	public boolean strict = true;

	public boolean verbose = true;
}
