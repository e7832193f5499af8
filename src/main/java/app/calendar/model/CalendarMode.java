/*
 * Serializable enum of the WEEK, MONTH and MONTH_STRETCH display modes.
 */
package app.calendar.model;

import java.io.Serializable;

/**
 * Calendar display modes.
 */
public enum CalendarMode implements Serializable {
  WEEK(100),
  MONTH(101),
  MONTH_STRETCH(102);

  CalendarMode(int id) {
  }
}
