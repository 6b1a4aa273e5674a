/*
 * Binds this screen's four preview images by view id and releases them again. bind() runs when
 * ButterKnife.bind is called on the activity. unbind() clears the same four fields.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.veltania.activity.R;

public class YiwuDocRegisterthreeAcitivity$$ViewBinder<T extends YiwuDocRegisterthreeAcitivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error that names the field if the id is missing from
        // source. castView then checks that the view is an ImageView. Each of the four fields is
        // assigned directly, so none of them can be private.
        target.imgHead = (ImageView)
                finder.castView((View) finder.findRequiredView(source, R.id.img_head, "field 'imgHead'"),
                        R.id.img_head, "field 'imgHead'");
        target.imgPracticingCertificate0 = (ImageView)
                finder.castView((View) finder.findRequiredView(source,
                        R.id.img_practicing_certificate0, "field 'imgPracticingCertificate0'"),
                        R.id.img_practicing_certificate0, "field 'imgPracticingCertificate0'");
        target.imgPracticingCertificate1 = (ImageView)
                finder.castView((View) finder.findRequiredView(source,
                        R.id.img_practicing_certificate1, "field 'imgPracticingCertificate1'"),
                        R.id.img_practicing_certificate1, "field 'imgPracticingCertificate1'");
        target.imgCertificate = (ImageView)
                finder.castView((View) finder.findRequiredView(source, R.id.img_certificate,
                        "field 'imgCertificate'"), R.id.img_certificate, "field 'imgCertificate'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the views be collected once the target no longer uses them.
        target.imgHead = null;
        target.imgPracticingCertificate0 = null;
        target.imgPracticingCertificate1 = null;
        target.imgCertificate = null;
    }

}
