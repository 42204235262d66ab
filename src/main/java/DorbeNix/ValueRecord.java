package DorbeNix;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A record of a type and flags holding values as bytes, each with the setter mode that stored it. */
class ValueRecord {
  /** One stored value and its mode. */
  record Entry(byte[] value, int mode) {
  }

  private int typeId;
  private int flags;
  private final List<Entry> entries = new ArrayList<Entry>();

  /** The type id of a long; ids past the int range are refused. */
  protected int typeId(long id) {
    // Math.toIntExact throws ArithmeticException for ids outside the int range instead of wrapping
    // them.
    return Math.toIntExact(id);
  }

  protected void setTypeId(int typeId) {
    this.typeId = typeId;
  }

  protected void setFlags(int flags) {
    this.flags = flags;
  }

  /** The UTF-8 bytes of the text. */
  protected byte[] fromString(String s) {
    return s.getBytes(StandardCharsets.UTF_8);
  }

  /** The eight big-endian bytes of the number. */
  protected byte[] fromLong(long v) {
    // For example, 1 becomes seven zero bytes followed by 1.
    return ByteBuffer.allocate(8).putLong(v).array();
  }

  protected void setValue(byte[] value, int mode) {
    // Entries are appended in call order; the array is kept as given, not copied.
    entries.add(new Entry(value, mode));
  }

  public int getTypeId() {
    return typeId;
  }

  public int getFlags() {
    return flags;
  }

  /**
   * This is the live list, so a caller's changes alter the record.
   */
  public List<Entry> getEntries() {
    return entries;
  }
}
