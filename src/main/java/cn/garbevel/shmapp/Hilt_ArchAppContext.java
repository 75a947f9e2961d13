/*
 * Connects the application to its dependency graph. A component manager builds the application
 * component from a supplier, and onCreate casts that component to the application's injector to
 * fill the application's fields.
 */
package cn.garbevel.shmapp;

import androidx.annotation.CallSuper;
import com.app.base.AppContext;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of {@link ArchAppContext} (Hilt 2.28 template): builds the app component and injects the application. */
public abstract class Hilt_ArchAppContext extends AppContext implements GeneratedComponentManager<Object> {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The supplier passes this application into ApplicationContextModule, which is how the
      // component's application Context binding resolves to it.
      return DaggerArchAppContext_HiltComponents_ApplicationC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_ArchAppContext.this))
          .build();
    }
  });

  protected final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    ((ArchAppContext_GeneratedInjector) generatedComponent()).injectArchAppContext(UnsafeCasts.<ArchAppContext>unsafeCast(this));
    // Injection runs before AppContext.onCreate, so the base's startup code already sees the
    // injected fields.
    super.onCreate();
  }
}
