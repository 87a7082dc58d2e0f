/*
 * Assigns the logo image and all fourteen text fields of DeviceInfoFragment from the source view
 * when constructed, and sets them back to null in unbind.
 */
package com.minolio.cin.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.minolio.cin.R;

public class DeviceInfoFragment_ViewBinding<T extends DeviceInfoFragment> implements Unbinder {
  /**
   * Held only until unbind; afterwards null marks the bindings as cleared.
   */
  protected T target;

  public DeviceInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is not found or the view has another type,
    // so a layout that lacks any of these views fails at bind time instead of leaving a null
    // field.
    target.ivDeviceLogo = finder.findRequiredViewAsType(source, R.id.iv_device_logo, "field 'ivDeviceLogo'", ImageView.class);
    target.tvTotalRunTime = finder.findRequiredViewAsType(source, R.id.tv_device_totalRunTime, "field 'tvTotalRunTime'", TextView.class);
    target.tvTotalStandbyTime = finder.findRequiredViewAsType(source, R.id.tv_device_totalStandbyTime, "field 'tvTotalStandbyTime'", TextView.class);
    target.tvTotalStopTime = finder.findRequiredViewAsType(source, R.id.tv_device_totalStopTime, "field 'tvTotalStopTime'", TextView.class);
    target.tvDeviceName = finder.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceSerialNum = finder.findRequiredViewAsType(source, R.id.tv_device_serial_num, "field 'tvDeviceSerialNum'", TextView.class);
    target.tvDeviceModel = finder.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvDeviceManufacturers = finder.findRequiredViewAsType(source, R.id.tv_device_manufacturers, "field 'tvDeviceManufacturers'", TextView.class);
    target.tvDeviceAgent = finder.findRequiredViewAsType(source, R.id.tv_device_agent, "field 'tvDeviceAgent'", TextView.class);
    target.tvDeviceBrand = finder.findRequiredViewAsType(source, R.id.tv_device_brand, "field 'tvDeviceBrand'", TextView.class);
    target.tvDeviceOrigin = finder.findRequiredViewAsType(source, R.id.tv_device_origin, "field 'tvDeviceOrigin'", TextView.class);
    // handDeviceInfoResult fills the four date and warranty views only when their values are
    // non-empty, but the views are still required here.
    target.tvDeviceManufactureDate = finder.findRequiredViewAsType(source, R.id.tv_device_manufacture_date, "field 'tvDeviceManufactureDate'", TextView.class);
    target.tvDevicePurchaseDate = finder.findRequiredViewAsType(source, R.id.tv_device_purchase_date, "field 'tvDevicePurchaseDate'", TextView.class);
    target.tvDeviceWarrantyStartTime = finder.findRequiredViewAsType(source, R.id.tv_device_warranty_start_time, "field 'tvDeviceWarrantyStartTime'", TextView.class);
    target.tvDeviceWarranty = finder.findRequiredViewAsType(source, R.id.tv_device_warranty, "field 'tvDeviceWarranty'", TextView.class);
  }

  /**
   * Clears every field set in the constructor, so the fragment holds no view references once its
   * bindings are released.
   */
  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDeviceLogo = null;
    target.tvTotalRunTime = null;
    target.tvTotalStandbyTime = null;
    target.tvTotalStopTime = null;
    target.tvDeviceName = null;
    target.tvDeviceSerialNum = null;
    target.tvDeviceModel = null;
    target.tvDeviceManufacturers = null;
    target.tvDeviceAgent = null;
    target.tvDeviceBrand = null;
    target.tvDeviceOrigin = null;
    target.tvDeviceManufactureDate = null;
    target.tvDevicePurchaseDate = null;
    target.tvDeviceWarrantyStartTime = null;
    target.tvDeviceWarranty = null;

    this.target = null;
  }
}
