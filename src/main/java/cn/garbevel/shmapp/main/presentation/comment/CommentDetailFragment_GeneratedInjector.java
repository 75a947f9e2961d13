/*
 * Declares the method through which a component injects dependencies into a CommentDetailFragment.
 */
package cn.garbevel.shmapp.main.presentation.comment;

public interface CommentDetailFragment_GeneratedInjector {
  void injectCommentDetailFragment(CommentDetailFragment commentDetailFragment);
}
