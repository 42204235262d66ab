package DorbeNix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads the local files that an operation sends. */
public final class FileLoader {
  private FileLoader() {
  }

  /**
   * The bytes of the file. Above level 0 the operation's connection must have been switched to
   * disk I/O (ServiceConnection.setMode("diskio", ...)) first.
   */
  public static byte[] readBytes(OperationContext context, String path, int level) throws ServiceException {
    ServiceConnection connection = (ServiceConnection) context.getObject("connection");
    // Level 0 reads without the disk I/O check; an empty mode counts as not switched.
    if (level > 0 && TextUtil.isEmpty(connection.getMode("diskio"))) {
      throw Errors.create("500", "Reading {0} needs the connection in disk I/O mode.", new Object[] { path });
    }
    try {
      // The path is trimmed, so spaces around it never reach the file system.
      return Files.readAllBytes(Paths.get(path.trim()));
    } catch (IOException e) {
      throw Errors.create("500", "The file {0} cannot be read: {1}", new Object[] { path, Errors.describe(e), e });
    }
  }
}
