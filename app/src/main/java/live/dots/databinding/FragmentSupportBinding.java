/*
 * Binds the support layout, a LinearLayout root, to typed fields for its button, chat and support
 * containers, progress frame, three text views, toolbar and WebView. inflate builds the tree from
 * R.layout.fragment_support and passes the root to bind. bind looks up nine child views by id and
 * hands them, with the root, to the private constructor. A missing view makes bind throw with that
 * id's name, so a returned binding has every field set.
 */
package live.dots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import live.dots.R;
import live.dots.ui.common.custom.DotsConfirmButton;
import live.dots.ui.common.custom.DotsGeneralToolbar;
import live.dots.ui.common.custom.DotsTextView;

public final class FragmentSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsConfirmButton button;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final RelativeLayout layoutSupport;

  @NonNull
  public final DotsTextView textCitySupportPhone;

  @NonNull
  public final DotsTextView textSupport;

  @NonNull
  public final DotsTextView textSupportPhone;

  @NonNull
  public final DotsGeneralToolbar toolbar;

  /**
   * A platform WebView that this binding only locates; it sets no content or settings on it.
   */
  @NonNull
  public final WebView webView;

  private FragmentSupportBinding(@NonNull LinearLayout rootView, @NonNull DotsConfirmButton button,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout layoutChat,
      @NonNull FrameLayout layoutProgress, @NonNull RelativeLayout layoutSupport,
      @NonNull DotsTextView textCitySupportPhone, @NonNull DotsTextView textSupport,
      @NonNull DotsTextView textSupportPhone, @NonNull DotsGeneralToolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.button = button;
    this.containerLayout = containerLayout;
    this.layoutChat = layoutChat;
    this.layoutProgress = layoutProgress;
    this.layoutSupport = layoutSupport;
    this.textCitySupportPhone = textCitySupportPhone;
    this.textSupport = textSupport;
    this.textSupportPhone = textSupportPhone;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      DotsConfirmButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast comes after the button lookup. A missing button is reported by id first; if the
      // button exists but the root is not a LinearLayout, a ClassCastException is thrown.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.layout_chat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      FrameLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_support;
      RelativeLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }

      id = R.id.text_city_support_phone;
      DotsTextView textCitySupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (textCitySupportPhone == null) {
        break missingId;
      }

      id = R.id.text_support;
      DotsTextView textSupport = ViewBindings.findChildViewById(rootView, id);
      if (textSupport == null) {
        break missingId;
      }

      id = R.id.text_support_phone;
      DotsTextView textSupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (textSupportPhone == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DotsGeneralToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      // This is the last lookup. If it fails, id is R.id.web_view, and the message names web_view
      // even though the other eight views were found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentSupportBinding((LinearLayout) rootView, button, containerLayout,
          layoutChat, layoutProgress, layoutSupport, textCitySupportPhone, textSupport,
          textSupportPhone, toolbar, webView);
    }
    // getResourceName maps the numeric id to its package:type/entry name, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
