/*
 * Connects GroupMainActivity to Hilt. onCreate injects the subclass through the activity component
 * before the base onCreate runs. The component behind that injection comes from a manager that is
 * created lazily, only once, under a private lock. View models from the default factory use Hilt's
 * activity factory when it supplies one.
 */
package cn.garbevel.shmapp.module_group;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.android.base.app.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of {@link GroupMainActivity} (Hilt 2.28 codegen template): injects the activity before
 * its onCreate and gives {@code by viewModels()} the Hilt view-model factory. Extends the activity
 * base that GroupMainActivity names BaseFragmentActivity.
 */
public abstract class Hilt_GroupMainActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a reader that finds it non-null without taking the lock sees a fully constructed
   * manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_GroupMainActivity() {
    super();
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Injecting before super.onCreate sets the @Inject fields before anything the base onCreate
    // does. It also sets them before the subclass body that runs after its own super call.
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

  /**
   * The second null check inside the lock stops two threads that both saw null from creating
   * separate managers.
   */
  protected final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * The unchecked cast is valid only when the runtime instance is a GroupMainActivity.
   */
  protected void inject() {
    ((GroupMainActivity_GeneratedInjector) generatedComponent()).injectGroupMainActivity(UnsafeCasts.<GroupMainActivity>unsafeCast(this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getActivityFactory(this);
    // When Hilt gives no factory, the base activity's own default is used.
    if (factory != null) {
      return factory;
    }
    return super.getDefaultViewModelProviderFactory();
  }
}
