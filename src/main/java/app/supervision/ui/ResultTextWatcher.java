/*
 * Keeps a SupervisionDetailAdapter item's result in step with its edit field. After each edit it
 * stores the text on the item at position, refreshes the "n/200" counter, and reports the text,
 * the stored implement state and the position to the adapter's listener.
 */
package app.supervision.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.SupervisionChildItemBinding;

import com.quaralin.supervision.entity.SupervisionDetailDTOSChild;

import download.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class ResultTextWatcher implements TextWatcher {
    public final SupervisionDetailAdapter adapter;
    public final int position;
    public final SupervisionChildItemBinding binding;

    public ResultTextWatcher(SupervisionDetailAdapter supervisionDetailAdapter, int position, SupervisionChildItemBinding supervisionChildItemBinding) {
        this.adapter = supervisionDetailAdapter;
        this.position = position;
        this.binding = supervisionChildItemBinding;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Logger.log("afterTextChanged: " + ((Object) editable));
        SupervisionDetailAdapter supervisionDetailAdapter = this.adapter;
        ((SupervisionDetailDTOSChild) supervisionDetailAdapter.items.get(this.position)).setResult(String.valueOf(editable));
        // Counter shows the current length, e.g. 15 characters gives "15/200".
        this.binding.progressText.setText((editable != null ? Integer.valueOf(editable.length()) : null) + "/200");
        // The checked flag is read back from the stored item and is true only when its implement
        // mark equals "1".
        supervisionDetailAdapter.listener.invoke(String.valueOf(editable), Boolean.valueOf(Intrinsics.areEqual(((SupervisionDetailDTOSChild) supervisionDetailAdapter.items.get(this.position)).getImplementMark(), "1")), Integer.valueOf(this.position));
    }

    /**
     * The before and during hooks do nothing, so each edit is handled once, after it completes.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
