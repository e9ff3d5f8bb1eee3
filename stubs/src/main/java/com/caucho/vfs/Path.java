// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.vfs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.zip.CRC32;

/**
 * A file or directory.
 */
public class Path
{
  private final File _file;

  public Path(File file)
  {
    _file = file;
  }

  public Path lookup(String name)
  {
    return new Path(new File(_file, name));
  }

  public boolean exists()
  {
    return _file.exists();
  }

  /**
   * The file's time in milliseconds, 0 when it is missing.
   */
  public long getLastModified()
  {
    return _file.lastModified();
  }

  /**
   * A digest of the file's content.
   */
  public long getDigest()
  {
    CRC32 crc = new CRC32();
    try {
      crc.update(Files.readAllBytes(_file.toPath()));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return crc.getValue();
  }
}
