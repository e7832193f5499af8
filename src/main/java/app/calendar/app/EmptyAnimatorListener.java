package app.calendar.app;

import android.animation.Animator;

/**
 * An implementation of animator listener that does nothing; subclasses override the
 * callbacks they need.
 */
public class EmptyAnimatorListener implements Animator.AnimatorListener {
  /**
   * All four callbacks are no-ops, so subclasses need not call super.
   */
  @Override
  public void onAnimationCancel(Animator animator) {
  }

  @Override
  public void onAnimationEnd(Animator animator) {
  }

  @Override
  public void onAnimationRepeat(Animator animator) {
  }

  @Override
  public void onAnimationStart(Animator animator) {
  }
}
