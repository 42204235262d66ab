package DorbeNix;

/**
 * Receives every event of a connection: a transport that implements it hears what its connection
 * reports.
 */
public interface ConnectionListener extends TransferEvents, ProtocolEvents {
}
