package app.calendar.app;

import java.time.LocalDate;
import java.util.List;

import app.calendar.model.TrackingEvent;

/**
 * Callback interface for receiving updates when the selected dates have changed.
 */
public interface OnRangeSelectedListener {

  /**
   * Called when the selection has changed.
   *
   * @param year                        The year.
   * @param month                       The month.
   * @param selection                   The selected dates.
   * @param longClickSelection          The dates selected by long click.
   * @param reactionFromUserToSelection What caused this selection change.
   */
  void onRangeSelected(int year, int month, List<LocalDate> selection, List<LocalDate> longClickSelection, TrackingEvent reactionFromUserToSelection);
}
