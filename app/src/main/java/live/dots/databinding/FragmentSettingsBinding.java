/*
 * Binds the settings screen layout, a FrameLayout root holding language and theme controls, to
 * typed fields. inflate builds the tree from R.layout.fragment_settings and hands the root to
 * bind. bind fetches thirteen child views by id in a fixed order and passes them, with the root,
 * to the private constructor. It throws on the first missing id, so every field of a returned
 * binding is set; the binding keeps no other state.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import live.dots.R;
import live.dots.ui.common.custom.DotsDividerView;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsImageView;
import live.dots.ui.common.custom.DotsProgressBar;
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final DotsDividerView dividerView;

  @NonNull
  public final DotsImageView imgExpandLayout;

  @NonNull
  public final DotsImageView imgGlobe;

  @NonNull
  public final DotsTextView inputLanguage;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutThemes;

  @NonNull
  public final DotsProgressBar progress;

  /**
   * The three theme radio buttons are separate fields, and nothing in this class groups them or
   * chooses which one is checked.
   */
  @NonNull
  public final MaterialRadioButton rbtDarkTheme;

  @NonNull
  public final MaterialRadioButton rbtLightTheme;

  @NonNull
  public final MaterialRadioButton rbtSystemTheme;

  @NonNull
  public final DotsTextView textAppLanguage;

  @NonNull
  public final DotsTextView textAppTheme;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull DotsDividerView dividerView,
      @NonNull DotsImageView imgExpandLayout, @NonNull DotsImageView imgGlobe,
      @NonNull DotsTextView inputLanguage, @NonNull LinearLayout layoutLanguage,
      @NonNull LinearLayout layoutThemes, @NonNull DotsProgressBar progress,
      @NonNull MaterialRadioButton rbtDarkTheme, @NonNull MaterialRadioButton rbtLightTheme,
      @NonNull MaterialRadioButton rbtSystemTheme, @NonNull DotsTextView textAppLanguage,
      @NonNull DotsTextView textAppTheme, @NonNull DotsGeneralToolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.dividerView = dividerView;
    this.imgExpandLayout = imgExpandLayout;
    this.imgGlobe = imgGlobe;
    this.inputLanguage = inputLanguage;
    this.layoutLanguage = layoutLanguage;
    this.layoutThemes = layoutThemes;
    this.progress = progress;
    this.rbtDarkTheme = rbtDarkTheme;
    this.rbtLightTheme = rbtLightTheme;
    this.rbtSystemTheme = rbtSystemTheme;
    this.textAppLanguage = textAppLanguage;
    this.textAppTheme = textAppTheme;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays unattached; the
    // caller must add getRoot() itself where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. false defers attaching so the root can be
    // added on the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a FrameLayout throws
      // ClassCastException instead of the missing-id error.
      FrameLayout containerLayout = (FrameLayout) rootView;

      id = R.id.divider_view;
      // findChildViewById searches the views under rootView; a null result means the id is absent
      // and ends the block.
      DotsDividerView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.img_expand_layout;
      DotsImageView imgExpandLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandLayout == null) {
        break missingId;
      }

      id = R.id.img_globe;
      DotsImageView imgGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgGlobe == null) {
        break missingId;
      }

      id = R.id.input_language;
      DotsTextView inputLanguage = ViewBindings.findChildViewById(rootView, id);
      if (inputLanguage == null) {
        break missingId;
      }

      id = R.id.layout_language;
      LinearLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_themes;
      LinearLayout layoutThemes = ViewBindings.findChildViewById(rootView, id);
      if (layoutThemes == null) {
        break missingId;
      }

      id = R.id.progress;
      DotsProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rbt_dark_theme;
      MaterialRadioButton rbtDarkTheme = ViewBindings.findChildViewById(rootView, id);
      if (rbtDarkTheme == null) {
        break missingId;
      }

      id = R.id.rbt_light_theme;
      MaterialRadioButton rbtLightTheme = ViewBindings.findChildViewById(rootView, id);
      if (rbtLightTheme == null) {
        break missingId;
      }

      id = R.id.rbt_system_theme;
      MaterialRadioButton rbtSystemTheme = ViewBindings.findChildViewById(rootView, id);
      if (rbtSystemTheme == null) {
        break missingId;
      }

      id = R.id.text_app_language;
      DotsTextView textAppLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textAppLanguage == null) {
        break missingId;
      }

      id = R.id.text_app_theme;
      DotsTextView textAppTheme = ViewBindings.findChildViewById(rootView, id);
      if (textAppTheme == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is passed twice, as rootView
      // and as containerLayout.
      return new FragmentSettingsBinding((FrameLayout) rootView, containerLayout, dividerView,
          imgExpandLayout, imgGlobe, inputLanguage, layoutLanguage, layoutThemes, progress,
          rbtDarkTheme, rbtLightTheme, rbtSystemTheme, textAppLanguage, textAppTheme, toolbar);
    }
    // id still holds the last id tried, which is the missing one. For example, if every view up to
    // rbt_light_theme is found but rbt_system_theme is not, id is R.id.rbt_system_theme, and
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
