/*
 * Coordinates which of several snackbar-like callbacks is on screen, keeping at most one current
 * and one queued record. Every public method locks on a single object. Timeouts are posted to a
 * main-looper Handler as messages whose obj is the Record, so removeCallbacksAndMessages(record)
 * cancels only that record's timer. A new show request dismisses the current callback and waits
 * for onDismissed before showNext promotes the queued record. Callbacks are held weakly, so a
 * record whose callback was collected is dropped instead of being shown or dismissed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class SnackbarManager {
    private static SnackbarManager instance;
    private final Object lock = new Object();
    /**
     * The Handler is bound to Looper.getMainLooper, so the instance can be created on any thread
     * while timeouts still run on the main thread. Message code 0 is the only kind handled, and
     * its obj is the Record whose timer ran out.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(),
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {
                    switch (message.what) {
                        case 0:
                            SnackbarManager.this.onTimeout((SnackbarManager.Record) message
                                    .obj);
                            return true;
                        default:
                            return false;
                    }
                }
            });
    private SnackbarManager.Record current;
    private SnackbarManager.Record next;

    static SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }

        return instance;
    }

    private SnackbarManager() {
    }

    /**
     * Showing the callback that is already current only updates its duration and restarts its
     * timer. Showing the queued callback updates the queued duration. Any other callback replaces
     * the queued record, so a previously queued one is dropped without being shown.
     */
    public void show(int duration, SnackbarManager.Callback callback) {
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.current.duration = duration;
                this.handler.removeCallbacksAndMessages(this.current);
                this.scheduleTimeout(this.current);
            } else {
                if (this.isNext(callback)) {
                    this.next.duration = duration;
                } else {
                    this.next = new SnackbarManager.Record(duration, callback);
                }

                // While the current one is being dismissed, the next one waits for onDismissed
                if (this.current == null || !this.notifyDismissed(this.current, 4)) {
                    // Reached when nothing is current or the current callback was collected. For
                    // example, with current null, the new record becomes current at once and its
                    // show is called.
                    this.current = null;
                    this.showNext();
                }
            }

        }
    }

    /**
     * Dismisses the matching record, current or queued, with the given event code, and ignores an
     * unknown callback. No record is cleared here; only onDismissed clears current.
     */
    public void dismissNow(SnackbarManager.Callback callback, int event) {
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.notifyDismissed(this.current, event);
            } else if (this.isNext(callback)) {
                this.notifyDismissed(this.next, event);
            }

        }
    }

    /**
     * The callback calls this once its dismissal has finished. It clears current and promotes the
     * queued record, if there is one; for a non-current callback it does nothing.
     */
    public void onDismissed(SnackbarManager.Callback callback) {
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.current = null;
                if (this.next != null) {
                    this.showNext();
                }
            }

        }
    }

    /**
     * Restarts the current record's timer from its full duration: a 4000 ms record restored after
     * 3000 ms gets another 4000 ms.
     */
    public void restoreTimeout(SnackbarManager.Callback callback) {
        synchronized (this.lock) {
            if (this.isCurrent(callback)) {
                this.scheduleTimeout(this.current);
            }

        }
    }

    /**
     * Cancels the pending timeout once. The paused flag turns repeated pauses into no-ops and
     * tells resumeTimeout to reschedule.
     */
    public void pauseTimeout(SnackbarManager.Callback callback) {
        synchronized (this.lock) {
            if (this.isCurrent(callback) && !this.current.paused) {
                this.current.paused = true;
                this.handler.removeCallbacksAndMessages(this.current);
            }

        }
    }

    /**
     * Resuming schedules the full duration again, not the time that was left.
     */
    public void resumeTimeout(SnackbarManager.Callback callback) {
        synchronized (this.lock) {
            if (this.isCurrent(callback) && this.current.paused) {
                this.current.paused = false;
                this.scheduleTimeout(this.current);
            }

        }
    }

    /**
     * Returns true for both the current and the queued callback.
     */
    public boolean isShowing(SnackbarManager.Callback callback) {
        synchronized (this.lock) {
            return this.isCurrent(callback) || this.isNext(callback);
        }
    }

    /**
     * Promotes the queued record and calls its show. No timeout is scheduled here; the timer
     * starts when restoreTimeout is called for that callback. A collected callback leaves nothing
     * current.
     */
    private void showNext() {
        if (this.next != null) {
            this.current = this.next;
            this.next = null;
            SnackbarManager.Callback callback = this.current.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                this.current = null;
            }
        }

    }

    /**
     * Returns false without touching the handler when the callback was collected. show uses that
     * result to avoid waiting for a dismissal that can never be reported.
     */
    private boolean notifyDismissed(SnackbarManager.Record record, int event) {
        SnackbarManager.Callback callback = record.callback.get();
        if (callback != null) {
            this.handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        } else {
            return false;
        }
    }

    private boolean isCurrent(SnackbarManager.Callback callback) {
        return this.current != null && this.current.matches(callback);
    }

    private boolean isNext(SnackbarManager.Callback callback) {
        return this.next != null && this.next.matches(callback);
    }

    // -2 never times out, -1 is the short delay, other non-positive values the long one
    private void scheduleTimeout(SnackbarManager.Record record) {
        if (record.duration != -2) {
            // For example, a duration of 5000 waits 5000 ms, -1 waits 1500 ms, and 0 or -3 wait
            // 2750 ms.
            int delay = 2750;
            if (record.duration > 0) {
                delay = record.duration;
            } else if (record.duration == -1) {
                delay = 1500;
            }

            // Any earlier timer for this record is removed first, so at most one timeout message
            // per record is pending.
            this.handler.removeCallbacksAndMessages(record);
            this.handler
                    .sendMessageDelayed(Message
                            .obtain(this.handler, 0, record), (long) delay);
        }

    }

    /**
     * Runs on the main thread from the handler. The identity check ignores a timeout for a record
     * that is no longer current or queued.
     */
    void onTimeout(SnackbarManager.Record record) {
        synchronized (this.lock) {
            if (this.current == record || this.next == record) {
                this.notifyDismissed(record, 2);
            }

        }
    }

    /**
     * Pairs a weakly held callback with its duration and pause flag; the duration is changed in
     * place when the same callback is shown again.
     */
    static class Record {
        final WeakReference<SnackbarManager.Callback> callback;
        int duration;
        boolean paused;

        Record(int duration, SnackbarManager.Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }

        /**
         * Compares by identity, so a null argument or a collected callback never matches.
         */
        boolean matches(SnackbarManager.Callback callback) {
            return callback != null && this.callback.get() == callback;
        }
    }

    interface Callback {
        void show();

        void dismiss(int event);
    }
}
