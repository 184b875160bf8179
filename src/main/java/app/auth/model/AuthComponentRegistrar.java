/*
 * Reads the AppInstance from the container and returns a new AppAuth built on it. Unlike the
 * analytics registrar, it creates a fresh object on each create call.
 */
package app.auth.model;

import app.sdk.core.AppInstance;
import app.auth.internal.AppAuth;
import app.sdk.core.components.ComponentContainer;
import app.sdk.core.components.ComponentRegistrar;

public final class AuthComponentRegistrar implements ComponentRegistrar {
  public static final ComponentRegistrar instance = 
  new AuthComponentRegistrar();

  @Override
  public final Object create(ComponentContainer componentContainer) {
    AppInstance app = componentContainer.get(AppInstance.class);
    return new AppAuth(app);
  }
}
