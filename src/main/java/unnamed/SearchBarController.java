/*
 * Drives a toolbar that switches between a title mode and a search-input mode inside the given
 * container. show must run first: it inflates the layout, caches the views in fields and binds the
 * listeners, and the public setters use those fields. The action button's listener is swapped as
 * the mode changes, first to close the search and then to go back, so its effect depends on
 * earlier clicks. Each text change is passed to the MessageCallback.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevan.myapplication.activities.MainActivity;

public class SearchBarController {
  private MainActivity activity;
  private ViewGroup container;
  private MessageCallback listener;
  private EditText searchInput;
  private TextView titleText;
  private ImageView iconView;
  private View clearButton;
  private View closeButton;
  private View backButton;
  private View searchButton;
  private View menuButton;

  public SearchBarController(MainActivity activity, ViewGroup container, MessageCallback listener) {
    this.activity = activity;
    this.container = container;
    this.listener = listener;
  }

  /**
   * Order matters: both bind steps use the fields that inflateViews fills.
   */
  public void show() {
    inflateViews();
    bindClickListeners();
    bindTextWatcher();
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }

  private void bindTextWatcher() {
    searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // With no text the clear button hides, and the close button, which starts voice input,
        // appears only while the input is shown; any text swaps the two.
        if (editable.length() == 0) {
          clearButton.setVisibility(View.GONE);
          if (searchInput.getVisibility() != View.GONE) {
            closeButton.setVisibility(View.VISIBLE);
          }
        } else {
          clearButton.setVisibility(View.VISIBLE);
          closeButton.setVisibility(View.GONE);
        }

        // Runs on every change, including the empty string set by clearing or closing.
        listener.onMessage(editable.toString());
      }
    });
  }

  private void bindClickListeners() {
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSearchOpenClick(v);
      }
    });

    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClearClick(v);
      }
    });

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onVoiceClick(v);
      }
    });

    searchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSearchButtonClick(v);
      }
    });
  }

  /**
   * Wired to backButton: hides the title row, shows and focuses the input, and rebinds the action
   * button so its next click closes the search.
   */
  final void onSearchOpenClick(View view) {
    backButton.setVisibility(View.GONE);
    titleText.setVisibility(View.GONE);
    iconView.setVisibility(View.GONE);
    menuButton.setVisibility(View.GONE);
    searchInput.setVisibility(View.VISIBLE);
    searchInput.requestFocus();
    activity.toggleKeyboard();
    closeButton.setVisibility(View.VISIBLE);
    searchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onSearchCloseClick(v);
      }
    });
  }

  final void onSearchCloseClick(View view) {
    activity.hideKeyboard();
    // Clearing while the input is still visible fires the watcher, which sends "" to the listener
    // and shows the close button; the step below hides it again.
    searchInput.setText("");
    searchInput.setVisibility(View.GONE);
    clearButton.setVisibility(View.GONE);
    backButton.setVisibility(View.VISIBLE);
    titleText.setVisibility(View.VISIBLE);
    iconView.setVisibility(View.VISIBLE);
    menuButton.setVisibility(View.VISIBLE);
    closeButton.setVisibility(View.GONE);
    // view is the clicked action button, so its next click goes back through the activity.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onMenuClick(v);
      }
    });

  }

  final void onMenuClick(View view) {
    activity.goBack();
  }

  final void onClearClick(View view) {
    searchInput.setText("");
  }

  /**
   * The close button leads here, to voice input, not to closing the search.
   */
  private void onVoiceClick(View view) {
    activity.startVoiceInput();
  }

  private void onSearchButtonClick(View view) {
    activity.goBack();
  }

  private void inflateViews() {
    container.removeAllViewsInLayout();
    // Inflates the same empty_state_view layout as EmptyStateView, so every id looked up below
    // must exist in it.
    LayoutInflater.from(activity).inflate(R.layout.empty_state_view, container);
    searchInput = (EditText) container.findViewById(R.id.searchInput);
    titleText = (TextView) container.findViewById(R.id.titleText);
    backButton = container.findViewById(R.id.backButton);
    clearButton = container.findViewById(R.id.clearButton);
    closeButton = container.findViewById(R.id.closeButton);
    searchButton = container.findViewById(R.id.actionButton);
    iconView = (ImageView) container.findViewById(R.id.iconView);
    menuButton = container.findViewById(R.id.menuButton);
    ImageView search = (ImageView) container.findViewById(R.id.secondaryIcon);
    // The secondary icon gets the search drawable once, whatever the mode.
    search.setImageResource(R.drawable.search_white);
  }

  public void setSearchText(String text) {
    searchInput.setText(text);
  }

  /**
   * Runs whichever listener the action button holds at that moment, so the result depends on the
   * search mode.
   */
  public void performSearchClick() {
    searchButton.performClick();
  }

  public ImageView getIconView() {
    return iconView;
  }

  public void setMenuListener(View.OnClickListener listener) {
    // Also makes the drawer_slider view visible, not only the menu listener.
    container.findViewById(R.id.drawer_slider).setVisibility(View.VISIBLE);
    menuButton.setOnClickListener(listener);
  }
}
