/*
 * ViewModel for the 我的 page; its loadData method has an empty body.
 */
package com.mc.sxsuixt.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * 我的
 */
public final class SxsxMeViewModel extends ViewModel {

  public final void loadData() {}
}
