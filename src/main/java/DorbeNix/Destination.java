package DorbeNix;

/**
 * Where a message may go.
 */
class Destination {
  final String address;

  Destination(String address) {
    this.address = address;
  }
}
