/*
 * Maps message codes to weakly held Handlers and sends copies of a Message to those registered for
 * its code, plus those registered under Integer.MIN_VALUE, which receive every message. Because
 * the references are weak, registering doesn't keep a Handler alive, and cleared ones are skipped.
 */
package app.message.bus.registry;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;

public class MessageRegistry {

    public SparseArray<ArrayList<WeakReference<Handler>>> listenersByWhat;

    public void register(int messageWhat, Object listener) {
        synchronized (this) {
            if (listener == null)
                return;

            if (listenersByWhat == null) {
                listenersByWhat = new SparseArray<>();
            }

            ArrayList<WeakReference<Handler>> listeners = listenersByWhat.get(messageWhat);
            if (listeners == null) {
                listeners = new ArrayList<>();
                listenersByWhat.put(messageWhat, listeners);
            }

            // dispatch reads the listener back as a Handler, so it must be one.
            listeners.add(new WeakReference(listener));
        }
    }

    public synchronized void dispatch(int what, Object args) {
        if (listenersByWhat == null) {
            return;
        }

        // Copying into a set lets dispatch work from a snapshot. The set only drops identical
        // reference objects, so a Handler registered under both its code and MIN_VALUE still gets
        // two messages.
        LinkedHashSet<WeakReference<Handler>> copiedSet = new LinkedHashSet<>();

        ArrayList<WeakReference<Handler>> list;

        list = listenersByWhat.get(what);
        if (list != null)
            copiedSet.addAll(list);

        // listeners registered under Integer.MIN_VALUE receive every message
        if (what != Integer.MIN_VALUE) {
            list = listenersByWhat.get(Integer.MIN_VALUE);
            if (list != null)
                copiedSet.addAll(list);
        }

        for (WeakReference<Handler> wr : copiedSet) {
            if (wr == null)
                continue;

            Handler handler = wr.get();
            if (handler == null) {
                continue;
            }
            Message srcMsg = (Message) args;
            // Each Handler needs its own Message, since one instance can't be queued twice.
            Message dstMsg = new Message();
            dstMsg.copyFrom(srcMsg);
            handler.sendMessage(dstMsg);
        }
    }
}
