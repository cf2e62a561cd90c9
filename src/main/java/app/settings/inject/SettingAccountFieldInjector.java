/*
 * Assigns the given UserRepository to a SettingAccountActivity's userRepository field, replacing
 * any value it held before.
 */
package app.settings.inject;

import app.cache.UserRepository;

import com.quaretro.tongwo.module.setting.SettingAccountActivity;

public final class SettingAccountFieldInjector {
  public static void injectService(SettingAccountActivity target, UserRepository service) {
    target.userRepository = service;
  }
}
