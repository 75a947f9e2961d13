/*
 * Base class of AppLauncherActivity that injects it from Hilt's activity component at the start of
 * onCreate. It also serves Hilt's view-model factory when one exists. The component manager is
 * built on first use, once, under a lock.
 */
package cn.garbevel.shmapp.launcher;

import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import com.app.base.app.ErrorHandler;
import com.app.base.data.app.AppDataSource;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated class. If using the Gradle plugin, this is swapped as the base class via bytecode transformation.
 */
public abstract class Hilt_AppLauncherActivity extends com.android.base.app.activity.BaseActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /** Set by AppLauncherActivity_MembersInjector; the component leaves them unset and nothing reads them. */
  AppDataSource appDataSource;

  ErrorHandler errorHandler;

  /**
   * The constructor is package-private, so only classes in this package, such as
   * AppLauncherActivity, can extend this class.
   */
  Hilt_AppLauncherActivity() {
    super();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so fields are already set for anything the base
    // onCreate starts, such as restoring fragments.
    inject();
    super.onCreate(savedInstanceState);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected final ActivityComponentManager componentManager() {
    // The volatile read lets calls after the first skip the lock, and the second check inside
    // keeps a race from building two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    ((AppLauncherActivity_GeneratedInjector) generatedComponent()).injectAppLauncherActivity(UnsafeCasts.<AppLauncherActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    // This falls back to the base activity's factory when Hilt supplies none.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
