package app.network;

import k.a0.c.i_2;

public final class ExitAppFunction extends i_2 implements k.a0.b.a {
  public static final ExitAppFunction instance = new ExitAppFunction();

  public ExitAppFunction() {
    super(0);
  }

  /**
   * Never returns normally: either the process ends or the exception is thrown.
   */
  public final void exitProcess() {
    System.exit(/* status= */0);
    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
  }

  @Override
  public Object b() {
    this.exitProcess();
    // Not reached, since exitProcess never returns normally.
    throw null;
  }
}
