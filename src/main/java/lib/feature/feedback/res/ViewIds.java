package lib.feature.feedback.res;

import com.mc.sxsuixt.R;

/**
 * Views of the feedback screens.
 */
public final class ViewIds {
  public static final int recordEntry = R.id.record_entry;

  public static final int backButton = R.id.back_button;

  public static final int submitButton = R.id.submit_button;

  public static final int editSuggest = R.id.edit_suggest;

  public static final int wordCount = R.id.word_count;

  public static final int editMobile = R.id.edit_mobile;

  public static final int contentText = R.id.content_text;

  public static final int mobileLayout = R.id.mobile_layout;

  public static final int mobileText = R.id.mobile_text;

  public static final int timeText = R.id.time_text;
}
