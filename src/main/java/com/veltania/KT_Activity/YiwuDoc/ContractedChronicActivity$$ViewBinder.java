/*
 * Wires up ContractedChronicActivity's nine row views: bind finds each RelativeLayout by id in the
 * source and stores it in the matching field of the target, and unbind sets the same nine fields
 * back to null. ButterKnife.bind(this) in the activity reaches this class through the activity's
 * class name followed by $$ViewBinder. The class writes the activity's package-private fields
 * directly, so it must stay in that package.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class ContractedChronicActivity$$ViewBinder<T extends ContractedChronicActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.rlHtGxy = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_ht_gxy, "field 'rlHtGxy'"), R.id.rl_ht_gxy, "field 'rlHtGxy'"));
    target.rlDmTnb = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_dm_tnb, "field 'rlDmTnb'"), R.id.rl_dm_tnb, "field 'rlDmTnb'"));
    target.rlDmNcz = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_dm_ncz, "field 'rlDmNcz'"), R.id.rl_dm_ncz, "field 'rlDmNcz'"));
    target.rlDmGxb = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_dm_gxb, "field 'rlDmGxb'"), R.id.rl_dm_gxb, "field 'rlDmGxb'"));
    target.rlDmZl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_dm_zl, "field 'rlDmZl'"), R.id.rl_dm_zl, "field 'rlDmZl'"));
    target.rlDmJsza = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_dm_jsza, "field 'rlDmJsza'"), R.id.rl_dm_jsza, "field 'rlDmJsza'"));
    target.rlDmGxz = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_dm_gxz, "field 'rlDmGxz'"), R.id.rl_dm_gxz, "field 'rlDmGxz'"));
    target.rlDmMzf = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_dm_mzf, "field 'rlDmMzf'"), R.id.rl_dm_mzf, "field 'rlDmMzf'"));
    target.rlDmGwgl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_dm_gwgl, "field 'rlDmGwgl'"), R.id.rl_dm_gwgl, "field 'rlDmGwgl'"));
  }

  @Override
  public void unbind(T target)
  {
    target.rlHtGxy = null;
    target.rlDmTnb = null;
    target.rlDmNcz = null;
    target.rlDmGxb = null;
    target.rlDmZl = null;
    target.rlDmJsza = null;
    target.rlDmGxz = null;
    target.rlDmMzf = null;
    target.rlDmGwgl = null;
  }
}
