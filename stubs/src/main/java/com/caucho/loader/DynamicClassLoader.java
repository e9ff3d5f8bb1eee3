// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.loader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.StringJoiner;

/**
 * Loads classes from its own directories and jars first, then from its parent.
 */
public class DynamicClassLoader extends URLClassLoader
{
  private final File []_paths;

  public DynamicClassLoader(ClassLoader parent, File ...paths)
    throws MalformedURLException
  {
    super(new URL[0], parent);
    _paths = paths;
    for (File path : paths)
      addURL(path.toURI().toURL());
  }

  protected Class<?> loadClass(String name, boolean resolve)
    throws ClassNotFoundException
  {
    synchronized (getClassLoadingLock(name)) {
      Class<?> cl = findLoadedClass(name);
      if (cl != null)
        return cl;

      try {
        return findClass(name);
      } catch (ClassNotFoundException e) {
        return super.loadClass(name, resolve);
      }
    }
  }

  /**
   * Its own paths, then its parent's, joined with File.pathSeparator.
   */
  public String getResourcePathSpecificFirst()
  {
    StringJoiner resourcePath = new StringJoiner(File.pathSeparator);
    for (File path : _paths)
      resourcePath.add(path.getPath());
    if (getParent() instanceof DynamicClassLoader)
      resourcePath.add(((DynamicClassLoader) getParent()).getResourcePathSpecificFirst());
    return resourcePath.toString();
  }
}
