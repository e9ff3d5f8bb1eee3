// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.servlet.jsp.JspWriter;

/**
 * A parsed EL expression, evaluated against a request's page context.
 */
public abstract class Expr
{
  public abstract Object evalObject(PageContextImpl env)
    throws Exception;

  /**
   * The value as a boolean, as EL coerces it: null is false, a string is true when it reads true.
   */
  public boolean evalBoolean(PageContextImpl env)
    throws Exception
  {
    return Boolean.parseBoolean(String.valueOf(evalObject(env)));
  }

  /**
   * Prints the value, null as nothing, escaping XML's special characters when asked.
   */
  public void print(JspWriter out, PageContextImpl env, boolean escapeXml)
    throws Exception
  {
    Object value = evalObject(env);
    String text = value == null ? "" : String.valueOf(value);
    if (escapeXml)
      text = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                 .replace("\"", "&#034;").replace("'", "&#039;");
    out.print(text);
  }

  /**
   * Calls the bean's setter for the property.
   */
  public static void setProperty(Object bean, String name, Object value)
    throws Exception
  {
    property(bean, name).getWriteMethod().invoke(bean, value);
  }

  static PropertyDescriptor property(Object bean, String name)
    throws Exception
  {
    for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
      if (property.getName().equals(name))
        return property;
    }
    throw new NoSuchFieldException(bean.getClass().getName() + "." + name);
  }
}
