package DorbeNix;

/**
 * The properties given in a connection string ("Name=Value;Name2=Value2").
 */
public class ConnectionString extends ConnectionProperties {
}
