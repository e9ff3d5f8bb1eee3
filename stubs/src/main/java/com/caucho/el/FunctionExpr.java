// Stand-in for Resin's class of that name, written from the pages' calls.
package com.caucho.el;

import com.caucho.jsp.PageContextImpl;

import java.lang.reflect.Method;

/**
 * An EL function call: the method's value, called with each argument coerced to its parameter's
 * type.
 */
public class FunctionExpr extends Expr
{
  private final Expr _method;
  private final Expr []_args;

  public FunctionExpr(Expr method, Expr []args)
  {
    _method = method;
    _args = args;
  }

  public Object evalObject(PageContextImpl env)
    throws Exception
  {
    Method method = (Method) _method.evalObject(env);
    Class<?> []types = method.getParameterTypes();
    Object []values = new Object[_args.length];

    for (int i = 0; i < _args.length; i++) {
      values[i] = _args[i].evalObject(env);
      // EL coerces null to "" for a String
      if (types[i] == String.class)
        values[i] = values[i] == null ? "" : values[i].toString();
    }

    return method.invoke(null, values);
  }
}
