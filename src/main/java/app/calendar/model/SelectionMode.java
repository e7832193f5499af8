/*
 * Serializable selection modes: two single-date variants, plus MULTIPLE for several dates.
 */
package app.calendar.model;

import java.io.Serializable;

public enum SelectionMode implements Serializable {
  SINGLE_DEFAULT_CHECKED,
  SINGLE_DEFAULT_UNCHECKED,
  MULTIPLE
}
