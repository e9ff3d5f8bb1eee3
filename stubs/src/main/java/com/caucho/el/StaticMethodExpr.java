// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A static method named by its signature, "ret pkg.Class.method(argTypes)"; its value is the method.
 */
public class StaticMethodExpr extends Expr
{
  private final String _signature;

  public StaticMethodExpr(String signature)
  {
    _signature = signature;
  }

  public Object evalObject(PageContextImpl env)
    throws Exception
  {
    String name = _signature.substring(_signature.indexOf(' ') + 1, _signature.indexOf('('));

    for (Method method : Class.forName(name.substring(0, name.lastIndexOf('.'))).getMethods()) {
      if (Modifier.isStatic(method.getModifiers()) && method.toString().contains(" " + _signature))
        return method;
    }
    throw new NoSuchMethodException(_signature);
  }
}
