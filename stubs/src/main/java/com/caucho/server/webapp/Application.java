// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.server.webapp;

import javax.servlet.ServletContext;

/**
 * The web app a page belongs to. The pages only pass it on.
 */
public class Application
{
  private final ServletContext _context;

  public Application(ServletContext context)
  {
    _context = context;
  }
}
