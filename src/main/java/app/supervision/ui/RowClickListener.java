/*
 * A single click listener class serves two adapters, chosen by type. Type 0 treats owner as a
 * SupervisionObjectAdapter: it reads the task id, supName and reFlag of the SupervisionPerson at
 * position and passes them to that adapter's listener. Any other type treats owner as a
 * SupervisionGroupAdapter and passes only the position. The position is fixed when the listener is
 * created.
 */
package app.supervision.ui;

import android.view.View;

import com.quaralin.supervision.entity.SupervisionPerson;

public final class RowClickListener implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final int position;

    /**
     * Note that position comes first in the arguments. The owner must match the type, or the cast
     * in onClick throws ClassCastException.
     */
    public RowClickListener(int position, int type, Object owner) {

        this.type = type;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                SupervisionObjectAdapter adapter = (SupervisionObjectAdapter)this.owner;
                Integer taskId = ((SupervisionPerson) adapter.items.get(position)).getTaskId();
                String supName = ((SupervisionPerson) adapter.items.get(position)).getSupName();
                String reFlag = ((SupervisionPerson) adapter.items.get(position)).getReFlag();
                adapter.listener.invoke(taskId, supName, reFlag);
                return;
            default:
                SupervisionGroupAdapter groupAdapter = (SupervisionGroupAdapter)this.owner;
                int defaultIndex = SupervisionGroupAdapter.DEFAULT_INDEX;
                groupAdapter.listener.invoke(position);
        }
    }
}
