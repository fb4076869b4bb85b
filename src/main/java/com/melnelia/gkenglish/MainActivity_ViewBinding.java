/*
 * Connects MainActivity to its inflated layout. The constructor finds the toolbar, the pager and
 * four radio buttons by id and stores them in the activity's public fields. It forwards each
 * button's checked change to onRadioButtonChecked. Each button is also kept in a field of its own,
 * so unbind can detach the listeners and clear every reference. The constructor runs once, and
 * unbind may run only once after it.
 */
package com.melnelia.gkenglish;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public MainActivity target;

  public View viewWordLearn;

  public View viewWordTest;

  public View viewRead;

  public View viewSettings;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.button_word_learn, "method 'onRadioButtonChecked'");
    viewWordLearn = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // castParam turns the CompoundButton into the RadioButton the handler expects. Its name
        // and index arguments only go into the error message if the cast fails.
        target.onRadioButtonChecked(Utils.castParam(buttonView, "onCheckedChanged", 0, "onRadioButtonChecked", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_word_test, "method 'onRadioButtonChecked'");
    viewWordTest = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioButtonChecked(Utils.castParam(buttonView, "onCheckedChanged", 0, "onRadioButtonChecked", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_read, "method 'onRadioButtonChecked'");
    viewRead = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioButtonChecked(Utils.castParam(buttonView, "onCheckedChanged", 0, "onRadioButtonChecked", 0, RadioButton.class), isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_settings, "method 'onRadioButtonChecked'");
    viewSettings = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRadioButtonChecked(Utils.castParam(buttonView, "onCheckedChanged", 0, "onRadioButtonChecked", 0, RadioButton.class), isChecked);
      }
    });
    // The list order fixes the indices MainActivity uses for tabs and fragments. All four lookups
    // are required and never yield null, so the filtered list always holds four buttons.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.button_word_learn, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.button_word_test, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.button_read, "field 'radioButtons'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.button_settings, "field 'radioButtons'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means it no longer holds these views once unbound.
    target.toolbar = null;
    target.viewPager = null;
    target.radioButtons = null;

    ((CompoundButton) viewWordLearn).setOnCheckedChangeListener(null);
    viewWordLearn = null;
    ((CompoundButton) viewWordTest).setOnCheckedChangeListener(null);
    viewWordTest = null;
    ((CompoundButton) viewRead).setOnCheckedChangeListener(null);
    viewRead = null;
    ((CompoundButton) viewSettings).setOnCheckedChangeListener(null);
    viewSettings = null;
  }
}
