// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.vfs;

import java.io.File;
import java.util.ArrayList;

/**
 * Paths searched in the order they were added.
 */
public class MergePath
{
  private final ArrayList<Path> _paths = new ArrayList<>();

  public void addMergePath(Path path)
  {
    _paths.add(path);
  }

  /**
   * Adds each entry of a list joined with File.pathSeparator.
   */
  public void addClassPath(String classPath)
  {
    for (String entry : classPath.split(File.pathSeparator))
      _paths.add(new Path(new File(entry)));
  }
}
