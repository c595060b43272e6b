/*
 * Front end to a MessageRegistry: it either builds a bare Message from a what code or forwards an
 * existing Message. The registry then sends a copy to every Handler registered for that code.
 */
package app.message.bus;

import android.os.Message;

import app.message.bus.registry.MessageRegistry;

public class MessageDispatcher {

    public MessageRegistry registry;

    public MessageDispatcher() {
        this.registry = new MessageRegistry();
    }

    public void sendWhat(int what) {
        MessageRegistry r = registry;
        if (r == null) {
            return;
        }
        Message msg = new Message();
        msg.what = what;
        r.dispatch(what, msg);
    }

    public void dispatchMessage(Message msg) {
        MessageRegistry r = registry;
        if (r != null) {
            r.dispatch(msg.what, msg);
        }
    }

}
