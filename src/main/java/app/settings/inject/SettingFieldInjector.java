/*
 * Assigns the given UserRepository to a SettingActivity's userRepository field, replacing any
 * earlier value.
 */
package app.settings.inject;

import app.cache.UserRepository;

import com.quaretro.tongwo.module.setting.SettingActivity;

public final class SettingFieldInjector {
  public static void injectService(SettingActivity target, UserRepository service) {
    target.userRepository = service;
  }
}
