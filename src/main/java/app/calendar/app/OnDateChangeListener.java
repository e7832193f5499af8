package app.calendar.app;

import java.time.LocalDate;

/**
 * Interface definition for a callback to be invoked when the date has changed.
 */
public interface OnDateChangeListener {

  /**
   * Called upon a change of the date.
   *
   * @param date The new date.
   */
  void onDateChanged(LocalDate date);
}
