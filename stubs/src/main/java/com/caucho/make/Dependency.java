// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.make;

/**
 * Something a page rests on, which can change under it.
 */
public interface Dependency
{
  public boolean isModified();
}
