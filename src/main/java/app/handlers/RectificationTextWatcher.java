package app.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.SupervisionRectificationBinding;

/**
 * Character counter of the rectification screen: after each edit of edt_improved, tv_progress shows
 * the current length against 200, like the result editor's counter ("15/200").
 */
public final class RectificationTextWatcher implements TextWatcher {
    public final SupervisionRectificationBinding binding;

    public RectificationTextWatcher(SupervisionRectificationBinding binding) {
        this.binding = binding;
        // Added after the saved contents are filled in: the counter starts from them.
        afterTextChanged(binding.edtImproved.getText());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        binding.tvProgress.setText((editable != null ? editable.length() : 0) + "/200");
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
