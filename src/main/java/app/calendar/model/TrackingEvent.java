package app.calendar.model;

import java.io.Serializable;

/**
 * What caused a reported date or selection change.
 */
public enum TrackingEvent implements Serializable {

  /**
   * Serialized by name, so renames break previously stored values.
   */
  INITIALIZE,
  CLICK,
  PAGE,
  CLICK_PAGE,
  API
}
