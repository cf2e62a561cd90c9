/*
 * Assigns the given UserRepository to an EditNickActivity's userRepository field, replacing any
 * earlier value.
 */
package app.settings.inject;

import app.cache.UserRepository;

import com.quaretro.tongwo.module.setting.EditNickActivity;

public final class EditNickFieldInjector {
  public static void injectService(EditNickActivity target, UserRepository service) {
    target.userRepository = service;
  }
}
