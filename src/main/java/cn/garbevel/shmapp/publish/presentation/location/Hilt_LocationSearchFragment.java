/*
 * Injects LocationSearchFragment, a list dialog fragment, through its fragment-scoped component on
 * first attach, and builds the default ViewModel factory it uses. Attach wraps the host context
 * around the fragment, and getContext and the layout inflater then expose that wrapped context.
 * The lazily created FragmentComponentManager owns the component that inject uses. The factory
 * creates LocationSearchViewModel itself and forwards every other class to Hilt's fragment
 * factory, or to the base factory when Hilt has none.
 */
package cn.garbevel.shmapp.publish.presentation.location;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.garbevel.shmapp.publish.common.AMapLocationUtil_Factory;

import com.android.base.app.fragment.BaseListDialogFragment;
import com.app.base.AppContext;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt 2.28 base of {@link LocationSearchFragment}: injects the fragment from the fragment component on attach and
 * serves Hilt's view-model factory.
 */
public abstract class Hilt_LocationSearchFragment extends BaseListDialogFragment implements GeneratedComponentManager<Object> {

  /**
   * Null before the first attach; its assignment and the injection happen together, and only once.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  public Hilt_LocationSearchFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @SuppressWarnings("deprecation")
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must be to the same activity, since the wrapped context and the component
    // belong to the first one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext is used because the overridden getContext still returns null at this
      // point.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      inject();
    }
  }

  @Override
  public Context getContext() {
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected final FragmentComponentManager componentManager() {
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
    ((LocationSearchFragment_GeneratedInjector) generatedComponent()).injectLocationSearchFragment(UnsafeCasts.<LocationSearchFragment>unsafeCast(this));
  }

  /**
   * Hilt's factory, plus {@link LocationSearchViewModel}: the component's view-model map has no entry for it
   * (analysis/di.md 1.3-H2), so its assisted factory is built here from the same bindings.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
    // The delegate is chosen once, when this method runs, and the anonymous factory below forwards
    // to it for any class other than LocationSearchViewModel.
    final ViewModelProvider.Factory delegate = factory != null ? factory : super.getDefaultViewModelProviderFactory();
    return new ViewModelProvider.Factory() {
      @NonNull
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (LocationSearchViewModel.class.equals(modelClass)) {
          // requireActivity throws if the fragment is not attached, so this view model can only be
          // created while the fragment is attached.
          Application application = requireActivity().getApplication();
          // The location helper is built inside a lambda from the application and the app's
          // dispatcher provider, so a fresh one is made each time the view model's factory asks
          // for it. The view model gets a new, empty SavedStateHandle, so it starts without any
          // earlier saved values.
          return (T) LocationSearchViewModel_AssistedFactory_Factory.newInstance(
              () -> AMapLocationUtil_Factory.newInstance(application, AppContext.dispatcherProvider()))
              .create(new SavedStateHandle());
        }
        return delegate.create(modelClass);
      }
    };
  }
}
