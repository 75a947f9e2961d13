package cn.garbevel.shmapp;

/** The application's injector, implemented by the application component. */
public interface ArchAppContext_GeneratedInjector {
  /**
   * Called once per launch, from Hilt_ArchAppContext.onCreate, before AppContext.onCreate runs.
   */
  void injectArchAppContext(ArchAppContext archAppContext);
}
