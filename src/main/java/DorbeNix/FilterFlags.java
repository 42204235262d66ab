/*
 * Two mutable flags, both false until a caller sets them.
 */
package DorbeNix;

class FilterFlags
{
  public boolean trackEnvelopeId = false;
  public boolean trackAccountId = false;
}
