/*
 * Declares the hook through which the DI component injects an AllIdeaFragment's fields.
 */
package cn.garbevel.shmapp.admin.presentation.allIeda;

public interface AllIdeaFragment_GeneratedInjector {
  void injectAllIdeaFragment(AllIdeaFragment allIdeaFragment);
}
