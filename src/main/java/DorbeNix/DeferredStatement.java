package DorbeNix;

/**
 * A statement whose calls a DeferredCall runs later.
 */
interface DeferredStatement {
  void h(int resultIndex);

  void a(String schemaName, String tableName, boolean cascade, long timeout, String text);

  void a(int resultIndex, long longValue, byte[] data);

  void g(int resultIndex);
}
