// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.vfs;

import com.caucho.make.PersistentDependency;

/**
 * A source file, with the digest its page was made from.
 */
public class Depend implements PersistentDependency
{
  private final Path _source;
  private final long _digest;
  private final boolean _requireSource;

  public Depend(Path source, long digest, boolean requireSource)
  {
    _source = source;
    _digest = digest;
    _requireSource = requireSource;
  }

  /**
   * True when the file is there with another digest, or is missing though it is required.
   */
  public boolean isModified()
  {
    if (! _source.exists())
      return _requireSource;

    return _source.getDigest() != _digest;
  }

  public long getLastModified()
  {
    return _source.getLastModified();
  }
}
