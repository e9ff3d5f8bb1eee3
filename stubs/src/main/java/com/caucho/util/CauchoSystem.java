// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.util;

import com.caucho.vfs.Path;

import java.io.File;

public class CauchoSystem
{
  /**
   * The id of the runtime that the pages were compiled for, which this stands in for.
   */
  public static long getVersionId()
  {
    return 4553760446147460671L;
  }

  /**
   * The system property resin.home, else the working directory.
   */
  public static Path getResinHome()
  {
    return new Path(new File(System.getProperty("resin.home", System.getProperty("user.dir"))));
  }
}
