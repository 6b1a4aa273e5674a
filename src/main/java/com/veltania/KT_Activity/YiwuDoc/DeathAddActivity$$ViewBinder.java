/*
 * Connects the views of a DeathAddActivity screen to that activity's fields and handlers. bind
 * looks up each layout id in the given source, casts the view to the type of the matching activity
 * field and stores it there. For some of those views it also attaches a click or item-selection
 * listener that forwards to a method on the activity. bind must run after the layout exists and
 * before the activity reads any of these fields, and unbind later nulls every field that bind
 * assigned. The binder keeps no state of its own; everything lives in the activity passed in.
 */
package com.veltania.KT_Activity.YiwuDoc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.veltania.activity.R;

/**
 * ButterKnife invokes this binder for DeathAddActivity and its subclasses. Because it writes the
 * activity's fields and calls its handlers directly from a separate class, none of those members
 * can be private.
 */
public class DeathAddActivity$$ViewBinder<T extends DeathAddActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Lookups run top to bottom. If a required id is absent from source, or a view does not fit
     * its field's type, ButterKnife throws at that step, which leaves fields bound earlier set and
     * later ones still null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before view is
        // reassigned to the next id.
        View view;
        // The third argument is only text: it names the field, and the method where one is bound,
        // in the error ButterKnife raises when the view is missing. It plays no part in the
        // lookup.
        view = finder.findRequiredView(source, R.id.search_idcard, "field 'search_idcard'");
        // castView takes its target type from the field being assigned. Changing a field's
        // declared type therefore changes the cast without touching this line, and a layout view
        // of an incompatible class fails here.
        target.search_idcard = finder.castView(view, R.id.search_idcard, "field 'search_idcard'");

        // From here the layout id and field name differ: id province fills province_et, city fills
        // city_et, area fills area_et and street fills street_et.
        view = finder.findRequiredView(source, R.id.province, "field 'province_et'");
        target.province_et = finder.castView(view, R.id.province, "field 'province_et'");
        view = finder.findRequiredView(source, R.id.city, "field 'city_et'");
        target.city_et = finder.castView(view, R.id.city, "field 'city_et'");
        view = finder.findRequiredView(source, R.id.area, "field 'area_et'");
        target.area_et = finder.castView(view, R.id.area, "field 'area_et'");
        view = finder.findRequiredView(source, R.id.street, "field 'street_et'");
        target.street_et = finder.castView(view, R.id.street, "field 'street_et'");
        view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
        target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
        view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
        target.idcard = finder.castView(view, R.id.idcard, "field 'idcard'");
        view = finder.findRequiredView(source, R.id.death_age, "field 'death_age'");
        target.death_age = finder.castView(view, R.id.death_age, "field 'death_age'");
        view = finder.findRequiredView(source, R.id.work_et, "field 'work_et'");
        target.work_et = finder.castView(view, R.id.work_et, "field 'work_et'");
        view = finder.findRequiredView(source, R.id.tv_inputdate, "field 'tv_inputdate'");
        target.tv_inputdate = finder.castView(view, R.id.tv_inputdate, "field 'tv_inputdate'");
        // Each view from here through tv_livingaddress_b_3 is both stored in a field and given a
        // click handler. Each handler receives the tapped view, so one activity method could tell
        // views apart by it.
        view = finder.findRequiredView(source, R.id.tv_livingaddress_a, "field 'tv_livingaddress_a' and method 'address'");
        target.tv_livingaddress_a = finder.castView(view, R.id.tv_livingaddress_a, "field 'tv_livingaddress_a'");
        // ButterKnife's DebouncingOnClickListener ignores clicks until a re-enable it posts to the
        // main thread has run. A fast double tap therefore calls address once rather than twice,
        // and because the flag is shared, a tap on another debounced view in that gap is dropped
        // too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.address(v);
            }
        });
        // Same pattern for the second address row, routed to addressb.
        view = finder.findRequiredView(source, R.id.tv_livingaddress_b, "field 'tv_livingaddress_b' and method 'addressb'");
        target.tv_livingaddress_b = finder.castView(view, R.id.tv_livingaddress_b, "field 'tv_livingaddress_b'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.addressb(v);
            }
        });
        // The a_2 and b_2 views route to addressa_town and addressb_town, and the a_3 and b_3
        // views below route to chooseCommunity and chooseCommunity2, so each of the six address
        // views has its own handler.
        view = finder.findRequiredView(source, R.id.tv_livingaddress_a_2, "field 'tv_livingaddress_a_2' and method 'addressa_town'");
        target.tv_livingaddress_a_2 = finder.castView(view, R.id.tv_livingaddress_a_2, "field 'tv_livingaddress_a_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.addressa_town(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_livingaddress_b_2, "field 'tv_livingaddress_b_2' and method 'addressb_town'");
        target.tv_livingaddress_b_2 = finder.castView(view, R.id.tv_livingaddress_b_2, "field 'tv_livingaddress_b_2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.addressb_town(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_livingaddress_a_3, "field 'tv_livingaddress_a_3' and method 'chooseCommunity'");
        target.tv_livingaddress_a_3 = finder.castView(view, R.id.tv_livingaddress_a_3, "field 'tv_livingaddress_a_3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.chooseCommunity(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_livingaddress_b_3, "field 'tv_livingaddress_b_3' and method 'chooseCommunity2'");
        target.tv_livingaddress_b_3 = finder.castView(view, R.id.tv_livingaddress_b_3, "field 'tv_livingaddress_b_3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.chooseCommunity2(v);
            }
        });

        // Plain fields with no listener follow. The seven et_date views, the eight sp_icd views a
        // to h and the seven sp_date views are bound one by one, so adding a slot means adding a
        // line here and its null in unbind.
        view = finder.findRequiredView(source, R.id.et_livingaddress, "field 'et_livingaddress'");
        target.et_livingaddress = finder.castView(view, R.id.et_livingaddress, "field 'et_livingaddress'");
        view = finder.findRequiredView(source, R.id.householdaddress_et, "field 'householdaddress_et'");
        target.householdaddress_et = finder.castView(view, R.id.householdaddress_et, "field 'householdaddress_et'");
        view = finder.findRequiredView(source, R.id.et_date_1, "field 'et_date_1'");
        target.et_date_1 = finder.castView(view, R.id.et_date_1, "field 'et_date_1'");
        view = finder.findRequiredView(source, R.id.et_date_2, "field 'et_date_2'");
        target.et_date_2 = finder.castView(view, R.id.et_date_2, "field 'et_date_2'");
        view = finder.findRequiredView(source, R.id.et_date_3, "field 'et_date_3'");
        target.et_date_3 = finder.castView(view, R.id.et_date_3, "field 'et_date_3'");
        view = finder.findRequiredView(source, R.id.et_date_4, "field 'et_date_4'");
        target.et_date_4 = finder.castView(view, R.id.et_date_4, "field 'et_date_4'");
        view = finder.findRequiredView(source, R.id.et_date_5, "field 'et_date_5'");
        target.et_date_5 = finder.castView(view, R.id.et_date_5, "field 'et_date_5'");
        view = finder.findRequiredView(source, R.id.et_date_6, "field 'et_date_6'");
        target.et_date_6 = finder.castView(view, R.id.et_date_6, "field 'et_date_6'");
        view = finder.findRequiredView(source, R.id.et_date_7, "field 'et_date_7'");
        target.et_date_7 = finder.castView(view, R.id.et_date_7, "field 'et_date_7'");
        view = finder.findRequiredView(source, R.id.et_doctorname, "field 'et_doctorname'");
        target.et_doctorname = finder.castView(view, R.id.et_doctorname, "field 'et_doctorname'");
        view = finder.findRequiredView(source, R.id.org_sign, "field 'org_sign'");
        target.org_sign = finder.castView(view, R.id.org_sign, "field 'org_sign'");
        view = finder.findRequiredView(source, R.id.sp_icd_a, "field 'sp_icd_a'");
        target.sp_icd_a = finder.castView(view, R.id.sp_icd_a, "field 'sp_icd_a'");
        view = finder.findRequiredView(source, R.id.sp_icd_b, "field 'sp_icd_b'");
        target.sp_icd_b = finder.castView(view, R.id.sp_icd_b, "field 'sp_icd_b'");
        view = finder.findRequiredView(source, R.id.sp_icd_c, "field 'sp_icd_c'");
        target.sp_icd_c = finder.castView(view, R.id.sp_icd_c, "field 'sp_icd_c'");
        view = finder.findRequiredView(source, R.id.sp_icd_d, "field 'sp_icd_d'");
        target.sp_icd_d = finder.castView(view, R.id.sp_icd_d, "field 'sp_icd_d'");
        view = finder.findRequiredView(source, R.id.sp_icd_e, "field 'sp_icd_e'");
        target.sp_icd_e = finder.castView(view, R.id.sp_icd_e, "field 'sp_icd_e'");
        view = finder.findRequiredView(source, R.id.sp_icd_f, "field 'sp_icd_f'");
        target.sp_icd_f = finder.castView(view, R.id.sp_icd_f, "field 'sp_icd_f'");
        view = finder.findRequiredView(source, R.id.sp_icd_g, "field 'sp_icd_g'");
        target.sp_icd_g = finder.castView(view, R.id.sp_icd_g, "field 'sp_icd_g'");
        view = finder.findRequiredView(source, R.id.sp_icd_h, "field 'sp_icd_h'");
        target.sp_icd_h = finder.castView(view, R.id.sp_icd_h, "field 'sp_icd_h'");
        view = finder.findRequiredView(source, R.id.sp_date_1, "field 'sp_date_1'");
        target.sp_date_1 = finder.castView(view, R.id.sp_date_1, "field 'sp_date_1'");
        view = finder.findRequiredView(source, R.id.sp_date_2, "field 'sp_date_2'");
        target.sp_date_2 = finder.castView(view, R.id.sp_date_2, "field 'sp_date_2'");
        view = finder.findRequiredView(source, R.id.sp_date_3, "field 'sp_date_3'");
        target.sp_date_3 = finder.castView(view, R.id.sp_date_3, "field 'sp_date_3'");
        view = finder.findRequiredView(source, R.id.sp_date_4, "field 'sp_date_4'");
        target.sp_date_4 = finder.castView(view, R.id.sp_date_4, "field 'sp_date_4'");
        view = finder.findRequiredView(source, R.id.sp_date_5, "field 'sp_date_5'");
        target.sp_date_5 = finder.castView(view, R.id.sp_date_5, "field 'sp_date_5'");
        view = finder.findRequiredView(source, R.id.sp_date_6, "field 'sp_date_6'");
        target.sp_date_6 = finder.castView(view, R.id.sp_date_6, "field 'sp_date_6'");
        view = finder.findRequiredView(source, R.id.sp_date_7, "field 'sp_date_7'");
        target.sp_date_7 = finder.castView(view, R.id.sp_date_7, "field 'sp_date_7'");
        // sex is the only view given an item-selection listener rather than a click listener. The
        // explicit AdapterView cast requires the layout view to be an AdapterView, such as a
        // Spinner, and this check is separate from castView's check against the field type.
        view = finder.findRequiredView(source, R.id.sex, "field 'sex' and method 'selected'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Only the selected row's view reaches the activity; position and id are dropped.
            // selected must therefore work out the choice from that view or from the spinner
            // itself.
            @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                target.selected(selectedView);
            }

            // A cleared selection is ignored, so the activity gets no callback for it.
            @Override
        public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The ids cross over here: layout id minz fills field nation_sp, while layout id nation_sp
        // fills field nationality_sp. Renaming either an id or a field must keep this pairing.
        view = finder.findRequiredView(source, R.id.minz, "field 'nation_sp'");
        target.nation_sp = finder.castView(view, R.id.minz, "field 'nation_sp'");
        view = finder.findRequiredView(source, R.id.nation_sp, "field 'nationality_sp'");
        target.nationality_sp = finder.castView(view, R.id.nation_sp, "field 'nationality_sp'");
        view = finder.findRequiredView(source, R.id.education_sp, "field 'education_sp'");
        target.education_sp = finder.castView(view, R.id.education_sp, "field 'education_sp'");
        view = finder.findRequiredView(source, R.id.card_type_sp, "field 'card_type_sp'");
        target.card_type_sp = finder.castView(view, R.id.card_type_sp, "field 'card_type_sp'");
        view = finder.findRequiredView(source, R.id.marriage_sp, "field 'marriage_sp'");
        target.marriage_sp = finder.castView(view, R.id.marriage_sp, "field 'marriage_sp'");
        view = finder.findRequiredView(source, R.id.personal, "field 'personal'");
        target.personal = finder.castView(view, R.id.personal, "field 'personal'");
        view = finder.findRequiredView(source, R.id.familyidtype, "field 'familyidtype'");
        target.familyidtype = finder.castView(view, R.id.familyidtype, "field 'familyidtype'");
        view = finder.findRequiredView(source, R.id.disease_org_d, "field 'disease_org_d'");
        target.disease_org_d = finder.castView(view, R.id.disease_org_d, "field 'disease_org_d'");
        view = finder.findRequiredView(source, R.id.disease_org, "field 'disease_org'");
        target.disease_org = finder.castView(view, R.id.disease_org, "field 'disease_org'");
        view = finder.findRequiredView(source, R.id.xz_code, "field 'xz_code'");
        target.xz_code = finder.castView(view, R.id.xz_code, "field 'xz_code'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.familyname, "field 'familyname'");
        target.familyname = finder.castView(view, R.id.familyname, "field 'familyname'");
        view = finder.findRequiredView(source, R.id.familyphone, "field 'familyphone'");
        target.familyphone = finder.castView(view, R.id.familyphone, "field 'familyphone'");
        view = finder.findRequiredView(source, R.id.familyaddress, "field 'familyaddress'");
        target.familyaddress = finder.castView(view, R.id.familyaddress, "field 'familyaddress'");
        view = finder.findRequiredView(source, R.id.familyidcard, "field 'familyidcard'");
        target.familyidcard = finder.castView(view, R.id.familyidcard, "field 'familyidcard'");
        // birth_date, and death_date_et below, are each stored and clickable, calling birthdate
        // and death_date with the tapped view.
        view = finder.findRequiredView(source, R.id.birth_date, "field 'birth_date' and method 'birthdate'");
        target.birth_date = finder.castView(view, R.id.birth_date, "field 'birth_date'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.birthdate(v);
            }
        });
        view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
        target.remark = finder.castView(view, R.id.remark, "field 'remark'");
        view = finder.findRequiredView(source, R.id.pregnant_death_ll, "field 'pregnant_death_ll'");
        target.pregnant_death_ll = finder.castView(view, R.id.pregnant_death_ll, "field 'pregnant_death_ll'");
        view = finder.findRequiredView(source, R.id.SMS_code, "field 'SMS_code'");
        target.SMS_code = finder.castView(view, R.id.SMS_code, "field 'SMS_code'");
        // head and head_title are stored as fields but get no listener; the back handler is bound
        // to head_back, a separate id.
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.head_title, "field 'head_title'");
        target.head_title = finder.castView(view, R.id.head_title, "field 'head_title'");
        view = finder.findRequiredView(source, R.id.death_date_et, "field 'death_date_et' and method 'death_date'");
        target.death_date_et = finder.castView(view, R.id.death_date_et, "field 'death_date_et'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.death_date(v);
            }
        });
        view = finder.findRequiredView(source, R.id.death_place, "field 'death_place'");
        target.death_place = finder.castView(view, R.id.death_place, "field 'death_place'");
        // The last three views are bound only to handlers, with no field, so unbind has nothing of
        // theirs to clear. get, confirm and back take no arguments, so the tapped view is not
        // passed on.
        view = finder.findRequiredView(source, R.id.tv_search, "method 'get'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.get();
            }
        });
        // Because all debounced listeners share one flag, a confirm tap that arrives right after
        // any other debounced tap, before the posted re-enable runs, is dropped.
        view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.confirm();
            }
        });
        // back is reached only through head_back and takes no arguments.
        view = finder.findRequiredView(source, R.id.head_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
        public void doClick(
                    View v
        ) {
                target.back();
            }
        });
    }

    /**
     * Nulls each field that bind assigned, in the same order, so the activity no longer holds the
     * views. Listeners set in bind stay attached to the views and still refer to the target. Any
     * field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.search_idcard = null;
        target.province_et = null;
        target.city_et = null;
        target.area_et = null;
        target.street_et = null;
        target.name_et = null;
        target.idcard = null;
        target.death_age = null;
        target.work_et = null;
        target.tv_inputdate = null;
        target.tv_livingaddress_a = null;
        target.tv_livingaddress_b = null;
        target.tv_livingaddress_a_2 = null;
        target.tv_livingaddress_b_2 = null;
        target.tv_livingaddress_a_3 = null;
        target.tv_livingaddress_b_3 = null;
        target.et_livingaddress = null;
        target.householdaddress_et = null;
        target.et_date_1 = null;
        target.et_date_2 = null;
        target.et_date_3 = null;
        target.et_date_4 = null;
        target.et_date_5 = null;
        target.et_date_6 = null;
        target.et_date_7 = null;
        target.et_doctorname = null;
        target.org_sign = null;
        target.sp_icd_a = null;
        target.sp_icd_b = null;
        target.sp_icd_c = null;
        target.sp_icd_d = null;
        target.sp_icd_e = null;
        target.sp_icd_f = null;
        target.sp_icd_g = null;
        target.sp_icd_h = null;
        target.sp_date_1 = null;
        target.sp_date_2 = null;
        target.sp_date_3 = null;
        target.sp_date_4 = null;
        target.sp_date_5 = null;
        target.sp_date_6 = null;
        target.sp_date_7 = null;
        target.sex = null;
        target.nation_sp = null;
        target.nationality_sp = null;
        target.education_sp = null;
        target.card_type_sp = null;
        target.marriage_sp = null;
        target.personal = null;
        target.familyidtype = null;
        target.disease_org_d = null;
        target.disease_org = null;
        target.xz_code = null;
        target.number = null;
        target.familyname = null;
        target.familyphone = null;
        target.familyaddress = null;
        target.familyidcard = null;
        target.birth_date = null;
        target.remark = null;
        target.pregnant_death_ll = null;
        target.SMS_code = null;
        target.head = null;
        target.head_title = null;
        target.death_date_et = null;
        // After this line, activity code that reads any of these fields sees null until bind runs
        // again.
        target.death_place = null;
    }
}
