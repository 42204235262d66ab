package DorbeNix;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Writes text files.
 */
public final class FileWriterUtil {
  /** Creates the file or replaces it. */
  public static final int CREATE = 2;

  private FileWriterUtil() {
  }

  /** Writes the text in the encoding, creating or replacing the file (mode CREATE), or appends it. */
  public static void write(String encoding, String text, String path, int mode, boolean append) throws Exception {
    // The mode is not consulted; only the append flag chooses between appending and truncating.
    // Both create a missing file.
    OpenOption[] options = append
        ? new OpenOption[] { StandardOpenOption.CREATE, StandardOpenOption.APPEND }
        : new OpenOption[] { StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE };
    // Charset.forName throws for an unknown encoding before any byte is written.
    Files.write(Paths.get(path), text.getBytes(Charset.forName(encoding)), options);
  }
}
