package DorbeNix;

/** Names of the operation types as the endpoint tables key them. */
final class TypeNames {
  private TypeNames() {
  }

  /** "SELECT" for OperationType.SELECT and so on. */
  static String nameOf(OperationType type) {
    // Exactly the enum constant's name, so renaming a constant changes its key.
    return type.name();
  }
}
