package com.ixvovo.mmrmbase;

import com.ixvovo.mmrmbase.viewmodel.BaseViewModel;

/**
 * 負責處理 viewModel published liveData.
 */
public interface DefaultLiveDataObserver {
  /**
   * 處理 viewModel 預設的 live data 監聽.
   */
  void observeDefaultLiveData(BaseViewModel viewModel);
}
