/*
 * Declares the hook through which an AdminActivity receives its dependencies.
 */
package cn.garbevel.shmapp.admin;

public interface AdminActivity_GeneratedInjector {
  void injectAdminActivity(AdminActivity adminActivity);
}
