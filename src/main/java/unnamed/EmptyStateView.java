/*
 * Fills a container with an empty-state layout: setUp clears the container, inflates the layout
 * into it and makes the action button call the activity's back handling. Every setter looks its
 * view up by id on each call and does nothing when the view is absent, so calling one before setUp
 * has no effect.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevan.myapplication.main.BaseActivity;

public class EmptyStateView {
  private ViewGroup container;

  public EmptyStateView(ViewGroup container) {
    this.container = container;
  }

  public void setUp(final BaseActivity activity) {
    // Clearing first keeps repeated setUp calls from stacking several inflated layouts.
    container.removeAllViewsInLayout();
    LayoutInflater.from(activity).inflate(R.layout.empty_state_view, container);
    setActionListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBackPressedClick(activity, v);
      }
    });
  }

  static void onBackPressedClick(BaseActivity activity, View view) {
    activity.onBackPressed();
  }

  private View getActionView() {
    return container.findViewById(R.id.actionButton);
  }

  /**
   * Returns the view with id backButton, the same view setSecondaryListener targets.
   */
  public View getContentView() {
    return container.findViewById(R.id.backButton);
  }

  public void setActionVisibility(int visibility) {
    View view = getActionView();
    if (view != null) {
      view.setVisibility(visibility);
    }
  }

  public void setActionListener(View.OnClickListener listener) {
    View view = getActionView();
    if (view != null) {
      view.setOnClickListener(listener);
    }
  }

  public void setSecondaryListener(View.OnClickListener listener) {
    View view = getContentView();
    if (view != null) {
      view.setOnClickListener(listener);
    }
  }

  public void setIconResource(int resId) {
    ImageView imageView = (ImageView) container.findViewById(R.id.actionIcon);
    if (imageView != null) {
      imageView.setImageResource(resId);
    }
  }

  public void setSecondaryIcon(int resId) {
    ImageView imageView = (ImageView) container.findViewById(R.id.secondaryIcon);
    if (imageView != null) {
      imageView.setImageResource(resId);
    }
  }

  public void setTitle(String title) {
    TextView textView = (TextView) container.findViewById(R.id.titleText);
    if (textView != null) {
      textView.setText(title);
    }
  }
}
