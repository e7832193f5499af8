/*
 * Home-screen ViewModel whose only state is a private Boolean LiveData with no initial value.
 */
package com.mc.sxsuixt.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 首页
 */
public final class SxsxHomeViewModel extends ViewModel {
  private final MutableLiveData<Boolean> enabledState = new MutableLiveData<>();
}
