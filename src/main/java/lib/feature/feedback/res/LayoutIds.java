package lib.feature.feedback.res;

import com.mc.sxsuixt.R;

/**
 * Layouts of the feedback screens.
 */
public final class LayoutIds {
  public static final int feedbackFragment = R.layout.fragment_feedback;

  public static final int feedbackRecordDetailFragment = R.layout.fragment_feedback_record_detail;
}
