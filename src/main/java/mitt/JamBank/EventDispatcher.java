/*
 * Delivers messages asynchronously. dispatch puts them on an unbounded queue, and a background
 * thread started by the constructor takes them off and calls the handler registered for each
 * message's exact class.
 */
package mitt.JamBank;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class EventDispatcher implements MessageBus<EventMessage>{
    public static EventDispatcher mDispatcherInstance = null;
    /**
     * Lazily created under the class lock. The constructor is public, though, and every instance
     * starts its own loop thread.
     */
    public static synchronized EventDispatcher getInstance() {
        if(mDispatcherInstance == null) {
            mDispatcherInstance = new EventDispatcher();
        }
        return mDispatcherInstance;
    }
    /**
     * Field initializers run before this body, so the map and queue already exist when the thread
     * starts.
     */
    public EventDispatcher() {
        eventLoop();
    }

    /**
     * The handler is cast to ActivationMessageHandler, so registering any other type throws
     * ClassCastException.
     */
    @Override
    public void registerHandler(Class contentType, MessageHandler channel) {
        ((Map) telnenorHandlers).put(contentType, (ActivationMessageHandler)channel);
    }

    private Map<Class<? extends TelnenorMessage>, MessageHandler> telnenorHandlers = Collections.synchronizedMap(new HashMap<Class<? extends TelnenorMessage>, MessageHandler> ());

    private BlockingQueue<TelnenorMessage> telnenorEvents = new LinkedBlockingQueue<TelnenorMessage>();

    // Polls the queue forever and hands each message to the handler registered for its class
    private void eventLoop() {
        Runnable eventLoopRunnable = new Runnable() {
            public void run () {
                for(;;) {
                    try {
                        if(!telnenorEvents.isEmpty()) {
                            EventMessage content = (EventMessage) telnenorEvents.poll();
                            if (content != null) {
                                // Lookup uses the exact runtime class, so subclasses need their
                                // own registration. With no handler, the exception is caught and
                                // the message is dropped.
                                ActivationMessageHandler handler = (ActivationMessageHandler) telnenorHandlers.get(content.getClass());
                                handler.handleMessage(content);
                            }
                        }
                        // At most one message per 10 ms pass, so roughly 100 per second.
                        Thread.sleep(10);
                    } catch (Exception ex) {
                    }
                }
            }
        };
        Thread eventLoop = new Thread(eventLoopRunnable);
        eventLoop.start();
    }

    /**
     * The queue has no bound, so offer does not reject a non-null message.
     */
    @Override
    public synchronized void dispatch(EventMessage message) {
        ((BlockingQueue) telnenorEvents).offer(message);
    }

}
