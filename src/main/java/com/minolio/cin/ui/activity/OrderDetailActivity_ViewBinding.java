/*
 * Looks up the member grid and the eight text fields of OrderDetailActivity by id and assigns them
 * to the target. unbind sets them back to null. No listeners are bound here, so unbind only clears
 * fields and forgets the target.
 */
package com.minolio.cin.ui.activity;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;
import com.minolio.cin.widget.InnerGridView;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  public OrderDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires its view and checks its type. A missing or mismatched view stops
    // binding with an error that names the field.
    target.igvOrderMembers = finder.findRequiredViewAsType(source, R.id.igv_order_members, "field 'igvOrderMembers'", InnerGridView.class);
    target.etDeviceName = finder.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    target.etDeviceBrand = finder.findRequiredViewAsType(source, R.id.et_device_brand, "field 'etDeviceBrand'", EditText.class);
    target.etProductionTime = finder.findRequiredViewAsType(source, R.id.et_production_time, "field 'etProductionTime'", EditText.class);
    target.etWarrantyPeriod = finder.findRequiredViewAsType(source, R.id.et_warranty_period, "field 'etWarrantyPeriod'", EditText.class);
    target.etFaultCode = finder.findRequiredViewAsType(source, R.id.et_fault_code, "field 'etFaultCode'", EditText.class);
    target.etFaultResponsible = finder.findRequiredViewAsType(source, R.id.et_fault_responsible, "field 'etFaultResponsible'", EditText.class);
    target.etFaultDesc = finder.findRequiredViewAsType(source, R.id.et_fault_desc, "field 'etFaultDesc'", EditText.class);
    target.etTreatmentOpinion = finder.findRequiredViewAsType(source, R.id.et_treatment_opinion, "field 'etTreatmentOpinion'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind ends by setting target to null, so a second call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.igvOrderMembers = null;
    target.etDeviceName = null;
    target.etDeviceBrand = null;
    target.etProductionTime = null;
    target.etWarrantyPeriod = null;
    target.etFaultCode = null;
    target.etFaultResponsible = null;
    target.etFaultDesc = null;
    target.etTreatmentOpinion = null;

    // Forgetting the target ends this binding's hold on the activity and marks it as already
    // unbound.
    this.target = null;
  }
}
