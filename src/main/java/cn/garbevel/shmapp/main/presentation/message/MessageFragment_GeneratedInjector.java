/*
 * Contract a component implements to fill a MessageFragment's injected fields.
 */
package cn.garbevel.shmapp.main.presentation.message;

public interface MessageFragment_GeneratedInjector {
  void injectMessageFragment(MessageFragment messageFragment);
}
