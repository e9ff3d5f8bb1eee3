// Stand-in for Resin's server, written from the pages' calls: embedded Tomcat serves HTTP, and this
// servlet loads, asks and ends the compiled pages as Resin would. It compiles no JSP.
package com.caucho.server.resin;

import com.caucho.jsp.Page;
import com.caucho.loader.DynamicClassLoader;
import com.caucho.vfs.Path;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

public class Resin extends HttpServlet
{
  private static final Logger log = Logger.getLogger(Resin.class.getName());

  private final DynamicClassLoader _loader;
  private final Path _appDir;
  private final HashMap<String,Page> _pages = new HashMap<>();

  public Resin(File classDir, File appDir)
    throws IOException
  {
    _loader = new DynamicClassLoader(Resin.class.getClassLoader(), classDir);
    _appDir = new Path(appDir);
  }

  /**
   * Arguments, each optional: the compiled pages' directory, the web-app root and the port.
   */
  public static void main(String []args)
    throws Exception
  {
    Resin resin = new Resin(new File(args.length > 0 ? args[0] : "target/classes"),
                            new File(args.length > 1 ? args[1] : "."));
    Tomcat tomcat = resin.start(args.length > 2 ? Integer.parseInt(args[2]) : 8080);
    Runtime.getRuntime().addShutdownHook(new Thread(resin::destroy));
    tomcat.getServer().await();
  }

  /**
   * Serves the pages on localhost, port 0 for a free one.
   */
  public Tomcat start(int port)
    throws Exception
  {
    Tomcat tomcat = new Tomcat();
    tomcat.setBaseDir(Files.createTempDirectory("resin").toString());
    tomcat.setPort(port);
    tomcat.getConnector().setProperty("address", "localhost");
    Context context = tomcat.addContext("", null);
    context.setParentClassLoader(Resin.class.getClassLoader());
    Tomcat.addServlet(context, "resin", this).setLoadOnStartup(1);
    context.addServletMappingDecoded("*.jsp", "resin");
    tomcat.start();
    log.info("serving the pages at http://localhost:" + tomcat.getConnector().getLocalPort() + "/");
    return tomcat;
  }

  protected void service(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Page page = getPage(request.getServletPath());
    if (page == null) {
      response.sendError(HttpServletResponse.SC_NOT_FOUND);
      return;
    }

    long lastModified = page._caucho_lastModified();
    if (lastModified > 0)
      response.setDateHeader("Last-Modified", lastModified);

    page.service(request, response);
  }

  /**
   * The page for a path, by Resin's naming (/a/b.jsp is _jsp._a._b__jsp), loaded afresh when it
   * is new or modified; null when there is no such page.
   */
  public synchronized Page getPage(String path)
    throws ServletException
  {
    Page page = _pages.get(path);
    if (page != null && page._caucho_isModified()) {
      log.info(path + " is modified: loading it afresh");
      page.destroy();
      page = null;
    }

    if (page == null) {
      String className = "_jsp" + path.replace(".jsp", "__jsp").replace("/", "._");
      try {
        page = (Page) Class.forName(className, true, _loader).getConstructor().newInstance();
      } catch (ClassNotFoundException e) {
        return null;
      } catch (ReflectiveOperationException e) {
        throw new ServletException(e);
      }
      page.init(getServletConfig());
      page.init(_appDir);
      _pages.put(path, page);
    }

    return page;
  }

  public synchronized void destroy()
  {
    for (Page page : _pages.values())
      page.destroy();
    _pages.clear();
  }
}
