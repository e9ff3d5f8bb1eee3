// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

import java.util.Map;

/**
 * EL's object[key]: a map's entry, or a bean's property.
 */
public class ArrayExpr extends Expr
{
  private final Expr _object;
  private final Expr _key;

  public ArrayExpr(Expr object, Expr key)
  {
    _object = object;
    _key = key;
  }

  public Object evalObject(PageContextImpl env)
    throws Exception
  {
    Object object = _object.evalObject(env);
    Object key = _key.evalObject(env);

    if (object instanceof Map)
      return ((Map) object).get(key);
    else
      return property(object, String.valueOf(key)).getReadMethod().invoke(object);
  }
}
