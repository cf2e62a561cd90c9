/*
 * Kotlin no-argument function whose invoke ends the process with status 0. It never returns
 * normally: System.exit halts the JVM, and the throws only follow it.
 */
package app.network;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExitAppFunction extends Lambda implements Function0 {
  public static final ExitAppFunction instance = new ExitAppFunction();

  public ExitAppFunction() {
    super(0);
  }

  public final void exitProcess() {
    System.exit(/* status= */0);
    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
  }

  @Override
  public Object invoke() {
    this.exitProcess();
    throw null;
  }
}
