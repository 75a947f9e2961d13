/*
 * Declares the components that make up the app's dependency graph, one per lifetime: application,
 * retained activity, activity, fragment, view, view-with-fragment and service. Each component
 * reaches the next one down through a builder entry point. The application component hands out the
 * retained-activity and service builders, the retained component the activity builder, the
 * activity component the fragment and view builders, and the fragment component the
 * view-with-fragment builder. The injector interfaces a component implements are what the Hilt_
 * base classes cast generatedComponent() to, so a class can be injected only if its injector is
 * listed on the matching component.
 */
package cn.garbevel.shmapp;

import androidx.lifecycle.ViewModelProvider;
import cn.garbevel.shmapp.publish.PublishNavigator;
import cn.garbevel.shmapp.publish.presentation.location.LocationEditFragment;
import cn.garbevel.shmapp.publish.presentation.location.LocationEditFragment_GeneratedInjector;
import cn.garbevel.shmapp.publish.presentation.location.LocationEditFragment_MembersInjector;
import cn.garbevel.shmapp.publish.presentation.location.LocationSearchFragment;
import cn.garbevel.shmapp.publish.presentation.location.LocationSearchFragment_GeneratedInjector;
import cn.garbevel.shmapp.publish.presentation.location.LocationSearchFragment_MembersInjector;
import com.app.base.AppContext;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Set;

/**
 * The Hilt component hierarchy of the app (Hilt 2.28 layout, written by hand since no annotation processor runs):
 * DaggerArchAppContext_HiltComponents_ApplicationC extends and implements these nested types.
 */
public final class ArchAppContext_HiltComponents {
  /**
   * The private constructor means the class is never instantiated; it only groups the nested
   * component types.
   */
  private ArchAppContext_HiltComponents() {
  }

  /**
   * This is the root component. Implementing ArchAppContext_GeneratedInjector is what lets
   * Hilt_ArchAppContext.onCreate cast the application's component and inject the application. The
   * service builder entry point lets ServiceComponentManager obtain service components from it.
   */
  public abstract static class ApplicationC implements ArchAppContext_GeneratedInjector,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * This component outlives configuration changes of one activity. Each ActivityComponentManager
   * gets the builder for a fresh activity component through ActivityComponentBuilderEntryPoint.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * There is one component per activity instance. Each listed activity's Hilt_ base casts this
   * component to that activity's injector in inject(), so an injected activity left off this list
   * fails that cast with a ClassCastException in onCreate. ActivityEntryPoint supplies the factory
   * that getDefaultViewModelProviderFactory asks for.
   */
  public abstract static class ActivityC implements
      cn.garbevel.shmapp.account.AccountActivity_GeneratedInjector,
      cn.garbevel.shmapp.activity.ActivitiesActivity_GeneratedInjector,
      cn.garbevel.shmapp.admin.AdminActivity_GeneratedInjector,
      cn.garbevel.shmapp.launcher.AppLauncherActivity_GeneratedInjector,
      cn.garbevel.shmapp.module_group.GroupMainActivity_GeneratedInjector,
      cn.garbevel.shmapp.main.MainActivity_GeneratedInjector,
      cn.garbevel.shmapp.publish.PublishActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * There is one component per fragment. Each Hilt_ fragment base casts this component to its own
   * injector on first attach, so every injected fragment needs its interface listed here. Unlike
   * the other components, this class carries method bodies for the two location fragments, and a
   * concrete subclass inherits them.
   */
  public abstract static class FragmentC implements
      cn.garbevel.shmapp.main.presentation.me.AboutFragment_GeneratedInjector,
      cn.garbevel.shmapp.activity.presentation.detail.ActivitiesDetailFragment_GeneratedInjector,
      cn.garbevel.shmapp.activity.presentation.list.ActivityFragment_GeneratedInjector,
      cn.garbevel.shmapp.admin.presentation.allIeda.AllIdeaFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.comment.CommentDetailFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.me.FeedBackWebFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.feed.FeedFragment_GeneratedInjector,
      cn.garbevel.shmapp.module_group.presentation.apply.GroupApplyMyFragment_GeneratedInjector,
      cn.garbevel.shmapp.module_group.presentation.create.GroupCreateFragment_GeneratedInjector,
      cn.garbevel.shmapp.module_group.presentation.set.GroupEditDesFragment_GeneratedInjector,
      cn.garbevel.shmapp.module_group.presentation.set.GroupEditNameFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.group.GroupHomeFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.mygroup.GroupMineJoinFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.mygroup.GroupMineMangerFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.mygroup.GroupMyGroupFragment_GeneratedInjector,
      cn.garbevel.shmapp.module_group.presentation.create.GroupSelectBgFragment_GeneratedInjector,
      cn.garbevel.shmapp.module_group.presentation.set.GroupSetFragment_GeneratedInjector,
      cn.garbevel.shmapp.module_group.presentation.groupweb.GroupWebFragment_GeneratedInjector,
      cn.garbevel.shmapp.account.presentation.invitation.InvitationCodeFragment_GeneratedInjector,
      cn.garbevel.shmapp.account.presentation.login.LoginAccountFragment_GeneratedInjector,
      cn.garbevel.shmapp.account.presentation.login.LoginFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.MainFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.me.MeFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.message.MessageFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.profile.ProfileDetailFragment_GeneratedInjector,
      cn.garbevel.shmapp.admin.presentation.publish.PublishActivityFragment_GeneratedInjector,
      cn.garbevel.shmapp.publish.presentation.edit.PublishFragment_GeneratedInjector,
      cn.garbevel.shmapp.main.presentation.me.SettingsFragment_GeneratedInjector,
      LocationEditFragment_GeneratedInjector,
      LocationSearchFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {

    // The generated FragmentCImpl has no inject methods for the two location fragments: they get the same
    // bindings here (the publish navigator of their activity, the app's scheduler provider).
    @Override
    public void injectLocationEditFragment(LocationEditFragment fragment) {
      // Every injection builds a new PublishNavigator around the hosting activity. requireActivity
      // throws IllegalStateException when the fragment has no activity, so this must only run
      // while the fragment is attached.
      LocationEditFragment_MembersInjector.injectPublishNavigator(fragment, new PublishNavigator(fragment.requireActivity()));
    }

    @Override
    public void injectLocationSearchFragment(LocationSearchFragment fragment) {
      // The scheduler provider is read from AppContext's static accessor at injection time, not
      // from a binding of this component.
      LocationSearchFragment_MembersInjector.injectSchedulerProvider(fragment, AppContext.schedulerProvider());
    }

    // The builder interfaces are package-private and only extend the Hilt builder types; the
    // parent component's builder entry points return them.
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * The view and view-with-fragment components list no injectors, so no view class gets members
   * injected through them.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * The service component lists no injectors either; it is reached through the service builder
   * entry point on ApplicationC.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
