/*
 * Base fragment whose back handling closes the host activity through the shared activity stack,
 * with a check for a missing or destroyed host.
 */
package cn.com.norronix.security.token.ui.base;

import android.support.v4.app.Fragment;

import cn.com.norronix.security.token.core.ActivityStack;

public class BaseFragment extends Fragment {

  public boolean handleBack() {
    ActivityStack.getInstance().finishActivity(getActivity());
    return true;
  }

  protected boolean isActivityGone() {
    return getActivity() == null || getActivity().isDestroyed();
  }
}
