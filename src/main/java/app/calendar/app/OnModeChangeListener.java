/*
 * Callback that receives the new CalendarMode through onModeChanged.
 */
package app.calendar.app;

import app.calendar.model.CalendarMode;

public interface OnModeChangeListener {

  void onModeChanged(CalendarMode mode);
}
