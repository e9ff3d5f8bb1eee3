/*
 * Tests that run the compiled chapter7 pages through an embedded server started once for the
 * class, reached over HTTP on a free localhost port, with a temporary folder as the web-app root.
 * request opens a connection, posting a form body when one is given; text checks for status 200
 * and reads the body as ISO-8859-1. write drops files with a fixed timestamp into the web-app
 * root, so a test can make a page's sources look new or changed. The server and its cached pages
 * are shared by every test, so files a test writes stay visible to later tests unless it deletes
 * them.
 */
package chapter7;

import static org.junit.Assert.*;

import com.caucho.jsp.Page;
import com.caucho.server.resin.Resin;
import com.caucho.vfs.Depend;
import com.caucho.vfs.Path;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The pages as the stand-in server serves them, over HTTP, with a web-app root of their own.
 */
public class PagesTest
{
  /**
   * As a class rule the folder exists before start runs and is removed after the last test.
   */
  @ClassRule
  public static final TemporaryFolder appDir = new TemporaryFolder();

  private static Resin resin;
  private static String root;

  @BeforeClass
  public static void start()
    throws Exception
  {
    resin = new Resin(new File("target/classes"), appDir.getRoot());
    // Port 0 takes a free port; root ends in /chapter7/ so tests name pages relative to that
    // directory.
    root = "http://localhost:" + resin.start(0).getConnector().getLocalPort() + "/chapter7/";
  }

  /**
   * A GET, or a form POST when there is a body.
   */
  private static HttpURLConnection request(String page, String body)
    throws IOException
  {
    HttpURLConnection connection = (HttpURLConnection) new URL(root + page).openConnection();
    if (body != null) {
      connection.setDoOutput(true);
      // Writing a body makes this a POST; it must already be form-encoded, as in
      // "term=goodyear+welt".
      connection.getOutputStream().write(body.getBytes(StandardCharsets.ISO_8859_1));
    }
    return connection;
  }

  private static String text(HttpURLConnection connection)
    throws IOException
  {
    // Checking the status first makes a missing page fail here with its code, before
    // getInputStream throws on the error.
    assertEquals(200, connection.getResponseCode());
    return new String(connection.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
  }

  private static File write(String name, long lastModified)
    throws IOException
  {
    File file = new File(appDir.getRoot(), name);
    file.getParentFile().mkdirs();
    // The content is only the name; the tests rest on the file being there and on its timestamp.
    Files.writeString(file.toPath(), name);
    file.setLastModified(lastModified);
    return file;
  }

  @Test
  public void testPageAddsAndMakesASession()
    throws IOException
  {
    HttpURLConnection connection = request("test.jsp", null);
    assertTrue(text(connection).contains("<p><tt>3 + 4 = 7</tt></p>"));
    assertTrue(connection.getContentType().startsWith("text/html"));
    assertTrue(connection.getHeaderField("Set-Cookie").startsWith("JSESSIONID="));
  }

  @Test
  public void stylesListNineOptionsWithNoSessionNorDate()
    throws IOException
  {
    HttpURLConnection connection = request("bootcloset/getStyles.jsp", null);
    String text = text(connection);
    // Splitting on "<option " gives one piece more than there are options, hence the minus one.
    assertEquals(9, text.split("<option ").length - 1);
    assertTrue(text.trim().startsWith("<option value=\"\">"));
    assertTrue(connection.getContentType().startsWith("text/html"));
    assertNull(connection.getHeaderField("Set-Cookie"));
    assertNull(connection.getHeaderField("Last-Modified"));
  }

  @Test
  public void termsMatchLowercasedElseAreUnknown()
    throws IOException
  {
    assertTrue(text(request("bootcloset/getTerm.jsp?term=VIBRAM", null)).contains("Vitale Bramani"));
    assertTrue(text(request("bootcloset/getTerm.jsp", "term=goodyear+welt")).contains("The Goodyear welt"));
    assertEquals("Unknown term.", text(request("bootcloset/getTerm.jsp", null)).trim());
  }

  @Test
  public void detailsGiveTheStyleRecordAsJson()
    throws IOException
  {
    HttpURLConnection connection = request("bootcloset/getDetailsWithTerms.jsp?style=7141832", null);
    assertTrue(text(connection).contains("name: 'Chippewa 17\" Engineer Boot',\n      sku: '7141832'"));
    assertTrue(connection.getContentType().startsWith("text/json"));
    assertTrue(text(request("bootcloset/getDetailsWithTerms.jsp", "style=")).contains("sku: '---'"));
    assertTrue(text(request("bootcloset/getDetailsWithTerms.jsp", null)).contains("sku: '---'"));
  }

  @Test
  public void pagesAreModifiedByTheirFilesOrDestroy()
    throws Exception
  {
    Page page = resin.getPage("/chapter7/test.jsp");
    assertFalse(page._caucho_isModified());

    // The page records prelude.jspf as a source, so creating it marks the page modified and
    // getPage loads a new instance.
    File prelude = write("prelude.jspf", 1000000000000L);
    assertTrue(page._caucho_isModified());
    assertNotSame(page, resin.getPage("/chapter7/test.jsp"));
    // Removing it lets the next getPage load a page that is not modified.
    prelude.delete();

    page = resin.getPage("/chapter7/test.jsp");
    assertFalse(page._caucho_isModified());
    // A digest of 0 differs from the file's CRC, so this dependency reads as modified at once.
    page._caucho_addDepend(new Depend(new Path(write("extra.jspf", 1000000000000L)), 0, false));
    assertTrue(page._caucho_isModified());
    // destroy leaves the recorded dependencies in place, so the page still reads as modified.
    page.destroy();
    assertTrue(page._caucho_isModified());
  }

  @Test
  public void stylesAreAsOldAsTheirNewestFile()
    throws IOException
  {
    File page = write("chapter7/bootcloset/getStyles.jsp", 1000000000000L);
    File prelude = write("prelude.jspf", 1500000000000L);
    try {
      // The header carries the newer of the two times, 1500000000000 over 1000000000000; both are
      // whole seconds, so HTTP's second-resolution dates match exactly.
      assertEquals(1500000000000L, request("bootcloset/getStyles.jsp", null).getLastModified());
      assertNull(request("test.jsp", null).getHeaderField("Last-Modified"));
    } finally {
      page.delete();
      prelude.delete();
    }
  }
}
