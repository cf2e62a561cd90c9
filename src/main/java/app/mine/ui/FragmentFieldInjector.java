/*
 * Static setter that writes an injected UserRepository into a MineFragment's public field.
 */
package app.mine.ui;

import app.cache.UserRepository;

public final class FragmentFieldInjector {
  public static void setUserRepository(MineFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
