/*
 * Fills the errorHandler and eventCenter fields of an AllIdeaFragment from two providers.
 * injectMembers gets one value from each provider and writes them in order, error handler first.
 * The static inject methods assign the fields directly, so those fields must be visible from this
 * package.
 */
package cn.garbevel.shmapp.admin.presentation.allIeda;

import cn.garbevel.shmapp.admin.data.AdminEventCenter;

import com.app.base.app.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllIdeaFragment_MembersInjector implements MembersInjector<AllIdeaFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<AdminEventCenter> eventCenterProvider;

  public AllIdeaFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider,
      Provider<AdminEventCenter> eventCenterProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.eventCenterProvider = eventCenterProvider;
  }

  public static MembersInjector<AllIdeaFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<AdminEventCenter> eventCenterProvider) {
    return new AllIdeaFragment_MembersInjector(errorHandlerProvider, eventCenterProvider);
  }

  @Override
  public void injectMembers(AllIdeaFragment instance) {
    // Each injectMembers call pulls fresh values, so injecting the same fragment again overwrites
    // both fields with what the providers return then.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectEventCenter(instance, eventCenterProvider.get());
  }

  public static void injectErrorHandler(AllIdeaFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectEventCenter(AllIdeaFragment instance, AdminEventCenter eventCenter) {
    instance.eventCenter = eventCenter;
  }
}
