/*
 * Binds the views of one SIM item whose root is a ConstraintLayout. The item holds three action
 * buttons, two card views, several nested layouts, eight icons and three progress bars. It also
 * has paired text views for two API entries, text views for data, voice and details, and a run of
 * plain sim views. The inflate overloads create the tree from the item_my_sim resource and hand
 * its root to bind. bind looks up each child by id, stops at the first one that is absent and
 * throws with that id's resource name. Otherwise it passes every view to the private constructor,
 * so each public field is set once and is never null.
 */
package com.calralia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIdsC;
import app.resources3.ResourceIdsD;

/**
 * The binding keeps only view references and no other state, so holding an instance keeps the
 * whole item tree reachable.
 */
public final class ItemMySimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnAction2;

  @NonNull
  public final AppCompatButton btnAction3;

  /**
   * containerLayout is a ConstraintLayout found by the id ResourceIdsC.containerLayout. This
   * differs from rootLayout, which is the root view itself.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Both card views must exist for bind to succeed. A view of another class carrying one of these
   * ids throws ClassCastException at its lookup.
   */
  @NonNull
  public final CardView cvSim;

  @NonNull
  public final CardView cvUsageDetail;

  @NonNull
  public final ConstraintLayout groupLayout;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final AppCompatImageView icon6;

  @NonNull
  public final AppCompatImageView icon7;

  @NonNull
  public final AppCompatImageView icon8;

  @NonNull
  public final LinearLayout item1Layout;

  @NonNull
  public final LinearLayout item2Layout;

  @NonNull
  public final LinearLayout item3Layout;

  /**
   * The three progress bars are bound by id only, and nothing here sets their range or progress.
   * Whatever the layout declares stays in place until a caller changes it.
   */
  @NonNull
  public final ProgressBar pbApiUsage;

  @NonNull
  public final ProgressBar pbDataUsage;

  @NonNull
  public final ProgressBar pbVoiceUsage;

  @NonNull
  public final ConstraintLayout sectionLayout1;

  @NonNull
  public final LinearLayout rowLayout;

  /**
   * rootLayout is not looked up. bind fills it with the root cast to ConstraintLayout, so it is
   * the same reference that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout sectionLayout2;

  @NonNull
  public final ConstraintLayout sectionLayout3;

  /**
   * Each unsuffixed and 2-suffixed text view comes from its own id, so the two values of a pair
   * can be set independently.
   */
  @NonNull
  public final AppCompatTextView tvApiExpiryValue;

  @NonNull
  public final AppCompatTextView tvApiExpiryValue2;

  @NonNull
  public final AppCompatTextView tvApiName;

  @NonNull
  public final AppCompatTextView tvApiName2;

  @NonNull
  public final AppCompatTextView tvApiPackageTypeValue;

  @NonNull
  public final AppCompatTextView tvApiPackageTypeValue2;

  @NonNull
  public final AppCompatTextView tvApiStartedValue;

  @NonNull
  public final AppCompatTextView tvApiStartedValue2;

  /**
   * Data and voice each have a value view and a used view, bound separately from pbDataUsage and
   * pbVoiceUsage. Setting their text does not move the bars.
   */
  @NonNull
  public final AppCompatTextView tvDataUsageValue;

  @NonNull
  public final AppCompatTextView tvDataUsed;

  @NonNull
  public final AppCompatTextView tvVoiceUsageValue;

  @NonNull
  public final AppCompatTextView tvVoiceUsed;

  @NonNull
  public final AppCompatTextView tvDetail1;

  @NonNull
  public final AppCompatTextView tvDetail2;

  @NonNull
  public final AppCompatTextView tvDetail3;

  @NonNull
  public final AppCompatTextView tvDetail4;

  /**
   * Only sim1 and sim10 to sim18 are bound. They are plain Views, so any view type carrying these
   * ids passes bind.
   */
  @NonNull
  public final View sim1;

  @NonNull
  public final View sim10;

  @NonNull
  public final View sim11;

  @NonNull
  public final View sim12;

  @NonNull
  public final View sim13;

  @NonNull
  public final View sim14;

  @NonNull
  public final View sim15;

  @NonNull
  public final View sim16;

  @NonNull
  public final View sim17;

  @NonNull
  public final View sim18;

  /**
   * Private and reached only from bind after every lookup has returned non-null. Many neighbouring
   * parameters share a type, so a swapped argument in bind would still compile and would bind the
   * wrong view to a field. The argument order in bind must therefore match this list exactly.
   */
  private ItemMySimBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAction,
      @NonNull AppCompatButton btnAction2, @NonNull AppCompatButton btnAction3,
      @NonNull ConstraintLayout containerLayout, @NonNull CardView cvSim,
      @NonNull CardView cvUsageDetail, @NonNull ConstraintLayout groupLayout,
      @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2,
      @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4,
      @NonNull AppCompatImageView icon5, @NonNull AppCompatImageView icon6,
      @NonNull AppCompatImageView icon7, @NonNull AppCompatImageView icon8,
      @NonNull LinearLayout item1Layout, @NonNull LinearLayout item2Layout,
      @NonNull LinearLayout item3Layout, @NonNull ProgressBar pbApiUsage,
      @NonNull ProgressBar pbDataUsage, @NonNull ProgressBar pbVoiceUsage,
      @NonNull ConstraintLayout sectionLayout1, @NonNull LinearLayout rowLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout sectionLayout2,
      @NonNull ConstraintLayout sectionLayout3, @NonNull AppCompatTextView tvApiExpiryValue,
      @NonNull AppCompatTextView tvApiExpiryValue2, @NonNull AppCompatTextView tvApiName,
      @NonNull AppCompatTextView tvApiName2, @NonNull AppCompatTextView tvApiPackageTypeValue,
      @NonNull AppCompatTextView tvApiPackageTypeValue2, @NonNull AppCompatTextView tvApiStartedValue,
      @NonNull AppCompatTextView tvApiStartedValue2, @NonNull AppCompatTextView tvDataUsageValue,
      @NonNull AppCompatTextView tvDataUsed, @NonNull AppCompatTextView tvVoiceUsageValue,
      @NonNull AppCompatTextView tvVoiceUsed, @NonNull AppCompatTextView tvDetail1,
      @NonNull AppCompatTextView tvDetail2, @NonNull AppCompatTextView tvDetail3,
      @NonNull AppCompatTextView tvDetail4, @NonNull View sim1, @NonNull View sim10,
      @NonNull View sim11, @NonNull View sim12, @NonNull View sim13, @NonNull View sim14,
      @NonNull View sim15, @NonNull View sim16, @NonNull View sim17, @NonNull View sim18) {
    // These are plain assignments; no view is changed, measured or given listeners here.
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.containerLayout = containerLayout;
    this.cvSim = cvSim;
    this.cvUsageDetail = cvUsageDetail;
    this.groupLayout = groupLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.item1Layout = item1Layout;
    this.item2Layout = item2Layout;
    this.item3Layout = item3Layout;
    this.pbApiUsage = pbApiUsage;
    this.pbDataUsage = pbDataUsage;
    this.pbVoiceUsage = pbVoiceUsage;
    this.sectionLayout1 = sectionLayout1;
    this.rowLayout = rowLayout;
    this.rootLayout = rootLayout;
    this.sectionLayout2 = sectionLayout2;
    this.sectionLayout3 = sectionLayout3;
    this.tvApiExpiryValue = tvApiExpiryValue;
    this.tvApiExpiryValue2 = tvApiExpiryValue2;
    this.tvApiName = tvApiName;
    this.tvApiName2 = tvApiName2;
    this.tvApiPackageTypeValue = tvApiPackageTypeValue;
    this.tvApiPackageTypeValue2 = tvApiPackageTypeValue2;
    this.tvApiStartedValue = tvApiStartedValue;
    this.tvApiStartedValue2 = tvApiStartedValue2;
    this.tvDataUsageValue = tvDataUsageValue;
    this.tvDataUsed = tvDataUsed;
    this.tvVoiceUsageValue = tvVoiceUsageValue;
    this.tvVoiceUsed = tvVoiceUsed;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvDetail3 = tvDetail3;
    this.tvDetail4 = tvDetail4;
    this.sim1 = sim1;
    this.sim10 = sim10;
    this.sim11 = sim11;
    this.sim12 = sim12;
    this.sim13 = sim13;
    this.sim14 = sim14;
    this.sim15 = sim15;
    this.sim16 = sim16;
    this.sim17 = sim17;
    this.sim18 = sim18;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view that bind cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemMySimBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item's own root, which bind needs, instead
    // of parent. Parent, when non-null, still supplies the layout params.
    View root = inflater.inflate(ResourceIdsD.item_my_sim, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, addView throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    // bind searches the same tree whether or not it was attached, so attaching does not change
    // which views are found.
    return bind(root);
  }

  @NonNull
  public static ItemMySimBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run from top to bottom, so the exception names only the earliest missing id in this
    // sequence, not every missing one. A view found with the right id but the wrong class throws
    // ClassCastException at its assignment instead.
    missingId: {
      id = ResourceIdsC.btnAction;
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = ResourceIdsC.btnAction2;
      AppCompatButton btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = ResourceIdsC.btnAction3;
      AppCompatButton btnAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3 == null) {
        break missingId;
      }

      id = ResourceIdsC.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Id names in ResourceIdsC mix styles, for example cv_sim here and btnAction above. A
      // field's name therefore does not show the exact spelling of the id it is looked up by.
      id = ResourceIdsC.cv_sim;
      CardView cvSim = ViewBindings.findChildViewById(rootView, id);
      if (cvSim == null) {
        break missingId;
      }

      id = ResourceIdsC.cv_usage_detail;
      CardView cvUsageDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvUsageDetail == null) {
        break missingId;
      }

      id = ResourceIdsC.groupLayout;
      ConstraintLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      // The icons are looked up in numeric order. If icon3 is missing, its id is reported even
      // though icon1 and icon2 were found.
      id = ResourceIdsC.icon1;
      AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = ResourceIdsC.icon2;
      AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = ResourceIdsC.icon3;
      AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = ResourceIdsC.icon4;
      AppCompatImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = ResourceIdsC.icon5;
      AppCompatImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = ResourceIdsC.icon6;
      AppCompatImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = ResourceIdsC.icon7;
      AppCompatImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = ResourceIdsC.icon8;
      AppCompatImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = ResourceIdsC.item1_layout;
      LinearLayout item1Layout = ViewBindings.findChildViewById(rootView, id);
      if (item1Layout == null) {
        break missingId;
      }

      id = ResourceIdsC.item2_layout;
      LinearLayout item2Layout = ViewBindings.findChildViewById(rootView, id);
      if (item2Layout == null) {
        break missingId;
      }

      id = ResourceIdsC.item3_layout;
      LinearLayout item3Layout = ViewBindings.findChildViewById(rootView, id);
      if (item3Layout == null) {
        break missingId;
      }

      // pbApiUsage uses a camelCase id, while the two bars that follow use snake_case ids.
      id = ResourceIdsC.pbApiUsage;
      ProgressBar pbApiUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbApiUsage == null) {
        break missingId;
      }

      id = ResourceIdsC.pb_data_usage;
      ProgressBar pbDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbDataUsage == null) {
        break missingId;
      }

      id = ResourceIdsC.pb_voice_usage;
      ProgressBar pbVoiceUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbVoiceUsage == null) {
        break missingId;
      }

      id = ResourceIdsC.section_layout1;
      ConstraintLayout sectionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout1 == null) {
        break missingId;
      }

      // row_layout is the only LinearLayout fetched among the section layouts.
      id = ResourceIdsC.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of another class throws ClassCastException only if
      // every earlier child was found; an earlier missing child is reported instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = ResourceIdsC.section_layout2;
      ConstraintLayout sectionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout2 == null) {
        break missingId;
      }

      id = ResourceIdsC.section_layout3;
      ConstraintLayout sectionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout3 == null) {
        break missingId;
      }

      // The expiry pair is looked up by tv_api_expiry_value and tvApiExpiryValue2, two ids spelled
      // in different styles.
      id = ResourceIdsC.tv_api_expiry_value;
      AppCompatTextView tvApiExpiryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvApiExpiryValue == null) {
        break missingId;
      }

      id = ResourceIdsC.tvApiExpiryValue2;
      AppCompatTextView tvApiExpiryValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvApiExpiryValue2 == null) {
        break missingId;
      }

      id = ResourceIdsC.tvApiName;
      AppCompatTextView tvApiName = ViewBindings.findChildViewById(rootView, id);
      if (tvApiName == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_api_name2;
      AppCompatTextView tvApiName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvApiName2 == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_api_package_type_value;
      AppCompatTextView tvApiPackageTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvApiPackageTypeValue == null) {
        break missingId;
      }

      // The second-entry ids for package type and start use an underscore before the 2, while
      // tv_api_name2 above does not.
      id = ResourceIdsC.tv_api_package_type_value_2;
      AppCompatTextView tvApiPackageTypeValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvApiPackageTypeValue2 == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_api_started_value;
      AppCompatTextView tvApiStartedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvApiStartedValue == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_api_started_value_2;
      AppCompatTextView tvApiStartedValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvApiStartedValue2 == null) {
        break missingId;
      }

      // The usage and used text views are bound independently of pb_data_usage and pb_voice_usage.
      id = ResourceIdsC.tv_data_usage_value;
      AppCompatTextView tvDataUsageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageValue == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_data_used;
      AppCompatTextView tvDataUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsed == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_voice_usage_value;
      AppCompatTextView tvVoiceUsageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceUsageValue == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_voice_used;
      AppCompatTextView tvVoiceUsed = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceUsed == null) {
        break missingId;
      }

      // The four detail text views are checked in numeric order after the usage text.
      id = ResourceIdsC.tv_detail1;
      AppCompatTextView tvDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail1 == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_detail2;
      AppCompatTextView tvDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail2 == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_detail3;
      AppCompatTextView tvDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail3 == null) {
        break missingId;
      }

      id = ResourceIdsC.tv_detail4;
      AppCompatTextView tvDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail4 == null) {
        break missingId;
      }

      // The sim views are fetched as plain View, so the only check is that a view with the id
      // exists. They are looked up in ascending order, sim1 and then sim10 to sim18.
      id = ResourceIdsC.sim1;
      View sim1 = ViewBindings.findChildViewById(rootView, id);
      if (sim1 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim10;
      View sim10 = ViewBindings.findChildViewById(rootView, id);
      if (sim10 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim11;
      View sim11 = ViewBindings.findChildViewById(rootView, id);
      if (sim11 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim12;
      View sim12 = ViewBindings.findChildViewById(rootView, id);
      if (sim12 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim13;
      View sim13 = ViewBindings.findChildViewById(rootView, id);
      if (sim13 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim14;
      View sim14 = ViewBindings.findChildViewById(rootView, id);
      if (sim14 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim15;
      View sim15 = ViewBindings.findChildViewById(rootView, id);
      if (sim15 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim16;
      View sim16 = ViewBindings.findChildViewById(rootView, id);
      if (sim16 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim17;
      View sim17 = ViewBindings.findChildViewById(rootView, id);
      if (sim17 == null) {
        break missingId;
      }

      id = ResourceIdsC.sim18;
      View sim18 = ViewBindings.findChildViewById(rootView, id);
      if (sim18 == null) {
        break missingId;
      }

      // rootView is cast again for the root field. The same cast has already succeeded for
      // rootLayout, so it cannot fail here. The argument order mirrors the constructor's parameter
      // list exactly.
      return new ItemMySimBinding((ConstraintLayout) rootView, btnAction, btnAction2, btnAction3,
          containerLayout, cvSim, cvUsageDetail, groupLayout, icon1, icon2, icon3, icon4, icon5,
          icon6, icon7, icon8, item1Layout, item2Layout, item3Layout, pbApiUsage, pbDataUsage,
          pbVoiceUsage, sectionLayout1, rowLayout, rootLayout, sectionLayout2, sectionLayout3,
          tvApiExpiryValue, tvApiExpiryValue2, tvApiName, tvApiName2, tvApiPackageTypeValue,
          tvApiPackageTypeValue2, tvApiStartedValue, tvApiStartedValue2, tvDataUsageValue, tvDataUsed,
          tvVoiceUsageValue, tvVoiceUsed, tvDetail1, tvDetail2, tvDetail3, tvDetail4, sim1, sim10,
          sim11, sim12, sim13, sim14, sim15, sim16, sim17, sim18);
    }
    // The only other way out of the block is the return, so here id still holds the id of the
    // lookup that returned null. getResourceName turns it into the readable resource name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, so no binding with some
    // fields unset is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
