/*
 * Pulls AppInstance, Context and ComponentProvider from the container and returns
 * AnalyticsBridge's shared instance, so create calls after the first yield the bridge built on
 * that first call.
 */
package app.analytics.bridge.listener;

import app.sdk.core.AppInstance;
import app.analytics.bridge.AnalyticsBridge;
import app.sdk.core.components.ComponentContainer;
import app.sdk.core.components.ComponentRegistrar;
import app.sdk.core.events.ComponentProvider;

import android.content.Context;

public final class AnalyticsComponent implements ComponentRegistrar {
  public static final ComponentRegistrar instance = new AnalyticsComponent();

  @Override
  public final Object create(ComponentContainer componentContainer) {
    return AnalyticsBridge.getInstance(
        componentContainer.get(AppInstance.class),
        componentContainer.get(Context.class),
        componentContainer.get(ComponentProvider.class));
  }
}
