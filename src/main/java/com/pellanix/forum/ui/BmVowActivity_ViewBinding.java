/*
 * Binds the eight views of BmVowActivity's layout into its public fields when constructed and
 * nulls them on unbind. No click listeners are attached by this binding.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;

public class BmVowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a second unbind throws instead of running again.
   */
  public BmVowActivity target;

  @UiThread
  public BmVowActivity_ViewBinding(BmVowActivity target) {
    // Looks up the views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BmVowActivity_ViewBinding(BmVowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in that error.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
    target.etGameName = Utils.findRequiredViewAsType(source, R.id.et_game_name, "field 'etGameName'", EditText.class);
    target.etDescriptionContent = Utils.findRequiredViewAsType(source, R.id.et_description_content, "field 'etDescriptionContent'", EditText.class);
    target.etVowPhone = Utils.findRequiredViewAsType(source, R.id.et_vow_phone, "field 'etVowPhone'", EditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.id_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.stickyNotes = Utils.findRequiredViewAsType(source, R.id.linear_sticky_notes, "field 'stickyNotes'", LinearLayout.class);
    target.linearVowNotice = Utils.findRequiredViewAsType(source, R.id.linear_vow_notice, "field 'linearVowNotice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BmVowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on each of these fields is null, so the activity must not touch them after unbind.
    target.actionBar = null;
    target.etGameName = null;
    target.etDescriptionContent = null;
    target.etVowPhone = null;
    target.radioGroup = null;
    target.btnSubmit = null;
    target.stickyNotes = null;
    target.linearVowNotice = null;
  }
}
