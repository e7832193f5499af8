package app.calendar.app;

import java.time.LocalDate;

import app.calendar.model.TrackingEvent;

/**
 * Callback interface for receiving updates when the selection has changed.
 */
public interface OnDateSelectedListener {

  /**
   * Called when the selected date has changed.
   *
   * @param year                  The year.
   * @param month                 The month.
   * @param day                   The selected day.
   * @param trackingEvent         What caused this date change.
   */
  void onDateSelected(int year, int month, LocalDate day, TrackingEvent trackingEvent);
}
