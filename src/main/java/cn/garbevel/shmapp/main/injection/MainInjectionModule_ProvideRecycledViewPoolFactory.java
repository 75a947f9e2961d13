/*
 * Supplies a RecyclerView.RecycledViewPool by delegating to the static
 * MainInjectionModule.provideRecycledViewPool, through one shared stateless factory instance.
 */
package cn.garbevel.shmapp.main.injection;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainInjectionModule_ProvideRecycledViewPoolFactory implements Factory<RecyclerView.RecycledViewPool> {
  @Override
  public RecyclerView.RecycledViewPool get() {
    return provideRecycledViewPool();
  }

  public static MainInjectionModule_ProvideRecycledViewPoolFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecyclerView.RecycledViewPool provideRecycledViewPool() {
    // If the module method returns null, checkNotNull throws with this message rather than handing
    // null to the caller.
    return Preconditions.checkNotNull(MainInjectionModule.provideRecycledViewPool(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The shared instance is created lazily, only when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final MainInjectionModule_ProvideRecycledViewPoolFactory INSTANCE = new MainInjectionModule_ProvideRecycledViewPoolFactory();
  }
}
